package ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface receiving app events as two strings, dispatched by AppEventListenerStub.
 */
public interface IAppEventListener extends IInterface {
    void onAppEvent(String str1, String str2) throws RemoteException;
}
