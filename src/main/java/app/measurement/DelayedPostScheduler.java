/*
 * Posts one fixed runnable to the main looper after a delay, using a single lazily created handler
 * shared by every instance. Each new post first cancels the previous one and records the
 * wall-clock time of posting. cancel resets that time to zero.
 */
package app.measurement;

import android.os.Handler;

import com.google.android.gms.internal.measurement.zzby;

import preconditions.Validator;

public abstract class DelayedPostScheduler {
    public static volatile zzby mainHandler;
    public volatile long lastPostTime;
    public final MeasurementHost app;
    public final androidx.appcompat.widget.j_2 postRunnable;

    public DelayedPostScheduler(MeasurementHost measurementHost) {
        Validator.checkNotNull(measurementHost);
        this.app = measurementHost;
        this.postRunnable = new androidx.appcompat.widget.j_2(22, this, measurementHost);
    }

    public final void cancel() {
        this.lastPostTime = 0L;
        getHandler().removeCallbacks(this.postRunnable);
    }

    public final void postDelayed2(long j) {
        cancel();
        // A negative delay only cancels. Otherwise a post the handler refuses is logged together
        // with its delay.
        if (j >= 0) {
            this.lastPostTime = System.currentTimeMillis();
            if (getHandler().postDelayed(this.postRunnable, j)) {
                return;
            }
            this.app.getLog().error.logWithValue("Failed to schedule delayed post. time", Long.valueOf(j));
        }
    }

    public final Handler getHandler() {
        zzby zzbyVar;
        if (mainHandler != null) {
            return mainHandler;
        }
        // The volatile field lets later calls skip the lock. The second null check inside the lock
        // stops two threads from each creating a handler.
        synchronized (DelayedPostScheduler.class) {
            if (mainHandler == null) {
                mainHandler = new zzby(this.app.getContext().getMainLooper());
            }
            zzbyVar = mainHandler;
        }
        return zzbyVar;
    }

    public abstract void run();
}
