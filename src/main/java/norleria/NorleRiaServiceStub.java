/*
 * Abstract NorleRiaService base that passes zzb the same descriptor string as
 * NorleRiaServiceProxy; DEFAULT_FLAGS is 0.
 */
package norleria;

import com.google.android.gms.internal.auth.zzb;

public abstract class NorleRiaServiceStub extends zzb implements NorleRiaService {
    public static final int DEFAULT_FLAGS = 0;

    protected NorleRiaServiceStub() {
        super("com.google.android.gms.auth.account.INorleRiaService");
    }
}
