/*
 * Holds the settings a measurement client starts with. The application context and timestamp are
 * always stored. When a config object is passed, its identifiers, session timeout, version and
 * collection flag are also copied into plain fields.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcl;

import preconditions.Validator;

public final class AppMeasurementSettings {
    public boolean dataCollectionEnabledOverride;
    public final Context appContext;
    public final Long timestamp;
    public zzcl config;
    public String appId;
    public String appInstanceId;
    public String gmpAppId;
    public long sessionTimeout;
    public String appVersion;
    public Boolean dataCollectionDefault;

    public AppMeasurementSettings(Context context, zzcl zzclVar, Long l) {
        // Defaults to true, so a null config leaves the override on.
        this.dataCollectionEnabledOverride = true;
        Validator.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Validator.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.timestamp = l;
        if (zzclVar != null) {
            this.config = zzclVar;
            this.appId = zzclVar.zzf;
            this.appInstanceId = zzclVar.zze;
            this.gmpAppId = zzclVar.zzd;
            this.dataCollectionEnabledOverride = zzclVar.zzc;
            this.sessionTimeout = zzclVar.zzb;
            this.appVersion = zzclVar.zzh;
            Bundle bundle = zzclVar.zzg;
            if (bundle != null) {
                // This field is set only when the config carries a bundle. A bundle without the
                // key gives true, and no bundle leaves the field null.
                this.dataCollectionDefault = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
