package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzatq;
import com.google.android.gms.internal.ads.zzats;

/**
 * Client side of IOnPaidEventListener for a remote binder. Each method takes a parcel from zza,
 * writes its arguments and sends a numbered transaction under the descriptor given to the
 * superclass.
 */
public final class OnPaidEventListenerProxy extends zzatq implements IOnPaidEventListener {
    public OnPaidEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(zzs event) throws RemoteException {
        Parcel p = zza();
        zzats.zzd(p, event);
        // Sent through zzbh, which reads no reply parcel, as opposed to zzbg in isEnabled.
        zzbh(1, p);
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        Parcel p = zza();
        Parcel pAct = zzbg(2, p);
        boolean isTrue = zzats.zzg(pAct);
        // The boolean is read before the reply parcel is recycled, because a recycled parcel must
        // not be read.
        pAct.recycle();
        return isTrue;
    }
}
