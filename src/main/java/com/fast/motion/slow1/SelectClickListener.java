/*
 * Click listener that opens SelectActivity from MainActivity and passes no extras, so nothing from
 * the clicked view reaches it.
 */
package com.fast.motion.slow1;

import android.content.Intent;
import android.view.View;

class SelectClickListener implements View.OnClickListener
{
	final MainActivity activity;
	SelectClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent select = new Intent(activity, SelectActivity.class);
		activity.startActivity(select );
	}
}
