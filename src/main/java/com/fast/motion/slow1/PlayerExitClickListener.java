/*
 * Exit button of ConvertedVideoViewPlay, which branches on the player's way value.
 */
package com.fast.motion.slow1;

import android.content.Intent;
import android.view.View;

class PlayerExitClickListener implements View.OnClickListener {

	final ConvertedVideoViewPlay activity;

	PlayerExitClickListener(ConvertedVideoViewPlay player) {
		activity = player;
	}

	@Override
	public void onClick(View view) {

		// way 1, which conversion sets, restarts MainActivity in a cleared task and ends the
		// process; any other way only finishes the player.
		if (activity.way == 1) {
			Intent i = new Intent(activity, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(i);
			activity.finish();
			System.exit(0);
		} else if (activity.way == 0) {
			activity.finish();
		} else {
			activity.finish();

		}

	}

}
