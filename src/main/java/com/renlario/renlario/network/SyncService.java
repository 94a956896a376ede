package com.renlario.renlario.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Android binds to run the sync adapter: it hands out the adapter's binder.
 */
public class SyncService extends Service {

    private SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The adapter is built once in onCreate, so every onBind hands out the same binder.
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
