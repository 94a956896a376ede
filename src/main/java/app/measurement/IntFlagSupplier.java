package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

/**
 * Supplies a flag value as an Integer, narrowing the long it reads to int.
 */
public final class IntFlagSupplier implements Supplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        // Loads the flag registry before the value is read.
        List flags = MeasurementFlags.flags;
        // The cast to int drops the high bits of values outside the int range.
        return Integer.valueOf((int) zzoj.zzh());
    }
}
