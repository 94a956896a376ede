/*
 * Receives the outcome of an in-app popup image load and drives the popup from it. On success,
 * both callbacks set the drawable and call scheduleDismiss. That method starts the presenter's
 * timers and posts AdvertisingTask kind 0 to the UI thread, which adds the window. On failure, the
 * layout listener is removed, both timers are cancelled, and the presenter's current message and
 * callbacks are cleared.
 */
package app.advertising;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.j2_2;

import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.display.internal.RenewableTimer;
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper;

import app.display.CallbackCountDownTimer;
import app.imageload.ImageTarget;

/**
 * A sub-class of {@link ImageTarget} that gets notified when image loading is done. Once the image
 * is set, the popup timers are started and the popup is shown; if loading fails, the timers are cancelled.
 */
public final class OverlayImageCallback extends ImageTarget {
    public final FirebaseInAppMessagingDisplay presenter;
    public final BindingWrapper popup;
    public final Activity activity;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Assigned from outside after construction. While it is null, image callbacks skip setting a
     * drawable but still continue.
     */
    public ImageView imageView;

    public OverlayImageCallback(FirebaseInAppMessagingDisplay presenter, BindingWrapper popup, Activity activity, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.presenter = presenter;
        this.popup = popup;
        this.activity = activity;
        this.layoutListener = layoutListener;
    }

    @Override public final void onDrawableReady(Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }

        scheduleDismiss();
    }

    /**
     * Cancels each timer only if it exists and then nulls it, so a later cancel or restart sees no
     * stale timer.
     */
    @Override public final void onLoadFailed(Drawable placeholder) {
        if (imageView != null) {
            imageView.setImageDrawable(placeholder);
        }
        new Exception("Image loading failed!");
        // The listener was registered on the popup's image view, so it is removed from that view's
        // tree observer.
        if (layoutListener != null) {
            popup.getImageView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }

        RenewableTimer firstTimer = presenter.firstTimer;
        CountDownTimer firstCountDown = firstTimer.timer;
        if (firstCountDown != null) {
            firstCountDown.cancel();
            firstTimer.timer = null;
        }
        RenewableTimer secondTimer = presenter.secondTimer;
        CountDownTimer secondCountDown = secondTimer.timer;
        if (secondCountDown != null) {
            secondCountDown.cancel();
            secondTimer.timer = null;
        }
        // Clearing these lets the presenter treat the message as no longer showing.
        presenter.currentMessage = null;
        presenter.currentCallbacks = null;
    }

    @Override public final void onResourceReady(Object res) {
        Drawable drawable = (Drawable) res;
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }

        scheduleDismiss();
    }

    /**
     * Starts the timers before the popup window is actually attached, because attaching happens
     * later on the UI thread.
     */
    public final void scheduleDismiss() {
        BindingWrapper popup = this.popup;
        boolean canDownload = popup.getConfig().backgroundEnabled();
        boolean allowFallback = popup.getConfig().autoDismiss();

        // When the background is disabled, touches on the root view go to a custom listener bound
        // to this callback.
        if (!canDownload) {
            popup.getRootView().setOnTouchListener(new j2_2(this, 3));
        }

        final FirebaseInAppMessagingDisplay presenter = this.presenter;
        final PopupRef ref = new PopupRef(this, 0);
        // The first timer always runs for 5000 ms and uses position 0. The second runs for 20000
        // ms with position 1, and only when auto-dismiss is on.
        presenter.firstTimer.timer = new CallbackCountDownTimer(5000L, ref).start();

        if (allowFallback) {
            long interval = 20000;
            final PopupRef ref2 = new PopupRef(this, 1);
            presenter.secondTimer.timer = new CallbackCountDownTimer(interval, ref2).start();
        }
        final AdvertisingTask task = new AdvertisingTask(this, 0);
        activity.runOnUiThread(task);
    }

}
