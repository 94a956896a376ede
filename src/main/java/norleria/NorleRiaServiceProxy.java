/*
 * Wraps an IBinder as a NorleRiaService, passing it to zza with the descriptor string that
 * NorleRiaServiceStub also uses.
 */
package norleria;

import android.os.IBinder;

import com.google.android.gms.internal.auth.zza;

public final class NorleRiaServiceProxy extends zza implements NorleRiaService {

    public NorleRiaServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.account.INorleRiaService");
    }
}
