package com.fast.motion.slow1;

import android.view.View;

/**
 * Header back button; acts the same as the system back key.
 */
class BackClickListener implements View.OnClickListener {

	final ConvertActivity activity;

	BackClickListener(ConvertActivity convertActivity) {
		activity = convertActivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();

	}

}
