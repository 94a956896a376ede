/*
 * Reacts to each focus state change by recording whether focus is held, calling c on the target
 * when focus is gained and d on the stored handle when it is lost, then handing a gain or loss
 * effect to dg.f_2.D0 on the scope. handleState carries the handle from a gain to the next loss,
 * so the handle that gets d is the one stored on the earlier gain.
 */
package app.ui3;

public final class VisibilityChangeHandler extends en.k_2 implements dn.c_2 {
    public final z.t_2 target;
    public final kotlinx.coroutines.d0_2 scope;
    public final i0.e1_2 focusedState;
    public final i0.e1_2 handleState;
    public final i0.e1_2 interactionState;
    public final v.m_2 interactionSource;
    public final a0.e_2 requester;

    public VisibilityChangeHandler(z.t_2 target, kotlinx.coroutines.d0_2 scope, i0.e1_2 focusedState, i0.e1_2 handleState,
            i0.e1_2 interactionState, v.m_2 interactionSource, a0.e_2 requester) {
        super(1);
        this.target = target;
        this.scope = scope;
        this.focusedState = focusedState;
        this.handleState = handleState;
        this.interactionState = interactionState;
        this.interactionSource = interactionSource;
        this.requester = requester;
    }

    @Override
    public final Object invoke(Object state) {
        w0.o_2 focusState = (w0.o_2) state;
        rh.e_2.c0(focusState, "it");
        Boolean focusedValue = ((w0.p_2) focusState).a();
        i0.e1_2 focusedState = this.focusedState;
        // focusedState is written before isFocused reads it, so the branch below follows the new
        // value.
        focusedState.setValue(focusedValue);
        boolean focused = FocusableSupport.isFocused(focusedState);
        dn.e_2 effect;
        if (focused) {
            z.t_2 target = this.target;
            if (target != null) {
                target.c();
            } else {
                target = null;
            }
            // handleState receives the target, or null when none was given, so a later loss with
            // no target skips the d call.
            this.handleState.setValue(target);
            effect = new FocusGainedEffect(this.interactionState, this.interactionSource, this.requester, null);
        } else {
            z.t_2 handle = (z.t_2) this.handleState.getValue();
            if (handle != null) {
                handle.d();
            }
            this.handleState.setValue(null);
            effect = new FocusLostEffect(this.interactionSource, this.interactionState, null);
        }
        dg.f_2.D0(this.scope, null, 0, effect, 3);
        return tm.u_2.a;
    }
}
