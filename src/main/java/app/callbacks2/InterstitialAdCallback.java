/*
 * Logs each full-screen event of a loaded interstitial through MessageDetailActivity.logEvent,
 * reaching the activity through the InterstitialLoadListener that attached this callback. Every
 * event carries a fromNotification flag taken from the activity's "notification" extra; it is
 * false when the activity has no extras or the key is absent. When the ad is shown, the current
 * time is also saved in the settings under last_interstitial_shown_date before the event is
 * logged.
 */
package app.callbacks2;

import android.os.Bundle;

import app.settings.SettingsStore;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.renlario.renlario.activities.MessageDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class InterstitialAdCallback extends FullScreenContentCallback {

    /**
     * Source of the activity for logging; a new instance is made in
     * InterstitialLoadListener.onAdLoaded with that listener.
     */
    public final InterstitialLoadListener holder;

    public InterstitialAdCallback(InterstitialLoadListener d) {
        this.holder = d;
    }

    @Override
    public final void onAdClicked() {
        final Bundle bundle = new Bundle();
        final MessageDetailActivity activity = this.holder.activity;
        // The null check keeps an activity started without extras from failing; such an activity
        // logs fromNotification false.
        if (this.holder.activity.extras != null) {
            if (this.holder.activity.extras.getBoolean("notification", false)) {
                bundle.putBoolean("fromNotification", true);
            } else {
                bundle.putBoolean("fromNotification", false);
            }
        } else {
            bundle.putBoolean("fromNotification", false);
        }
        // Click events carry only the fromNotification flag.
        activity.logEvent(bundle, "InterstitialAdClicked");
    }

    // Called when ad fails to show.
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        final Bundle bundle = new Bundle();
        final MessageDetailActivity activity = this.holder.activity;
        if (this.holder.activity.extras != null) {
            if (this.holder.activity.extras.getBoolean("notification", false)) {
                bundle.putBoolean("fromNotification", true);
            } else {
                bundle.putBoolean("fromNotification", false);
            }
        } else {
            bundle.putBoolean("fromNotification", false);
        }
        // The AdError is not added to the bundle; only the event name marks the failure.
        activity.logEvent(bundle, "InterstitialAdFailedToShowFullScreenContent");
    }

    // Called when an impression is recorded for the ad.
    @Override
    public final void onAdImpression() {
        final Bundle bundle = new Bundle();
        final MessageDetailActivity activity = this.holder.activity;

        if (this.holder.activity.extras != null) {
            if (this.holder.activity.extras.getBoolean("notification", false)) {
                bundle.putBoolean("fromNotification", true);
            } else {
                bundle.putBoolean("fromNotification", false);
            }
        } else {
            bundle.putBoolean("fromNotification", false);
        }
        // Same flag rule as the other events, so impressions can be split by launch source.
        activity.logEvent(bundle, "InterstitialAdImpression");
    }

    // Called when ad is dismissed.
    @Override
    public final void onAdDismissedFullScreenContent() {
        final Bundle bundle = new Bundle();
        final MessageDetailActivity activity = this.holder.activity;

        if (this.holder.activity.extras != null) {
            if (this.holder.activity.extras.getBoolean("notification", false)) {
                bundle.putBoolean("fromNotification", true);
            } else {
                bundle.putBoolean("fromNotification", false);
            }
        } else {
            bundle.putBoolean("fromNotification", false);
        }
        // Logged once the user leaves the ad, with the same fromNotification flag.
        activity.logEvent(bundle, "InterstitialAdDismissedFullScreenContent");
    }

    //Called when interstitial is opened
    @Override
    public final void onAdShowedFullScreenContent() {
        // The timestamp is day-month-year with 24-hour time in the device's default locale, and
        // apply() writes it asynchronously, so this call does not wait on storage.
        SettingsStore.preferences().edit().putString("last_interstitial_shown_date", (new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())).format(new Date())).apply();
        final Bundle bundle = new Bundle();
        final MessageDetailActivity activity = this.holder.activity;

        if (this.holder.activity.extras != null) {
            if (this.holder.activity.extras.getBoolean("notification", false)) {
                bundle.putBoolean("fromNotification", true);
            } else {
                bundle.putBoolean("fromNotification", false);
            }
        } else {
            bundle.putBoolean("fromNotification", false);
        }
        // The event name here is "InterstitialOpened", not the callback's name.
        activity.logEvent(bundle, "InterstitialOpened");
    }
}
