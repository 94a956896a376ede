/*
 * Wraps a p1_2 as a v0.e_2 element: b hands its scope to the instance's e, t applies the block to
 * itself, and A and E delegate to rh.a_2.
 */
package app.ui3;

public final class IndicationModifier implements v0.e_2 {
    public final p1_2 indicationInstance;

    public IndicationModifier(p1_2 indicationInstance) {
        rh.e_2.c0(indicationInstance, "indicationInstance");
        this.indicationInstance = indicationInstance;
    }

    @Override
    public final boolean A(dn.c_2 predicate) {
        return rh.a_2.a(this, predicate);
    }

    @Override
    public final t0.l_2 E(t0.l_2 modifier) {
        return rh.a_2.c(this, modifier);
    }

    @Override
    public final void b(n1.g0 scope) {
        rh.e_2.c0(scope, "<this>");
        this.indicationInstance.e(scope);
    }

    @Override
    public final Object t(Object operation, dn.e_2 block) {
        // The operation goes first and this element second; t returns whatever block yields.
        return block.invoke(operation, this);
    }
}
