/*
 * Play and pause handler of the fast screen, set once the clip is prepared; it reaches the
 * VideoActivity through the FastVideoPreparedListener that created it.
 */
package com.fast.motion.slow1;

import android.view.View;

class FastPlayPauseClickListener implements View.OnClickListener {

	final FastVideoPreparedListener parent;

	FastPlayPauseClickListener(FastVideoPreparedListener videoPreparedListener) {
		parent = videoPreparedListener;
	}

	@Override
	public void onClick(View view) {
		// resumed holds the playing state. It is flipped and the icon swapped before
		// togglePlayback is called.
		if (!parent.activity.resumed) {
			parent.activity.playButton.setBackgroundResource(R.mipmap.r_pause);
			parent.activity.resumed = true;
		} else {
			parent.activity.playButton.setBackgroundResource(R.mipmap.r_play);
			parent.activity.resumed = false;
		}
		// The button stays visible in both states; only its icon changes.
		parent.activity.playButton.setVisibility(View.VISIBLE);
		parent.activity.togglePlayback();
	}
}
