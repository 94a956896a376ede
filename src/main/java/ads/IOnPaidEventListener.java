package ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;

/**
 * Binder interface whose proxy sends onPaidEvent as transaction 1 and isEnabled as transaction 2,
 * reading a boolean reply.
 */
public interface IOnPaidEventListener extends IInterface {
    void onPaidEvent(zzs event) throws RemoteException;
    boolean isEnabled() throws RemoteException;
}
