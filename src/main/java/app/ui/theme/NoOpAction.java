/*
 * Behaves exactly like EmptyAction: invoke does nothing and returns Unit.INSTANCE through the
 * shared INSTANCE.
 */
package app.ui.theme;

import kotlin.Unit;

public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final static NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
