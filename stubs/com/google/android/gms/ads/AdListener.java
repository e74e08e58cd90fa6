/*
 * Stand-in for Google Mobile Ads' AdListener (no registry serves the ads SDK): the callbacks the app
 * overrides. The stand-in never serves an ad, so none of them is called by it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
