/*
 * Builds the static API once at class load, named "NorleRia.API", from a new h_2 and a
 * ClientBuilder created with 1; a zzal is also constructed and discarded.
 */
package norleria;

import authapi.ClientBuilder;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.auth.zzal;

public abstract class NorleRia {
    public static final i_2 API;

    static {
        h_2 clientKey = new h_2();
        ClientBuilder factory = new ClientBuilder(1);
        API = new i_2("NorleRia.API", factory, clientKey);
        new zzal();
    }
}
