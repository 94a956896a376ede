package app.completions;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

/**
 * Remote Config's step run when the realtime connection task is done (kind 18). There is no
 * realtime stream here, so there is nothing to read.
 */
public final class FetchCompletion implements Continuation {
    public final int kind;
    public final ConfigRealtimeHttpClient client;
    public final Task connectionTask;

    public FetchCompletion(int kind, ConfigRealtimeHttpClient client, Task connectionTask) {
        this.kind = kind;
        this.client = client;
        this.connectionTask = connectionTask;
    }

    @Override
    public final Object then(Task task) {
        // Always completes with null whatever the connection task's outcome; client and
        // connectionTask are never read.
        return null;
    }
}
