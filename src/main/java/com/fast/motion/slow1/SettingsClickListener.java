/*
 * Opens AppSettings from the main screen on click, with an explicit intent built from the
 * MainActivity.
 */
package com.fast.motion.slow1;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener
{
	final MainActivity activity;
	SettingsClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AppSettings.class));
	}
}
