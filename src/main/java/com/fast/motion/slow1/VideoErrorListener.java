/*
 * Playback error handler that shows a short toast and returns true, which tells MediaPlayer the
 * error is handled so the completion listener is not called.
 */
package com.fast.motion.slow1;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final Activity activity;

	VideoErrorListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer player, int arg1, int arg2) {

		Toast.makeText(activity.getApplicationContext(),
				"Video Player Not Supproting", Toast.LENGTH_SHORT).show();
		return true;
	}
}
