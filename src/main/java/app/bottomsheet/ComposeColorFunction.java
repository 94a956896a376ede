/*
 * Composable callback that redraws SheetComposables.coloredContent with the captured modifier,
 * color and flag values each time the composer invokes it again.
 */
package app.bottomsheet;

import composehelpers.ComposeHelpers;
import composehelpers.SheetComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import runtime.Composer;

import ui.Modifier;

public final class ComposeColorFunction extends Lambda implements Function2 {
    public final Modifier content;
    public final long color;
    public final int flags;
    public final int modifier;

    public ComposeColorFunction(Modifier content, long color, int flags, int modifier) {
        super(2);
        this.content = content;
        this.color = color;
        this.flags = flags;
        this.modifier = modifier;

    }


    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Number) b).intValue();
        // flags gets its lowest bit set and goes through updateChangedFlags before the call.
        // modifier is passed unchanged. The composer is the first argument, and the second
        // argument is only unboxed.
        SheetComposables.coloredContent(
                this.content,
                this.color,
                composer,
                ComposeHelpers.updateChangedFlags(this.flags | 1),
                this.modifier
        );
        return Unit.INSTANCE;
    }
}
