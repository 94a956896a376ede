package app.measurement;

import com.google.android.gms.internal.measurement.zzqu;

import java.util.List;

/**
 * Supplies a long flag value, read only after the flag registry has been loaded.
 */
public final class LongFlagSupplier implements Supplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        // Loads the flag registry before the value is read.
        List flags = MeasurementFlags.flags;
        return zzqu.zze();
    }
}
