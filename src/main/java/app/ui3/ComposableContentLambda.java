/*
 * Implements a family of two-argument functions in one class, with kind choosing the body and
 * first, second and flags holding the captured values. For kind 2, invoke takes a subcomposition
 * receiver and constraints, subcomposes content through a new kind 1 instance and measures the
 * result with the policy held in first. Every other kind treats the arguments as a composer and a
 * change-bit int, runs invokeContent and returns the unit value. Branches cast first and second to
 * the types their targets need, so the kind given at construction must match the captured values.
 */
package app.ui3;

import androidx.compose.ui.platform.AndroidComposeView;

import com.stripe.android.financialconnections.features.partnerauth.PartnerAuthState;
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution;
import com.stripe.android.financialconnections.model.LinkAccountSessionPaymentAccount$MicrodepositVerificationMethod;

import app.ui.flow.c6_2;
import app.ui.flow.d6_2;
import app.ui.flow.r3_2;
import app.ui.flow.t3_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Built with super(2); kind 2 is handled only in invoke, and invokeContent has no case 2, so a
 * kind 2 instance passed straight to invokeContent falls to its default branch.
 */
public final class ComposableContentLambda extends en.k_2
        implements dn.e_2 {
    // Several composable lambdas merged into one class; kind selects which body runs.
    public final int kind;
    /**
     * Its runtime type depends on kind, for example a t0.l_2 for kind 0, a dn.f_2 for kind 1, an
     * AndroidComposeView for kind 17; a type that does not match kind throws ClassCastException at
     * the cast.
     */
    public final Object first;
    /**
     * Like first, its type depends on kind; kind 7 alone accepts null here and takes its fallback
     * path.
     */
    public final Object second;
    /**
     * Most direct-call kinds forward flags | 1 through kl.c0_2.W, while the others shift and mask
     * it to move its bits to where the callee reads them.
     */
    public final int flags;

    /**
     * The parameter order is first, second, flags, kind, which the kind 2 path relies on when it
     * builds its kind 1 child.
     */
    public ComposableContentLambda(Object first, Object second, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Branches that test (changed & 0xb) == 2 call S and return early when y() is true, so their
     * content is not run; branches without the test always forward.
     */
    public final void invokeContent(i0.i_2 composer, int changed) {
        int kind = this.kind;
        int flags = this.flags;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // flags | 1 sets the lowest bit before W, so flags 0x6 becomes 0x7.
                y8.b_2.b((t0.l_2) first, (dn.c_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 1: {
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                ((dn.f_2) first).q((w.u_2) second, composer, flags >> 6 & 0x70);
                return;
            }
            case 3: {
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                ((x.m_2) ((z.d_2) first).c).c.z((x.h_2) second, flags, composer, 0);
                return;
            }
            case 4:
                g1.c_2.V((x.t_2) first, (x.o0_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 5:
                en.j_2.j((y.p_2) first, (y.p0_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 6: {
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                z.h0_2 pagerState = (z.h0_2) first;
                q0.h_2 holder = kotlinx.coroutines.e0_2.n0(composer);
                // The holder is written into pagerState.b on each run of this body, before content
                // is called with pagerState.
                pagerState.b.setValue(holder);
                ((dn.f_2) second).q(pagerState, composer, flags << 3 & 0x70 | 8);
                return;
            }
            case 7: {
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                dn.e_2 block = (dn.e_2) second;
                i0.y_2 impl = (i0.y_2) composer;
                // A null second selects the fallback call on first; each branch passes its own key
                // to Y, and both are followed by the same r(false).
                if (block == null) {
                    impl.Y(1275643833);
                    // flags >> 3 & 0xe brings bits 4–6 down to 1–3, so 0x70 gives 0xE.
                    d0.c_2.b((t0.l_2) first, composer, flags >> 3 & 0xe);
                } else {
                    impl.Y(1275643903);
                    // flags >> 6 & 0xe brings bits 7–9 down to 1–3, so 0x380 gives 0xE.
                    block.invoke(composer, flags >> 6 & 0xe);
                }
                impl.r(false);
                return;
            }
            case 8:
                le.l_2.n((e0.x_2) first, (dn.e_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 9:
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                // Passes field i of first, a lambda built from an f0.b_2 that holds second, flags
                // and 5, and a fixed 48 as the change bits.
                c6_2.a(((d6_2) first).i, pj.f_2.s(composer, 181426554, new f0.b_2((dn.e_2) second, flags, 5)), composer, 48);
                return;
            case 10: {
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                t0.l_2 modifier = le.l_2.H1((t0.l_2) first, 0.0F, f0.y1_2.c, 1);
                rh.e_2.c0(modifier, "<this>");
                t0.l_2 scrollModifier = le.l_2.j2(modifier.E(w.n0_2.a), le.l_2.P1(composer));
                dn.f_2 content = (dn.f_2) second;
                // Only bits 10–12 of flags are kept for the content call.
                int contentFlags = flags & 0x1c00;
                i0.y_2 impl = (i0.y_2) composer;
                impl.Y(-483455358);
                l1.e0_2 measurePolicy = w.x_2.a(w.j_2.c, s5.h_2.K, composer);
                impl.Y(-1323940314);
                f2.b_2 density = (f2.b_2) impl.k(androidx.compose.ui.platform.f1_2.e);
                f2.j_2 layoutDirection = (f2.j_2) impl.k(androidx.compose.ui.platform.f1_2.k);
                androidx.compose.ui.platform.n2_2 viewConfiguration = (androidx.compose.ui.platform.n2_2) impl.k(androidx.compose.ui.platform.f1_2.p);
                n1.h_2.t.getClass();
                n1.j_2 nodeFactory = n1.g_2.b;
                p0.c_2 materializer = androidx.compose.ui.layout.a_2.k(scrollModifier);
                // This is always 6: contentFlags holds only bits 10–12, shifting left by 3 moves
                // them to 13–15, and & 0x70 clears them, so materializerFlags >> 3 & 0x70 below is
                // 0.
                int materializerFlags = (contentFlags << 3 & 0x70) << 9 & 0x1c00 | 6;
                if (!(impl.a instanceof i0.c_2)) {
                    kl.c0_2.C();
                    throw null;
                }
                impl.b0();
                // impl.L decides between passing nodeFactory to l and calling n0; both paths
                // continue into the same S calls.
                if (impl.L) {
                    impl.l(nodeFactory);
                } else {
                    impl.n0();
                }
                impl.x = false;
                // Each S call pairs a value with its n1.g_2 key: e with measurePolicy, d with
                // density, f with layoutDirection, g with viewConfiguration.
                kl.c0_2.S(composer, measurePolicy, n1.g_2.e);
                kl.c0_2.S(composer, density, n1.g_2.d);
                kl.c0_2.S(composer, layoutDirection, n1.g_2.f);
                kl.c0_2.S(composer, viewConfiguration, n1.g_2.g);
                impl.q();
                ng.n_2.u(materializerFlags >> 3 & 0x70, materializer, new i0.e2_2(composer), composer, impl, 2058660585);
                // contentFlags >> 6 & 0x70 | 6 turns 0x1C00 into 0x76, and w.z_2.a is the
                // receiver.
                content.q(w.z_2.a, composer, contentFlags >> 6 & 0x70 | 6);
                impl.r(false);
                impl.r(true);
                impl.r(false);
                impl.r(false);
                return;
            }
            case 11: {
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                ((dn.f_2) first).q(((t3_2) second).b, composer, flags >> 9 & 0x70);
                return;
            }
            case 12:
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                // flags >> 15 & 0x70 | 8 moves bits 19–21 to 4–6 and sets bit 3, so 0x380000 gives
                // 0x78.
                kl.c0_2.b(new i0.q1_2[]{r3_2.a.b((f0.n1_2) first)}, (dn.e_2) second, composer, flags >> 15 & 0x70 | 8);
                return;
            case 13:
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                a5.r_2.y(second);
                rh.e_2.Z(null);
                throw null;
            case 14:
                c6_2.a((t1.a0_2) first, (dn.e_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 15: {
                i0.q1_2[] values = (i0.q1_2[]) first;
                // Arrays.copyOf hands the callee a new array of the same length, not the array
                // held in first.
                kl.c0_2.b(Arrays.copyOf(values, values.length), (dn.e_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            }
            case 16: {
                rh.e_2.c0(composer, "nc");
                ((p0.c_2) first).a(second, composer, flags | 1);
                return;
            }
            case 17:
                androidx.compose.ui.platform.o0_2.a((AndroidComposeView) first, (dn.e_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 18:
                en.j_2.i((List) first, (Collection) second, composer, flags | 1);
                return;
            case 20:
                f.b_2.f((String) first, (tm.g_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 21:
                f.b_2.z((hh.b_2) first, (dn.a_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 22:
                f.b_2.D((Throwable) first, (dn.c_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 23:
                kotlinx.coroutines.j2_2.b((ii.a_2) first, (dn.c_2) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 24:
                d0.i1_2.g0((w.r_2) first, (FinancialConnectionsInstitution) second, composer, kl.c0_2.W(flags | 1));
                return;
            case 25:
                // The order differs from kind 24: second is passed first, and the institution
                // comes from first.
                d0.i1_2.h0((dn.c_2) second, (FinancialConnectionsInstitution) first, composer, kl.c0_2.W(flags | 1));
                return;
            case 26: {
                String text = (String) first;
                LinkAccountSessionPaymentAccount$MicrodepositVerificationMethod method = (LinkAccountSessionPaymentAccount$MicrodepositVerificationMethod) second;
                // h0 takes the processed flags first and the text last, the reverse of the field
                // order.
                g1.c_2.h0(kl.c0_2.W(flags | 1), composer, method, text);
                return;
            }
            case 27:
                com.stripe.android.financialconnections.features.networkinglinksignup.c_2.d((sh.g_2) first, (dn.c_2) second,
                        composer, kl.c0_2.W(flags | 1));
                return;
            case 28:
                com.stripe.android.financialconnections.features.partnerauth.b_2.b((t0.l_2) first, (String) second, composer,
                        kl.c0_2.W(flags | 1));
                return;
            default:
                if ((changed & 0xb) == 2) {
                    i0.y_2 impl = (i0.y_2) composer;
                    if (impl.y()) {
                        impl.S();
                        return;
                    }
                }
                // Kinds with no case, such as 19 or any above 28, end up here; flags << 6 & 0x1c00
                // moves bits 4–6 to 10–12, so 0x70 gives 0x1C00.
                d0.i1_2.P(false, 0.0F, ((PartnerAuthState) first).d(), (dn.a_2) second, composer, flags << 6 & 0x1c00, 3);
                return;
        }
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // unit is both the first argument to the receiver's a call in kind 2 and the return value
        // for every other kind.
        final tm.u_2 unit = tm.u_2.a;
        switch (this.kind) {
            case 2: {
                final l1.x_2 $this$SubcomposeLayout = (l1.x_2) arg1;
                // arg2 must be an f2.a_2; its long field a is used both for the box scope and for
                // the final measure call.
                final long constraints = ((f2.a_2) arg2).a;
                rh.e_2.c0($this$SubcomposeLayout, "$this$SubcomposeLayout");
                final w.u_2 boxScope = new w.u_2($this$SubcomposeLayout, constraints);
                // The (Object) casts pick the Object-typed constructor, so the kind 1 child holds
                // the content from second as its first and boxScope as its second, which is what
                // case 1 casts.
                final List list = $this$SubcomposeLayout.a(unit, pj.f_2.t(new ComposableContentLambda((Object) (dn.f_2) this.second, (Object) boxScope, this.flags, 1), true, -1945019079));
                // The policy in first gets the receiver, the subcomposed list and the same
                // constraints, and its result is what invoke returns.
                return ((l1.e0_2) this.first).a($this$SubcomposeLayout, list, constraints);
            }

            default: {
                // arg2 must be a Number; its int value becomes changed.
                invokeContent((i0.i_2) arg1, ((Number) arg2).intValue());
                return unit;
            }
        }
    }

    /**
     * The assignments match the other constructor, but second must be a tm.b_2 and comes first;
     * calls that pass two Objects reach the other constructor.
     */
    public ComposableContentLambda(tm.b_2 second, Object first, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.flags = flags;
    }
}
