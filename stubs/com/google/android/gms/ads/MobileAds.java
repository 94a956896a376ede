/*
 * Stand-in for AdMob's MobileAds (play-services-ads). There is no ads SDK here: initialize only
 * takes its arguments; no ad is ever loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * The listener is never called, unlike AdMob's, which gets it once initialization is done.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
