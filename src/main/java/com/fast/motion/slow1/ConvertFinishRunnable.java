/*
 * Closes the conversion screen, opens ConvertedVideoViewPlay with the output path under "song" and
 * way 1, then ends the process, the same hand-off ConvertVideoTask.onPostExecute performs.
 */
package com.fast.motion.slow1;

import android.content.Intent;
import android.os.Bundle;

class ConvertFinishRunnable implements Runnable {

	final ConvertActivity activity;

	ConvertFinishRunnable(ConvertActivity convertActivity) {
		activity = convertActivity;
	}

	@Override
	public void run() {
		activity.finish();
		Intent newint = new Intent(activity, ConvertedVideoViewPlay.class);
		Bundle data = new Bundle();
		data.putString("song", activity.outputPath);
		data.putInt("way", 1);
		newint.putExtras(data);
		newint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(newint);
		System.exit(0);
	}
}
