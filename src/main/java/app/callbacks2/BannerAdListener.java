package app.callbacks2;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.renlario.renlario.activities.MessageDetailActivity;

/**
 * Logs banner ad events on the message detail screen for analytics.
 */
public final class BannerAdListener extends AdListener {

    public final MessageDetailActivity activity;

    public BannerAdListener(MessageDetailActivity a) {
        this.activity = a;
    }
    // Called when an ad request failed.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Bundle bundle = new Bundle();
        // Codes other than 0 to 3 are logged with an empty errorCode.
        String errorCode = "";
        int code = error.getCode();
        // Each code maps to exactly one name, so these checks do not overlap.
        if (code == 0) {
            errorCode = "ERROR_CODE_INTERNAL_ERROR";
        }
        if (1 == code) {
            errorCode = "ERROR_CODE_INVALID_REQUEST";
        }
        if (2 == code) {
            errorCode = "ERROR_CODE_NETWORK_ERROR";
        }
        if (3 == code) {
            errorCode = "ERROR_CODE_NO_FILL";
        }
        bundle.putString("errorCode", errorCode);
        this.activity.logEvent(bundle, "BannerFailedToLoad");
    }

    // Called when an ad is clicked.
    @Override
    public final void onAdClicked() {
        // These events carry no parameters, so the bundle is null.
        this.activity.logEvent(null, "BannerAdClicked");
    }

    // Called when an ad is opened.
    @Override
    public final void onAdOpened() {
        this.activity.logEvent(null, "BannerOpened");
    }

    // Called when an ad is closed.
    @Override
    public final void onAdClosed() {
        this.activity.logEvent(null, "BannerClosed");
    }

    // Called when an impression has been recorded for an ad.
    @Override
    public final void onAdImpression() {
        this.activity.logEvent(null, "BannerAdImpression");
    }

    // Called when an ad has been successfully loaded.
    @Override
    public final void onAdLoaded() {
        this.activity.logEvent(null, "BannerLoaded");
    }
}
