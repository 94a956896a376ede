package app.measurement;

import com.google.android.gms.internal.measurement.zzqu;

import java.util.List;

/**
 * Supplies a flag value, read only after the flag registry has been loaded.
 */
public final class FlagSupplierF implements Supplier {
    public static final FlagSupplierF INSTANCE = new FlagSupplierF();

    @Override
    public final Object get() {
        // Loads the flag registry before the value is read.
        List flags = MeasurementFlags.flags;
        return zzqu.zzf();
    }
}
