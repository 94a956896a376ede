/*
 * Zero-argument function whose invoke does nothing and returns Unit.INSTANCE; INSTANCE is one
 * shared, stateless object.
 */
package app.ui.theme;

import kotlin.Unit;

public final class EmptyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
