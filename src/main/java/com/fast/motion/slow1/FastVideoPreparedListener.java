/*
 * Prepared handler of the fast screen: it wires the range bar and play button to this clip's
 * length, and the listeners it creates reach the VideoActivity through its activity field.
 */
package com.fast.motion.slow1;

import android.media.MediaPlayer;

class FastVideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoActivity activity;

	FastVideoPreparedListener(VideoActivity videoActivity) {
		activity = videoActivity;
	}

	/**
	 * Duration is known only once prepared, so the range bar and play button are set up here.
	 */
	@Override
	public void onPrepared(final MediaPlayer player) {
		// Attached before the range is set, so the setLeftProgress and setRightProgress calls
		// below already fill the section and both labels.
		activity.seekBar.setSeekBarChangeListener(new FastSeekBarListener(this));
		activity.durationText = VideoActivity.formatTime(player.getDuration(), true);
		// The first selection spans the whole clip, 0 to duration in ms.
		activity.seekBar.setMaxValue(player.getDuration());
		activity.seekBar.setLeftProgress(0);
		// The right thumb is clamped to maxValue, which is why setMaxValue comes first; with the
		// default 100 a 6000 ms clip would end at 100.
		activity.seekBar.setRightProgress(player.getDuration());
		activity.seekBar.setProgressMinDiff(0);
		activity.playButton.setOnClickListener(new FastPlayPauseClickListener(this));
	}
}
