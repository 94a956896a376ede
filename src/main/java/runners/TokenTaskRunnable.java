package runners;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fetches the push token on the messaging executor and completes the given source with the
 * token, or with the exception when fetching fails.
 */
public final class TokenTaskRunnable implements Runnable {

    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;

    public TokenTaskRunnable(int kind, FirebaseMessaging messaging, TaskCompletionSource source) {
        this.kind = kind;
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            // blockingGetToken blocks the calling thread, so this must not run on the main thread.
            source.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            // Any exception completes the source, so the task's listeners always get an outcome.
            source.setException(e);
        }
    }
}
