/*
 * When preview playback reaches the end, this pauses the view, clears flag and shows the play
 * icon, so PlayPauseClickListener can start playback again.
 */
package com.fast.motion.slow1;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final ConvertActivity activity;

	PlaybackCompletionListener(ConvertActivity convertActivity) {
		activity = convertActivity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		activity.videoView.pause();
		activity.flag = false;
		activity.playButton.setBackgroundResource(R.mipmap.r_play);
		activity.playButton.setVisibility(View.VISIBLE);
	}
}
