package imagecallbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.metrics.Trace;
import com.squareup.picasso.Callback;

/**
 * Picasso callback for an image load timed by a performance trace. The trace runs only while
 * 'enabled' is true (otherwise it may be null); it is then tagged with the outcome and stopped.
 * A failed load is also reported to the crash logger.
 */
public final class CallbackPicasso implements Callback {
    public final int kind;
    /**
     * Boxed; unboxing a null here throws, which the catch blocks log instead of passing on to
     * Picasso.
     */
    public final Boolean enabled;
    public final Trace trace;

    public CallbackPicasso(int kind, Boolean enabled, Trace trace) {
        this.kind = kind;
        this.enabled = enabled;
        this.trace = trace;
    }

    @Override
    public final void onSuccess() {
        try {
            if (enabled) {
                trace.putAttribute("success", "true");
                trace.stop();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("imagecallbacks.CallbackPicasso: " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public final void onError(Exception e) {
        try {
            // Picasso may pass null; a placeholder keeps the crash report non-empty.
            Exception error = e != null ? e : new Exception("onError Picasso Exception");
            FirebaseCrashlytics.getInstance().log("imagecallbacks.CallbackPicasso: onError Picasso Exception : " + error.getLocalizedMessage());
            // Reported before the trace is touched, so a failing trace call cannot hide the load
            // error.
            FirebaseCrashlytics.getInstance().recordException(error);
            if (enabled) {
                trace.putAttribute("error", "true");
                trace.stop();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("imagecallbacks.CallbackPicasso: " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
