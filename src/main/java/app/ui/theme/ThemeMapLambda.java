/*
 * Restartable composable block that calls fields.FormFields.richText again with the nine values
 * captured at construction. invoke casts its first argument to the Composer and unboxes the
 * second, then ignores it.
 */
package app.ui.theme;

import richtext.RichText;

import java.util.Map;

import helpers.ComposeSupport;

import textstyle.TextAppearance;

import lang.Unit;

public final class ThemeMapLambda extends lambda.Lambda implements functions.Function2 {
    public final ui.Modifier modifier;
    public final int flags;
    public final RichText items;
    public final functions.Function1 onSelect;
    public final TextAppearance scrollState;
    public final Map styles;
    public final int changed;
    public final int more;
    public final int extra;

    public ThemeMapLambda(RichText items, functions.Function1 onSelect, TextAppearance scrollState, ui.Modifier modifier, Map styles, int changed, int flags, int extra, int more) {
        super(2);
        this.items = items;
        this.onSelect = onSelect;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.styles = styles;
        this.changed = changed;
        this.flags = flags;
        this.extra = extra;
        this.more = more;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        runtime.Composer composer = (runtime.Composer) p1;
        ((Number) p2).intValue();
        // Unlike the sibling blocks, changed and flags go through raw and bit 0 is set on extra
        // instead, which sits in the slot right after the Composer. more is passed last,
        // unchanged.
        fields.FormFields.richText(this.items, this.onSelect, this.scrollState, this.modifier, this.styles, this.changed, this.flags, composer, ComposeSupport.updateChangedFlags(this.extra | 1), this.more);
        return Unit.INSTANCE;
    }
}
