/*
 * Builds the modifier returned from a composed block. Both variants keep one v.m_2 across
 * composition passes, read the indication from IndicationLocals.localIndication, and hand enabled,
 * label, role and an action to dg.f_2.g0. Variant 0 passes the action as given, while every other
 * variant first wraps it in a ClickAction with a Debouncer that is stored and reused in the same
 * way.
 */
package app.ui3;

import app.ui.theme.ClickAction;
import app.ui.theme.DebouncePolicy;
import app.ui.theme.Debouncer;

public final class ComposedModifierFactory extends en.k_2 implements dn.f_2 {
    public final int variant;
    public final boolean enabled;
    public final String label;
    public final r1.e_2 role;
    public final dn.a_2 action;

    public ComposedModifierFactory(boolean enabled, String label, r1.e_2 role, dn.a_2 action, int variant) {
        super(3);
        this.variant = variant;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.action = action;
    }

    /**
     * The result is built on t0.i_2.a, not on the incoming modifier, which is only passed to
     * rh.e_2.c0 with the name "$this$composed".
     */
    public final t0.l_2 compose(t0.l_2 modifier, i0.i_2 composer) {
        vd.b_2 empty = he.z_2.a;
        t0.i_2 baseModifier = t0.i_2.a;
        switch (this.variant) {
            case 0: {
                rh.e_2.c0(modifier, "$this$composed");
                i0.y_2 composerImpl = (i0.y_2) composer;
                composerImpl.Y(-756081143);
                PressIndication indication = (PressIndication) composerImpl.k(IndicationLocals.localIndication);
                composerImpl.Y(-492369756);
                // The value from B() is compared with the he.z_2.a marker; only on a match is a
                // new v.m_2 made and passed to l0, so later passes get the stored instance back.
                Object interactionSource = composerImpl.B();
                if (interactionSource == empty) {
                    interactionSource = new v.m_2();
                    composerImpl.l0(interactionSource);
                }
                composerImpl.r(false);
                t0.l_2 result = dg.f_2.g0(baseModifier, (v.m_2) interactionSource, indication, this.enabled, this.label, this.role, this.action);
                composerImpl.r(false);
                return result;
            }
            default: {
                rh.e_2.c0(modifier, "$this$composed");
                i0.y_2 composerImpl = (i0.y_2) composer;
                // s.j_2.f takes the composer and the two integers and returns the stored value,
                // tested against the same marker so one Debouncer is made and then reused.
                Object debouncer = s.j_2.f(composerImpl, -1610772522, -492369756);
                if (debouncer == empty) {
                    debouncer = new Debouncer();
                    composerImpl.l0(debouncer);
                }
                composerImpl.r(false);
                DebouncePolicy policy = (DebouncePolicy) debouncer;
                composerImpl.Y(-492369756);
                Object interactionSource = composerImpl.B();
                if (interactionSource == empty) {
                    interactionSource = new v.m_2();
                    composerImpl.l0(interactionSource);
                }
                composerImpl.r(false);
                // The stored Debouncer goes into ClickAction with the raw action and 0, so the
                // ClickAction built on each later pass shares that same Debouncer.
                t0.l_2 result = dg.f_2.g0(baseModifier, (v.m_2) interactionSource, (PressIndication) composerImpl.k(IndicationLocals.localIndication),
                        this.enabled, this.label, this.role, new ClickAction(policy, this.action, 0));
                composerImpl.r(false);
                return result;
            }
        }
    }

    /**
     * Both branches ignore changed and go through compose, which switches on variant itself.
     */
    @Override
    public final Object q(Object modifier, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return compose((t0.l_2) modifier, (i0.i_2) composer);
            default:
                return compose((t0.l_2) modifier, (i0.i_2) composer);
        }
    }
}
