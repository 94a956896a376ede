/*
 * A shared no-argument function that creates a fresh mutable Compose state holding true on each
 * call, so no two callers ever share one state object.
 */
package app.bottomsheet;

import composehelpers.ComposeHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BooleanTrueSupplier extends Lambda implements Function0 {
    public static final BooleanTrueSupplier INSTANCE = new BooleanTrueSupplier();

    public BooleanTrueSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ComposeHelpers.mutableStateOf(Boolean.TRUE);
    }
}
