/*
 * A shared one-argument function that checks its argument is a non-null SheetValue and then
 * answers true, whatever the sheet value is.
 */
package app.bottomsheet;

import app.ui.flow.SheetValue;

import checks.KotlinChecks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Returns true for every sheet value.
public final class AlwaysTruePredicate extends Lambda implements Function1 {
    public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

    public AlwaysTruePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        KotlinChecks.checkNotNullParameter((SheetValue) it, "it");
        return Boolean.TRUE;
    }
}
