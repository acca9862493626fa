package com.fast.motion.slow1;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// Updates the seek bar with the playback position on the UI thread and
		// pauses the video once it reaches the end of the trimmed section.
		class PlaybackHandler extends Handler {
			final VideoActivity activity;
			  private boolean scheduled = false;
			  /**
			   * The tick re-enters through scheduleUpdate, so the loop continues until the stop
			   * condition below holds.
			   */
			  private Runnable tick = new PlaybackRunnable(this);
			  PlaybackHandler(VideoActivity activity)
					{
						this.activity = activity;
					}

			  /**
			   * The flag keeps at most one update message queued at a time.
			   */
			  final void scheduleUpdate() {
			    if (!scheduled) {
			      scheduled = true;
			      sendEmptyMessage(0);
			    }
			  }

			  @Override
			  public void handleMessage(Message msg) {
			    scheduled = false;

			    activity.seekBar.setPlaybackPosition(activity.videoView.getCurrentPosition());
			    // Stops when playback is paused or has reached the right trim handle. Only a
			    // still-playing video is paused here.
			    if (!activity.videoView.isPlaying() || activity.videoView.getCurrentPosition() >= activity.seekBar.getRightProgress()) {
			      if (activity.videoView.isPlaying()) {
			        // Went past trim end...
			        activity.videoView.pause();
			        activity.resumed = false;
			        activity.playButton.setVisibility( View.VISIBLE );
			      }			      
			      activity.seekBar.setSliceBlocked(false);
				  activity.seekBar.clearPlaybackPosition();
			    } else {
			      // updating every 50 ms
			      postDelayed(tick, 50);
			    }
			  }
			}
