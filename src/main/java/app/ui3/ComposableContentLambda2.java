/*
 * Packs up to three captured objects and a flags value into one two-argument composable lambda,
 * where variant picks which of thirty bodies runs. invoke unboxes the changed argument and hands
 * it to content, whose switch casts first, second and third to the types its branch expects. A
 * constructor call whose objects do not match its variant therefore fails with a
 * ClassCastException only when the lambda is invoked, not when it is built. Most branches forward
 * the three objects and the flags to one other composable, while variants 5 and 7 build a layout
 * node inline.
 */
package app.ui3;

import androidx.compose.ui.platform.AndroidComposeView;

import com.stripe.android.financialconnections.domain.OauthPrepane;
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationState;
import com.stripe.android.financialconnections.model.DataAccessNotice;
import com.stripe.android.financialconnections.model.LegalDetailsNotice;

import app.ui.flow.e3_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * variant is fixed at construction, so an instance always takes the same branch in both content
 * and invoke; values 29 and above, and negative values, fall to the default branch.
 */
public final class ComposableContentLambda2 extends en.k_2 implements dn.e_2 {
    public final int variant;
    public final Object second;
    public final Object first;
    public final Object third;
    /**
     * Captured once and fed to each callee's flag argument, separately from the changed value
     * given on each call, which only decides the early exits in variants 5, 6, 7, 10 and 20.
     */
    public final int changedFlags;

    /**
     * Used only for variant 7: labelSize is stored into second and paddingValues into first, which
     * is the order case 7 reads them back in.
     */
    public ComposableContentLambda2(i0.e1_2 labelSize, w.s0_2 paddingValues, dn.e_2 content, int changedFlags) {
        super(2);
        this.variant = 7;
        this.second = labelSize;
        this.first = paddingValues;
        this.third = content;
        this.changedFlags = changedFlags;
    }

    /**
     * General form for every other variant; the caller must pass objects whose runtime types match
     * what that variant's branch casts them to.
     */
    public ComposableContentLambda2(Object first, Object second, Object third, int changedFlags, int variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Runs the body for this instance's variant against composer. The simple forwarding branches
     * pass the captured flags with the low bit set as flags | 1, wrapped in kl.c0_2.W, except
     * variants 8 and 12, which pass flags | 1 unwrapped, and variant 10, which shifts and masks
     * them.
     */
    public final void content(i0.i_2 composer, int changed) {
        // The empty t0.i_2.a modifier; only variants 5 and 7 use it.
        t0.i_2 modifier = t0.i_2.a;
        // Boxed zero passed as the flags argument of skippableUpdate.q in variants 5 and 7.
        Integer zero = 0;
        int variant = this.variant;
        int flags = this.changedFlags;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                dg.f_2.K((v.m_2) first, (i0.e1_2) second, (Map) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 1:
                d0.i1_2.Y((z.y_2) first, (z.p_2) second, (l1.b1_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            // Variant 2 calls f on first itself and passes second without a cast.
            case 2:
                ((z.h0_2) first).f(second, (dn.e_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 3:
                dg.f_2.B((t0.l_2) first, (e0.x_2) second, (dn.e_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 4:
                f0.g_2.a((w.y_2) first, (dn.e_2) second, (dn.e_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 5: {
                // Early exit: with changed = 2, 2 & 11 is 2, and if composerImpl.y() also returns
                // true the branch calls S() and draws nothing; with changed = 3, 3 & 11 is 3 and
                // the body always runs. Variants 6, 7, 10 and 20 use the same test.
                if ((changed & 11) == 2) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }
                // topContent and secondaryContent may be null, but mainContent is invoked without
                // a check, so variant 5 needs a non-null third.
                dn.e_2 topContent = (dn.e_2) first;
                dn.e_2 secondaryContent = (dn.e_2) second;
                dn.e_2 mainContent = (dn.e_2) third;
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(-483455358);
                // Measure policy from w.x_2.a with w.j_2.c and s5.h_2.K; variant 7 repeats the
                // same locals, node and update sequence with a different policy and modifier.
                l1.e0_2 measurePolicy = w.x_2.a(w.j_2.c, s5.h_2.K, composer);
                composerImpl.Y(-1323940314);
                // density, layoutDirection and viewConfiguration are read through k from three
                // androidx.compose.ui.platform.f1_2 locals and written into the node below.
                f2.b_2 density = (f2.b_2) composerImpl.k(androidx.compose.ui.platform.f1_2.e);
                f2.j_2 layoutDirection = (f2.j_2) composerImpl.k(androidx.compose.ui.platform.f1_2.k);
                androidx.compose.ui.platform.n2_2 viewConfiguration = (androidx.compose.ui.platform.n2_2) composerImpl.k(androidx.compose.ui.platform.f1_2.p);
                n1.h_2.t.getClass();
                n1.j_2 nodeFactory = n1.g_2.b;
                p0.c_2 skippableUpdate = androidx.compose.ui.layout.a_2.k(modifier);
                // The node is emitted only when composerImpl.a is an i0.c_2; otherwise kl.c0_2.C()
                // is called and the throw null ends the branch, so nothing after this check runs.
                if (!(composerImpl.a instanceof i0.c_2)) {
                    kl.c0_2.C();
                    throw null;
                }
                composerImpl.b0();
                // When L is set, nodeFactory is passed to l; otherwise n0() is called and the
                // factory goes unused.
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                composerImpl.x = false;
                // Each of the four values is paired with its own n1.g_2 field (e, d, f, g); keep
                // each value with its field when adding or reordering these calls.
                kl.c0_2.S(composer, measurePolicy, n1.g_2.e);
                kl.c0_2.S(composer, density, n1.g_2.d);
                kl.c0_2.S(composer, layoutDirection, n1.g_2.f);
                kl.c0_2.S(composer, viewConfiguration, n1.g_2.g);
                composerImpl.q();
                // skippableUpdate was derived from the modifier above and is run with a new
                // i0.e2_2 wrapping composer and the boxed zero as flags.
                skippableUpdate.q(new i0.e2_2(composer), composer, zero);
                composerImpl.Y(2058660585);
                // Null top or secondary content is passed on as null; non-null content is wrapped
                // by pj.f_2.s under a fixed integer with an f0.b_2 carrying the captured flags and
                // the tag 1 or 3.
                f0.g_2.a(w.z_2.a, topContent != null ? pj.f_2.s(composer, 620104160, new f0.b_2(topContent, flags, 1)) : null,
                        secondaryContent != null ? pj.f_2.s(composer, 1965858367, new f0.b_2(secondaryContent, flags, 3)) : null, composer, 6);
                // flags & 14 keeps only bits 1 to 3: flags = 23 gives 6.
                mainContent.invoke(composer, flags & 14);
                // These four closing calls mirror, in reverse order, the three Y groups and the
                // node opened by b0() above; change one side only together with the other.
                composerImpl.r(false);
                composerImpl.r(true);
                composerImpl.r(false);
                composerImpl.r(false);
                return;
            }
            case 6:
                if ((changed & 11) == 2) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }
                // Reads the y0.q_2 held by the first state, re-wraps its field a through y0.q_2.d,
                // turns it into a single i0.q1_2 via f0.i0_2.a.b, and passes that array to
                // kl.c0_2.b with a content lambda made by pj.f_2.s over f0.o_2(second, third,
                // flags, 3) and fixed flags 56.
                kl.c0_2.b(new i0.q1_2[]{f0.i0_2.a.b(y0.q_2.d(((y0.q_2) ((i0.v2_2) first).getValue()).a))},
                        pj.f_2.s(composer, -1699085201, new f0.o_2((w.s0_2) second, (dn.f_2) third, flags, 3)), composer, 56);
                return;
            case 7: {
                if ((changed & 11) == 2) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }
                // Variant 7 starts from the empty modifier tagged "border" and adds a draw step
                // built from r.p_2 with the label size and padding; that combined modifier, not
                // the plain one, is the one turned into skippableUpdate.
                t0.l_2 borderModifier = androidx.compose.ui.layout.a_2.j(modifier, "border");
                // second holds an i0.e1_2 whose current x0.f_2 value is unwrapped to its long
                // field a.
                long labelSize = ((x0.f_2) ((i0.e1_2) second).getValue()).a;
                w.s0_2 paddingValues = (w.s0_2) first;
                float borderInset = e3_2.a;
                rh.e_2.c0(borderModifier, "$this$outlineCutout");
                rh.e_2.c0(paddingValues, "paddingValues");
                t0.l_2 cutoutModifier = androidx.compose.ui.draw.a_2.f(borderModifier, new r.p_2(labelSize, paddingValues, 5));
                dn.e_2 border = (dn.e_2) third;
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(733328855);
                // Measure policy from w.q_2.c(s5.h_2.b, true), in place of the w.x_2.a policy
                // variant 5 uses.
                l1.e0_2 measurePolicy = w.q_2.c(s5.h_2.b, true, composer);
                composerImpl.Y(-1323940314);
                f2.b_2 density = (f2.b_2) composerImpl.k(androidx.compose.ui.platform.f1_2.e);
                f2.j_2 layoutDirection = (f2.j_2) composerImpl.k(androidx.compose.ui.platform.f1_2.k);
                androidx.compose.ui.platform.n2_2 viewConfiguration = (androidx.compose.ui.platform.n2_2) composerImpl.k(androidx.compose.ui.platform.f1_2.p);
                n1.h_2.t.getClass();
                n1.j_2 nodeFactory = n1.g_2.b;
                p0.c_2 skippableUpdate = androidx.compose.ui.layout.a_2.k(cutoutModifier);
                if (!(composerImpl.a instanceof i0.c_2)) {
                    kl.c0_2.C();
                    throw null;
                }
                composerImpl.b0();
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory);
                } else {
                    composerImpl.n0();
                }
                composerImpl.x = false;
                kl.c0_2.S(composer, measurePolicy, n1.g_2.e);
                kl.c0_2.S(composer, density, n1.g_2.d);
                kl.c0_2.S(composer, layoutDirection, n1.g_2.f);
                kl.c0_2.S(composer, viewConfiguration, n1.g_2.g);
                composerImpl.q();
                skippableUpdate.q(new i0.e2_2(composer), composer, zero);
                composerImpl.Y(2058660585);
                // This extra Y group around the optional border gives variant 7 five openings in
                // all, which ng.n_2.w and the final r(false) are paired against.
                composerImpl.Y(1661576453);
                if (border != null) {
                    // border may be null, in which case nothing is drawn inside; its flags come
                    // from bits 13 to 15 of flags: flags = 0x6000 gives 0x6000 >> 12 = 6, and 6 &
                    // 14 = 6.
                    border.invoke(composer, flags >> 12 & 14);
                }
                ng.n_2.w(composerImpl, false, false, true, false);
                composerImpl.r(false);
                return;
            }
            // Variant 8 passes flags | 1 to p0.c_2.b directly, without kl.c0_2.W, and both second
            // and third uncast.
            case 8: {
                rh.e_2.c0(composer, "nc");
                ((p0.c_2) first).b(second, third, composer, flags | 1);
                return;
            }
            case 9:
                ((q0.h_2) first).f(second, (dn.e_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 10:
                if ((changed & 11) == 2) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }
                // Flag arithmetic: flags = 48 gives 48 << 3 = 384, 384 & 896 = 384, and 384 | 72 =
                // 456; the bits of 72 are set whatever flags holds.
                androidx.compose.ui.platform.f1_2.a((AndroidComposeView) first, (androidx.compose.ui.platform.x0_2) second,
                        (dn.e_2) third, composer, flags << 3 & 896 | 72);
                return;
            case 11:
                androidx.compose.ui.platform.f1_2.a((n1.j1_2) first, (androidx.compose.ui.platform.i2_2) second, (dn.e_2) third,
                        composer, kl.c0_2.W(flags | 1));
                return;
            case 12:
                // Variant 12, like variant 8, passes flags | 1 without kl.c0_2.W.
                en.j_2.h((i4.k_2) first, (q0.d_2) second, (dn.e_2) third, composer, flags | 1);
                return;
            case 13:
                kotlinx.coroutines.e0_2.j((List) first, (Set) second, (dn.c_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 14:
                kl.c0_2.a((gi.k0_2) first, (dn.a_2) second, (dn.a_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 15:
                f.b_2.c((hh.c_2) first, (dn.a_2) second, (dn.a_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 16:
                f.b_2.r((hh.g_2) first, (dn.a_2) second, (dn.a_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 17:
                f.b_2.u((hh.h_2) first, (dn.a_2) second, (dn.a_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 18:
                kotlinx.coroutines.j2_2.c((DataAccessNotice) first, (dn.c_2) second, (dn.a_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 19:
                kotlinx.coroutines.j2_2.f((LegalDetailsNotice) first, (dn.c_2) second, (dn.a_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 20: {
                if ((changed & 11) == 2) {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.S();
                        return;
                    }
                }
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(-236494333);
                // visible is true outright when first's c is true; only otherwise is the Boolean
                // from the gi.e0_2.b local read, inside its own Y/r pair.
                boolean visible = ((lh.i_2) first).c ? true : ((Boolean) composerImpl.k(gi.e0_2.b)).booleanValue();
                composerImpl.r(false);
                // second is converted by d0.i1_2.Z0 before use; flags >> 3 & 7168 moves bits 13 to
                // 15 down to 10 to 12, so flags = 57344 gives 7168, and the trailing 4 is a fixed
                // argument.
                d0.i1_2.P(visible, d0.i1_2.Z0((ScrollPosition) second), false, (dn.a_2) third, composerImpl, flags >> 3 & 7168, 4);
                return;
            }
            case 21:
                d0.i1_2.N((t0.l_2) first, (o5.b_2) second, (dn.e_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 22:
                kotlinx.coroutines.e0_2.g((NetworkingLinkVerificationState) first, (dn.a_2) second, (dn.c_2) third, composer,
                        kl.c0_2.W(flags | 1));
                return;
            case 23:
                kotlinx.coroutines.e0_2.r((o5.b_2) first, (ScrollPosition) second, (th.g_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 24:
                com.stripe.android.financialconnections.features.partnerauth.b_2.c((dn.a_2) first, (OauthPrepane) second,
                        (dn.c_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 25:
                le.l_2.D((o5.b_2) first, (dn.a_2) second, (dn.c_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            // Variants 26 to 28 and the default differ only in which wj type first is cast to;
            // each calls c with the same casts of second and third.
            case 26:
                ((wj.a_2) first).c((ek.m_2) second, (t0.l_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 27:
                ((wj.b_2) first).c((ek.m_2) second, (t0.l_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            case 28:
                ((wj.c_2) first).c((ek.m_2) second, (t0.l_2) third, composer, kl.c0_2.W(flags | 1));
                return;
            // Any variant not listed above, including 29 and higher or negative values, lands here
            // and needs first to be a wj.d_2.
            default:
                ((wj.d_2) first).c((ek.m_2) second, (t0.l_2) third, composer, kl.c0_2.W(flags | 1));
                return;
        }
    }

    /**
     * Every branch does the same thing: unboxes changed through Number.intValue, runs content, and
     * returns tm.u_2.a; a changed that is not a Number throws ClassCastException before content
     * runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 1:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 2:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 3:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 4:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 5:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 6:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 7:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 8:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 9:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 10:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 11:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 12:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 13:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 14:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 15:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 16:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 17:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 18:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 19:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 20:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 21:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 22:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 23:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 24:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 25:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 26:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 27:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            case 28:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
            default:
                content((i0.i_2) composer, ((Number) changed).intValue());
                return tm.u_2.a;
        }
    }
}
