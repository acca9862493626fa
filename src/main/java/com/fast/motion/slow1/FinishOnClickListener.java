/*
 * Click listener that calls finish() on the AppSettings passed to its constructor, every time the
 * attached view is clicked.
 */
package com.fast.motion.slow1;

import android.view.View;
import android.view.View.OnClickListener;

class FinishOnClickListener implements OnClickListener {
	final AppSettings settings;

	FinishOnClickListener(AppSettings settings) {
		this.settings = settings;
	}

	public void onClick(View view) {
		this.settings.finish();
	}
}
