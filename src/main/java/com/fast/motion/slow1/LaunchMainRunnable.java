/*
 * Leaves the launcher screen: it starts MainActivity, finishes the launcher, then shows the
 * interstitial ad only if that ad has already loaded.
 */
package com.fast.motion.slow1;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {

	final ApplicationLuncher launcher;

	LaunchMainRunnable(ApplicationLuncher applicationLuncher) {
		launcher = applicationLuncher;
	}

	@Override
	public void run() {
		Intent i = new Intent(launcher, MainActivity.class);
		launcher.startActivity(i);
		launcher.finish();
		if (launcher.interstitialAd.isLoaded()) {
			launcher.interstitialAd.show();
		}
	}
}
