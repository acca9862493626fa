/*
 * Dialog action for one entry of SelectActivity.videoList: it closes the dialog and opens
 * ConvertActivity, passing that entry's path, name and duration as the VideoPath, VideoName and
 * VideoDuration extras.
 */
package com.fast.motion.slow1;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ConvertVideoClickListener implements View.OnClickListener {

	final SelectActivity activity;
	final Dialog dialog;
	/**
	 * Index into activity.videoList, read only at click time, so the list must still hold that
	 * index then.
	 */
	final int position;

	ConvertVideoClickListener(SelectActivity selectActivity, Dialog dialog,
			int position) {
		activity = selectActivity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		{

			Intent intent = new Intent(activity.getApplicationContext(),
					ConvertActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("VideoPath",
					activity.videoList.get(position).getPath());
			bundle.putString("VideoName",
					activity.videoList.get(position).getName());
			bundle.putString("VideoDuration",
					activity.videoList.get(position).getDuration());
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// The interstitial appears only if it has already loaded; otherwise no ad shows and
			// nothing waits for one.
			if (activity.interstitialAd.isLoaded()) {
				activity.interstitialAd.show();
			}
		}

	}

}
