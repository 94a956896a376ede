/*
 * Restartable composable block that calls ToggleControls.toggle again with the enabled flag,
 * stroke width, selected flag and click callback captured at construction. invoke casts its first
 * argument to the Composer and unboxes the second, then ignores it.
 */
package app.ui.theme;

import input.ToggleControls;

import helpers.ComposeSupport;

import lang.Unit;

public final class ToggleLambda extends lambda.Lambda implements functions.Function2 {
    public final functions.Function0 onClick;
    public final int changed;
    public final boolean selected;
    public final float strokeWidth;
    public final boolean enabled;
    public final int flags;

    public ToggleLambda(boolean enabled, float strokeWidth, boolean selected, functions.Function0 onClick, int changed, int flags) {
        super(2);
        this.enabled = enabled;
        this.strokeWidth = strokeWidth;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        runtime.Composer composer = (runtime.Composer) p1;
        ((Number) p2).intValue();
        // changed is forwarded through updateChangedFlags with bit 0 set, while flags goes through
        // raw.
        ToggleControls.toggle(this.enabled, this.strokeWidth, this.selected, this.onClick, composer, ComposeSupport.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
