/*
 * Moves the slice bar's playback marker while the preview plays, polling about every 50 ms through
 * ProgressUpdateRunnable, and pauses playback once it reaches the right thumb.
 */
package com.fast.motion.slow1;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressUpdateHandler extends Handler {

	final ConvertActivity activity;

	ProgressUpdateHandler(ConvertActivity convertActivity) {
		activity = convertActivity;
	}

	/**
	 * scheduled prevents duplicate messages: scheduleUpdate queues at most one until handleMessage
	 * clears the flag.
	 */
	private boolean scheduled = false;
	private Runnable updateTask = new ProgressUpdateRunnable(this);

	final void scheduleUpdate() {
		if (!scheduled) {
			scheduled = true;
			sendEmptyMessage(0);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		scheduled = false;
		activity.seekBar.setPlaybackPosition(activity.videoView
				.getCurrentPosition());
		if (activity.videoView.isPlaying()
				&& activity.videoView.getCurrentPosition() < activity.seekBar
						.getRightProgress()) {
			// The loop continues only while playback runs below the right thumb. Otherwise slicing
			// is unblocked and the marker is cleared.
			postDelayed(updateTask, 50);
		} else {
			if (activity.videoView.isPlaying()) {
				activity.videoView.pause();
				activity.flag = false;
				activity.playButton.setVisibility(View.VISIBLE);
			}
			activity.seekBar.setSliceBlocked(false);
			activity.seekBar.clearPlaybackPosition();
		}
	}
}
