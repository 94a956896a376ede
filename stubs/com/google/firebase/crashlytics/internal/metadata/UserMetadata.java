/*
 * Stand-in for Crashlytics' internal UserMetadata: keeps the user id in memory. The mark on the
 * reference means "not written yet"; writing here (there is no disk store) only clears it.
 * `worker` is the field name the app uses for the library's background worker.
 */
package com.google.firebase.crashlytics.internal.metadata;

import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class UserMetadata {

    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public final CrashlyticsBackgroundWorker worker;

    public UserMetadata(CrashlyticsBackgroundWorker worker) {
        this.worker = worker;
    }

    public void serializeUserDataIfNeeded() {
        synchronized (userId) {
            if (userId.isMarked()) {
                userId.set(userId.getReference(), false);
            }
        }
    }
}
