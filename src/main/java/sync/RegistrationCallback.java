/*
 * Completion listener for the push-token fetch that MessageSyncAdapter.onPerformSync starts. On
 * success it saves the token into the shared preferences and runs the adapter's preference push;
 * on failure it stores and sends nothing.
 */
package sync;

import android.content.SharedPreferences;
import android.content.SyncResult;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RegistrationCallback implements OnCompleteListener<String> {
    public final MessageSyncAdapter syncAdapter;
    public final SharedPreferences prefs;

    public RegistrationCallback(MessageSyncAdapter syncAdapter, SharedPreferences prefs, SyncResult syncResult) {
        this.syncAdapter = syncAdapter;
        this.prefs = prefs;
    }

    @Override
    public final void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            task.getException();
        } else {
            String registrationId = task.getResult();
            // commit finishes writing before syncUserPreferences reads registration_id_push back
            // from the same preferences.
            prefs.edit().putString("registration_id_push", registrationId).commit();
            syncAdapter.syncUserPreferences();
        }
    }
}
