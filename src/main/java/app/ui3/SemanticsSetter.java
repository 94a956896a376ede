/*
 * A semantics block run on an r1.t_2 receiver, it builds an r1.f_2 from two v2_2 callbacks over
 * myState plus reverseDirection, stores it under one of two keys chosen by
 * previousVisibilityState, and, when isCollapsible is set, adds an action under r1.g_2.d.
 */
package app.ui3;

public final class SemanticsSetter extends en.k_2 implements dn.c_2 {
    public final boolean reverseDirection;
    public final boolean previousVisibilityState;
    public final boolean isCollapsible;
    public final x2_2 myState;
    public final Object scope;

    public SemanticsSetter(boolean reverseDirection, boolean previousVisibilityState, boolean isVisible,
                           x2_2 myState, kotlinx.coroutines.d0_2 scope) {
        super(1);
        this.reverseDirection = reverseDirection;
        this.previousVisibilityState = previousVisibilityState;
        // The constructor's isVisible argument is stored as isCollapsible.
        this.isCollapsible = isVisible;
        this.myState = myState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object receiver) {
        final r1.t_2 $this$semantics = (r1.t_2) receiver;
        rh.e_2.c0($this$semantics, "$this$semantics");
        final x2_2 myState = this.myState;
        final r1.f_2 value = new r1.f_2(new v2_2(myState, 0), new v2_2(myState, 1), this.reverseDirection);
        final boolean previousVisibilityState = this.previousVisibilityState;
        // true uses r1.o_2.o with descriptor index 7 and false uses r1.o_2.n with index 6, so each
        // key stays paired with its index.
        if (previousVisibilityState) {
            r1.o_2.o.a($this$semantics, r1.q_2.a[7], value);
        } else {
            r1.o_2.n.a($this$semantics, r1.q_2.a[6], value);
        }

        if (this.isCollapsible) {
            // scope is typed Object, but the constructor only accepts a d0_2, so this cast holds.
            final u2_2 action = new u2_2((kotlinx.coroutines.d0_2) this.scope, previousVisibilityState, myState);
            ((r1.h_2) $this$semantics).h(r1.g_2.d, new r1.a_2(null, action));
        }
        return tm.u_2.a;
    }

}
