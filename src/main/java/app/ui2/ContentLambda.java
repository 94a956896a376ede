/*
 * Bundles several composable bodies into one two-argument function object. Each constructor fixes
 * kind and up to four arguments, invoke casts its arguments to a composer and an int and forwards
 * them to composeContent, and composeContent switches on kind to run the matching body. Kind 0
 * derives an m1_2 value from a q1_2 transition and a target state, writes it into a layer around a
 * content slot, and emits a node for it. Kind 2 calls a stored p0.c_2, and kinds 1 and 3 to 9
 * forward the stored arguments to other composables. Any other kind merges theme typography and
 * shapes with the current ones and passes them on with the content.
 */
package app.ui2;

import androidx.compose.ui.platform.n2_2;

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState;
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationState;
import com.stripe.android.financialconnections.model.ConsentPane;
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution;

import app.ui.flow.d6_2;
import app.ui.flow.e6_2;
import app.ui.flow.u3_2;
import app.ui.flow.v3_2;
import app.ui.flow.y1_2;

import i0.e2_2;
import i0.w2_2;

import java.util.List;

import s.m1_2;
import s.q1_2;
import s.t1_2;
import s.v1_2;

import app.ui3.x2_2;

// Several merged composable lambda bodies; kind selects the one that runs.
public final class ContentLambda extends en.k_2 implements dn.e_2 {
    /**
     * Flag word handed on to the callee, masked, shifted or ORed with 1 differently in each
     * branch.
     */
    public final int flags;
    /**
     * Selects the branch in composeContent; only 0 to 9 have their own case, so 10 and any other
     * value reach the default branch.
     */
    public final int kind;
    /**
     * The meaning of these four slots depends on kind, and each branch casts them to the types it
     * expects, so a mismatched kind and argument set fails with ClassCastException.
     */
    public final Object thirdArg;
    public final Object lastArg;
    public final Object secondArg;
    public final Object firstArg;

    /**
     * Stores the arguments in the order given, with the caller choosing kind.
     */
    public ContentLambda(int flags, int kind, Object firstArg, Object secondArg, Object thirdArg, tm.b_2 lastArg) {
        super(2);
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.lastArg = lastArg;
        this.flags = flags;
    }

    /**
     * Always kind 10, which is handled by the default branch: theme, typography, shapes and
     * content fill firstArg, secondArg, thirdArg and lastArg.
     */
    public ContentLambda(al.e_2 theme, al.k_2 typography, int flags, al.f_2 shapes, dn.e_2 content) {
        super(2);
        this.kind = 10;
        this.firstArg = theme;
        this.secondArg = typography;
        this.flags = flags;
        this.thirdArg = shapes;
        this.lastArg = content;
    }

    /**
     * arg1 is stored in thirdArg and arg2 in secondArg, and case 2 calls c(thirdArg, secondArg,
     * lastArg), so the callee receives arg1, arg2, arg3 in their original order; changing one side
     * alone reorders the call.
     */
    public ContentLambda(p0.c_2 lambda, Object arg1, Object arg2, Object arg3, int flags) {
        super(2);
        this.kind = 2;
        this.firstArg = lambda;
        this.thirdArg = arg1;
        this.secondArg = arg2;
        this.lastArg = arg3;
        this.flags = flags;
    }

    /**
     * Always kind 0: firstArg is the transition, secondArg the spec, thirdArg the target state and
     * lastArg the content.
     */
    public ContentLambda(q1_2 transition, int flags, s.b0_2 animationSpec, Object targetState, dn.f_2 content) {
        super(2);
        this.kind = 0;
        this.firstArg = transition;
        this.flags = flags;
        this.secondArg = animationSpec;
        this.thirdArg = targetState;
        this.lastArg = content;
    }

    /**
     * changed is the caller's flag word; the branches that test it look only at the bits under
     * mask 11.
     */
    public final void composeContent(i0.i_2 composer, int changed) {
        switch (this.kind) {
            case 0:
                // The body runs unless changed & 11 equals 2 and y() returns true (for example
                // changed 6 gives 6 & 11 = 2); in that case only S() is called.
                if ((changed & 11) != 2 || !((i0.y_2) composer).y()) {
                    q1_2 transition = (q1_2) this.firstArg;
                    ComposeSwitchLambda specLambda = new ComposeSwitchLambda((s.b0_2) this.secondArg, 1);
                    int changedFlags = this.flags;
                    // Keeps bits 1 to 3 of flags, so stateFlags is between 0 and 14.
                    int stateFlags = changedFlags & 14;
                    Object target = this.thirdArg;
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    composerImpl.Y(-1338768149);
                    t1_2 converter = v1_2.a;
                    int shifted = stateFlags << 3;
                    // Because stateFlags is at most 14, shifted is at most 112, which shares no
                    // bits with 896, 7168 or 57344. animationFlags therefore equals stateFlags,
                    // and (animationFlags >> 3) & 112 below is 0 for every flags value: flags 14
                    // gives shifted 112, animationFlags 14, then 14 >> 3 = 1 and 1 & 112 = 0.
                    int animationFlags = (shifted & 57344) | ((stateFlags & 14) | (shifted & 896) | (shifted & 7168));
                    composerImpl.Y(-142660079);
                    Object currentState = transition.b();
                    composerImpl.Y(-438678252);
                    // Starting value is 1.0 when rh.e_2.X(currentState, target) holds and 0.0
                    // otherwise; the target value below is chosen the same way from
                    // transition.d().
                    float initialAlpha = rh.e_2.X(currentState, target) ? 1.0f : 0.0f;
                    composerImpl.r(false);
                    Float initialValue = Float.valueOf(initialAlpha);
                    Object nextState = transition.d();
                    composerImpl.Y(-438678252);
                    float targetAlpha = rh.e_2.X(nextState, target) ? 1.0f : 0.0f;
                    composerImpl.r(false);
                    // Combines both values, the spec that specLambda.q returns for transition.c(),
                    // and the converter v1_2.a into one m1_2 read by the layer lambda.
                    m1_2 alpha = rh.e_2.n0(transition, initialValue, Float.valueOf(targetAlpha), (s.b0_2) specLambda.q(transition.c(), composer, (animationFlags >> 3) & 112), converter, "FloatAnimation", composer);
                    composerImpl.r(false);
                    composerImpl.r(false);
                    t0.i_2 modifier = t0.i_2.a;
                    composerImpl.Y(1157296644);
                    boolean alphaChanged = composerImpl.e(alpha);
                    Object cached = composerImpl.B();
                    // A new SemanticsAndLayerLambda is built and stored with l0 only when e(alpha)
                    // is true or B() returned he.z_2.a; otherwise the instance from the previous
                    // run is reused.
                    if (alphaChanged || cached == he.z_2.a) {
                        cached = new SemanticsAndLayerLambda(alpha, 0);
                        composerImpl.l0(cached);
                    }
                    composerImpl.r(false);
                    // The cached lambda is case 0 of SemanticsAndLayerLambda, which reads alpha
                    // each time it runs and writes the float into layer field c, so it does not go
                    // stale while alpha changes.
                    t0.l_2 layeredModifier = androidx.compose.ui.graphics.a_2.j(modifier, (dn.c_2) cached);
                    dn.f_2 content = (dn.f_2) this.lastArg;
                    composerImpl.Y(733328855);
                    l1.e0_2 measurePolicy = w.q_2.c(s5.h_2.b, false, composer);
                    composerImpl.Y(-1323940314);
                    f2.b_2 density = (f2.b_2) composerImpl.k(androidx.compose.ui.platform.f1_2.e);
                    f2.j_2 layoutDirection = (f2.j_2) composerImpl.k(androidx.compose.ui.platform.f1_2.k);
                    n2_2 viewConfiguration = (n2_2) composerImpl.k(androidx.compose.ui.platform.f1_2.p);
                    n1.h_2.t.getClass();
                    n1.j_2 nodeFactory = n1.g_2.b;
                    p0.c_2 skippableContent = androidx.compose.ui.layout.a_2.k(layeredModifier);
                    // If composerImpl.a is not an i0.c_2, kl.c0_2.C() runs, and if it returns,
                    // throw null raises a NullPointerException.
                    if (!(composerImpl.a instanceof i0.c_2)) {
                        kl.c0_2.C();
                        throw null;
                    }
                    composerImpl.b0();
                    // L chooses between creating the node through l(nodeFactory) and calling n0().
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.n0();
                    }
                    composerImpl.x = false;
                    // The four S calls pair measurePolicy, density, layoutDirection and
                    // viewConfiguration with n1.g_2.e, d, f and g respectively.
                    kl.c0_2.S(composer, measurePolicy, n1.g_2.e);
                    kl.c0_2.S(composer, density, n1.g_2.d);
                    kl.c0_2.S(composer, layoutDirection, n1.g_2.f);
                    kl.c0_2.S(composer, viewConfiguration, n1.g_2.g);
                    composerImpl.q();
                    // The content call sits between this ng.n_2.u call and the ng.n_2.w call after
                    // it, so it runs inside the node built above.
                    ng.n_2.u(0, skippableContent, new e2_2(composer), composer, composerImpl, 2058660585);
                    composerImpl.Y(-2137368960);
                    // Content receives the target state plus bits 13 to 15 of flags moved to bits
                    // 4 to 6: flags 16384 gives 16384 >> 9 = 32, and 32 & 112 = 32.
                    content.q(target, composer, (changedFlags >> 9) & 112);
                    composerImpl.r(false);
                    ng.n_2.w(composerImpl, false, true, false, false);
                    return;
                }
                ((i0.y_2) composer).S();
                return;
            case 1:
                if ((changed & 11) != 2 || !((i0.y_2) composer).y()) {
                    // Keeps bits 7 to 9 of flags, moves bits 16 to 18 down to bits 10 to 12, and
                    // adds 48. For example, flags 65664 gives (65664 >> 6) & 7168 = 1024 and 65664
                    // & 896 = 128, so the result is 1024 | 128 | 48 = 1200.
                    y1_2.a((s.s0_2) this.firstArg, (i0.e1_2) this.secondArg, (t0.l_2) this.thirdArg, (dn.f_2) this.lastArg, composer, ((this.flags >> 6) & 7168) | ((this.flags & 896) | 48), 0);
                    return;
                }
                ((i0.y_2) composer).S();
                return;
            // Unlike kinds 0, 1 and the default, kinds 2 to 9 run whatever the value of changed.
            case 2:
                rh.e_2.c0(composer, "nc");
                ((p0.c_2) this.firstArg).c(this.thirdArg, this.secondArg, this.lastArg, composer, this.flags | 1);
                return;
            case 3:
                // Kinds 3 to 9 all pass kl.c0_2.W(flags | 1), so bit 0 is always set first: flags
                // 4 becomes W(5).
                kh.c_2.c((kh.d_2) this.firstArg, (FinancialConnectionsInstitution) this.secondArg, (List) this.thirdArg, (dn.a_2) this.lastArg, composer, kl.c0_2.W(this.flags | 1));
                return;
            case 4:
                f.b_2.y((hh.a_2) this.firstArg, (dn.a_2) this.secondArg, (dn.a_2) this.thirdArg, (dn.a_2) this.lastArg, composer, kl.c0_2.W(this.flags | 1));
                return;
            case 5:
                com.stripe.android.financialconnections.features.consent.f_2.e((o5.b_2) this.firstArg, (ConsentPane) this.secondArg, (dn.c_2) this.thirdArg, (dn.a_2) this.lastArg, composer, kl.c0_2.W(this.flags | 1));
                return;
            case 6:
                f.b_2.v((LinkStepUpVerificationState) this.firstArg, (dn.a_2) this.secondArg, (dn.c_2) this.thirdArg, (dn.c_2) this.lastArg, composer, kl.c0_2.W(this.flags | 1));
                return;
            case 7:
                rh.e_2.K((x2_2) this.firstArg, (rh.f_2) this.secondArg, (dn.c_2) this.thirdArg, (dn.a_2) this.lastArg, composer, kl.c0_2.W(this.flags | 1));
                return;
            case 8:
                g1.c_2.K((NetworkingSaveToLinkVerificationState) this.firstArg, (dn.a_2) this.secondArg, (dn.a_2) this.thirdArg, (dn.c_2) this.lastArg, composer, kl.c0_2.W(this.flags | 1));
                return;
            case 9:
                g1.c_2.k0((o5.b_2) this.firstArg, (x2_2) this.secondArg, (uh.j_2) this.thirdArg, (dn.a_2) this.lastArg, composer, kl.c0_2.W(this.flags | 1));
                return;
            default:
                if ((changed & 11) != 2 || !((i0.y_2) composer).y()) {
                    // Colors come from the theme's field i and pass straight through to the final
                    // call.
                    f0.d0_2 colors = ((al.e_2) this.firstArg).i;
                    al.k_2 typography = (al.k_2) this.secondArg;
                    w2_2 localTypography = al.j_2.a;
                    rh.e_2.c0(typography, "<this>");
                    // typography.k is nullable; when it is present it builds one y1.v_2 family
                    // from the single font made by le.l_2.o.
                    Number fontResource = typography.k;
                    // A custom font resource overrides every per-style font family.
                    y1.s_2 customFamily = null;
                    if (fontResource != null) {
                        y1.q_2[] fonts = {le.l_2.o(fontResource.intValue())};
                        customFamily = new y1.v_2(um.m_2.s0(fonts));
                    }
                    t1.a0_2 baseStyle = t1.a0_2.d;
                    y1.n_2 defaultFamily = y1.s_2.a;
                    // Each style picks customFamily when it exists, otherwise the typography's own
                    // family for that style, and falls back to y1.s_2.a when that is null too.
                    y1.s_2 h4Family = customFamily == null ? typography.n : customFamily;
                    if (h4Family == null) {
                        h4Family = defaultFamily;
                    }
                    long h4Size = typography.j;
                    g1.c_2.C0(h4Size);
                    // Each built style takes its size field, multiplies f2.k_2.d of that size by
                    // typography.d, and passes the result with f2.k_2.b of the size through
                    // g1.c_2.e1. Here h4 uses size j and typography.c.
                    t1.a0_2 h4Style = t1.a0_2.a(baseStyle, 0L, g1.c_2.e1(f2.k_2.b(h4Size), f2.k_2.d(h4Size) * typography.d), new y1.d0_2(typography.c), h4Family, 0L, null, null, 4194265);
                    y1.s_2 h5Family = customFamily == null ? typography.o : customFamily;
                    if (h5Family == null) {
                        h5Family = defaultFamily;
                    }
                    long h5Size = typography.i;
                    g1.c_2.C0(h5Size);
                    // h5 uses size i, typography.b, and g1.c_2.S0(-0.32d) in the slot that h4
                    // fills with 0L.
                    t1.a0_2 h5Style = t1.a0_2.a(baseStyle, 0L, g1.c_2.e1(f2.k_2.b(h5Size), f2.k_2.d(h5Size) * typography.d), new y1.d0_2(typography.b), h5Family, g1.c_2.S0(-0.32d), null, null, 4194137);
                    y1.s_2 h6Family = customFamily == null ? typography.p : customFamily;
                    if (h6Family == null) {
                        h6Family = defaultFamily;
                    }
                    long h6Size = typography.g;
                    g1.c_2.C0(h6Size);
                    t1.a0_2 h6Style = t1.a0_2.a(baseStyle, 0L, g1.c_2.e1(f2.k_2.b(h6Size), f2.k_2.d(h6Size) * typography.d), new y1.d0_2(typography.b), h6Family, g1.c_2.S0(-0.15d), null, null, 4194137);
                    y1.s_2 body1Family = customFamily == null ? typography.l : customFamily;
                    if (body1Family == null) {
                        body1Family = defaultFamily;
                    }
                    // bodySize (typography.h) serves both body1 and subtitle1, with typography.a
                    // for both. They differ only in family and in the S0(-0.15d) value given to
                    // subtitle1.
                    long bodySize = typography.h;
                    g1.c_2.C0(bodySize);
                    t1.a0_2 body1Style = t1.a0_2.a(baseStyle, 0L, g1.c_2.e1(f2.k_2.b(bodySize), f2.k_2.d(bodySize) * typography.d), new y1.d0_2(typography.a), body1Family, 0L, null, null, 4194265);
                    y1.s_2 subtitle1Family = customFamily == null ? typography.q : customFamily;
                    if (subtitle1Family == null) {
                        subtitle1Family = defaultFamily;
                    }
                    g1.c_2.C0(bodySize);
                    t1.a0_2 subtitle1Style = t1.a0_2.a(baseStyle, 0L, g1.c_2.e1(f2.k_2.b(bodySize), f2.k_2.d(bodySize) * typography.d), new y1.d0_2(typography.a), subtitle1Family, g1.c_2.S0(-0.15d), null, null, 4194137);
                    y1.s_2 captionFamily = customFamily == null ? typography.r : customFamily;
                    if (captionFamily == null) {
                        captionFamily = defaultFamily;
                    }
                    // Caption uses size f with typography.b and 0L in the S0 slot, like h4 and
                    // body1.
                    long captionSize = typography.f;
                    g1.c_2.C0(captionSize);
                    t1.a0_2 captionStyle = t1.a0_2.a(baseStyle, 0L, g1.c_2.e1(f2.k_2.b(captionSize), f2.k_2.d(captionSize) * typography.d), new y1.d0_2(typography.b), captionFamily, 0L, null, null, 4194265);
                    y1.s_2 body2Family = customFamily == null ? typography.m : customFamily;
                    if (body2Family == null) {
                        body2Family = defaultFamily;
                    }
                    long body2Size = typography.e;
                    g1.c_2.C0(body2Size);
                    t1.a0_2 body2Style = t1.a0_2.a(baseStyle, 0L, g1.c_2.e1(f2.k_2.b(body2Size), f2.k_2.d(body2Size) * typography.d), new y1.d0_2(typography.a), body2Family, g1.c_2.S0(-0.15d), null, null, 4194137);
                    i0.y_2 composerImpl = (i0.y_2) composer;
                    // The current typography is read from e6_2.a so that the styles not built here
                    // keep their existing values.
                    d6_2 currentTypography = (d6_2) composerImpl.k(e6_2.a);
                    t1.a0_2 h1Style = currentTypography.a;
                    rh.e_2.c0(h1Style, "h1");
                    t1.a0_2 h2Style = currentTypography.b;
                    rh.e_2.c0(h2Style, "h2");
                    t1.a0_2 h3Style = currentTypography.c;
                    rh.e_2.c0(h3Style, "h3");
                    t1.a0_2 subtitle2Style = currentTypography.h;
                    rh.e_2.c0(subtitle2Style, "subtitle2");
                    t1.a0_2 buttonStyle = currentTypography.k;
                    rh.e_2.c0(buttonStyle, "button");
                    t1.a0_2 overlineStyle = currentTypography.m;
                    rh.e_2.c0(overlineStyle, "overline");
                    // Seven styles (h4, h5, h6, subtitle1, body1, body2, caption) are built above;
                    // h1, h2, h3, subtitle2, button and overline come unchanged from
                    // currentTypography.
                    d6_2 mergedTypography = new d6_2(h1Style, h2Style, h3Style, h4Style, h5Style, h6Style, subtitle1Style, subtitle2Style, body1Style, body2Style, buttonStyle, captionStyle, overlineStyle);
                    al.f_2 shapes = (al.f_2) this.thirdArg;
                    rh.e_2.c0(shapes, "<this>");
                    u3_2 currentShapes = (u3_2) composerImpl.k(v3_2.a);
                    float cornerRadius = shapes.a;
                    // Small and medium shapes are both built from the single value shapes.a, while
                    // large is kept from the current u3_2.
                    c0.f_2 smallShape = c0.g_2.a(cornerRadius);
                    c0.f_2 mediumShape = c0.g_2.a(cornerRadius);
                    c0.a_2 largeShape = currentShapes.c;
                    rh.e_2.c0(largeShape, "large");
                    // flags & 7168 keeps only bits 10 to 12: flags 7200 passes 7168.
                    g1.c_2.J(colors, mergedTypography, new u3_2(smallShape, mediumShape, largeShape), (dn.e_2) this.lastArg, composer, this.flags & 7168, 0);
                    return;
                }
                ((i0.y_2) composer).S();
                return;
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        tm.u_2 unit = tm.u_2.a;
        switch (this.kind) {
            case 0:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 1:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 2:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 3:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 4:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 5:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 6:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 7:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 8:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            case 9:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
            default:
                composeContent((i0.i_2) p0, ((Number) p1).intValue());
                return unit;
        }
    }
}
