/*
 * Stand-in for Crashlytics' internal CrashlyticsBackgroundWorker: runs the work it is given at
 * once, on the calling thread, and hands back the finished task.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CrashlyticsBackgroundWorker {

    public Task<Void> submit(Runnable runnable) {
        try {
            runnable.run();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
