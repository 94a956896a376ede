/*
 * Packs several unrelated two-argument callbacks into one class. kind picks the behaviour, and
 * state and payload are cast to whatever that kind expects, so a mismatched pairing fails with a
 * ClassCastException when the lambda is called. invoke handles pointer tracking, scroll and swipe
 * offsets, lazy-layout measuring, swipe animation launch and composition-local maps itself.
 * Composable kinds go to renderContent with the composer and changed flags. Kinds 1 and 5 share
 * updateOffset, which branches on kind again, and every composable branch must close its composer
 * groups in the reverse order it opened them.
 */
package app.paymentsheet.ui

import alignment.Alignments
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.window.PopupLayout
import animatednav.AnimatedDestination
import animatednav.AnimatedNavigation
import buttons.ButtonLabels
import com.renlario.renlario.R
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import components.Components
import composeutil.ComposeCalls
import effects.Effects
import elements.FieldIcon
import elements.IconViews
import elements.LabelConfig
import elements.MultiIcon
import elements.SingleIcon
import failures.Failures
import groups.Groups
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import labels.FormLabels
import lambdas.SaverLambda
import layoutstate.NodeState
import lazylayout.CachedItem
import lazylayout.ItemContentFactory
import lazylayout.ItemProvider
import lazylayout.LayoutScope
import localmaps.LocalsMap
import mapbuilder.MapBuilder
import mapfactory.PersistentMaps
import navcompose.ComposableDestination
import navigation.BackStackEntry
import navigation.NavigationController
import pointer.ActivityLambda
import popup.PopupContentLambda
import popup.PopupLambda
import popup.PopupSemantics
import popup.StackMeasurePolicy
import resources.Strings
import rows.RowLayouts
import app.ui.flow.SemanticsPropertyLambda
import sheetui.HeaderAction
import sheetui.HeaderState
import support.Calls
import swipe.AnimatorLambda
import swipe.SwipeAnimationState
import swipe.SwipeController
import swipe.SwipeTarget
import textui.AnnotatedText
import textui.ContentEntry
import tracking.PointerCalls
import transitions.AnimatedScope
import transitions.MergeClickLambda
import velocity.MotionTracker

/** Two-argument lambda whose body is selected by [kind]. */
class ComposableLambdaImpl(
    val kind: Int,
    val state: Any?,
    val payload: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Kind 1 scrolls by the distance from the last recorded position and adds back only what the
     * scroll consumed. With element 10 and x 25 it calls scrollBy(15); if 12 is consumed, element
     * becomes 22, so the unconsumed 3 is asked for again on the next call. dx is ignored in that
     * case. Any other kind writes x into both the first state value and the FloatRef payload, and
     * writes dx into the second state value.
     */
    fun updateOffset(x: Float, dx: Float) {
        when (kind) {
            1 -> { val s = state as Ref.FloatRef; val y = s.element; s.element = y + (payload as ScrollScope).scrollBy(x - y) }
            else -> { val s = state as SwipeAnimationState; s.first.value = x; (payload as Ref.FloatRef).element = x; s.second.value = dx }
        }
    }

    /**
     * Holds the composable bodies for kind 2, kind 6, kinds 8 to 18, and any kind with no branch
     * of its own. Each branch first tests the changed flags against a skipping composer. When the
     * test passes it calls skipToGroupEnd and returns without emitting anything.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when (kind) {
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val a = state as ItemContentFactory
                val provider = a.itemProvider.current() as ItemProvider
                val m = provider.keyToIndexMap()
                val k = payload as CachedItem
                // The key's current index is looked up in the provider's map, and a found index is
                // saved in indexState; otherwise the last saved index is reused. For example, a
                // key moved from index 3 to 5 is found at 5 and indexState becomes 5, while a key
                // no longer in the map falls back to the stored 3.
                val fromMap = m[k.key] as Int?
                val idx = k.indexState
                val i: Int
                if (fromMap != null) {
                    idx.value = fromMap
                    i = fromMap
                } else {
                    i = (idx.value as Number).toInt()
                }
                composer.startReplaceableGroup(-715770513)
                val count = provider.itemCount()
                val id = k.key
                // An index at or past itemCount, as after items are removed, emits no content
                // inside the group.
                if (i < count) {
                    val x = provider.keyAt(i)
                    // Only the item whose key still matches is shown.
                    if (x == id) {
                        val lam = ComposeCalls.lambda(composer, -1238863364, SaverLambda(i, 2, provider))
                        a.stateHolder.provide(x, lam, composer, 568)
                    }
                }
                composer.endReplaceableGroup()
                // This effect is set up with the item key whether or not the content above was
                // emitted.
                Effects.disposableEffect(id, MergeClickLambda(k, 14), composer)
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                Failures.fail(state)
                throw NullPointerException()
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // The content lambda receives the entry's two slot values, first and then second.
                val entry = payload as ContentEntry
                (state as (Any?, Any?, Composer, Int) -> Unit).invoke(entry.slots.first, entry.slots.second, composer, 0)
                return
            }
            9 -> { if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }; Calls.inlineContent(state as AnnotatedText, payload as Map<*, *>, composer, 0x40, 0); return }
            10 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // The active flag decides whether block runs. When it is false,
                // deactivateToEndGroup is given the result of composer.changed(f) and the children
                // are not composed; endReusableGroup runs in both cases.
                val f = (state as NodeState).active.value as Boolean
                val block = payload as (Composer, Int) -> Unit
                (composer as ComposerImpl).a0(f)
                val key = composer.changed(f)
                if (f) { block(composer, 0) } else { composer.deactivateToEndGroup(key) }
                composer.endReusableGroup()
                return
            }
            11 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val popupLayout = state as PopupLayout
                // Alpha stays 0 until the popup layout can calculate its position, so the content
                // is laid out but invisible until then.
                val modifier = androidx.compose.ui.layout.a_2.m(ComposeCalls.semantics(Modifier, false, PopupSemantics), PopupLambda(popupLayout, 1))
                    .alpha(if (popupLayout.canCalculatePosition) 1f else 0f)
                val content = ComposeCalls.lambda(composer, 606497925, PopupContentLambda(payload as State<*>, 2))
                composer.startReplaceableGroup(1406149896)
                val measurePolicy = StackMeasurePolicy
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val factory = ComposeUiNode.Constructor
                val materializer = materializerOf(modifier)
                // Emitting a node requires the composer's applier to be an Applier; otherwise
                // invalidApplier is called before any node is created.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // Emits the layout node holding the popup content.
                composer.startReusableNode()
                // While inserting, a new node is built from the constructor. On recomposition the
                // existing node is reused, and the Updater calls below write only the values that
                // changed.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
                Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
                materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                content.invoke(composer, 6)
                composer.endReplaceableGroup()
                composer.endNode()
                // The three replaceable groups opened above are closed here in reverse order after
                // endNode; leaving one open would unbalance the composer's groups.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return
            }
            // Kind 12 draws a plain destination's content for its back-stack entry. Kind 13 below
            // does the same for an animated destination and passes the animated scope ahead of the
            // entry.
            12 -> { if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }; (state as ComposableDestination).content.invoke(payload as BackStackEntry, composer, 8); return }
            13 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val e = state as BackStackEntry
                val d = e.destination as AnimatedDestination
                val scope = payload as AnimatedScope
                d.content.invoke(scope, e, composer, 72)
                return
            }
            14 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // The navigation host is started at the route Loading and is given an
                // ActivityLambda built from the activity payload.
                AnimatedNavigation.host(state as NavigationController, "Loading", null, null, null, null, null, null, null,
                    ActivityLambda(payload as AddressElementActivity, 28), composer, 8, 508)
            }
            15 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // Kinds 15 and 16 draw the same header from the current HeaderState. They differ
                // only in the sheet type and in the HeaderAction indices, which are 0 and 1 here
                // and 2 and 3 in kind 16.
                val headerState = (payload as State<*>).value as HeaderState
                val sheet = state as com.stripe.android.paymentsheet.d_2
                Components.header(headerState, HeaderAction(sheet, 0), HeaderAction(sheet, 1), 0f, composer, 0, 8)
            }
            16 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val headerState = (payload as State<*>).value as HeaderState
                val sheet = state as com.stripe.android.paymentsheet.o_2
                Components.header(headerState, HeaderAction(sheet, 2), HeaderAction(sheet, 3), 0f, composer, 0, 8)
            }
            17 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                ButtonLabels.label(state as String, (payload as PrimaryButton).e, composer, 0)
            }
            18 -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                // The State holds a string resource id. For an optional field the resolved string
                // is formatted into the optional-label resource; otherwise it is shown as it is.
                val o = (state as LabelConfig).optional
                val m = payload as State<*>
                FormLabels.label(
                    if (o) Strings.format(R.string.stripe_form_label_optional, arrayOf<Any?>(Strings.get((m.value as Number).toInt(), composer)), composer)
                    else Strings.get((m.value as Number).toInt(), composer),
                    null, false, composer, 0, 6,
                )
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
                val c = state as FieldIcon
                val v = payload as State<*>
                composer.startReplaceableGroup(693286680)
                // This is the outer row for the field icon, and the inner row for a multi icon
                // reuses the same arrangement and alignment.
                val rl = SemanticsPropertyLambda.rowLayout
                val alignment = Alignments.rowAlignment
                val measurePolicy = RowLayouts.measurePolicy(rl, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val factory = ComposeUiNode.Constructor
                val materializer = materializerOf(Modifier)
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                // Emits the outer row node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Reusing is switched off while the node's measure policy, density, layout
                // direction and view configuration are written, and is switched back on before the
                // modifier is materialized.
                composer.disableReusing()
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
                Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
                composer.enableReusing()
                materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // A single icon is drawn directly in the outer row. A multi icon gets a nested row
                // with spacing 10 that holds each of its icons and then its extra icons, and any
                // other FieldIcon leaves an empty group. Each case opens its own keyed group, so
                // the composer can tell the cases apart across recompositions.
                if (c is SingleIcon) {
                    composer.startReplaceableGroup(-1037968187)
                    IconViews.icon(c, v.value as Boolean, composer, 0)
                    composer.endReplaceableGroup()
                } else {
                    if (c is MultiIcon) {
                        composer.startReplaceableGroup(-1037968047)
                        val innerModifier = Components.spaced(Modifier, 10)
                        composer.startReplaceableGroup(693286680)
                        val innerPolicy = RowLayouts.measurePolicy(rl, alignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val innerDensity = composer.consume(LocalDensity)
                        val innerLayoutDirection = composer.consume(LocalLayoutDirection)
                        val innerViewConfiguration = composer.consume(LocalViewConfiguration)
                        val innerMaterializer = materializerOf(innerModifier)
                        // The applier check reuses hasApplier from the outer row, because both
                        // rows are emitted by the same composer.
                        if (!hasApplier) {
                            invalidApplier()
                        }
                        // Emits the inner row node holding every icon.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        composer.disableReusing()
                        Updater<ComposeUiNode>(composer).set(innerPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(innerDensity, ComposeUiNode.SetDensity)
                        Updater<ComposeUiNode>(composer).set(innerLayoutDirection, ComposeUiNode.SetLayoutDirection)
                        Updater<ComposeUiNode>(composer).set(innerViewConfiguration, ComposeUiNode.SetViewConfiguration)
                        composer.enableReusing()
                        innerMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-1037967928)
                        for (icon in c.icons as List<SingleIcon>) {
                            IconViews.icon(icon, v.value as Boolean, composer, 0)
                        }
                        composer.endReplaceableGroup()
                        // Every icon and the extra icon group read the same Boolean from the
                        // payload state.
                        val loading = v.value as Boolean
                        IconViews.iconGroup(c.extraIcons, loading, composer, 8)
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1037967654)
                    }
                    composer.endReplaceableGroup()
                }
                Groups.endAll(composer, false, true, false, false)
            }
        }
    }

    /**
     * Only kinds 3 and 7 return a real value, the measure result and the built locals map. The
     * other kinds return Unit.
     */
    override fun invoke(t: Any?, u: Any?): Any? = when (kind) {
        0 -> {
            val e = t as PointerInputChange
            // The change is recorded in the motion tracker and consumed, and its packed offset is
            // stored in the LongRef payload.
            val p = (u as Offset).packedValue
            PointerCalls.track(state as MotionTracker, e)
            e.consume()
            (payload as Ref.LongRef).element = p
            Unit
        }
        1 -> updateOffset((t as Number).toFloat(), (u as Number).toFloat())
        2 -> renderContent(t as Composer, (u as Number).toInt())
        3 -> {
            val m = t as SubcomposeMeasureScope
            val constraints = u as Constraints
            // The payload measure lambda receives a LayoutScope that wraps the item content
            // factory and the subcompose scope, together with the incoming constraints. Its
            // MeasureResult is returned unchanged.
            val l = LayoutScope(state as ItemContentFactory, m)
            (payload as (LayoutScope, Constraints) -> MeasureResult).invoke(l, constraints)
        }
        4 -> {
            val e = t as SwipeTarget
            // The swipe animation runs in a new coroutine on the state scope, so this call returns
            // Unit at once without waiting for it to finish.
            val velocity = (u as Number).toFloat()
            (state as CoroutineScope).launch(block = AnimatorLambda(payload as SwipeController, e, velocity, null))
            Unit
        }
        5 -> updateOffset((t as Number).toFloat(), (u as Number).toFloat())
        7 -> {
            // Kind 7 reads the changed flags and ignores them. It then returns a map of the
            // provided composition locals built inside two replaceable groups.
            val c = t as Composer
            (u as Number).toInt()
            c.startReplaceableGroup(935231726)
            val values = state as Array<ProvidedValue<*>>
            val parent = payload as LocalsMap
            c.startReplaceableGroup(721128344)
            // The map is built fresh for each call, and parent is only queried, never written to.
            val builder = MapBuilder(PersistentMaps.emptyMap())
            for (provided in values) {
                c.startReplaceableGroup(680853375)
                val canOverride = provided.canOverride
                val local = provided.compositionLocal
                // A value that may not override is only added when the parent map lacks it.
                if (!canOverride) {
                    if (!parent.containsKey(local)) {
                        builder.put(local, (local as CompositionLocal<Any?>).a(provided.value, c))
                    }
                } else {
                    builder.put(local, (local as CompositionLocal<Any?>).a(provided.value, c))
                }
                c.endReplaceableGroup()
            }
            val result = builder.build()
            c.endReplaceableGroup()
            c.endReplaceableGroup()
            result
        }
        else -> renderContent(t as Composer, (u as Number).toInt())
    }
}
