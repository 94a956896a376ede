/*
 * Message handler that catches any Exception escaping the inherited handleMessage and hands it to
 * the error reporter instead of letting it propagate. zza instead rethrows whatever it catches,
 * after a flag read that happens only when zzc returns non-null.
 */
package app.ui.listeners;

import android.os.Message;

import com.google.android.gms.internal.ads.zzbdn;
import com.google.android.gms.internal.ads.zzfmd;

import adcore.AdServices;

public final class SafeHandler extends zzfmd {

    @Override
    public final void handleMessage(final Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            AdServices.instance.errorReporter.zzu(e, "AdMobHandler.handleMessage");
        }
    }

    @Override
    public final void zza(final Message message) {
        try {
            super.zza(message);
        } catch (Throwable th) {
            AdUtil util = AdServices.instance.util;
            if (AdServices.instance.errorReporter.zzc() != null) {
                try {
                    ((Boolean) zzbdn.zzb.zze()).booleanValue();
                } catch (IllegalStateException e) {
                }
            }
            // The caught throwable is rethrown unchanged, so callers of zza see the original
            // failure.
            throw th;
        }
    }
}
