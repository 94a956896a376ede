/*
 * Receives the outcome of an interstitial ad request for MessageDetailActivity. On success it
 * stores the ad on the activity, logs "InterstitialLoaded" and attaches an InterstitialAdCallback
 * so later full-screen events are logged too; on failure it logs the numeric error code. Both
 * paths add the same fromNotification flag, read from the activity's "notification" extra.
 */
package app.callbacks2;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.renlario.renlario.activities.MessageDetailActivity;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final MessageDetailActivity activity;

    public InterstitialLoadListener(MessageDetailActivity a) {
        this.activity = a;
    }

    // Called when an interstitial ad request finished loading.
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The loaded ad is kept on the activity's interstitialAd field, where the activity can
        // reach it.
        this.activity.interstitialAd = interstitialAd;
        final Bundle bundle = new Bundle();
        if (this.activity.extras != null) {
            if (this.activity.extras.getBoolean("notification", false)) {
                bundle.putBoolean("fromNotification", true);
            } else {
                bundle.putBoolean("fromNotification", false);
            }
        } else {
            bundle.putBoolean("fromNotification", false);
        }
        this.activity.logEvent(bundle, "InterstitialLoaded");
        if (this.activity.interstitialAd != null) {
            // The callback is attached after the load is logged and receives this listener,
            // through which it finds the activity.
            this.activity.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
        }
    }

    // Called when an interstitial ad request failed to load.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        MessageDetailActivity a = this.activity;
        final Bundle bundle = new Bundle();
        final int errorID = error.getCode();
        // The raw integer code is stored under "errorCode", without mapping it to a name.
        bundle.putInt("errorCode", errorID);

        if (a.extras != null) {
            if (a.extras.getBoolean("notification", false)) {
                bundle.putBoolean("fromNotification", true);
            } else {
                bundle.putBoolean("fromNotification", false);
            }
        } else {
            bundle.putBoolean("fromNotification", false);
        }
        a.logEvent(bundle, "InterstitialFailedToLoad");
    }
}
