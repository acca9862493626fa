/*
 * isLoaded always returns false here, unlike AdMob, where it turns true once an ad has loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the full-screen ad: nothing is fetched, so it is never loaded and never shows.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
