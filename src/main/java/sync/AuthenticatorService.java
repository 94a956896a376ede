package sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Android binds for the app's account type: it hands out StubAuthenticator's binder.
 */
public class AuthenticatorService extends Service {

    private StubAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before any onBind, so onBind always finds the authenticator set,
        // and every bind gets the same one.
        authenticator = new StubAuthenticator();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
