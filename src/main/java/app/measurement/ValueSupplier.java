/*
 * Returns whatever the static zzov.zzd call gives, freshly on each get.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzov;

public final class ValueSupplier implements Supplier {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    @Override
    public final Object get() {
        return zzov.zzd();
    }
}
