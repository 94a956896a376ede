/*
 * Composable content lambda that renders a label in one of two layouts, chosen by type, which the
 * constructor sets. Type 0 runs inside a TextButton row and passes the text, the color with local
 * content alpha, the style and showArrow to j2_2.i. Type 1 runs inside BoxWithConstraints and
 * centers the text. When showArrow is set, type 1 also emits a box of full maximum height holding
 * colored content aligned center-end. Both branches return early when their change bits match and
 * the composer is skipping.
 */
package app.bottomsheet;

import androidx.compose.ui.platform.f1_2;
import androidx.compose.ui.platform.n2_2;

import app.payments.util.PaymentUtils;

import app.ui.flow.ColorPalette;
import app.ui.flow.ComponentHook;
import app.ui.flow.PaletteLocals;
import app.ui.flow.TextComposables;

import boxlayout.AlignModifier;
import boxlayout.BoxLayout;
import boxlayout.BoxWithConstraintsScope;
import boxlayout.RowScope;
import boxlayout.SizeModifiers;

import checks.KotlinChecks;

import colors.ColorUtils;

import composehelpers.ComposeHelpers;
import composehelpers.SheetComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.j2_2;

import lambdas.ComposableLambda;

import layouthelpers.LayoutHelpers;

import measure.MeasurePolicy;

import nodehelpers.NodeHelpers;

import runtime.Applier;
import runtime.Composer;
import runtime.ComposerImpl;

import text.SwipeListener;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;

import uinode.NodeFactory;
import uinode.NodeSetters;
import uinode.UiNode;

import unit.Density;
import unit.LayoutDirection;

public final class TextButtonOrBoxLambda extends Lambda implements Function3 {
    public final String text;
    public final long color;
    public final SwipeListener style;
    public final boolean showArrow;
    public final int flags;

    /**
     * 0 for the row form, 1 for the box form. invoke treats any nonzero value as the box form.
     */
    public final int type;

    /**
     * Row-form constructor. Its parameter order, with showArrow before flags, is what separates it
     * from the box-form overload below.
     */
    public TextButtonOrBoxLambda(String text, long color, SwipeListener style, boolean showArrow, int flags) {
        super(3);
        this.type = 0;
        this.text = text;
        this.color = color;
        this.style = style;
        this.showArrow = showArrow;
        this.flags = flags;
    }

    /**
     * Box-form constructor, selected by passing flags before showArrow.
     */
    public TextButtonOrBoxLambda(String text, long color, SwipeListener style, int flags,
                                 boolean showArrow) {
        super(3);
        this.type = 1;

        this.text = text;
        this.color = color;
        this.style = style;
        this.flags = flags;
        this.showArrow = showArrow;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        Unit unit = Unit.INSTANCE;
        int changed;
        switch (this.type) {
            case 0:
                RowScope rowScope = (RowScope) a;
                Composer composer = (Composer) b;
                changed = ((Number) c).intValue();
                KotlinChecks.checkNotNullParameter(rowScope, "$this$TextButton");
                // The row body is skipped only when changed & 81 equals 16 and the composer is
                // skipping. For example, changed = 16 passes the test, but changed = 17 gives 17
                // and does not.
                if ((changed & 81) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The alpha is read from ComponentHook.localContentAlpha at this point in
                // composition. The last argument is (flags & 14) | ((flags >> 3) & 7168). For
                // example, flags = 8198 gives 6 | 1024 = 1030.
                j2_2.i(
                        this.text,
                        ColorUtils.withAlpha(
                                this.color,
                                ((Number) ((ComposerImpl) composer).consume(ComponentHook.localContentAlpha))
                                        .floatValue()
                        ),
                        this.style,
                        this.showArrow,
                        composer,
                        this.flags & 14 | this.flags >> 3 & 7168
                );
                return unit;
            default:
            {
                BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) a;
                composer = (Composer) b;
                changed = ((Number) c).intValue();
                KotlinChecks.checkNotNullParameter(boxScope, "$this$BoxWithConstraints");
                // dirty starts as changed. When changed & 14 is zero, 4 is added if the composer
                // reports boxScope as changed, and 2 otherwise.
                int dirty = changed;
                if ((changed & 14) == 0) {
                    dirty = changed | (((ComposerImpl) composer).changed(boxScope) ? 4 : 2);
                }

                // Skipping needs dirty & 91 == 18. For example, dirty = 18 or 22 can skip, because
                // 22 & 91 is also 18, but dirty = 26 cannot.
                if ((dirty & 91) == 18) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return unit;
                    }
                }

                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                // The label is aligned to PaymentUtils.Center within the constrained box.
                Modifier modifier = boxScope.align(modifierCompanion, PaymentUtils.Center);
                // The two int arguments are (flags & 14) | ((flags << 3) & 896) and (flags << 12)
                // & 3670016. For example, flags = 22 gives 134 and 0.
                TextComposables.text(
                        this.text,
                        modifier,
                        this.color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        this.style,
                        composer,
                        this.flags & 14 | this.flags << 3 & 896,
                        this.flags << 12 & 3670016,
                        65528
                );
                if (this.showArrow) {
                    // The arrow box is as tall as the box scope's maximum height. The padding
                    // value 8 is passed in the third position.
                    modifier = LayoutHelpers.paddingDefault(SizeModifiers.height(modifierCompanion, boxScope.getMaxHeight()), 0.0F, 0.0F, 8, 0.0F, 11);
                    ComposerImpl boxComposer = (ComposerImpl) composer;
                    // An inline Box begins here. After the replaceable groups, the density, layout
                    // direction and view configuration are read from composition locals and then
                    // written onto the node below.
                    boxComposer.startReplaceableGroup(733328855);
                    MeasurePolicy measurePolicy = BoxLayout.rememberBoxMeasurePolicy(PaymentUtils.TopStart, false, boxComposer);
                    boxComposer.startReplaceableGroup(-1323940314);
                    Density density = (Density) boxComposer.consume(f1_2.e);
                    LayoutDirection layoutDirection = (LayoutDirection) boxComposer.consume(f1_2.k);
                    n2_2 viewConfiguration = (n2_2) boxComposer.consume(f1_2.p);
                    UiNode.Companion.getClass();
                    NodeFactory factory = NodeSetters.constructor;
                    ComposableLambda materialized = androidx.compose.ui.layout.a_2.k(modifier);
                    // The node can only be built on an Applier. Otherwise invalidApplier is called
                    // and the throw ends the method.
                    if (!(boxComposer.applier instanceof Applier)) {
                        ComposeHelpers.invalidApplier();
                        throw null;
                    }

                    boxComposer.startReusableNode();
                    // While inserting, a new node is created from NodeSetters.constructor. On
                    // recomposition, the existing node is reused instead.
                    if (boxComposer.inserting) {
                        boxComposer.createNode(factory);
                    } else {
                        boxComposer.useNode();
                    }

                    boxComposer.reusing = false;
                    // The measure policy, density and layout direction are written before the
                    // materialized modifier and the content run.
                    ComposeHelpers.setNodeProperty(boxComposer, measurePolicy, NodeSetters.setMeasurePolicy);
                    ComposeHelpers.setNodeProperty(boxComposer, density, NodeSetters.setDensity);
                    ComposeHelpers.setNodeProperty(boxComposer, layoutDirection, NodeSetters.setLayoutDirection);
                    NodeHelpers.invokeMaterializer(0, materialized, NodeHelpers.applyViewConfiguration(boxComposer, viewConfiguration, NodeSetters.setViewConfiguration, boxComposer), boxComposer, 2058660585);

                    // The content uses the palette's content color from PaletteLocals.localPalette
                    // and is aligned with PaymentUtils.CenterEnd, so it is emitted inside the node
                    // created above.
                    long iconColor = ((ColorPalette) boxComposer.consume(PaletteLocals.localPalette)).contentColor();
                    Alignment alignment = PaymentUtils.CenterEnd;
                    SheetComposables.coloredContent(new AlignModifier(alignment), iconColor, boxComposer, 0, 0);
                    NodeHelpers.endNode(boxComposer, false, true, false, false);
                }

                return unit;
            }
        }
    }
}
