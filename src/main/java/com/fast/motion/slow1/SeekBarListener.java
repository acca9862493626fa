/*
 * Keeps ConvertActivity matched to the slice bar: each range change updates both time labels,
 * startText, durationText, and section's start and end, which ConvertVideoTask reads when
 * trimming.
 */
package com.fast.motion.slow1;

class SeekBarListener implements RangeChangeListener {

	final VideoPreparedListener parent;

	SeekBarListener(VideoPreparedListener videoPreparedListener) {
		parent = videoPreparedListener;
	}

	@Override
	public void onRangeChanged(int min, int max) {
		// Only dragging the left thumb seeks the preview, to the new left edge.
		if (parent.activity.seekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
			parent.activity.videoView.seekTo(parent.activity.seekBar
					.getLeftProgress());
		}

		parent.activity.leftPointer.setText(VideoActivity.formatTime(min,
				true));
		parent.activity.rightPointer.setText(VideoActivity.formatTime(max,
				true));

		parent.activity.startText = VideoActivity
				.formatTime(min, true);
		// min and max are bar values in milliseconds, because VideoPreparedListener sets the bar's
		// maximum to the player duration.
		parent.activity.section.setStart(min);

		parent.activity.durationText = VideoActivity
				.formatTime(
						max, true);
		parent.activity.section.setEnd(max);

	}
}
