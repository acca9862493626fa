/*
 * Completion handler of the VideoActivity's player; it leaves resumed false, so the next
 * play-button tap sets it back to true and shows the pause icon.
 */
package com.fast.motion.slow1;

import android.media.MediaPlayer;
import android.view.View;

/**
 * At the end of the preview, resets the play state and shows the play button again.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoActivity activity;

	VideoCompletionListener(VideoActivity videoActivity) {
		activity = videoActivity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		activity.videoView.pause();
		activity.resumed = false;
		activity.playButton.setBackgroundResource(R.mipmap.r_play);
		activity.playButton.setVisibility(View.VISIBLE);
	}
}
