package app.measurement;

import com.google.android.gms.internal.measurement.zzoj;

import java.util.List;

/**
 * Supplies a flag value, read only after the flag registry has been loaded.
 */
public final class ObjectFlagSupplier implements Supplier {
    public static final ObjectFlagSupplier INSTANCE = new ObjectFlagSupplier();

    @Override
    public final Object get() {
        // Loads the flag registry before the value is read.
        List flags = MeasurementFlags.flags;
        return zzoj.zzs();
    }
}
