/*
 * Launcher activity: onCreate shows the launcher layout, starts one interstitial ad load with a
 * child-directed request and schedules LaunchMainRunnable to run 2000 ms later.
 */
package com.fast.motion.slow1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Splash screen: loads the interstitial, then opens the main screen after a short delay.
 */
public class ApplicationLuncher extends Activity {

	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_launcher);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new AdRequest.Builder()
				.tagForChildDirectedTreatment(true).build());

		// new Handler() binds to the calling thread's looper, here the main one, so the runnable
		// runs on the UI thread; AppStart idles 3 s to pass this delay.
		new Handler().postDelayed(new LaunchMainRunnable(this), 2000);
	}
}
