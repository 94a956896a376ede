/*
 * Creates one process-wide set of ads objects when the class initializes and exposes them through
 * INSTANCE. It holds a zzbzk utility, an AdsComponents bundle, the version string from zzbzk.zzd,
 * a zzbzx value and a Random. All fields are final and are assigned once in the constructor, and
 * sendNoAdsFallback reads util and versionInfo from here.
 */
package ads;

import com.google.android.gms.internal.ads.zzbgq;
import com.google.android.gms.internal.ads.zzbgr;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbvz;
import com.google.android.gms.internal.ads.zzbzk;
import com.google.android.gms.internal.ads.zzbzx;

import java.util.Random;

public final class AdsGlobals {

    /**
     * Global singleton.
     */
    public static final AdsGlobals INSTANCE = new AdsGlobals();

    // ----- Google Ads globals
    public final zzbzk util;
    public final AdsComponents components;
    public final String sdkVersion;
    public final zzbzx versionInfo;
    public final Random random;

    public AdsGlobals() {
        zzbzk clientUtil = new zzbzk();
        // The AdsComponents theta slot stays null because this constructor form has no eighth
        // argument.
        AdsComponents adsComponents = new AdsComponents(
                new AdsRequestFactory(),
                new AdRequestOptions(1),
                new AdRequestOptions(0),
                new zzbgq(),
                new zzbvz(),
                new zzbrq(),
                new zzbgr()
        );
        String sdkv = zzbzk.zzd();
        // The zzbzx is built from fixed constructor arguments, so every INSTANCE carries the same
        // values.
        zzbzx versionParcel = new zzbzx(0, 232400000, true, false, false);
        var random = new Random();

        this.util = clientUtil;
        this.components = adsComponents;
        this.sdkVersion = sdkv;
        this.versionInfo = versionParcel;
        this.random = random;
    }

}
