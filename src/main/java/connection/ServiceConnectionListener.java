/*
 * On connect, the service is unwrapped from the ServiceBinder and stored on the activity together
 * with the bound flag; on disconnect only the flag is cleared, and restfulService stays set.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.callbacks2.BaseLocationActivity;
import app.net.ServiceBinder;

/**
 * Connection to RestfulService for a BaseLocationActivity: once bound, the activity gets the
 * service and its onLocationReady runs.
 */
public final class ServiceConnectionListener implements ServiceConnection {

    public final BaseLocationActivity activity;
    public final int kind;

    public ServiceConnectionListener(BaseLocationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.restfulService = ((ServiceBinder) service).service;
        activity.serviceBound = true;
        // Runs last, so onLocationReady already sees restfulService and serviceBound set.
        activity.onLocationReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }
}
