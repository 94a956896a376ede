/*
 * Modifier element that copies the value read from its scope under u.t1_2.b_3 into state each time
 * w is called; t folds by applying operation to initial and this.
 */
package app.ui3;

public final class ModifierLocalHolder implements m1.d_2 {
    public final i0.e1_2 state;

    public ModifierLocalHolder(i0.e1_2 state) {
        this.state = state;
    }

    @Override
    public final boolean A(dn.c_2 predicate) {
        return rh.a_2.a(this, predicate);
    }

    @Override
    public final t0.l_2 E(t0.l_2 other) {
        return rh.a_2.c(this, other);
    }

    @Override
    public final Object t(Object initial, dn.e_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final void w(m1.h_2 scope) {
        rh.e_2.c0(scope, "scope");
        Object value = scope.p(u.t1_2.b_3);
        this.state.setValue(value);
    }
}
