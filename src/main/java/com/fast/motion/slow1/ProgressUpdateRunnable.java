/*
 * Delayed callback that calls ProgressUpdateHandler.scheduleUpdate again, which closes the 50 ms
 * polling loop.
 */
package com.fast.motion.slow1;

class ProgressUpdateRunnable implements Runnable {

	final ProgressUpdateHandler owner;

	ProgressUpdateRunnable(ProgressUpdateHandler progressUpdateHandler) {
		owner = progressUpdateHandler;
	}

	@Override
	public void run() {
		owner.scheduleUpdate();
	}
}
