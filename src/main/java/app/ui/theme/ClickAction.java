/*
 * Click callback that routes its action through a ClickThrottle. invoke calls runAction, which
 * wraps the action in a WrappedAction tagged 13 when mode is 0 and 14 for any other mode, then
 * passes the wrapper to Debouncer.debounce.
 */
package app.ui.theme;

import actions.WrappedAction;

import lang.Unit;

public final class ClickAction extends lambda.Lambda implements functions.Function0 {
    public final functions.Function0 action;
    public final ClickThrottle debouncer;
    public final int mode;

    public ClickAction(ClickThrottle handler, functions.Function0 block, int mode) {
        super(0);
        this.mode = mode;
        this.debouncer = handler;
        this.action = block;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches do the same thing; the mode only matters inside runAction.
        switch (this.mode) {
            case 0:
                runAction();
                break;
            default:
                runAction();
                break;
        }
        return unit;
    }

    public final void runAction() {
        WrappedAction action;
        switch (this.mode) {
            case 0:
                action = new WrappedAction(this.action, 13);
                ((Debouncer) this.debouncer).debounce(action);
                break;
            default:
                action = new WrappedAction(this.action, 14);
                ((Debouncer) this.debouncer).debounce(action);
                break;
        }
    }
}
