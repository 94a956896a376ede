package app.continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.IOException;

/**
 * Remote Config's step that opens the realtime connection once the installation token and id tasks
 * are done (kind 9). There is no realtime stream here, so it fails.
 */
public final class FetchContinuation implements Continuation {
    public final ConfigRealtimeHttpClient client;
    public final Task tokenTask;
    public final Task idTask;
    public final int kind;

    public FetchContinuation(ConfigRealtimeHttpClient client, Task tokenTask, Task idTask, int kind) {
        this.client = client;
        this.tokenTask = tokenTask;
        this.idTask = idTask;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // Every call yields a failed task, so the steps chained after it see an IOException. The
        // token and id tasks are not read.
        return Tasks.forException(new IOException("No realtime stream here."));
    }
}
