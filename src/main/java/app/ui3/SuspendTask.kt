/*
 * Implements a no-argument function object whose caseId picks one of many bodies spread over three
 * methods: invoke handles cases 0 to 3 itself, hands 4 to 8 to runStage and returns Unit, and
 * returns resolveList's result for 9, 10 and every id outside 0 to 10. The stored values first,
 * second and third are untyped, and each case casts them to what it needs, so the case id and the
 * constructor arguments must agree. Cases cover an offset sum, building a list item provider, an
 * index window, bring-into-view bounds, skipping or running a composer group, lookahead and
 * regular placement passes, listener removal, address form submission, certificate chain cleaning
 * and proxy selection.
 */
package app.ui3

import android.view.View
import arrays.CollectionOps
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult
import com.stripe.android.uicore.elements.IdentifierSpec
import common.Common
import forms.FieldEntry
import geometry.Bounds
import geometry.Position
import gestures.ScrollResponder
import helpers.Ops
import http.Endpoint
import http.HandshakeInfo
import http.PinSet
import http.WebAddress
import immutable.ImmutableLists
import keys.GroupData
import keys.GroupKeys
import layout.LayoutCoords
import lazylist.ListItemProvider
import lazylist.ListScope
import lazylist.ListState
import listeners.AttachStateListener
import markers.EmptyMarker
import node.NodeWrapper
import node.Pass
import node.PassDispatcher
import node.PlaceDelegate
import node.TreeNode
import node.TreeRoot
import ranges.IndexRange
import reporting.AddressEvent
import reporting.EventReporter
import reporting.ReportJob
import routing.ProxyFinder
import runtime.ComposeBuilder
import runtime.MutableValueHolder
import runtime.ValueHolder
import units.PackedSize
import units.ScreenDensity
import util.UtilOps
import viewrequest.RequestNode
import viewtags.ViewTags
import java.net.Proxy
import java.security.cert.X509Certificate

// caseId selects which body invoke() runs.
class SuspendTask : () -> Any? {
    /**
     * Branch selector shared by invoke, runStage and resolveList.
     */
    val caseId: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        first: MutableValueHolder,
        second: ListState,
        third: MutableValueHolder,
    ) {
        caseId = 1
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes second before first, so callers must pass arguments in this order.
     */
    constructor(second: Any?, first: Any?, third: Any?, caseId: Int) {
        this.caseId = caseId
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * invoke calls this for cases 4 to 8; 4 to 7 have their own branches, and every other id, 8
     * included, runs the address branch.
     */
    fun runStage() {
        val stage = caseId
        val extra = third
        val input = first
        val target = second
        var index = 0
        when (stage) {
            4 -> {
                // A non-null content lambda in second is run inside a new group keyed 200.
                var content = target as ((Any?, Any?) -> Any?)?
                val composer = input as ComposeBuilder
                val groupKey = GroupKeys.DEFAULT
                if (content != null) {
                    composer.startGroup(200, groupKey)
                } else {
                    // With no content, the lambda in third is used only when the composer is
                    // active and third is neither null nor the empty marker; otherwise the current
                    // group is skipped instead of run.
                    if (!composer.active || extra == null || extra == EmptyMarker.INSTANCE) {
                        // With nothing pending, the skipped group's node count is added to the
                        // composer's running count and the call returns.
                        if (composer.pending.isEmpty()) {
                            val count = composer.nodeCount
                            composer.nodeCount = composer.cursor.skipNodes() + count
                            return
                        } else {
                            val cursor = composer.cursor
                            val key = cursor.currentKey()
                            val start = cursor.position
                            val end = cursor.end
                            val groups = cursor.groups
                            // The slot object is read only while the cursor is inside its group;
                            // at the end it is null.
                            val slot: Any? = if (start < end) cursor.objectAt(groups, start) else null
                            val aux = cursor.groupAux()
                            // Entering and exiting with the same key, slot and aux brackets the
                            // skip so the composer's group bookkeeping stays balanced.
                            composer.enterGroup(key, slot, aux)
                            composer.updateSlots(null, GroupData.slotsAt(groups, cursor.position))
                            composer.skipCurrent()
                            cursor.skipGroup()
                            composer.exitGroup(key, slot, aux)
                            return
                        }
                    }
                    composer.startGroup(200, groupKey)
                    content = extra as (Any?, Any?) -> Any?
                }
                // Runs the chosen lambda with the composer and 1, then closes the group opened
                // above.
                content.invoke(composer, 1)
                composer.endGroup(false)
                return
            }
            5 -> {
                val delegate = target as PlaceDelegate
                val children = delegate.tree.root.children()
                val count = children.size
                if (count > 0) {
                    val items = children.content
                    var i = 0
                    do {
                        // Before lookahead each child's delegate saves its placed flag and is
                        // reset to unplaced, so after placeChildren only children placed again in
                        // this pass have placed set; the !! throws for a child without a lookahead
                        // delegate.
                        val child = (items[i] as TreeNode).delegates.lookaheadDelegate!!
                        child.wasPlaced = child.placed
                        child.placed = false
                    } while (++i < count)
                }
                val rootChildren = (input as TreeRoot).root.children()
                val rootCount = rootChildren.size
                if (rootCount > 0) {
                    val items = rootChildren.content
                    var i = 0
                    do {
                        val child = items[i] as TreeNode
                        // Children of the root in input move from usage 2 to 3; other values are
                        // left alone.
                        if (child.lookaheadUsage == 2) {
                            child.lookaheadUsage = 3
                        }
                    } while (++i < rootCount)
                }
                delegate.onPass(Pass.LOOKAHEAD_STARTED)
                (extra as NodeWrapper).result().placeChildren()
                delegate.onPass(Pass.LOOKAHEAD_FINISHED)
                val updated = delegate.tree.root.children()
                val updatedCount = updated.size
                if (updatedCount > 0) {
                    val items = updated.content
                    do {
                        val child = (items[index] as TreeNode).delegates.lookaheadDelegate!!
                        // Children that placeChildren did not place again are marked unplaced.
                        if (!child.placed) {
                            child.markUnplaced()
                        }
                    } while (++index < updatedCount)
                }
                return
            }
            6 -> {
                val treeRoot = target as TreeRoot
                val root = treeRoot.root
                // Resets the root's order counter and saves each child's order before setting it
                // to Int.MAX_VALUE, so after placeChildren a child still at Int.MAX_VALUE was not
                // placed in this pass.
                root.nextPlaceOrder = 0
                val children = root.children()
                val count = children.size
                if (count > 0) {
                    val items = children.content
                    var i = 0
                    do {
                        val child = items[i] as TreeNode
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                    } while (++i < count)
                }
                val dispatcher = input as PassDispatcher
                dispatcher.dispatchPass(Pass.PLACEMENT_STARTED)
                (extra as TreeNode).wrapper().result().placeChildren()
                val parent = treeRoot.root
                val updated = parent.children()
                val updatedCount = updated.size
                if (updatedCount > 0) {
                    val items = updated.content
                    do {
                        val child = items[index] as TreeNode
                        // Any change of order invalidates the parent; invalidateOrder and
                        // invalidate can run once per changed child.
                        if (child.previousPlaceOrder != child.placeOrder) {
                            parent.invalidateOrder()
                            parent.invalidate()
                            if (child.placeOrder == Int.MAX_VALUE) {
                                child.onUnplaced()
                            }
                        }
                    } while (++index < updatedCount)
                }
                dispatcher.dispatchPass(Pass.PLACEMENT_FINISHED)
                return
            }
            7 -> {
                val view: View = target as androidx.compose.ui.platform.a_2
                // Removes both the attach-state listener from the view and the other listener from
                // the view's pool, so neither is called again for this view.
                view.removeOnAttachStateChangeListener(input as AttachStateListener)
                val listener = extra as androidx.compose.ui.platform.j2_2
                ViewTags.poolFor(view).entries.remove(listener)
                return
            }
            else -> {
                val addressModel = target as com.stripe.android.paymentsheet.addresselement.g_2
                val value = (input as ValueHolder).value as Map<*, *>?
                val booleanValue = (extra as ValueHolder).value as Boolean
                addressModel.k.k(java.lang.Boolean.FALSE)
                // Each field is read from the form map under its identifier key; a null map or
                // missing entry gives null.
                val name = value?.let { (it[IdentifierSpec.c] as FieldEntry?)?.value }
                val city = value?.let { (it[IdentifierSpec.J] as FieldEntry?)?.value }
                val country = value?.let { (it[IdentifierSpec.O] as FieldEntry?)?.value }
                val line1 = value?.let { (it[IdentifierSpec.H] as FieldEntry?)?.value }
                val line2 = value?.let { (it[IdentifierSpec.I] as FieldEntry?)?.value }
                val postalCode = value?.let { (it[IdentifierSpec.L] as FieldEntry?)?.value }
                val state = value?.let { (it[IdentifierSpec.N] as FieldEntry?)?.value }
                val address = PaymentSheet.Address(city, country, line1, line2, postalCode, state)
                val phone = value?.let { (it[IdentifierSpec.G] as FieldEntry?)?.value }
                val checked = booleanValue
                val details = AddressDetails(name, address, phone, checked)
                // An AddressEvent is built and reported only when a country is present; the result
                // below is delivered either way.
                if (country != null) {
                    val collected = addressModel.h
                    val previousDetails = collected.value as AddressDetails?
                    val previousAddress = previousDetails?.b
                    val previousLine1: String? = previousAddress?.c
                    val hadLine1 = previousLine1 != null
                    val currentDetails = collected.value as AddressDetails?
                    val oldAddress = currentDetails?.b
                    var previousState = ""
                    val cityText = city ?: ""
                    val oldCity = oldAddress?.a ?: ""
                    // Edit distances are summed field by field against the earlier address, with
                    // null on either side read as an empty string; city 2, country 0, three
                    // unchanged fields and state 1 give a total of 3.
                    val cityEdits = Ops.editDistance(cityText, oldCity) + 0
                    val oldCountry = oldAddress?.b ?: ""
                    val countryEdits = Ops.editDistance(country, oldCountry) + cityEdits
                    val line1Text = line1 ?: ""
                    val oldLine1 = oldAddress?.c ?: ""
                    val line1Edits = Ops.editDistance(line1Text, oldLine1) + countryEdits
                    val line2Text = line2 ?: ""
                    val oldLine2 = oldAddress?.d ?: ""
                    val line2Edits = Ops.editDistance(line2Text, oldLine2) + line1Edits
                    val postalText = postalCode ?: ""
                    val oldPostal = oldAddress?.e ?: ""
                    val postalEdits = Ops.editDistance(postalText, oldPostal) + line2Edits
                    val stateText = state ?: ""
                    // The earlier state stays empty when there is no earlier address or its value
                    // is null.
                    if (oldAddress != null) {
                        val oldState = oldAddress.C
                        if (oldState != null) {
                            previousState = oldState
                        }
                    }
                    val totalEdits = Ops.editDistance(stateText, previousState) + postalEdits
                    val reporter = addressModel.f as EventReporter
                    val event = AddressEvent(country, hadLine1, totalEdits)
                    // Reporting is launched on a scope derived from the reporter's context, so
                    // this call does not wait for it.
                    Ops.launch(UtilOps.scopeFor(reporter.context), null, 0, ReportJob(reporter, event, null), 3)
                }
                // A null callback drops the result silently.
                val succeeded = AddressLauncherResult.Succeeded(details)
                val resultTarget = addressModel.e
                val callback = resultTarget.b
                callback?.invoke(succeeded)
                return
            }
        }
    }

    /**
     * Serves cases 9, 10 and every other id; invoke routes 9, 10 and ids outside 0 to 10 here.
     */
    fun resolveList(): List<*> {
        val mode = caseId
        val extra = third
        val input = first
        val target = second
        return when (mode) {
            9 -> {
                val cleaner = (target as PinSet).cleaner
                // With a cleaner, the chain in first is cleaned for the host in third, falling
                // back to the original chain when clean returns null; without one the chain is
                // used as is.
                val list: List<*> = if (cleaner != null) {
                    val chain = input as List<*>
                    cleaner.clean(extra as String, chain) ?: input as List<*>
                } else {
                    input as List<*>
                }
                val iterable = list as Iterable<*>
                // Capacity comes from sizeOrDefault with 10; each element is cast, so a
                // non-certificate entry throws ClassCastException.
                val certificates = ArrayList<X509Certificate>(CollectionOps.sizeOrDefault(iterable, 10))
                for (certificate in iterable) {
                    certificates.add(certificate as X509Certificate)
                }
                certificates
            }
            10 -> {
                // Case 10 requires a cleaner; the !! throws if the pin set has none.
                val cleaner = (target as PinSet).cleaner!!
                val list = (input as HandshakeInfo).certificates()
                cleaner.clean((extra as Endpoint).url.host, list)
            }
            else -> {
                val proxy = input as Proxy?
                if (proxy != null) {
                    Common.singleList(proxy)
                } else {
                    val uri = (extra as WebAddress).uri()
                    // A URI without a host gets only the direct, no-proxy entry.
                    if (uri.host == null) {
                        ImmutableLists.of(arrayOf(Proxy.NO_PROXY))
                    } else {
                        val proxies = (target as ProxyFinder).address.proxySelector.select(uri)
                        // A selector that returns null or an empty list also falls back to the
                        // no-proxy entry.
                        if (proxies != null && !proxies.isEmpty()) {
                            ImmutableLists.copyOf(proxies)
                        } else {
                            ImmutableLists.of(arrayOf(Proxy.NO_PROXY))
                        }
                    }
                }
            }
        }
    }

    override fun invoke(): Any? {
        val done = Unit
        return when (caseId) {
            0 -> {
                // Applies the stored density function and adds its result to the holder's
                // position; if either is unspecified the sum is unspecified.
                val delta = ((first as ValueHolder).value as (ScreenDensity) -> Position)
                    .invoke(second as ScreenDensity).packed
                val holder = third as MutableValueHolder
                Position(
                    if (!Common.isSpecified((holder.value as Position).packed) || !Common.isSpecified(delta)) {
                        Position.UNSPECIFIED
                    } else {
                        Position.plus((holder.value as Position).packed, delta)
                    },
                )
            }
            1 -> {
                val scope = ListScope()
                ((first as ValueHolder).value as (ListScope) -> Unit)(scope)
                val enabled = scope.enabled
                val state = second as ListState
                val value = (third as ValueHolder).value as IndexRange
                ListItemProvider(scope.items, enabled, state, value)
            }
            2 -> {
                val position = (second as () -> Number)().toInt()
                val windowSize = (first as () -> Number)().toInt()
                val extent = (third as () -> Number)().toInt()
                // Rounds position down to a multiple of windowSize; position 23, windowSize 10 and
                // extent 5 give start 20 and the arguments 15 and 35, the lower one floored at 0.
                // A windowSize of 0 throws ArithmeticException.
                val windowStart = position / windowSize * windowSize
                kotlinx.coroutines.j2_2.s0(Math.max(windowStart - extent, 0), windowStart + windowSize + extent)
            }
            3 -> {
                val requestNode = second as RequestNode
                // When no bounds can be found for the request, the case returns null.
                val bounds = RequestNode.boundsFor(requestNode, first as LayoutCoords, third as () -> Bounds?)
                if (bounds != null) {
                    val responder = requestNode.responder as ScrollResponder
                    // A zero viewport size means the parents have not been placed yet, so an
                    // offset cannot be computed.
                    if (PackedSize.same(responder.viewportSize, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val offset = responder.scrollOffsetFor(responder.viewportSize, bounds)
                    // Shifts the bounds by the negated scroll offset the responder computed for
                    // the viewport.
                    bounds.translate(
                        Common.packOffset(
                            -Position.x(offset),
                            -Position.y(offset),
                        ),
                    )
                } else {
                    null
                }
            }
            4, 5, 6, 7, 8 -> {
                runStage()
                done
            }
            9 -> {
                resolveList()
            }
            10 -> {
                resolveList()
            }
            else -> {
                resolveList()
            }
        }
    }
}
