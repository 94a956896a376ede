/*
 * Packs several Compose callbacks behind one three-argument entry point, q, which picks a body by
 * caseIndex and hands it the captured object. Indices 2, 3, 5 and 6 build a modifier, 0 and 4
 * measure a child, 8 and 10 emit shimmer placeholders, and 9, 12 and 13 emit row content. Indices
 * 1, 11 and 14, and every index without a label, are handled inline in q. Each helper switches on
 * caseIndex again, so q's routing must agree with the helpers' labels: q's index 4 lands in
 * measure's default branch and index 13 in content's default. Branch 5 links two bodies by
 * creating an index-4 instance around the sizer it keeps current.
 */
package app.ui2;

import androidx.compose.ui.platform.n2_2;

import com.stripe.android.financialconnections.domain.OauthPrepane;
import com.stripe.android.financialconnections.model.ConsentPane;
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution;
import com.stripe.android.financialconnections.model.Image;
import com.stripe.android.financialconnections.model.n1_2;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity;

import d0.f2_2;
import d0.i1_2;
import d0.r1_2;

import app.ui.flow.c6_2;

import i0.v2_2;

import kotlinx.coroutines.j2_2;

import s.k1_2;

import app.ui3.q1_2;

// Several three-argument lambdas merged into one class; caseIndex selects the body.
public final class ComposeSwitchLambda extends en.k_2 implements dn.f_2 {
    /**
     * Fixed at construction. q switches on it first and each helper switches on it again, so an
     * index without its own label in a helper runs that helper's default branch.
     */
    public final int caseIndex;
    /**
     * Single captured value whose type depends on caseIndex. Each branch casts it to the type it
     * needs, so pairing an index with the wrong type throws ClassCastException when that branch
     * runs.
     */
    public final Object captured;

    public ComposeSwitchLambda(Object obj, int i) {
        super(3);
        this.caseIndex = i;
        this.captured = obj;
    }

    /**
     * Reached from q for indices 2, 3, 5 and 6, and returns the modifier that q hands back. Index
     * 6 has no label here and runs the default branch.
     */
    public final t0.l_2 composedModifier(t0.l_2 modifier, i0.i_2 composer) {
        // Every cache check below treats a value from B() that is identical to this object as
        // absent and builds a fresh one.
        vd.b_2 empty = he.z_2.a;
        int i = this.caseIndex;
        Object obj = this.captured;
        switch (i) {
            case 2: {
                rh.e_2.c0(modifier, "$this$composed");
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(-992853993);
                a0.a_2 parent = pj.f_2.i0(composerImpl);
                composerImpl.Y(1157296644);
                boolean changed = composerImpl.e(parent);
                Object cached = composerImpl.B();
                // The modifier is rebuilt when e(parent) reports true or nothing is cached yet.
                // Otherwise the instance from the previous pass is reused, so it keeps its
                // identity while parent stays unchanged.
                if (changed || cached == empty) {
                    cached = new a0.h_2(parent);
                    composerImpl.l0(cached);
                }
                composerImpl.r(false);
                a0.h_2 requesterModifier = (a0.h_2) cached;
                a0.e_2 requester = (a0.e_2) obj;
                // The extra t.n_2 effect is set up only when the captured requester is an a0.g_2.
                // For other a0.e_2 types the cached modifier is returned without it.
                if (requester instanceof a0.g_2) {
                    t.n_2 effect = new t.n_2(11, requester, requesterModifier);
                    ko.d_2.a(requester, effect, composerImpl);
                }
                composerImpl.r(false);
                // The receiver is not chained: the cached modifier replaces it as the result.
                modifier = requesterModifier;
                break;
            }
            case 3: {
                rh.e_2.c0(modifier, "$this$composed");
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(-852052847);
                a0.a_2 parent = pj.f_2.i0(composerImpl);
                composerImpl.Y(1157296644);
                boolean changed = composerImpl.e(parent);
                Object cached = composerImpl.B();
                if (changed || cached == empty) {
                    cached = new a0.n_2(parent);
                    composerImpl.l0(cached);
                }
                composerImpl.r(false);
                a0.n_2 responderModifier = (a0.n_2) cached;
                a0.i_2 responder = (a0.i_2) obj;
                rh.e_2.c0(responder, "<set-?>");
                // This write sits outside the cache check, so a reused a0.n_2 still picks up the
                // latest captured responder rather than the one it was built with.
                responderModifier.d = responder;
                composerImpl.r(false);
                modifier = responderModifier;
                break;
            }
            case 5: {
                rh.e_2.c0(modifier, "$this$composed");
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(1582736677);
                f2.b_2 density = (f2.b_2) composerImpl.k(androidx.compose.ui.platform.f1_2.e);
                y1.r_2 fontFamilyResolver = (y1.r_2) composerImpl.k(androidx.compose.ui.platform.f1_2.h);
                f2.j_2 layoutDirection = (f2.j_2) composerImpl.k(androidx.compose.ui.platform.f1_2.k);
                t1.a0_2 style = (t1.a0_2) obj;
                composerImpl.Y(511388516);
                // The non-short-circuit | makes both e calls run on every pass, even when the
                // first one already reports a change.
                boolean styleChanged = composerImpl.e(style) | composerImpl.e(layoutDirection);
                Object cachedStyle = composerImpl.B();
                if (styleChanged || cachedStyle == empty) {
                    // The typeface lookup uses this resolved style, and later updates write it
                    // into the sizer. The raw style only reaches the sizer's constructor.
                    cachedStyle = i1_2.r1(style, layoutDirection);
                    composerImpl.l0(cachedStyle);
                }
                composerImpl.r(false);
                t1.a0_2 resolvedStyle = (t1.a0_2) cachedStyle;
                composerImpl.Y(511388516);
                boolean typefaceChanged = composerImpl.e(fontFamilyResolver) | composerImpl.e(resolvedStyle);
                Object cachedTypeface = composerImpl.B();
                if (typefaceChanged || cachedTypeface == empty) {
                    // Missing span attributes get fixed values before the lookup: a null weight
                    // becomes y1.d0_2.D, a null font style 0 and a null synthesis 1. For example,
                    // a span with only a family set is resolved as (family, D, 0, 1).
                    t1.v_2 spanStyle = resolvedStyle.a;
                    y1.s_2 fontFamily = spanStyle.f;
                    y1.d0_2 fontWeight = spanStyle.c;
                    if (fontWeight == null) {
                        fontWeight = y1.d0_2.D;
                    }
                    y1.z_2 fontStyle = spanStyle.d;
                    int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
                    y1.a0_2 fontSynthesis = spanStyle.e;
                    int fontSynthesisValue = fontSynthesis != null ? fontSynthesis.a : 1;
                    y1.t_2 resolver = (y1.t_2) fontFamilyResolver;
                    cachedTypeface = resolver.b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue);
                    composerImpl.l0(cachedTypeface);
                }
                composerImpl.r(false);
                v2_2 typefaceState = (v2_2) cachedTypeface;
                composerImpl.Y(-492369756);
                Object cachedSizer = composerImpl.B();
                // This cache has no change check, so the sizer is built only once, when the slot
                // is empty. Later input changes reach it through the field comparison below
                // instead of a rebuild.
                if (cachedSizer == empty) {
                    cachedSizer = new f2_2(layoutDirection, density, fontFamilyResolver, style, typefaceState.getValue());
                    composerImpl.l0(cachedSizer);
                }
                composerImpl.r(false);
                f2_2 sizer = (f2_2) cachedSizer;
                Object value = typefaceState.getValue();
                sizer.getClass();
                rh.e_2.c0(layoutDirection, "layoutDirection");
                rh.e_2.c0(density, "density");
                rh.e_2.c0(fontFamilyResolver, "fontFamilyResolver");
                rh.e_2.c0(resolvedStyle, "resolvedStyle");
                rh.e_2.c0(value, "typeface");
                // The sizer holds its five inputs in fields a to e, comparing layoutDirection by
                // reference and the others through X. f is recomputed through r1_2.a only when at
                // least one input differs, so an unchanged pass skips that work.
                if (layoutDirection != sizer.a || !rh.e_2.X(density, sizer.b) || !rh.e_2.X(fontFamilyResolver, sizer.c) || !rh.e_2.X(resolvedStyle, sizer.d) || !rh.e_2.X(value, sizer.e)) {
                    sizer.a = layoutDirection;
                    sizer.b = density;
                    sizer.c = fontFamilyResolver;
                    sizer.d = resolvedStyle;
                    sizer.e = value;
                    // f is the long that measure's default branch reads at index 4 to derive the
                    // child's constraints.
                    sizer.f = r1_2.a(resolvedStyle, density, fontFamilyResolver, r1_2.a, 1);
                }
                // The result is built on t0.i_2.a rather than the receiver. It wraps a new index-4
                // instance around the same sizer, so q routes those measure calls into measure's
                // default branch.
                modifier = androidx.compose.ui.layout.a_2.i(t0.i_2.a, new ComposeSwitchLambda(sizer, 4));
                composerImpl.r(false);
                break;
            }
            // Runs for index 6.
            default: {
                rh.e_2.c0(modifier, "$this$composed");
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(1980580247);
                f2.b_2 density = (f2.b_2) composerImpl.k(androidx.compose.ui.platform.f1_2.e);
                composerImpl.Y(-492369756);
                Object cachedSize = composerImpl.B();
                // Created once, starting at f2.i_2(0L). Both the sourceCenter callback and the
                // magnifier factory below share this state.
                if (cachedSize == empty) {
                    cachedSize = kl.c0_2.J(new f2.i_2(0L));
                    composerImpl.l0(cachedSize);
                }
                composerImpl.r(false);
                i0.e1_2 sizeState = (i0.e1_2) cachedSize;
                t.r0_2 sourceCenter = new t.r0_2(4, (e0.x_2) obj, sizeState);
                composerImpl.Y(511388516);
                boolean changed = composerImpl.e(sizeState) | composerImpl.e(density);
                Object cachedMagnifier = composerImpl.B();
                // The factory is rebuilt when sizeState or density reports a change, or when
                // nothing is cached yet.
                if (changed || cachedMagnifier == empty) {
                    cachedMagnifier = new e0.c0_2(density, sizeState, 1);
                    composerImpl.l0(cachedMagnifier);
                }
                composerImpl.r(false);
                dn.c_2 platformMagnifier = (dn.c_2) cachedMagnifier;
                s.p_2 magnifierStyle = e0.p_2.a;
                rh.e_2.c0(platformMagnifier, "platformMagnifier");
                // Unlike the other branches, this one chains onto the incoming modifier, passing
                // it to le.l_2.t0 with the source and magnifier callbacks.
                modifier = le.l_2.t0(modifier, androidx.compose.ui.platform.i0_2.F, new q1_2(2, sourceCenter, platformMagnifier));
                composerImpl.r(false);
                break;
            }
        }
        return modifier;
    }

    /**
     * Reached from q for indices 9, 12 and 13; index 13 runs the default branch. Every path
     * returns early, so nothing follows the switch.
     */
    public final void content(w.z0_2 scope, i0.i_2 composer, int i) {
        t0.i_2 emptyModifier = t0.i_2.a;
        int index = this.caseIndex;
        // Starts at 1 and is cleared only when branch 12 finds a non-empty image URL.
        int showPlaceholder = 1;
        // Set only in branch 12. The default branch uses it as the fallback title image URL, so
        // there the fallback is always null.
        String imageUrl = null;
        Object obj = this.captured;
        switch (index) {
            case 9: {
                rh.e_2.c0(scope, "$this$DordeVikButton");
                // The body runs unless i masked with 81 equals exactly 16 and y() returns true; in
                // that case only S() is called. For example, i = 16 and i = 18 both mask to 16 and
                // defer to y(), while i = 0 or i = 17 always run the body.
                if ((i & 81) != 16 || !((i0.y_2) composer).y()) {
                    ConsentPane consentPane = (ConsentPane) obj;
                    c6_2.b(consentPane.d, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return;
                }
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.S();
                return;
            }
            case 12: {
                rh.e_2.c0(scope, "$this$AccountItem");
                if ((i & 81) != 16 || !((i0.y_2) composer).y()) {
                    // The placeholder call, the image call and the l1.t_2 passed to it all receive
                    // this same modifier, so both paths are laid out with identical modifiers.
                    t0.l_2 logoModifier = androidx.compose.ui.draw.a_2.b(w.c1_2.j(emptyModifier, 24), c0.g_2.a(3));
                    // Any link in the chain institution, icon, url may be null, and a missing link
                    // leaves imageUrl null.
                    FinancialConnectionsInstitution institution = ((n1_2) obj).i;
                    if (institution != null) {
                        Image icon = institution.e;
                        if (icon != null) {
                            imageUrl = icon.a;
                        }
                    }
                    // An empty string counts as missing: "" has length 0, so showPlaceholder stays
                    // 1 and f.b_2.q is called instead of the image.
                    if (imageUrl != null && imageUrl.length() != 0) {
                        showPlaceholder = 0;
                    }
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    if (showPlaceholder != 0) {
                        composerImpl.Y(-1965731954);
                        f.b_2.q(logoModifier, composerImpl, 0);
                    } else {
                        composerImpl.Y(-1965731901);
                        rh.e_2.I(imageUrl, (fl.s_2) composerImpl.k(gi.e0_2.c), null, logoModifier, he.z_2.G, null, null, pj.f_2.s(composerImpl, -1463875735, new l1.t_2(logoModifier, 4)), null, composerImpl, 12607936, 352);
                    }
                    composerImpl.r(false);
                    return;
                }
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.S();
                return;
            }
            default: {
                rh.e_2.c0(scope, "$this$DordeVikButton");
                if ((i & 81) != 16 || !((i0.y_2) composer).y()) {
                    t0.e_2 verticalAlignment = s5.h_2.I;
                    OauthPrepane oauthPrepane = (OauthPrepane) obj;
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    composerImpl.Y(693286680);
                    l1.e0_2 rowPolicy = w.y0_2.a(w.j_2.a, verticalAlignment, composerImpl);
                    composerImpl.Y(-1323940314);
                    f2.b_2 density = (f2.b_2) composerImpl.k(androidx.compose.ui.platform.f1_2.e);
                    f2.j_2 layoutDirection = (f2.j_2) composerImpl.k(androidx.compose.ui.platform.f1_2.k);
                    n2_2 viewConfiguration = (n2_2) composerImpl.k(androidx.compose.ui.platform.f1_2.p);
                    n1.h_2.t.getClass();
                    n1.j_2 nodeFactory = n1.g_2.b;
                    p0.c_2 materialized = androidx.compose.ui.layout.a_2.k(emptyModifier);
                    // All of the row setup below runs only when composerImpl.a is an i0.c_2.
                    // Otherwise kl.c0_2.C() is called and the branch ends by throwing.
                    if (composerImpl.a instanceof i0.c_2) {
                        composerImpl.b0();
                        if (composerImpl.L) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        composerImpl.x = false;
                        kl.c0_2.S(composerImpl, rowPolicy, n1.g_2.e);
                        kl.c0_2.S(composerImpl, density, n1.g_2.d);
                        kl.c0_2.S(composerImpl, layoutDirection, n1.g_2.f);
                        ng.n_2.v(0, materialized, ng.n_2.m(composerImpl, viewConfiguration, n1.g_2.g, composerImpl), composerImpl, 2058660585);
                        // The text and the optional image both come from oauthPrepane.b: the text
                        // from b.b, the image from b.a.
                        c6_2.b(oauthPrepane.b.b, null, 0, 0, null, null, null, 0, null, new e2.l_2(3), 0, 0, false, 0, 0, null, null, composerImpl, 0, 0, 130558);
                        Image image = oauthPrepane.b.a;
                        String titleImageUrl = image != null ? image.a : imageUrl;
                        // With no title image, the two calls below are skipped and the row holds
                        // only the text. ng.n_2.w runs on both paths.
                        if (titleImageUrl != null) {
                            le.l_2.K(w.c1_2.j(emptyModifier, 12), composerImpl, 6);
                            rh.e_2.I(titleImageUrl, (fl.s_2) composerImpl.k(gi.e0_2.c), null, w.c1_2.j(emptyModifier, 16), null, null, null, vh.a_2.a, null, composerImpl, 12586432, 368);
                        }
                        ng.n_2.w(composerImpl, false, true, false, false);
                        return;
                    } else {
                        kl.c0_2.C();
                        throw null;
                    }
                }
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.S();
                return;
            }
        }
    }

    /**
     * Reached from q for indices 8 and 10, with index 10 running the default branch. The branches
     * differ only in the captured scope type (w.u_2 or w.r_2) and the call applied next (c1_2.j
     * with 40 or c1_2.g with 20).
     */
    public final void shimmerPlaceholder(y0.m_2 shimmer, i0.i_2 composer, int i) {
        t0.f_2 alignment = s5.h_2.C;
        t0.i_2 emptyModifier = t0.i_2.a;
        // ORed into i when e(shimmer) returns false; a true result ORs 4 instead.
        int unchangedFlag = 2;
        int index = this.caseIndex;
        Object obj = this.captured;
        switch (index) {
            case 8: {
                rh.e_2.c0(shimmer, "shimmer");
                // When the bits under 14 are clear, they are filled from e(shimmer) before the
                // mask-91 test. For example, i = 16 with e false becomes 18, masks to 18 and
                // defers to y(); with e true it becomes 20, masks to 16 and always runs the body.
                if ((((i & 14) == 0 ? i | (((i0.y_2) composer).e(shimmer) ? 4 : unchangedFlag) : i) & 91) != 18 || !((i0.y_2) composer).y()) {
                    le.l_2.K(kotlinx.coroutines.e0_2.x(w.c1_2.e(androidx.compose.ui.draw.a_2.b(w.c1_2.j(((w.u_2) obj).a(emptyModifier, alignment), 40), c0.g_2.a(10)), 0.5f), shimmer), composer, 0);
                    return;
                }
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.S();
                return;
            }
            default: {
                rh.e_2.c0(shimmer, "shimmer");
                if ((((i & 14) == 0 ? i | (((i0.y_2) composer).e(shimmer) ? 4 : unchangedFlag) : i) & 91) != 18 || !((i0.y_2) composer).y()) {
                    le.l_2.K(kotlinx.coroutines.e0_2.x(w.c1_2.e(androidx.compose.ui.draw.a_2.b(w.c1_2.g(((w.r_2) obj).a(emptyModifier, alignment), 20), c0.g_2.a(10)), 0.5f), shimmer), composer, 0);
                    return;
                }
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.S();
                return;
            }
        }
    }

    /**
     * Reached from q for index 0, and for index 4, which runs the default branch with the sizer
     * kept by composedModifier's branch 5. q unwraps the constraints from f2.a_2.a.
     */
    public final l1.f0_2 measure(l1.h0_2 scope, l1.d0_2 measurable, long constraints) {
        um.t_2 noAlignmentLines = um.t_2.a;
        int i = this.caseIndex;
        Object obj = this.captured;
        switch (i) {
            case 0: {
                rh.e_2.c0(scope, "$this$layout");
                rh.e_2.c0(measurable, "measurable");
                // The child is measured with the incoming constraints unchanged. placeable.a,
                // placeable.b and a PlacementLambda over the captured PlacementTarget then go to
                // scope.u with noAlignmentLines.
                l1.u0_2 placeable = measurable.x(constraints);
                return scope.u(placeable.a, placeable.b, noAlignmentLines, new PlacementLambda(1, placeable, (PlacementTarget) obj));
            }
            default: {
                rh.e_2.c0(scope, "$this$layout");
                rh.e_2.c0(measurable, "measurable");
                w.c1_2.b(t0.i_2.a, Float.NaN, Float.NaN);
                long minSize = ((f2_2) obj).f;
                // The sizer's f carries two ints in one long: the shift takes the upper 32 bits,
                // so (100L << 32) | 40 yields 100, and f2.i_2.b takes the other. Each is passed to
                // j2_2.t with two values read from the constraints, and the results feed f2.a_2.a
                // to build the child's constraints.
                l1.u0_2 placeable = measurable.x(f2.a_2.a(constraints, j2_2.t((int) (minSize >> 32), f2.a_2.j(constraints), f2.a_2.h(constraints)), 0, j2_2.t(f2.i_2.b(minSize), f2.a_2.i(constraints), f2.a_2.g(constraints)), 0, 10));
                return scope.u(placeable.a, placeable.b, noAlignmentLines, new w.b0_2(5, placeable));
            }
        }
    }

    /**
     * For indices 0 and 4 the third argument must be an f2.a_2, and index 1 never reads it. Every
     * other index unboxes it as a Number, so null there throws NullPointerException.
     */
    @Override
    public final Object q(Object receiver, Object composerObj, Object changedObj) {
        tm.u_2 unit = tm.u_2.a;
        int i = this.caseIndex;
        // Used by case 11 and the default: 4 is ORed into the flags when e reports the receiver as
        // changed, and 2 when it does not.
        int changedFlag = 4;
        Object capturedValue = this.captured;
        switch (i) {
            case 0:
                return measure((l1.h0_2) receiver, (l1.d0_2) composerObj, ((f2.a_2) changedObj).a);
            case 1:
                rh.e_2.c0((k1_2) receiver, "$this$animateFloat");
                ((i0.y_2) composerObj).Y(438406499);
                ((i0.y_2) composerObj).r(false);
                // The only case whose result is the captured value rather than unit.
                return (s.b0_2) capturedValue;
            case 2: {
                t0.l_2 modifier = (t0.l_2) receiver;
                i0.i_2 composer = (i0.i_2) composerObj;
                ((Number) changedObj).intValue();
                // The unboxed flags are discarded because composedModifier takes none.
                return composedModifier(modifier, composer);
            }
            case 3: {
                t0.l_2 modifier = (t0.l_2) receiver;
                i0.i_2 composer = (i0.i_2) composerObj;
                ((Number) changedObj).intValue();
                return composedModifier(modifier, composer);
            }
            case 4:
                return measure((l1.h0_2) receiver, (l1.d0_2) composerObj, ((f2.a_2) changedObj).a);
            case 5: {
                t0.l_2 modifier = (t0.l_2) receiver;
                i0.i_2 composer = (i0.i_2) composerObj;
                ((Number) changedObj).intValue();
                return composedModifier(modifier, composer);
            }
            case 6: {
                t0.l_2 modifier = (t0.l_2) receiver;
                i0.i_2 composer = (i0.i_2) composerObj;
                ((Number) changedObj).intValue();
                return composedModifier(modifier, composer);
            }
            case 8:
                shimmerPlaceholder((y0.m_2) receiver, (i0.i_2) composerObj, ((Number) changedObj).intValue());
                return unit;
            case 9:
                content((w.z0_2) receiver, (i0.i_2) composerObj, ((Number) changedObj).intValue());
                return unit;
            case 10:
                shimmerPlaceholder((y0.m_2) receiver, (i0.i_2) composerObj, ((Number) changedObj).intValue());
                return unit;
            case 11: {
                w.u_2 boxScope = (w.u_2) receiver;
                i0.i_2 composer = (i0.i_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                rh.e_2.c0(boxScope, "$this$StripeImage");
                // Same flag completion as in shimmerPlaceholder, followed by the same mask-91 test
                // against 18.
                if ((intValue & 14) == 0) {
                    if (!((i0.y_2) composer).e(boxScope)) {
                        changedFlag = 2;
                    }
                    intValue |= changedFlag;
                }
                if ((intValue & 91) != 18 || !((i0.y_2) composer).y()) {
                    // Only the low bits under 14 are forwarded, with 64 set. For example, intValue
                    // 4 passes 4 | 64 = 68.
                    i1_2.g0(boxScope, (FinancialConnectionsInstitution) capturedValue, composer, (intValue & 14) | 64);
                    break;
                } else {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    composerImpl.S();
                    break;
                }
            }
            case 12:
                content((w.z0_2) receiver, (i0.i_2) composerObj, ((Number) changedObj).intValue());
                return unit;
            case 13:
                content((w.z0_2) receiver, (i0.i_2) composerObj, ((Number) changedObj).intValue());
                return unit;
            case 14: {
                w.y_2 columnScope = (w.y_2) receiver;
                i0.i_2 composer = (i0.i_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                rh.e_2.c0(columnScope, "$this$BottomSheet");
                if ((intValue & 81) != 16 || !((i0.y_2) composer).y()) {
                    // b0's value is read on every pass that runs the body and is cast before being
                    // passed to dg.f_2.J.
                    dg.f_2.J((com.stripe.android.paymentsheet.paymentdatacollection.polling.a0_2) ((PollingActivity) capturedValue).b0.getValue(), null, composer, 8, 2);
                    break;
                } else {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    composerImpl.S();
                    break;
                }
            }
            // Runs for index 7 and any index not listed above. The receiver is treated as a
            // modifier and the captured value as a paymentsheet d_2.
            default: {
                t0.l_2 scrollModifier = (t0.l_2) receiver;
                i0.i_2 composer = (i0.i_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                rh.e_2.c0(scrollModifier, "scrollModifier");
                if ((intValue & 14) == 0) {
                    if (!((i0.y_2) composer).e(scrollModifier)) {
                        changedFlag = 2;
                    }
                    intValue |= changedFlag;
                }
                if ((intValue & 91) != 18 || !((i0.y_2) composer).y()) {
                    // The receiver bits are shifted left by 3 into the 112 field and 8 is ORed in.
                    // For example, intValue 4 becomes (32 & 112) | 8 = 40, and intValue 2 becomes
                    // 16 | 8 = 24.
                    g1.c_2.Q((com.stripe.android.paymentsheet.d_2) capturedValue, scrollModifier, composer, ((intValue << 3) & 112) | 8, 0);
                    break;
                } else {
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    composerImpl.S();
                    break;
                }
            }
        }
        // Reached only after cases 11, 14 and the default; every other case returns directly.
        return unit;
    }
}
