/*
 * Wraps one v2_2 state in a one-argument function object whose caseIndex picks the body: writing
 * the state into a y0.b0_2 layer, adding semantics to an r1.t_2, or calling a function stored in
 * the state. The state's getValue() is read when the function is invoked, not at construction, so
 * each call sees the current value.
 */
package app.ui2;

import cl.g4_2;

import com.airbnb.mvrx.MavericksState;

import i0.v2_2;
import i0.w2_2;

import s.t1_2;

import app.ui3.a2_2;
import app.ui3.x1_2;

// Several merged lambda bodies; caseIndex selects the one that runs.
public final class SemanticsAndLayerLambda extends en.k_2 implements dn.c_2 {
    /**
     * 0, 1 and 7 go to applyGraphicsLayer, 2 and any value above 7 go to applySemantics, and 3 to
     * 6 are handled inline in invoke.
     */
    public final int caseIndex;
    public final v2_2 state;

    public SemanticsAndLayerLambda(v2_2 state, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.state = state;
    }

    /**
     * Case 2 registers an x1_2 built from state under a2_2.a. Any other index passes the state's
     * value, cast to String, to r1.q_2.c, then stores a new t1.e_2 under r1.q_2.a[10].
     */
    public final void applySemantics(r1.t_2 receiver) {
        switch (this.caseIndex) {
            case 2:
                rh.e_2.c0(receiver, "$this$semantics");
                r1.s_2 propertyKey = a2_2.a;
                x1_2 action = new x1_2(this.state, 0);
                ((r1.h_2) receiver).h(propertyKey, action);
                return;
            default:
                rh.e_2.c0(receiver, "$this$semantics");
                w2_2 compositionLocal = g4_2.a;
                r1.q_2.c(receiver, (String) this.state.getValue());
                t1.e_2 emptyText = new t1.e_2("", null, 6);
                r1.o_2.u.a(receiver, r1.q_2.a[10], emptyText);
                return;
        }
    }

    /**
     * Cases 0 and 1 write the state's float into layer field c; every other index, including 7,
     * writes it into field H. A non-Number state throws ClassCastException.
     */
    public final void applyGraphicsLayer(y0.b0_2 layer) {
        switch (this.caseIndex) {
            case 0:
                rh.e_2.c0(layer, "$this$graphicsLayer");
                layer.c = ((Number) this.state.getValue()).floatValue();
                return;
            case 1:
                rh.e_2.c0(layer, "$this$graphicsLayer");
                t1_2 converter = o0_2.a;
                layer.c = ((Number) this.state.getValue()).floatValue();
                return;
            default:
                rh.e_2.c0(layer, "$this$graphicsLayer");
                layer.H = ((Number) this.state.getValue()).floatValue();
                return;
        }
    }

    @Override
    public final Object invoke(Object p0) {
        tm.u_2 unit = tm.u_2.a;
        switch (this.caseIndex) {
            case 0:
                applyGraphicsLayer((y0.b0_2) p0);
                return unit;
            case 1:
                applyGraphicsLayer((y0.b0_2) p0);
                return unit;
            case 2:
                applySemantics((r1.t_2) p0);
                return unit;
            // The state must hold a dn.c_2; its result is cast to Float, so any other return type
            // throws ClassCastException.
            case 3: {
                float value = ((Number) p0).floatValue();
                return (Float) ((dn.c_2) this.state.getValue()).invoke(value);
            }
            case 4: {
                // The packed long is taken out and wrapped in a new x0.c_2 before the call; the
                // stored function's result is discarded, and the method returns unit.
                long packedOffset = ((x0.c_2) p0).a;
                ((dn.c_2) this.state.getValue()).invoke(new x0.c_2(packedOffset));
                return unit;
            }
            case 5:
                rh.e_2.c0((i0.r0_2) p0, "$this$DisposableEffect");
                // Returns a new b.c_2 built from the state and 9, rather than unit.
                return new b.c_2(this.state, 9);
            case 6: {
                MavericksState mavericksState = (MavericksState) p0;
                rh.e_2.c0(mavericksState, "it");
                // Unlike case 4, the stored function's result is returned as is.
                return ((dn.c_2) this.state.getValue()).invoke(mavericksState);
            }
            case 7:
                applyGraphicsLayer((y0.b0_2) p0);
                return unit;
            default:
                applySemantics((r1.t_2) p0);
                return unit;
        }
    }
}
