/*
 * A Runnable that asks the VideoActivity's updater to schedule its next update when run.
 */
package com.fast.motion.slow1;

class PlaybackTicker implements Runnable {
	final VideoActivity activity;

	PlaybackTicker(VideoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.updater.scheduleUpdate();
	}
}
