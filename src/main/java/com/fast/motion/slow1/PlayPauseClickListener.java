/*
 * Toggles preview playback. flag false means paused, so a tap shows the pause icon and sets flag
 * true, and the reverse; ConvertActivity.togglePlayback runs only after the icon and flag have
 * changed.
 */
package com.fast.motion.slow1;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

	final VideoPreparedListener parent;

	PlayPauseClickListener(VideoPreparedListener videoPreparedListener) {
		parent = videoPreparedListener;
	}

	@Override
	public void onClick(View view) {
		if (!parent.activity.flag) {
			parent.activity.playButton.setBackgroundResource(R.mipmap.r_pause);
			parent.activity.playButton.setVisibility(View.VISIBLE);
			parent.activity.flag = true;
		} else {
			parent.activity.playButton.setVisibility(View.VISIBLE);
			parent.activity.playButton.setBackgroundResource(R.mipmap.r_play);
			parent.activity.flag = false;
		}
		parent.activity.togglePlayback();

	}
}
