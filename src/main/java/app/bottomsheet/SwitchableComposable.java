/*
 * Composable callback that redraws one of two sheet layouts with the captured modifier and flag
 * values. kind 0 selects SheetComposables.content, and any other value selects
 * LayoutHelpers.alternateContent. The composer calls invoke, which routes to renderContent.
 */
package app.bottomsheet;

import composehelpers.ComposeHelpers;
import composehelpers.SheetComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import layouthelpers.LayoutHelpers;

import runtime.Composer;

import ui.Modifier;

public final class SwitchableComposable extends Lambda implements Function2 {
    public final Modifier content;
    public final int flags;
    public final int modifier;
    public final int kind;

    public SwitchableComposable(Modifier content, int flags, int modifier, int kind) {
        super(2);
        this.kind = kind;
        this.content = content;
        this.flags = flags;
        this.modifier = modifier;
    }

    /**
     * Both branches pass flags with its lowest bit set through updateChangedFlags, and pass
     * modifier unchanged. The int parameter is not forwarded.
     */
    public final void renderContent(Composer impl, int i) {
        switch (this.kind) {
            case 0:
                SheetComposables.content(
                    this.content,
                    impl,
                    ComposeHelpers.updateChangedFlags(this.flags | 1),
                    this.modifier
                );
                break;
            default:
                LayoutHelpers.alternateContent(
                        this.content,
                        impl,
                        ComposeHelpers.updateChangedFlags(this.flags | 1),
                        this.modifier
                );
                break;
        }

    }


    @Override
    public final Object invoke(Object a, Object b) {
        Unit result = Unit.INSTANCE;
        // Both cases make the same call, because renderContent switches on kind itself. The
        // returned value is Unit in every case.
        switch (this.kind) {
            case 0:
                renderContent(
                        (Composer) a,
                        ((Number) b).intValue()
                );
                break;
            default:
                renderContent(
                        (Composer) a,
                        ((Number) b).intValue()
                );
                break;
        }

        return result;
    }
}
