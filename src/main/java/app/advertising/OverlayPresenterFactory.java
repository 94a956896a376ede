/*
 * Builds a fresh OverlayPresenter on each get from nine injected providers, resolving each one at
 * call time, not at construction. Seven providers come in through the constructor. The two timer
 * slots are both filled with the same shared ParcelReader.POOL, so whether the presenter gets two
 * distinct timers depends on what that provider returns per call.
 */
package app.advertising;

import android.app.Application;

import java.util.Map;

import javax.inject.Provider;

import app.display.AdSettings;
import app.display.PopupAnimator;
import app.display.PopupPreferences;
import app.display.PopupWindowManager;
import app.display.RenewableTimer;
import app.display.TimerProvider;
import app.messaging.MessagingConfig;
import app.parcel3.ParcelReader;

public final class OverlayPresenterFactory implements Provider {
    public final Provider configProvider;
    public final Provider mapProvider;
    public final Provider prefsProvider;
    public final Provider firstTimerProvider;
    public final Provider secondTimerProvider;
    public final Provider layoutProvider;
    public final Provider applicationProvider;
    public final Provider adsProvider;
    public final Provider overlayConfigProvider;

    public OverlayPresenterFactory(Provider config, Provider map, Provider prefs, Provider layout, Provider application, Provider ads, Provider overlayConfig) {
        // ParcelReader.POOL is declared as a TimerProvider and stored in a Provider field, so the
        // type must implement Provider.
        TimerProvider firstTimer = ParcelReader.POOL;
        TimerProvider secondTimer = firstTimer;

        this.configProvider = config;
        this.mapProvider = map;
        this.prefsProvider = prefs;
        this.firstTimerProvider = firstTimer;
        this.secondTimerProvider = secondTimer;
        this.layoutProvider = layout;
        this.applicationProvider = application;
        this.adsProvider = ads;
        this.overlayConfigProvider = overlayConfig;
    }

    /**
     * Each provider is queried once per call, in field order, and cast to the type the presenter
     * constructor expects. A provider returning the wrong type throws ClassCastException.
     */
    @Override
    public final Object get() {
        MessagingConfig config = (MessagingConfig) configProvider.get();
        Map map = (Map) mapProvider.get();
        PopupPreferences prefs = (PopupPreferences) prefsProvider.get();
        RenewableTimer firstTimer = (RenewableTimer) firstTimerProvider.get();
        RenewableTimer secondTimer = (RenewableTimer) secondTimerProvider.get();
        PopupWindowManager layout = (PopupWindowManager) layoutProvider.get();
        Application application = (Application) applicationProvider.get();
        AdSettings ads = (AdSettings) adsProvider.get();
        PopupAnimator overlayConfig = (PopupAnimator) overlayConfigProvider.get();

        return new OverlayPresenter(config, map, prefs, firstTimer, secondTimer, layout, application, ads, overlayConfig);
    }
}
