/*
 * Click handler that forwards any tap to the held activity's onBackPressed, so the button acts
 * like the system Back key.
 */
package com.fast.motion.slow1;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {

	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();

	}

}
