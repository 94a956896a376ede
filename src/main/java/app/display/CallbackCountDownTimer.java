package app.display;

import android.os.CountDownTimer;

/**
 * A popup's countdown (Firebase In-App Messaging's RenewableTimer countdown, ticking each second).
 * No in-app message is shown here, so the end of the countdown does nothing.
 */
public final class CallbackCountDownTimer extends CountDownTimer {
    public final TimerCallback callback;

    public CallbackCountDownTimer(long millisInFuture, TimerCallback callback) {
        // Ticks every 1000 ms. The callback is stored, but neither onTick nor onFinish calls it.
        super(millisInFuture, 1000L);
        this.callback = callback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
    }
}
