/*
 * Wraps five composable calls as a two-argument function selected by field a, much as j0_2 does.
 * Kinds 1 to 4 forward the captured fields to one callee each, and kind 0 draws one animated child
 * inline. In kind 0, the captured dn.c_2 acts as a factory that turns the t_2 in C into a d0_2,
 * whose a and b supply the p0_2 and q0_2 values. The q1_2 in b is compared with the entry key in e
 * to choose that q0_2 and to mark the child. The child's content is an i_2 of kind 0 built from
 * the same t_2, key, saveable state and save callback, so that i_2 records its scope into this
 * t_2.
 */
package r;

import com.stripe.android.financialconnections.features.consent.ConsentState;
import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupState;

import app.ui.flow.w2_2;

import s.q1_2;

public final class j_2 extends en.k_2 implements dn.e_2 {

    // a selecciona la variante del lambda
    public final int a;
    public final Object b;
    public final Object e;
    public final Object C;
    /**
     * Every constructor stores a dn.c_2 here, so a() uses it without a cast.
     */
    public final dn.c_2 c;
    public final Object D;
    public final Object E;
    public final int d;

    // Constructor para consent con w2_2 (3)
    public j_2(ConsentState state,
               w2_2 focus,
               dn.a_2 firstAction,
               dn.c_2 onAction,
               dn.a_2 secondAction,
               dn.a_2 thirdAction,
               int changed) {
        super(2);
        // Sets a to 3; the consent call reads state from b, the w2_2 from e and the actions from
        // C, c, D and E, in that order.
        this.a = 3;
        this.b = state;
        this.e = focus;
        this.C = firstAction;
        this.c = onAction;
        this.D = secondAction;
        this.E = thirdAction;
        this.d = changed;
    }

    public final void a(i0.i_2 composer, int changedArg) {
        switch (this.a) {
            case 0: {
                // Only a masked value of 2 lets y() decide on an early return: 2 or 6 qualify,
                // while 3 or 10 do not.
                if ((changedArg & 0xb) == 2) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }

                final t_2 transitionScope = (t_2) C;
                final i0.y_2 composerImpl = (i0.y_2) composer;

                // The factory's d0_2 is remembered on the first pass only; later passes keep that
                // first result even if the t_2 or factory change.
                composerImpl.Y(-492369756);
                Object rememberedTransform = composerImpl.B();
                final vd.b_2 empty = he.z_2.a;
                final dn.c_2 transformFactory = c;
                if (rememberedTransform == empty) {
                    rememberedTransform = (d0_2) transformFactory.invoke(transitionScope);
                    composerImpl.l0(rememberedTransform);
                }
                composerImpl.r(false);

                final d0_2 transform = (d0_2) rememberedTransform;
                final q1_2 flowState = (q1_2) b;

                // True when flowState.c().c() equals the entry key in e; when it changes,
                // e(isCurrentKey) forces the exit value to be recomputed.
                final Boolean isCurrentKey =
                        rh.e_2.X(flowState.c().c(), e);

                composerImpl.Y(1157296644);
                final boolean keyChanged = composerImpl.e(isCurrentKey);
                Object rememberedExit = composerImpl.B();
                if (keyChanged || rememberedExit == empty) {
                    // A matching entry gets the fixed q0_2.b; otherwise the exit value is the b
                    // field of a new factory call, not of the remembered transform.
                    rememberedExit = rh.e_2.X(flowState.c().c(), e)
                            ? q0_2.b
                            : ((d0_2) transformFactory.invoke(transitionScope)).b;
                    composerImpl.l0(rememberedExit);
                }
                composerImpl.r(false);

                final q0_2 exitSpec = (q0_2) rememberedExit;

                composerImpl.Y(-492369756);
                Object rememberedChildData = composerImpl.B();
                // The o_2 is created once from the first target check, and its a field is
                // refreshed on every pass further down.
                if (rememberedChildData == empty) {
                    final boolean isTarget = rh.e_2.X(e, flowState.d());
                    rememberedChildData = new o_2(isTarget);
                    composerImpl.l0(rememberedChildData);
                }
                composerImpl.r(false);

                final o_2 childData = (o_2) rememberedChildData;
                final p0_2 enterSpec = transform.a;

                final t0.l_2 layoutModifier =
                        androidx.compose.ui.layout.a_2.i(t0.i_2.a, new f_2(transform, 0));

                // Keeps the remembered o_2 in step with the current flowState.d(); without it, the
                // flag would keep its first-pass value.
                childData.a = rh.e_2.X(e, flowState.d());

                // childData is appended after the layout modifier built from an f_2 over the
                // transform.
                final t0.l_2 childModifier = layoutModifier.E(childData);

                final Object entryKey = this.e;
                final g_2 visibilityCheck = new g_2(entryKey, 0);
                final dn.g_2 saveEntry = (dn.g_2) D;
                final int changed = this.d;
                final r0.t_2 saveableState = (r0.t_2) E;

                // Flags are d & 0xe | 0x30000, so d = 6 gives 0x30006. The content is an i_2 of
                // kind 0, whose constructor puts transitionScope in c, entryKey in d, saveEntry in
                // e and saveableState in C.
                dg.f_2.w(
                        flowState,
                        visibilityCheck,
                        childModifier,
                        enterSpec,
                        exitSpec,
                        pj.f_2.s(
                                composer,
                                -1894897681,
                                new i_2(changed, 0, transitionScope, entryKey, saveableState, saveEntry)
                        ),
                        composer,
                        d & 0xe | 0x30000,
                        0
                );
                return;
            }

            case 1:
                // Kinds 1 to 4 only forward their fields. The casts follow each constructor's
                // layout, and d | 1 sets the lowest flag bit; kinds 2 to 4 pass that value through
                // kl.c0_2.W.
                dg.f_2.v(
                        (q1_2) b,
                        c,
                        (t0.l_2) e,
                        (p0_2) C,
                        (q0_2) D,
                        (dn.f_2) E,
                        composer,
                        d | 1
                );
                return;

            case 2:
                t9.a_2.a(
                        (o5.b_2) b,
                        (o5.b_2) e,
                        (dn.a_2) C,
                        (dn.a_2) D,
                        (dn.a_2) E,
                        c,
                        composer,
                        kl.c0_2.W(d | 1)
                );
                return;

            case 3:
                // consent desde w2_2
                com.stripe.android.financialconnections.features.consent.f_2.a(
                        (ConsentState) b,
                        (w2_2) e,
                        (dn.a_2) C,
                        c,
                        (dn.a_2) D,
                        (dn.a_2) E,
                        composer,
                        kl.c0_2.W(d | 1)
                );
                return;

            // Catches kind 4 and any other value, so b must then hold a NetworkingLinkSignupState.
            default:
                // Link Sign-Up state/flow
                com.stripe.android.financialconnections.features.networkinglinksignup.c_2.b(
                        (NetworkingLinkSignupState) b,
                        (dn.a_2) e,
                        c,
                        (dn.c_2) C,
                        (dn.a_2) D,
                        (dn.a_2) E,
                        composer,
                        kl.c0_2.W(d | 1)
                );
                return;
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        final tm.u_2 unit = tm.u_2.a;

        // Every case makes the same call; only a() looks at the kind.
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

    // Constructor para Link Sign-Up (4)
    public j_2(NetworkingLinkSignupState state,
               dn.a_2 onSave,
               dn.c_2 onEmailChange,
               dn.c_2 onPhoneChange,
               dn.a_2 onClickableTextClick,
               dn.a_2 onBackClick,
               int changed) {
        super(2);
        // onSave goes to e and onPhoneChange to C, matching the argument order used in the default
        // branch of a().
        this.a = 4;
        this.b = state;
        this.e = onSave;
        this.c = onEmailChange;
        this.C = onPhoneChange;
        this.D = onClickableTextClick;
        this.E = onBackClick;
        this.d = changed;
    }

    // Constructor con dos estados asíncronos (2)
    public j_2(o5.b_2 firstAsync,
               o5.b_2 secondAsync,
               dn.a_2 firstAction,
               dn.a_2 secondAction,
               dn.a_2 thirdAction,
               dn.c_2 onAction,
               int changed) {
        super(2);
        // Both async values go first, into b and e; t9.a_2.a receives them followed by C, D, E and
        // c.
        this.a = 2;
        this.b = firstAsync;
        this.e = secondAsync;
        this.C = firstAction;
        this.D = secondAction;
        this.E = thirdAction;
        this.c = onAction;
        this.d = changed;
    }

    // Constructor (1)
    public j_2(q1_2 flowState,
               dn.c_2 onAction,
               t0.l_2 modifier,
               p0_2 modalInfos,
               q0_2 page,
               dn.f_2 saveableState,
               int changed) {
        super(2);
        // The modifier is stored in e and the dn.f_2 in E, which the kind-1 branch passes last
        // before the composer.
        this.a = 1;
        this.b = flowState;
        this.c = onAction;
        this.e = modifier;
        this.C = modalInfos;
        this.D = page;
        this.E = saveableState;
        this.d = changed;
    }

    // Constructor (0)
    public j_2(q1_2 flowState,
               Object entryKeyCache,
               int changed,
               dn.c_2 onAction,
               t_2 modalInfos,
               dn.g_2 saveEntry,
               r0.t_2 saveableState) {
        super(2);
        // The entry key goes to e, where kind 0 compares it with the flow state; the t_2 goes to C
        // and the factory to c.
        this.a = 0;
        this.b = flowState;
        this.e = entryKeyCache;
        this.d = changed;
        this.c = onAction;
        this.C = modalInfos;
        this.D = saveEntry;
        this.E = saveableState;
    }
}
