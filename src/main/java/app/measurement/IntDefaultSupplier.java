package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

/**
 * Supplies a flag value as an Integer. Values outside the int range lose their high bits.
 */
public final class IntDefaultSupplier implements Supplier {
    public static final IntDefaultSupplier INSTANCE = new IntDefaultSupplier();

    @Override
    public final Object get() {
        // Loads the flag registry before the value is read.
        List flags = MeasurementFlags.flags;
        return Integer.valueOf((int) zzoj.zzd());
    }
}
