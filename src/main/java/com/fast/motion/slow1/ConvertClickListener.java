/*
 * Starts a conversion when tapped: it pauses a playing preview first, then runs a new
 * ConvertVideoTask for the activity.
 */
package com.fast.motion.slow1;

import android.util.Log;
import android.view.View;

class ConvertClickListener implements View.OnClickListener {

	final ConvertActivity activity;

	ConvertClickListener(ConvertActivity convertActivity) {
		activity = convertActivity;
	}

	@Override
	public void onClick(View view) {
		Log.e("", "Full Video Converted");

		// Pausing here keeps flag and the play button matched to the stopped preview before the
		// progress dialog covers the screen.
		if (activity.videoView.isPlaying()) {
			activity.videoView.pause();
			activity.flag = false;
			activity.playButton.setVisibility(View.VISIBLE);
		}

		new ConvertVideoTask(activity).execute();
	}

}
