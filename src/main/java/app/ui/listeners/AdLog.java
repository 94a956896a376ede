/*
 * Decides whether verbose logging is on by combining an inherited zzm(2) check with a boolean flag
 * value, and passes strings longer than 4000 characters to zza.zzd, which returns them as an
 * iterable of strings.
 */
package app.ui.listeners;

import com.google.android.gms.internal.ads.zzbdi;
import com.google.android.gms.internal.ads.zzbzr;

public abstract class AdLog extends zzbzr {
    public static boolean shouldLog() {
        // Both conditions must hold. The flag value is cast to Boolean and unboxed, so a null
        // value would throw.
        return zzm(2) && (Boolean) zzbdi.zza.zze();
    }

    public static void logLarge(final String logString) {
        // Returns without doing anything when logging is off or the input is null.
        if (shouldLog() && logString != null) {
            final int LOG_LEVEL_BUFFER = 4000;
            int length = logString.length();
            // Strings of exactly 4000 characters or fewer are not split. A 4001-character string
            // is handed to zza.zzd.
            if (length > LOG_LEVEL_BUFFER) {
                final Iterable<String> messages = (Iterable<String>) zza.zzd(logString);
                for (final String message : messages) {
                }
            }
        }
    }
}
