/*
 * Implements a one-argument function object whose body is chosen by kind, so one class serves as
 * several unrelated callbacks: placing a scrolled child, passing a nested scroll delta through a
 * dispatcher, recording which snapshot values a derived calculation reads, pruning a scope's
 * tracked instances after a composition pass, and reacting to a key press. Both constructors fill
 * the same four fields, and each branch casts owner, state and the argument to the types it
 * expects, so a kind paired with the wrong objects fails with a ClassCastException. Kinds 0, 2 and
 * 3 return Unit, kind 1 returns the total consumed Position and the key branch returns whether it
 * handled the event.
 */
package app.ui3

import android.view.KeyEvent
import arrays.ArrayOps
import fields.FieldLocals
import focus.FocusControl
import focus.FocusControlImpl
import geometry.Position
import gestures.ScrollLogic
import gestures.ScrollTarget
import layout.PlaceScope
import layout.PlaceableItem
import nestedscroll.ScrollDispatcher
import runtime.CompositionHandle
import runtime.CompositionState
import runtime.DerivedDepth
import runtime.DerivedValue
import runtime.ScopeRecord
import runtime.ValueHolder
import snapshots.SnapshotValue
import util.KeyInput
import util.UtilOps
import vectors.IdentityValueMap
import vectors.ObjectIntList

// kind selects which body invoke() runs.
class LambdaTask : (Any?) -> Any? {
    /**
     * Branch selector for invoke: 0 to 3 have their own bodies, and any other value falls to the
     * key-event branch.
     */
    val kind: Int
    /**
     * Integer argument whose meaning depends on kind: the upper scroll bound in kind 0, the value
     * passed to preScroll and postScroll in kind 1, a depth baseline in kind 2, the expected token
     * in kind 3 and the value handed to move in the key branch.
     */
    val offset: Int
    val owner: Any
    val state: Any

    /**
     * Typed entry for derived-state read tracking; kind is fixed to 2, so owner must be the
     * derived value being calculated and state the map of recorded depths.
     */
    constructor(owner: DerivedValue, state: IdentityValueMap, offset: Int) {
        kind = 2
        this.owner = owner
        this.state = state
        this.offset = offset
    }

    constructor(owner: Any, offset: Int, state: Any, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.offset = offset
        this.state = state
    }

    override fun invoke(o: Any?): Any? {
        val out = Unit
        return when (kind) {
            0 -> {
                val scope = o as PlaceScope
                val scroll = owner as ScrollLayout
                val current = scroll.scrollState.position()
                val origin = 0
                val clamped = kotlinx.coroutines.j2_2.t(current, 0, offset)
                // Reversed layouts shift by clamped minus offset and others by minus clamped; with
                // offset 300 and clamped 100 the shift is -200 when reversed and -100 otherwise.
                val shift = if (scroll.isReversed) clamped - offset else -clamped
                val vertical = scroll.isVertical
                // Only the axis being scrolled moves; the other coordinate stays 0.
                val x = if (vertical) 0 else shift
                val y = if (vertical) shift else origin
                PlaceScope.place(scope, state as PlaceableItem, x, y)
                out
            }
            1 -> {
                val popupPosition = (o as Position).packed
                val logic = owner as ScrollLogic
                val value = logic.dispatcherState.value as ScrollDispatcher
                val parent = value.parent
                // Without a parent dispatcher nothing is pre-consumed, so the whole delta stays
                // available to this node.
                val preConsumed: Long = if (parent != null) parent.preScroll(offset, popupPosition) else Position.ZERO
                val available = Position.minus(popupPosition, preConsumed)
                val target = state as ScrollTarget
                val reverse = logic.reverseDirection
                // When reverseDirection is set the delta is negated before scrolling and the
                // result negated back, so consumed is expressed in the caller's direction.
                val scrolled = logic.toOffset(target.scrollBy(logic.toScalar(if (reverse) Position.times(available, -1f) else available)))
                val consumed = if (reverse) Position.times(scrolled, -1f) else scrolled
                val left = Position.minus(available, consumed)
                // postScroll gets both what this node consumed and what is left; available (10,
                // 20) with consumed (10, 5) leaves (0, 15).
                val postConsumed = value.postScroll(offset, consumed, left)
                // Total consumption is the parent's pre-scroll share, this node's share and the
                // post-scroll share added together.
                val total = Position.plus(Position.plus(preConsumed, consumed), postConsumed)
                Position(total)
            }
            2 -> {
                // A calculation reading its own derived value would recurse, so that read is
                // rejected outright.
                if (o === owner as DerivedValue) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                } else if (o is SnapshotValue) {
                    // The !! throws if no current depth has been set, so this branch must run
                    // inside a derived calculation.
                    val current = DerivedDepth.current.read()!!
                    val depth = (current as Number).toInt()
                    val map = state as IdentityValueMap
                    // Keeps the smallest relative depth per value: with depth 5 and offset 3 the
                    // entry becomes 2 unless a lower one is already stored; a missing entry counts
                    // as Int.MAX_VALUE.
                    val recorded = map.get(o) as Int?
                    map.set(o, Math.min(depth - offset, recorded ?: Int.MAX_VALUE))
                    out
                } else {
                    out
                }
            }
            3 -> {
                val composition = o as CompositionHandle
                val scope = owner as ScopeRecord
                // Prunes only when the scope's token still equals the one captured, the list is
                // still the scope's current one and the composition is a CompositionState;
                // otherwise the call does nothing.
                if (scope.currentToken == offset) {
                    val tracked = state as ObjectIntList
                    if (tracked == scope.trackedInstances && composition is CompositionState) {
                        val size = tracked.size
                        var kept = 0
                        // Drops entries whose token differs and compacts the remaining ones.
                        for (index in 0 until size) {
                            val instance = tracked.items[index] as Any
                            val token = tracked.tokens[index]
                            val stale = if (token != offset) 1 else 0
                            if (stale != 0) {
                                val impl = composition as CompositionState
                                val observations = impl.observations
                                // An entry whose token differs from the captured one is no longer
                                // observed by this scope, so the scope is removed from that
                                // instance's observations.
                                observations.removeScope(instance, scope)
                                (instance as? DerivedValue)?.let { derived ->
                                    if (!observations.contains(derived)) {
                                        // A derived value that nothing observes any more is also
                                        // dropped from the composition's derived-state map.
                                        impl.derivedStates.removeKey(derived)
                                    }
                                    scope.trackedDerived?.let { derivedMap ->
                                        val position = derivedMap.indexOf(derived)
                                        if (position >= 0) {
                                            val values = derivedMap.values as Array<Any?>
                                            val keys = derivedMap.keys as Array<Any?>
                                            val mapSize = derivedMap.size
                                            val next = position + 1
                                            // The entries after position are copied down over it,
                                            // then the freed last slot is nulled and the size
                                            // reduced by one.
                                            ArrayOps.copyInto(keys, position, keys, next, mapSize)
                                            ArrayOps.copyInto(values, position, values, next, mapSize)
                                            val last = mapSize - 1
                                            keys[last] = null
                                            values[last] = null
                                            derivedMap.size = last
                                        }
                                        // An empty derived map is released so the scope holds null
                                        // rather than an empty container.
                                        if (derivedMap.size == 0) {
                                            scope.trackedDerived = null
                                        }
                                    }
                                }
                            }
                            if (stale == 0) {
                                // Survivors are compacted in place: tokens [t, x, t] with offset t
                                // move entries 0 and 2 to slots 0 and 1, leaving kept at 2.
                                if (kept != index) {
                                    tracked.items[kept] = instance
                                    tracked.tokens[kept] = token
                                }
                                kept++
                            }
                        }
                        // Slots past the kept count are nulled so removed instances are not kept
                        // reachable.
                        for (index in kept until tracked.size) {
                            tracked.items[index] = null
                        }
                        tracked.size = kept
                        if (kept == 0) {
                            scope.trackedInstances = null
                        }
                    }
                }
                out
            }
            else -> {
                val event: KeyEvent = (o as KeyInput).nativeEvent
                var handled = false
                // Acts only on one event type with one key code, and only when the text holder is
                // empty; focus then moves by offset and the event is reported handled.
                if (UtilOps.eventType(event) == 2 && event.keyCode == 67) {
                    val text = state as ValueHolder
                    val localKey = FieldLocals.LOCAL
                    if ((text.value as String).length == 0) {
                        ((owner as FocusControl) as FocusControlImpl).move(offset)
                        handled = true
                    }
                }
                handled
            }
        }
    }
}
