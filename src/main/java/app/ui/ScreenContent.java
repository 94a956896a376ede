/*
 * Emits an item's UI when invoked with a Composer and an int of change flags, or takes the skip
 * path. The outer node is made clickable by a cached ItemClickAction built from items and
 * selectedIndex. Inside it, an inner node sized by ItemDimens.boxSize receives content from
 * g1.c_2.l0 (maxLines, hint, icon, loading, color). After that, f.b_2.x emits label using color
 * and enabled. Both nodes go through the same steps: read the three locals, check the applier,
 * start the node, then set its policy and locals.
 */
package app.ui;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import i0.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenContent extends Lambda implements Function2 {
    public final String hint;
    public final boolean enabled;
    public final fl.s_2 icon;
    public final boolean checked;
    public final int maxLines;
    public final String label;
    public final long color;
    public final int selectedIndex;
    public final dn.c_2 items;
    public final int padding;
    public final boolean loading;

    /**
     * padding is stored whole and is later sliced by shifts and masks into the flag ints passed to
     * g1.c_2.l0 and f.b_2.x.
     */
    public ScreenContent(boolean checked, boolean enabled, dn.c_2 items, int selectedIndex, int unused, int padding, String label, long color, int maxLines, String hint, fl.s_2 icon, boolean loading) {
        super(2);
        this.checked = checked;
        this.enabled = enabled;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.padding = padding;
        this.label = label;
        this.color = color;
        this.maxLines = maxLines;
        this.hint = hint;
        this.icon = icon;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composerArg = (Composer) p0;
        ComposerImpl composer;
        // When p1 masked with 11 equals 2 and composer.y() returns true, only composer.S() runs
        // and nothing below is emitted.
        if ((((Number) p1).intValue() & 11) == 2 && (composer = (ComposerImpl) composerArg).y()) {
            composer.S();
        } else {
            t0.i_2 companion = t0.i_2.a;
            int i = this.selectedIndex;
            // Boxed so it can be passed to composer2.e as an object, just like items.
            Integer selectedIndex = i;
            ComposerImpl composer2 = (ComposerImpl) composerArg;
            composer2.Y(511388516);
            dn.c_2 items = this.items;
            boolean itemsChanged = composer2.e(items);
            // A plain | is used rather than ||, so composer2.e runs for selectedIndex even when
            // items has already changed.
            boolean invalid = (composer2.e(selectedIndex) | itemsChanged);
            Object next = composer2.B();
            // A new ItemClickAction replaces the value from composer2.B() only when a key changed
            // or that value equals he.z_2.a. For example, recomposing with the same items and
            // index 3 reuses the earlier action.
            if ((invalid || next == he.z_2.a)) {
                next = new ItemClickAction(i, items);
                composer2.l0(next);
            }
            composer2.r(false);
            Modifier clickable = en.j_2.j0(companion, this.checked, this.enabled, (Function0) next);
            int maxLines = this.maxLines;
            String hint = this.hint;
            fl.s_2 icon = this.icon;
            boolean loading = this.loading;
            // Column holding a padded Box and, below it, the label content.
            composer2.Y(-483455358);
            MeasurePolicy columnPolicy = w.x_2.a(w.j_2.c, s5.h_2.K, composer2);
            composer2.Y(-1323940314);
            // The same three locals are read again for the inner node.
            w2_2 compositionLocal = androidx.compose.ui.platform.f1_2.e;
            Density density = (Density) composer2.k(compositionLocal);
            w2_2 compositionLocal2 = androidx.compose.ui.platform.f1_2.k;
            LayoutDirection layoutDirection = (LayoutDirection) composer2.k(compositionLocal2);
            w2_2 compositionLocal3 = androidx.compose.ui.platform.f1_2.p;
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer2.k(compositionLocal3);
            n1.h_2.t.getClass();
            n1.j_2 factory = n1.g_2.b;
            p0.c_2 columnContent = androidx.compose.ui.layout.a_2.k(clickable);
            // If composer2.a is not an Applier, kl.c0_2.C() runs, and if it returns, throw null
            // raises a NullPointerException.
            if (!(composer2.a instanceof Applier)) {
                kl.c0_2.C();
                throw ((RuntimeException) null);
            }
            composer2.b0();
            // composer2.L chooses between composer2.l(factory) and composer2.n0(), and the inner
            // node repeats the same choice.
            if (composer2.L) {
                composer2.l(factory);
            } else {
                composer2.n0();
            }
            composer2.x = false;
            kl.c0_2.S(composer2, columnPolicy, n1.g_2.e);
            kl.c0_2.S(composer2, density, n1.g_2.d);
            kl.c0_2.S(composer2, layoutDirection, n1.g_2.f);
            ng.n_2.v(0, columnContent, ng.n_2.m(composer2, viewConfiguration, n1.g_2.g, composer2), composer2, 2058660585);
            // The inner node's modifier is sized first, then passed to le.l_2.J1 with spacing for
            // the first two values and zero for the next two.
            Modifier sizedModifier = w.c1_2.g(companion, ItemDimens.boxSize);
            float spacing = ItemDimens.spacing;
            Modifier paddedModifier = le.l_2.J1(sizedModifier, spacing, spacing, 0f, 0f, 12);
            composer2.Y(733328855);
            MeasurePolicy measurePolicy = w.q_2.c(s5.h_2.b, false, composer2);
            composer2.Y(-1323940314);
            Density density2 = (Density) composer2.k(compositionLocal);
            LayoutDirection layoutDirection2 = (LayoutDirection) composer2.k(compositionLocal2);
            ViewConfiguration viewConfiguration2 = (ViewConfiguration) composer2.k(compositionLocal3);
            p0.c_2 boxContent = androidx.compose.ui.layout.a_2.k(paddedModifier);
            if (!(composer2.a instanceof Applier)) {
                kl.c0_2.C();
                throw ((RuntimeException) null);
            }
            composer2.b0();
            if (composer2.L) {
                composer2.l(factory);
            } else {
                composer2.n0();
            }
            composer2.x = false;
            ng.n_2.v(0, boxContent, rh.a_2.g(composer2, measurePolicy, n1.g_2.e, composer2, density2, n1.g_2.d, composer2, layoutDirection2, n1.g_2.f, composer2, viewConfiguration2, n1.g_2.g, composer2), composer2, 2058660585);
            int padding = this.padding;
            // For g1.c_2.l0 the flags are padding >> 3 masked with 14, 112 and 896, plus 512, plus
            // (padding >> 12) & 7168. For padding 112, shifted is 14, which gives 14 | 512 = 526.
            int shifted = padding >> 3;
            g1.c_2.l0(maxLines, hint, icon, loading, this.color, composer2, (shifted & 896) | ((shifted & 14) | (shifted & 112) | 512) | ((padding >> 12) & 7168));
            // This call and the matching one after the label come after the inner content and
            // after the label, so the label is emitted after the inner node and inside the outer
            // one.
            ng.n_2.w(composer2, false, true, false, false);
            // The flags combine (padding >> 9) & 112 with (padding >> 6) & 57344. Padding 57344
            // gives 112 | 0 = 112.
            f.b_2.x(null, this.label, this.color, le.l_2.J1(companion, spacing, 6, spacing, 0f, 8), this.enabled, composer2, ((padding >> 9) & 112) | ((padding >> 6) & 57344), 1);
            ng.n_2.w(composer2, false, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
