/*
 * Draws a clickable surface container and places the caller's content inside a box-layout node.
 * When the composer reports nothing to redo, invoke skips the group. Otherwise it builds one
 * modifier chain in this order: a minimum touch target, then the surface (shape,
 * elevation-adjusted color, border, elevation), then clickable with a ripple. It then opens
 * replaceable groups, creates or reuses a layout node, writes the measure policy and ambient
 * values onto it, and runs content between beginContent and endContent. The captured changedFlags
 * is bit-shifted so the color helper and content each get their own slice.
 */
package app.ui.flow;

import alignment.Alignments;
import boxes.BoxPolicies;
import checks.KotlinChecks;
import common.CommonFunctions;
import composer.Applier;
import composer.Composer;
import composer.ComposerImpl;
import composer.CompositionLocal;
import composer.SkippableUpdater;
import composeutil.ComposerHelpers;
import graphics.Shape;
import interactions.MutableInteractionSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import lambdas.ComposableContent;
import measuring.MeasurePolicy;
import modifiers.ModifierFactories;
import nodes.ComposeUiNode;
import nodes.NodeFactory;
import nodes.NodeSetters;
import outlined.ComposeOutlines;
import ripple.Ripples;
import styling.SurfaceModifiers;
import surfaces.BorderStroke;
import surfaces.SurfaceDefaults;
import ui.Modifier;
import units.Density;
import units.LayoutDirection;

/**
 * Two-argument function taking a Composer and an int of changed flags; every drawing input is
 * captured in a field at construction and read back inside invoke.
 */
public final class ButtonContainerContent extends Lambda implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final long color;
    public final float overlayElevation;
    /**
     * Packed change flags of the enclosing call; bits from 12 upward are passed to the color
     * helper and bits from 27 upward to content.
     */
    public final int changedFlags;
    public final BorderStroke border;
    public final float elevation;
    public final MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function2 content;

    public ButtonContainerContent(Modifier modifier, Shape shape, long color, float overlayElevation, int changedFlags,
            BorderStroke border, float elevation, MutableInteractionSource interactionSource, boolean enabled,
            Function0 onClick, Function2 content) {
        // Arity 2 matches Function2, so callers pass the composer and the flags int.
        super(2);
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.overlayElevation = overlayElevation;
        this.changedFlags = changedFlags;
        this.border = border;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl skippingComposer;
        // The body is skipped only when the flags argument masked with 0xb equals 2 and the
        // composer also reports that it is skipping; skipToGroupEnd then keeps the group structure
        // intact without re-emitting anything.
        if ((((Number) obj2).intValue() & 0xb) == 2 && (skippingComposer = (ComposerImpl) composer).isSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            CompositionLocal elevationLocal = ElevationLocals.absoluteElevation;
            Modifier modifier = this.modifier;
            KotlinChecks.checkNotNullParameter(modifier, "<this>");
            // Wraps the caller's modifier in a composed touch-target modifier, so the surface and
            // click area below are built on top of it.
            Modifier touchTarget = ModifierFactories.composed(modifier, androidx.compose.ui.platform.i0_2.F, SurfaceDefaults.touchTargetFactory);
            Shape shape = this.shape;
            long color = this.color;
            CompositionLocal markerLocal = UiMarkerLocals.marker;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The marker from the composition local is handed to colorAtElevation together with
            // the color and overlay elevation to pick the surface color.
            UiMarker marker = (UiMarker) composerImpl.consume(markerLocal);
            float overlayElevation = this.overlayElevation;
            int changed = changedFlags;
            // Surface wraps the touch-target modifier and clickable wraps the surface, so the
            // ripple and onClick attach to the whole shaped container; enabled is forwarded to
            // clickable. Example flag slice: changed = 0x6000 gives 0x6000 >> 12 = 6, and 6 & 0xe
            // = 6.
            Modifier containerModifier = CommonFunctions.clickable(SurfaceModifiers.surface(touchTarget, shape,
                    SurfaceModifiers.colorAtElevation(color, marker, overlayElevation, composer, changed >> 12 & 0xe), border, elevation),
                    interactionSource, Ripples.rememberRipple(0.0F, 0L, composer, 0, 7), enabled, null, onClick, 24);
            composerImpl.startReplaceableGroup(733328855);
            // Box measure policy aligned to top start, remembered so it is not rebuilt on each
            // recomposition.
            MeasurePolicy measurePolicy = BoxPolicies.rememberMeasurePolicy(Alignments.topStart, true, composer);
            composerImpl.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read here and written onto the
            // node by the setters further down.
            Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.f1_2.e);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(androidx.compose.ui.platform.f1_2.k);
            androidx.compose.ui.platform.n2_2 viewConfiguration = (androidx.compose.ui.platform.n2_2) composerImpl.consume(androidx.compose.ui.platform.f1_2.p);
            ComposeUiNode.companion.getClass();
            NodeFactory factory = NodeSetters.constructor;
            ComposableContent skippableContent = androidx.compose.ui.layout.a_2.k(containerModifier);
            // The node can only be emitted through an Applier; otherwise invalidApplier is called
            // and throw null guarantees execution stops here.
            if (!(composerImpl.applier instanceof Applier)) {
                ComposerHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // During insertion a fresh node is built from the factory; on recomposition the
            // existing node is reused, so the setters below only update its values.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            composerImpl.reusing = false;
            // Each set call writes one value onto the current node; these must run after
            // createNode or useNode, while that node is current.
            ComposerHelpers.set(composer, measurePolicy, NodeSetters.setMeasurePolicy);
            ComposerHelpers.set(composer, density, NodeSetters.setDensity);
            ComposerHelpers.set(composer, layoutDirection, NodeSetters.setLayoutDirection);
            ComposerHelpers.set(composer, viewConfiguration, NodeSetters.setViewConfiguration);
            composerImpl.enableReusing();
            // Opens the content part of the layout node with the skippable modifier content, so
            // content is emitted as children of this box.
            ComposeOutlines.beginContent(0, skippableContent, new SkippableUpdater(composer), composer, composerImpl, 2058660585);
            // Slice of the flags for content; for example, changed = 0x20000000 gives 0x20000000
            // >> 27 = 4, and 4 & 0xe = 4.
            Integer contentFlags = changed >> 27 & 0xe;
            content.invoke(composer, contentFlags);
            ComposeOutlines.endContent(composerImpl, false, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
