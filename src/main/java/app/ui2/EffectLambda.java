/*
 * A one-argument callback over a captured q1_2 state. Index 0 returns the negation of X(argument,
 * state.d()) as a Boolean; every other index builds an r1_2 effect around the same state.
 */
package app.ui2;

import s.q1_2;
import s.r1_2;

public final class EffectLambda extends en.k_2 implements dn.c_2 {
    public final int caseIndex;
    public final q1_2 state;

    public EffectLambda(q1_2 state, int i) {
        super(1);
        this.caseIndex = i;
        this.state = state;
    }

    /**
     * The branch only picks r1_2's second argument: index 1 gives 0, and every other index, such
     * as 2, gives 1.
     */
    public final i0.q0_2 createEffect(i0.r0_2 effectScope) {
        int i = this.caseIndex;
        q1_2 state = this.state;
        switch (i) {
            case 1:
                rh.e_2.c0(effectScope, "$this$DisposableEffect");
                return new r1_2(state, 0);
            default:
                rh.e_2.c0(effectScope, "$this$DisposableEffect");
                return new r1_2(state, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return Boolean.valueOf(!rh.e_2.X(obj, this.state.d()));
            case 1:
                return createEffect((i0.r0_2) obj);
            default:
                return createEffect((i0.r0_2) obj);
        }
    }
}
