/*
 * Builds empty requests, dropping the child-directed flag that AdMob's builder records.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's request: it carries nothing, as no ad service is reached.
 */
public class AdRequest {

    public static class Builder {

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
