/*
 * Runs one of three jobs chosen by the type field. It either applies a consent bundle when no app
 * id is set, or logs a screen and then submits follow-up work to the service client, or runs a
 * wrapped runnable no earlier than a given wall-clock time. The general constructor takes the
 * target, the argument, the long value and the type. The screen constructor fixes type 1 and
 * stores the tracker as the argument and the screen as the target.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import common.Utils;

public final class DelayedRunTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    public final long delayMillis;

    public DelayedRunTask(Object obj, Object obj2, long j, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
        this.delayMillis = j;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MeasurementFrontend frontend = (MeasurementFrontend) this.target;
                Bundle bundle = (Bundle) this.argument;
                // The bundle is applied only when the app id is empty. Otherwise just a debug line
                // is logged.
                if (TextUtils.isEmpty(((MeasurementApp) frontend.host).getIdentity().getGoogleAppId())) {
                    frontend.setConsent(bundle, 0, this.delayMillis);
                    return;
                } else {
                    MeasurementLog log = ((MeasurementApp) frontend.host).log;
                    MeasurementApp.checkLogComponent(log);
                    log.debug.log("Using developer consent only; google app id found");
                    return;
                }
            case 1:
                ScreenTracker screenTracker = (ScreenTracker) this.argument;
                screenTracker.logScreen((ScreenState) this.target, false, this.delayMillis);
                screenTracker.lastScreen = null;
                ServiceClient serviceClient = ((MeasurementApp) screenTracker.host).getServiceClient();
                // The client must be on its worker thread and initialized before work is
                // submitted.
                serviceClient.checkOnWorkerThread();
                serviceClient.checkInitialized();
                serviceClient.submit(new androidx.appcompat.widget.j_2(28, serviceClient, null));
                return;
            default:
                // Here delayMillis is an absolute time, not a delay. For example, a target of 5000
                // at a current time of 3000 sleeps 2000 ms, and a target already past runs at
                // once. Converting milliseconds to milliseconds leaves the value unchanged.
                long millis = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                long j = this.delayMillis;
                if (j > millis) {
                    try {
                        Thread.sleep(j - millis);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and reports the error. The runnable is then
                        // skipped.
                        Thread.currentThread().interrupt();
                        Utils.reportError(e);
                        return;
                    }
                }
                ((Runnable) this.target).run();
                return;
        }
    }

    public DelayedRunTask(ScreenTracker screenTracker, ScreenState screenState, long j) {
        this.type = 1;
        this.argument = screenTracker;
        this.target = screenState;
        this.delayMillis = j;
    }
}
