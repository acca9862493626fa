/*
 * Settings screen: shows act_settings, closes through FinishOnClickListener on the back button and
 * hands the rate-us text to RateUsClickListener.
 */
package com.fast.motion.slow1;

import android.app.Activity;
import android.os.Bundle;

public class AppSettings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_settings);
		findViewById(R.id.btn_back).setOnClickListener(new FinishOnClickListener(this));
		findViewById(R.id.tv_rate_us).setOnClickListener(new RateUsClickListener(this));
	}
}
