/*
 * Click handler for the next button of the VideoActivity; each click executes a new
 * VideoProcessTask on that activity.
 */
package com.fast.motion.slow1;

import android.view.View;

/**
 * Starts processing the current video. A running preview is paused first and the play button
 * shown again.
 */
class NextClickListener implements View.OnClickListener {

	final VideoActivity activity;

	NextClickListener(VideoActivity videoActivity) {
		activity = videoActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.videoView.isPlaying()) {
			activity.videoView.pause();
			activity.resumed = false;
			activity.playButton.setVisibility(View.VISIBLE);
		}

		new VideoProcessTask(activity).execute();
	}
}
