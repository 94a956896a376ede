/*
 * Stand-in for AdMob's InterstitialAd (play-services-ads). No ad is loaded here, so no instance is
 * ever made; the type is what the code keeps a loaded ad as.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
