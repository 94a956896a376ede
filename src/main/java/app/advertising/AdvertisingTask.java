/*
 * Runs one of several unrelated deferred jobs on a single untyped target, chosen by the integer
 * kind fixed at construction. run casts target to whatever type the selected case expects, so kind
 * and target must be paired correctly or a ClassCastException follows. Kinds 0 to 10 each have a
 * case, and every other value falls to the socket-session default. Kinds 5 and 4 work as a pair:
 * case 5 decides whether an interstitial is due and may fetch ad data, then posts a kind-4 task
 * wrapping itself to the activity's UI thread, where the banner and interstitial are loaded.
 */
package app.advertising;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.display.internal.FiamWindowManager;
import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.google.firebase.inappmessaging.display.internal.SwipeDismissTouchListener;
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BannerBindingWrapper;
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.MessageDetailActivity;
import com.renlario.renlario.models.ShowAdvertising;
import com.renlario.renlario.notifications.OpenMessageIntentService;

import app.animation.SlideInAnimatorListener;
import app.callbacks2.BannerAdListener;
import app.callbacks2.InterstitialLoadListener;
import app.completions.FetchCompletion;
import app.continuations.FetchContinuation;
import app.dispatch2.DispatchCallback;
import app.display.WindowSwipeDismissTouchListener;
import app.settings.SettingsStore;
import app.socket.SocketSession;
import app.socket.SocketStreams;
import app.toggles.ToggleTask;
import app.ui.PendingUpdate;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.renlario.renlario.Utils;

/**
 * Runnable that performs one of several deferred actions on its target, chosen by {@code kind}.
 */
public final class AdvertisingTask implements Runnable {
    /**
     * Selects the branch taken in run: values 0 to 10 have their own case and every other value,
     * including negatives, takes the default branch.
     */
    public final int kind;
    /**
     * Receiver of the job. For kind 4 this is another AdvertisingTask whose own target is the
     * MessageDetailActivity, which is why that case unwraps it twice.
     */
    public final Object target;

    public AdvertisingTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Target comes from OverlayImageCallback.scheduleDismiss, which posts this
                    // kind once the popup image is ready.
                    final OverlayImageCallback callback = (OverlayImageCallback) target;
                    FiamWindowManager displayWrapper = callback.presenter.popupWindowManager;
                    BindingWrapper popup = callback.popup;
                    Activity activity = callback.activity;
                    BindingWrapper displayed = displayWrapper.currentPopup;

                    // Show the popup only if no other popup is visible and the activity is still running.
                    if ((displayed == null || !displayed.getRootView().isShown()) && !activity.isFinishing()) {
                        InAppMessageLayoutConfig popupConfig = popup.getConfig();
                        // Width, height and flags come from the popup's layout config, and the
                        // translucent pixel format lets the window's dim and transparent areas
                        // show through.
                        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(popupConfig.windowWidth(), popupConfig.windowHeight(), WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, popupConfig.windowFlag(), PixelFormat.TRANSLUCENT);
                        Rect displayFrame = FiamWindowManager.getDisplayFrame(activity);

                        int gravity = popupConfig.viewWindowGravity();
                        // Tests the TOP bit with a mask because gravity can combine flags; for
                        // example TOP|CENTER_HORIZONTAL still matches, so the window is pushed
                        // down to the top of the visible display frame.
                        if ((gravity & Gravity.TOP) == Gravity.TOP) {
                            params.y = displayFrame.top;
                        }
                        params.dimAmount = 0.3f;
                        params.gravity = gravity;
                        params.windowAnimations = 0;
                        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

                        // The view is attached before any touch listener is set, and the
                        // window-based listener later receives the same params and manager it
                        // needs to move this window.
                        manager.addView(popup.getRootView(), params);
                        displayFrame = FiamWindowManager.getDisplayFrame(activity);
                        if (popup instanceof BannerBindingWrapper) {
                            // A width of -1 equals MATCH_PARENT. Full-width banners get the
                            // view-based swipe listener, and any other width gets the window-based
                            // one.
                            boolean deprecated = popupConfig.windowWidth().intValue() == -1;
                            final View view = popup.getDialogView();
                            view.setOnTouchListener(deprecated
                                    ? new SwipeDismissTouchListener(view, null, new DispatchCallback(displayWrapper, popup, 28))
                                    : new WindowSwipeDismissTouchListener(view, new DispatchCallback(displayWrapper, popup, 28), params, manager, popup));
                        }
                        // Recording the popup here makes the visibility check above refuse a
                        // second popup while this one is shown.
                        displayWrapper.currentPopup = popup;
                    }

                    // This block runs even when the popup was not added above, because it depends
                    // only on the config's animate flag.
                    if (callback.popup.getConfig().animate()) {
                        FirebaseInAppMessagingDisplay presenter = callback.presenter;
                        Application application = presenter.application;
                        ViewGroup view = callback.popup.getRootView();
                            {
                                // The view starts fully transparent and is measured so its height
                                // is known before the first frame.
                                view.setAlpha(0);
                                view.measure(-2, -2);

                                final SlideInAnimatorListener listener = new SlideInAnimatorListener(view, application);
                                // The height is negated to place the view one full height above
                                // its resting spot; a measured height of 180 gives translationY
                                // -180. The 1 ms duration makes the jump effectively instant, and
                                // the attached listener receives the animation's callbacks.
                                int viewHeight = view.getMeasuredHeight() * -1;
                                Point screenSize = new Point(0, viewHeight);
                                view.animate()
                                        .translationX(screenSize.x)
                                        .translationY(screenSize.y)
                                        .setDuration(1)
                                        .setListener(listener);
                            }
                    }
                    return;
                }
            case 1: {
                final AppStartTrace trace = (AppStartTrace) target;
                // Returns without change once G is non-null, so P is only set while G is still
                // null.
                if (trace.G != null) {
                    return;
                }
                trace.P = true;
                return;
            }
            case 2: {
                // With no backoff active, the installation token and id are requested together and
                // then fed into a fetch continuation.
                final ConfigRealtimeHttpClient scheduler = (ConfigRealtimeHttpClient) target;
                // While a backoff is active only a retry is scheduled, otherwise both fetches run.
                if (scheduler.canFetch()) {
                    ConfigMetadataClient.RealtimeBackoffMetadata fetchSettings = scheduler.metadataStore.getRealtimeBackoffMetadata();
                    long currentTime = System.currentTimeMillis();
                    // The fetch is skipped while the stored backoff end time still lies ahead. For
                    // example, if the backoff ends at 12:00:10 and it is 12:00:05, only a retry
                    // for when the backoff ends is scheduled.
                    if (new Date(currentTime).before(fetchSettings.getBackoffEndTime())) {
                        scheduler.retryHttpConnectionWhenBackoffEnds();
                    } else {
                        // The token is requested without forcing a refresh. Tasks.whenAllComplete
                        // waits for both tasks whether they succeed or fail, so the continuation
                        // must inspect each task itself.
                        final Task messageFetchTask = ((FirebaseInstallationsApi) scheduler.fetcher).getToken(false);
                        final Task popupMessageFetchTask = ((FirebaseInstallationsApi) scheduler.fetcher).getId();
                        Task combinedTask = Tasks.whenAllComplete(messageFetchTask, popupMessageFetchTask).continueWithTask(scheduler.executor, new FetchContinuation(scheduler, messageFetchTask, popupMessageFetchTask, 9));
                        // This second stage runs after the combined task finishes, whatever its
                        // outcome.
                        Tasks.whenAllComplete(combinedTask).continueWith(scheduler.executor, new FetchCompletion(18, scheduler, combinedTask));
                    }
                }
                return;
            }
            case 3:
                {
                    ((BindingWrapper)target).refresh();
                    return;
                }
            case 4: {
                // All three conditions must hold. Both preferences default to false, so a missing
                // key disables the banner.
                if (((MessageDetailActivity)((AdvertisingTask) target).target).bannerMode == 1
                    && ((MessageDetailActivity)((AdvertisingTask) target).target).preferences.getBoolean("show_advertising", false) && ((MessageDetailActivity)((AdvertisingTask) target).target).preferences.getBoolean("show_banner", false)) {
                    ((MessageDetailActivity)((AdvertisingTask) target).target).mAdView = ((MessageDetailActivity)((AdvertisingTask) target).target).findViewById(R.id.ad_view);
                    // findViewById returns null when the current layout has no ad_view, and in
                    // that case no banner request is made.
                    if (((MessageDetailActivity)((AdvertisingTask) target).target).mAdView != null) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ((MessageDetailActivity)((AdvertisingTask) target).target).mAdView.setAdListener(new BannerAdListener((MessageDetailActivity)((AdvertisingTask) target).target));
                        ((MessageDetailActivity)((AdvertisingTask) target).target).mAdView.loadAd(adRequest);
                        ((MessageDetailActivity)((AdvertisingTask) target).target).mAdView.setVisibility(View.VISIBLE);
                    }
                }
                // An interstitial is loaded only when pendingFlag is set, which case 5 does when
                // one is due.
                if (((MessageDetailActivity)((AdvertisingTask) target).target).interstitialMode == 1) {
                    if (((MessageDetailActivity)((AdvertisingTask) target).target).pendingFlag) {
                        if (((MessageDetailActivity)((AdvertisingTask) target).target).pendingFlag) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            InterstitialAd.load(((MessageDetailActivity)((AdvertisingTask) target).target), ((MessageDetailActivity)((AdvertisingTask) target).target).getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialLoadListener((MessageDetailActivity)((AdvertisingTask) target).target));
                        }
                    }
                }
                return;
            }
            case 5:
                Date currentDate = new Date();
                // The default of "now" makes an ad due when no date is stored, and also when
                // parsing throws, because the variable is left unchanged.
                Date lastShownDate = currentDate;

                try {
                    // Formato da data
                    String pattern = "dd-MM-yyyy HH:mm:ss";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

                    // On the first run the current time is saved as the last-shown date and the ad
                    // is treated as due now.
                    if (((MessageDetailActivity)target).preferences.getString("last_interstitial_shown_date",null) == null){
                        SettingsStore.preferences().edit().putString("last_interstitial_shown_date", simpleDateFormat.format(new Date())).apply();
                    }else{
                        lastShownDate = simpleDateFormat.parse(((MessageDetailActivity)target).preferences.getString("last_interstitial_shown_date"));
                        // The time_advertising preference is in seconds. If the stored date is
                        // 10:00:00 and the preference is 300, the next ad is due at 10:05:00.
                        long timeToShowAd = ((MessageDetailActivity)target).preferences.getLong("time_advertising") * 1000L + lastShownDate.getTime();
                        lastShownDate = new Date(timeToShowAd);
                    }
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }

                ShowAdvertising showAdvertising = null;

                // Nothing happens, including the UI-thread follow-up, unless banner or
                // interstitial mode is 1. When either is, a kind-4 task wrapping this one is
                // posted to the activity's UI thread.
                if (((MessageDetailActivity)target).bannerMode == 1 || ((MessageDetailActivity)target).interstitialMode == 1) {
                    // An ad that is due exactly now counts, which is why equality is tested
                    // alongside before. When the ad is not due, pendingFlag and showAdvertising
                    // keep their earlier values.
                    if (((MessageDetailActivity)target).interstitialMode == 1 && (lastShownDate.before(currentDate) || lastShownDate.equals(currentDate))) {
                        ((MessageDetailActivity)target).pendingFlag = true;
                        // When the device is offline the request is skipped and showAdvertising is
                        // still overwritten, with null.
                        if (Utils.isOnline(((MessageDetailActivity)target).appContext)) {
                            try {
                                // A failing request is logged and recorded with Crashlytics, which
                                // leaves showAdvertising as null instead of ending the task.
                                showAdvertising = ((MessageDetailActivity)target).restfulService.showAdvertising2(((MessageDetailActivity)target).organizationServerId);
                            } catch (Exception e) {
                                FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                                reporter.log(new StringBuilder("com.renlario.renlario.activities.MessageDetailActivity: ").append(e.getMessage()).toString());
                                reporter.recordException(e);
                            }
                        }

                        ((MessageDetailActivity)target).showAdvertising = showAdvertising;
                    }

                    ((MessageDetailActivity)target).runOnUiThread(new AdvertisingTask(this, 4));
                }
                return;
            case 6:
                // Shows the load-error message as a long toast, using the service's application
                // context.
                Toast.makeText(((OpenMessageIntentService)target).getApplicationContext(), R.string.message_load_error, Toast.LENGTH_LONG).show();
                try {
                    finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 7: {
                // This case always throws, carrying the builder's text as the exception message.
                throw new NullPointerException(((StringBuilder) target).toString());
            }
            // Switches the toggle held by the target to inactive.
            case 8:
                ((ToggleTask)target).toggle.setActive(false);
                return;
            // Applies the pending update held by the target.
            case 9:
                ((PendingUpdate)target).apply();
                return;
            // Flushes any buffered bytes to the sink, then closes the sink, then closes the
            // source. Each step has its own try, so a failure is reported to the session and the
            // later steps are still attempted.
            case 10: {
                try {
                    if (((SocketStreams)target).sink != null && ((SocketStreams)target).buffer.size() > 0L) {
                        ((SocketStreams)target).sink.write(((SocketStreams)target).buffer, ((SocketStreams)target).buffer.size());
                    }
                } catch (IOException e) {
                    ((SocketStreams)target).session.fail(e);
                }

                // A separate try ensures the sink is closed even when the flush above failed.
                try {
                    if (((SocketStreams)target).sink != null) {
                        ((SocketStreams)target).sink.close();
                    }
                } catch (IOException e) {
                    ((SocketStreams)target).session.fail(e);
                }

                // The source is closed last, and a failure here goes to the session as well.
                try {
                    if (((SocketStreams)target).source != null) {
                        ((SocketStreams)target).source.close();
                    }

                    return;
                } catch (IOException e) {
                    ((SocketStreams)target).session.fail(e);
                }

                return;
            }
            default: {
                // Starts the session's writer task on its executor before raising the limit.
                final SocketSession call = (SocketSession) target;
                call.executor.execute(call.writerTask);
                // The limit is raised to Integer.MAX_VALUE and applied while holding the session
                // lock, so both happen as one step for other code that locks on it.
                synchronized (((SocketSession)target).lock) {
                    ((SocketSession)target).limit = 2147483647;
                    ((SocketSession)target).applyLimit();
                }
                return;
            }

        }
    }
}
