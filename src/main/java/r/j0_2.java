/*
 * Wraps one of five composable calls as a two-argument function. invoke casts its arguments and
 * hands them to a(), which switches on field a and casts the captured fields C, D, b, E and c back
 * to the types each callee takes. The int fields d and e carry flags. d is ORed with 1 before the
 * call, except in kind 3, where d holds the flags argument and e is the value ORed. The four
 * constructors fill the fields in different layouts, so each kind only works with the layout its
 * branch expects.
 */
package r;

import s.q1_2;

public final class j0_2 extends en.k_2 implements dn.e_2 {

    // a selecciona la variante del lambda
    public final int a;
    public final Object C;
    public final Object D;
    public final Object b;
    public final Object E;
    public final Object c;
    /**
     * For kinds 0, 1, 2 and 4, d is the changed value and e the extra one; kind 3 swaps their
     * roles.
     */
    public final int d;
    public final int e;

    public j0_2(i4.z_2 navController,
                String route,
                t0.l_2 modifier,
                String description,
                dn.c_2 content,
                int changed,
                int extraChanged) {
        super(2);
        this.a = 1;
        this.C = navController;
        this.D = route;
        this.b = modifier;
        this.E = description;
        this.c = content;
        this.d = changed;
        this.e = extraChanged;
    }

    public final void a(i0.i_2 composer, int changedArg) {
        switch (this.a) {
            case 0:
                // Kinds 0 and 1 pass d | 1 as is, so d = 6 arrives as 7; kinds 2 to 4 first pass
                // the ORed value through kl.c0_2.W.
                pj.f_2.b(
                        (q1_2) C,
                        (t0.l_2) b,
                        (s.b0_2) D,
                        (dn.c_2) c,
                        (dn.f_2) E,
                        composer,
                        d | 1,
                        e
                );
                return;

            case 1:
                ki.c_2.h(
                        (i4.z_2) C,
                        (String) D,
                        (t0.l_2) b,
                        (String) E,
                        (dn.c_2) c,
                        composer,
                        d | 1,
                        e
                );
                return;

            case 2:
                ki.c_2.b(
                        (qg.n_2) C,
                        (t0.l_2) b,
                        (dn.a_2) D,
                        (dn.a_2) c,
                        (dn.f_2) E,
                        composer,
                        kl.c0_2.W(d | 1),
                        e
                );
                return;

            case 3:
                // Kind 3 passes d as a plain argument right after C and applies the | 1 to e
                // instead.
                kl.g_2.d(
                        (tm.g_2) C,
                        d,
                        (String) b,
                        (String) D,
                        (dn.a_2) E,
                        (dn.c_2) c,
                        composer,
                        kl.c0_2.W(e | 1)
                );
                return;

            default:
                g1.c_2.B(
                        (kotlinx.coroutines.flow.f_2) C,
                        (kotlinx.coroutines.flow.f_2) D,
                        (kotlinx.coroutines.flow.f_2) c,
                        (kotlinx.coroutines.flow.f_2) E,
                        (t0.l_2) b,
                        composer,
                        kl.c0_2.W(d | 1),
                        e
                );
                return;
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        final tm.u_2 unit = tm.u_2.a;

        // Every case makes the same call, so the kind only matters inside a().
        switch (this.a) {
            case 0:
                a((i0.i_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 1:
                a((i0.i_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 2:
                a((i0.i_2) arg1, ((Number) arg2).intValue());
                return unit;
            case 3:
                a((i0.i_2) arg1, ((Number) arg2).intValue());
                return unit;
            default:
                a((i0.i_2) arg1, ((Number) arg2).intValue());
                return unit;
        }
    }

    public j0_2(Object label,
                t0.l_2 modifier,
                Object description,
                tm.b_2 callback,
                dn.f_2 content,
                int changed,
                int extraChanged,
                int kind) {
        super(2);
        // The kind is stored as given. The kind-0 and kind-2 branches of a() read label from C,
        // modifier from b, description from D, callback from c and content from E, which is this
        // layout.
        this.a = kind;
        this.C = label;
        this.b = modifier;
        this.D = description;
        this.c = callback;
        this.E = content;
        this.d = changed;
        this.e = extraChanged;
    }

    public j0_2(kotlinx.coroutines.flow.f_2 firstFlow,
                kotlinx.coroutines.flow.f_2 secondFlow,
                kotlinx.coroutines.flow.f_2 thirdFlow,
                kotlinx.coroutines.flow.f_2 fourthFlow,
                t0.l_2 modifier,
                int changed,
                int extraChanged) {
        super(2);
        // Sets a to 4, the default branch of a(), which passes the flows in the order C, D, c, E
        // with the modifier from b.
        this.a = 4;
        this.C = firstFlow;
        this.D = secondFlow;
        this.c = thirdFlow;
        this.E = fourthFlow;
        this.b = modifier;
        this.d = changed;
        this.e = extraChanged;
    }

    public j0_2(tm.g_2 value,
                int flags,
                String firstText,
                String secondText,
                dn.a_2 onClick,
                dn.c_2 onValue,
                int changed) {
        super(2);
        // Sets a to 3. The flags argument goes to d and changed to e, matching the swapped use of
        // d and e in the kind-3 branch.
        this.a = 3;
        this.C = value;
        this.d = flags;
        this.b = firstText;
        this.D = secondText;
        this.E = onClick;
        this.c = onValue;
        this.e = changed;
    }
}
