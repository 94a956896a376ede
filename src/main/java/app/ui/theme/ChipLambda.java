/*
 * Restartable composable block that calls widgets.Controls.textField again with every argument
 * captured at construction. invoke casts its first argument to the Composer and unboxes the
 * second, then ignores it. The captured changed mask is forwarded with bit 0 set. flags goes
 * through ComposeSupport.updateChangedFlags as is, and extra is passed raw.
 */
package app.ui.theme;

import input.KeyboardSettings;

import helpers.ComposeSupport;

import lang.Unit;

import textinput.FieldTransformation;
import textinput.FieldValue;

public final class ChipLambda extends lambda.Lambda implements functions.Function2 {
    public final functions.Function2 leadingIcon;
    public final functions.Function2 content;
    public final functions.Function1 onClick;
    public final int flags;
    public final ui.Modifier modifier;
    public final int changed;
    public final KeyboardSettings shape;
    public final functions.Function2 trailingIcon;
    public final boolean selected;
    public final int extra;
    public final FieldTransformation chipColors;
    public final boolean enabled;
    public final FieldValue state;
    public final functions.Function2 label;

    public ChipLambda(FieldValue state, ui.Modifier modifier, functions.Function1 onClick, boolean enabled, boolean selected, KeyboardSettings shape, functions.Function2 content, FieldTransformation chipColors, functions.Function2 leadingIcon, functions.Function2 trailingIcon,
                      functions.Function2 label, int changed, int flags, int extra) {
        // Declares arity two, matching invoke's Composer and int arguments.
        super(2);
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.content = content;
        this.chipColors = chipColors;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.changed = changed;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        runtime.Composer composer = (runtime.Composer) p1;
        ((Number) p2).intValue();
        // Arguments go out in constructor order. Field names don't track types: shape holds a
        // KeyboardSettings and chipColors a FieldTransformation, so any reordering must follow
        // textField's parameter list. Setting bit 0 with changed | 1 is how Compose restart blocks
        // force the call to run again.
        widgets.Controls.textField(this.state, this.modifier, this.onClick, this.enabled, this.selected, this.shape, this.content, this.chipColors, this.leadingIcon, this.trailingIcon,
                this.label, composer, ComposeSupport.updateChangedFlags(this.changed | 1), ComposeSupport.updateChangedFlags(this.flags), this.extra);
        return Unit.INSTANCE;
    }
}
