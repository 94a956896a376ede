/*
 * Receiving side of the IAppEventListener binder interface, with subclasses supplying onAppEvent.
 * The static asInterface method picks between a same-process object and a proxy for a remote
 * binder. zzbE unpacks incoming transactions and dispatches them to onAppEvent.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzatr;
import com.google.android.gms.internal.ads.zzats;

public abstract class AppEventListenerStub extends zzatr implements IAppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    public static IAppEventListener asInterface(IBinder binder) {
        // Returns non-null only when the binder lives in this process under the same descriptor
        // string that the constructor registers.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        if (localInterface instanceof IAppEventListener) {
            return (IAppEventListener) localInterface;
        } else {
            return new AppEventListenerProxy(binder);
        }
    }

    @Override
    public final boolean zzbE(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled, and returning false tells the binder layer that the
        // code is unknown. The two strings are read in the order the sender wrote them, and
        // zzats.zzc runs before dispatch.
        if (code == 1) {
            String readStr = data.readString();
            String otherStr = data.readString();
            zzats.zzc(data);
            onAppEvent(readStr, otherStr);
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
