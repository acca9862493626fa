/*
 * Run by PlaybackHandler after its delay, and each run asks for one more update.
 */
package com.fast.motion.slow1;

class PlaybackRunnable implements Runnable {
			  final PlaybackHandler handler;
			  PlaybackRunnable(PlaybackHandler handler)
			  {
				  this.handler = handler;
			  }
			  public void run() {
			    handler.scheduleUpdate();
			  }
}
