/*
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics), which sends hits to
 * Google's servers. Here the trackers it makes keep their hits in memory.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The config resource is ignored; the real tracker reads its settings from it.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void dispatchLocalHits() {
    }
}
