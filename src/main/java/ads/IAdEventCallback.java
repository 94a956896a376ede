package ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with a single argument-free ad event callback.
 */
public interface IAdEventCallback extends IInterface {
    void onAdEvent() throws RemoteException;
}
