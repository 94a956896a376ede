/*
 * ActionTask stores a kind code with two untyped slots and dispatches on that code to run one of
 * many unrelated UI, navigation, analytics and networking actions. invoke() is the entry point.
 * Kinds 0 and 5 go to evaluate(), several kinds compute and return a value inline, and every kind
 * not matched there falls through to perform(), whose side effects yield Unit. The runtime types
 * that target and argument must have depend on kind, and a mismatched pair fails with
 * ClassCastException at the cast. No field is mutable, so a given instance repeats the same action
 * each time it is called.
 */
package app.ui3

import addresselement.AutocompleteViewModel
import android.content.Context
import androidx.appcompat.app.a_2
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.relocation.BringIntoViewChildModifier
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.getHorizontalPosition
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.FadeInFadeOutState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.draw.DrawContentCacheModifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import autocomplete.AutocompletePrediction
import bankaccount.FinancialConnectionsTokenProxy
import bankaccount.TokenResultCallback
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.networking.ConnectionFactory
import com.stripe.android.core.networking.DefaultStripeNetworkClient
import com.stripe.android.core.networking.StripeConnection
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.financialconnections.FinancialConnectionsSheet
import com.stripe.android.financialconnections.features.institutionpicker.InstitutionPickerViewModel
import com.stripe.android.financialconnections.launcher.h_2
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.networking.StripeApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nodes.ObservedNode
import observation.ReadObservation
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Objects
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Extends Lambda with arity 0 and implements () -> Any?, so an instance can be passed wherever a
 * no-argument function is expected, and calling it runs invoke().
 */
@Suppress("UNCHECKED_CAST")
class ActionTask(val kind: Int, val target: Any?, val argument: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Runs the side-effect kinds and returns nothing, so invoke() yields Unit for them. Called
     * directly with a kind that has no branch here, it takes the keyboard-hiding else branch.
     */
    fun perform() {
        when (kind) {
            3 -> {
                val value = target as TextFieldValue
                val state = argument as MutableState<TextFieldValue>
                // Only selection and composition are compared, so a value whose text differs but
                // whose selection and composition match is not written.
                if (value.selection == state.value.selection && value.composition == state.value.composition) {
                    return
                }
                state.value = value
            }
            7 -> {
                // The key's type is never instantiated, so it compares as null.
                Objects.requireNonNull(target)
                val state = argument as FadeInFadeOutState<Any?>
                // With no current value, the items list and scope are left untouched.
                if (state.current != null) {
                    Objects.requireNonNull(target)
                    state.items.removeAll { it.key == null }
                    state.scope?.invalidate()
                }
            }
            8 -> {
                // The argument's type is never instantiated, so this path always fails.
                Objects.requireNonNull(argument)
                throw NullPointerException()
            }
            9 -> {
                val values = target as IdentityArraySet<Any>
                val composition = argument as ControlledComposition
                // Reports each element of the set as written, in index order; an empty set records
                // nothing.
                for (i in 0 until values.size) {
                    composition.recordWriteOf(values[i])
                }
            }
            10 -> {
                ReadObservation.observe((target as ObservedNode).observer, argument as () -> Any?)
            }
            // The result travels back through the shared ref rather than as a return value, so the
            // caller must read element after this runs.
            11 -> (target as Ref.ObjectRef<Any?>).element = (argument as FocusTargetModifierNode).fetchFocusProperties()
            12 -> {
                val modifier = target as DrawContentCacheModifier
                val params = argument as BuildDrawCacheParams
                val scope = modifier.cacheDrawScope
                scope.cacheParams = params
                // The old result is cleared first so one left from an earlier build cannot pass
                // the check below; onBuildDrawCache must set a fresh one.
                scope.drawResult = null
                modifier.onBuildDrawCache(scope)
                if (scope.drawResult == null) {
                    throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                }
            }
            13 -> {
                (target as NodeCoordinator).drawContainedDrawModifiers(argument as Canvas)
            }
            15 -> {
                val navigator = target as DialogNavigator
                val backStackEntry = argument as NavBackStackEntry
                // Pops the dialog entry with saveState false, so its state is not kept for later
                // restoration.
                navigator.state.pop(backStackEntry, false)
            }
            17 -> {
                (target as (Any?) -> Unit).invoke(argument)
            }
            18 -> {
                (target as (Throwable) -> Unit).invoke(argument as Throwable)
            }
            // The flag passed with the institution is fixed at true for this kind.
            19 -> {
                (target as (FinancialConnectionsInstitution, Boolean) -> Unit)
                    .invoke(argument as FinancialConnectionsInstitution, true)
            }
            // Focus is cleared before the view model is told the search was cancelled.
            20 -> {
                (target as FocusManager).clearFocus()
                (argument as InstitutionPickerViewModel).onCancelSearchClick()
            }
            21 -> {
                (target as (FinancialConnectionsInstitution) -> Unit).invoke(argument as FinancialConnectionsInstitution)
            }
            22 -> {
                val params = target as ConfirmPaymentIntentParams
                // The payment method type code wins; otherwise a source type is kept only if it is
                // in the list, so "card" stays "card" while any other raw type becomes "unknown".
                // With neither params present the type is null.
                val paymentMethodType = params.paymentMethodCreateParams?.typeCode
                    ?: params.sourceParams?.let { sourceParams ->
                        when (val type = sourceParams.typeRaw) {
                            "bancontact", "alipay", "sofort", "three_d_secure", "wechat", "eps", "p24",
                            "card", "giropay", "ideal", "multibanco", "sepa_debit" -> type
                            else -> "unknown"
                        }
                    }
                val repository = argument as StripeApiRepository
                val request = repository.paymentAnalyticsRequestFactory.createRequest(
                    PaymentAnalyticsEvent.PaymentIntentConfirm,
                    sourceType = paymentMethodType
                )
                // The request is handed to the executor and no result comes back to perform().
                repository.analyticsRequestExecutor.executeAsync(request)
            }
            23 -> {
                val repository = target as StripeApiRepository
                // Null when the setup params carry no payment method create params; the event is
                // still sent.
                val paymentMethodType = (argument as ConfirmSetupIntentParams).paymentMethodCreateParams?.typeCode
                val request = repository.paymentAnalyticsRequestFactory.createRequest(
                    PaymentAnalyticsEvent.SetupIntentConfirm,
                    sourceType = paymentMethodType
                )
                repository.analyticsRequestExecutor.executeAsync(request)
            }
            24 -> {
                val repository = target as StripeApiRepository
                val params = argument as PaymentMethodCreateParams
                val paymentMethodType = params.typeCode
                // The params' attribution goes into the event as its product usage tokens.
                val productUsageTokens = params.attribution
                val request = repository.paymentAnalyticsRequestFactory.createRequest(
                    PaymentAnalyticsEvent.PaymentMethodCreate,
                    productUsageTokens = productUsageTokens,
                    sourceType = paymentMethodType
                )
                repository.analyticsRequestExecutor.executeAsync(request)
            }
            25 -> {
                val event = target as PaymentAnalyticsEvent?
                if (event != null) {
                    val repository = argument as StripeApiRepository
                    val request = repository.paymentAnalyticsRequestFactory.createRequest(event)
                    repository.analyticsRequestExecutor.executeAsync(request)
                }
            }
            27 -> {
                (target as AutocompleteViewModel).selectPrediction(argument as AutocompletePrediction)
            }
            28 -> {
                (target as (Any?) -> Unit).invoke(argument)
            }
            else -> {
                (target as SoftwareKeyboardController?)?.hide()
                (argument as () -> Any?).invoke()
            }
        }
    }

    /**
     * Yields a Boolean for the two evaluate kinds: kind 0 requests focus, and every other kind
     * tries to close a drawer.
     */
    fun evaluate(): Boolean {
        return when (kind) {
            0 -> {
                (target as FocusRequester).requestFocus()
                // After focus is requested, the result is whatever StateValues.readBoolean returns
                // for the given state.
                StateValues.readBoolean(argument as MutableState<*>)
            }
            else -> {
                val drawerState = target as DrawerState
                // Closing is launched only if the swipeable state accepts Closed. It runs later in
                // the scope, and this branch returns true whether or not a close was started.
                if (drawerState.swipeableState.confirmStateChange(DrawerValue.Closed)) {
                    (argument as CoroutineScope).launch { drawerState.close() }
                }
                true
            }
        }
    }

    /**
     * Returns a value for the computing kinds and delegates to evaluate() or perform() for the
     * rest.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> evaluate()
            1 -> {
                val semanticState = target as LazyLayoutSemanticState
                // While scrolling forward is possible the result is the item count plus one as a
                // Float, e.g. 10 items gives 11f; otherwise the current position.
                if (semanticState.canScrollForward) {
                    (argument as LazyLayoutItemProvider).itemCount + 1f
                } else {
                    semanticState.currentPosition
                }
            }
            2 -> {
                // A given rect is returned as is. Otherwise the rect starts at the origin with the
                // child's size, e.g. 100 by 40 gives Rect(0, 0, 100, 40), and is null while there
                // are no coordinates.
                val rect = target as Rect?
                rect ?: (argument as BringIntoViewChildModifier).layoutCoordinates?.let {
                    Rect(Offset.Zero, it.size.toSize())
                }
            }
            4 -> {
                val manager = target as TextFieldSelectionManager
                // Computes the magnifier center in container coordinates; every missing piece of
                // state ends the block with Offset.Unspecified.
                val magnifierSize = (argument as MutableState<IntSize>).value
                val center = run {
                    // An empty text field never shows the magnifier.
                    if (manager.value.text.isEmpty()) return@run Offset.Unspecified
                    val rawTextOffset = when (manager.draggingHandle ?: return@run Offset.Unspecified) {
                        // The cursor and the start handle both track the selection start.
                        Handle.Cursor, Handle.SelectionStart -> manager.value.selection.start
                        Handle.SelectionEnd -> manager.value.selection.end
                    }
                    // The raw offset indexes the original text, so it is mapped into the
                    // transformed text before layout lookups.
                    var textOffset = manager.offsetMapping.originalToTransformed(rawTextOffset)
                    val layoutResult = manager.state?.layoutResult?.value ?: return@run Offset.Unspecified
                    val transformedText = manager.state?.textDelegate?.text ?: return@run Offset.Unspecified
                    // Clamps to a valid character index of the transformed text, e.g. an offset of
                    // 7 in a 5-character text becomes 4.
                    textOffset = textOffset.coerceIn(transformedText.indices)
                    val boundingBoxCenter = layoutResult.getBoundingBox(textOffset).center
                    val fieldState = manager.state ?: return@run Offset.Unspecified
                    val containerCoordinates = fieldState.layoutCoordinates ?: return@run Offset.Unspecified
                    val innerCoordinates = fieldState.layoutResult?.innerTextFieldCoordinates
                        ?: return@run Offset.Unspecified
                    val dragPosition = manager.currentDragPosition ?: return@run Offset.Unspecified
                    // The drag position is held in container coordinates and is moved into inner
                    // text coordinates to match the layout positions.
                    val dragX = innerCoordinates.localPositionOf(containerCoordinates, dragPosition).x
                    val line = layoutResult.getLineForOffset(textOffset)
                    val lineStartOffset = layoutResult.getLineStart(line)
                    val lineEndOffset = layoutResult.getLineEnd(line, visibleEnd = true)
                    // Start greater than end means the handles have been dragged past each other,
                    // which changes how line edge positions are resolved.
                    val areHandlesCrossed = manager.value.selection.start > manager.value.selection.end
                    val lineStart = layoutResult.getHorizontalPosition(lineStartOffset, true, areHandlesCrossed)
                    val lineEnd = layoutResult.getHorizontalPosition(lineEndOffset, false, areHandlesCrossed)
                    // min and max keep the range valid when the line start lies right of its end.
                    // Example: a line spanning x 10 to 200 with a drag at 260 gives 200, and with
                    // a 100-wide magnifier the gap of 60 exceeds 50, so it is hidden.
                    val centerX = dragX.coerceIn(min(lineStart, lineEnd), max(lineStart, lineEnd))
                    // Hide the magnifier once the drag is more than half its width away from the line.
                    if (abs(dragX - centerX) > magnifierSize.width / 2) return@run Offset.Unspecified
                    // The center x comes from the clamped drag and the y from the character box,
                    // then it is converted back to container coordinates.
                    containerCoordinates.localPositionOf(innerCoordinates, Offset(centerX, boundingBoxCenter.y))
                }
                center
            }
            5 -> evaluate()
            // Builds a new drawer state from the initial value and the confirmation callback.
            6 -> DrawerState(target as DrawerValue, argument as (DrawerValue) -> Boolean)
            14 -> {
                val context = target as Context
                val name = (argument as PreferenceDataStoreSingletonDelegate).name
                // Example: the name "settings" gives filesDir/datastore/settings.preferences_pb.
                // The application context's files directory is used whatever context is passed.
                val fileName = "$name.preferences_pb"
                val filesDir = context.applicationContext.filesDir
                File(filesDir, "datastore/$fileName")
            }
            16 -> {
                val client = target as DefaultStripeNetworkClient
                val request = argument as StripeRequest
                val connection = URL(request.url).openConnection() as HttpURLConnection
                // Timeouts come from the default connection factory rather than from the request.
                connection.connectTimeout = ConnectionFactory.Default.CONNECT_TIMEOUT
                connection.readTimeout = ConnectionFactory.Default.READ_TIMEOUT
                connection.useCaches = request.shouldCache
                connection.requestMethod = request.method.code
                request.headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
                // Only POST requests get output enabled, the post headers and a body. The body is
                // written inside use, so the stream is closed before the response is read.
                if (request.method == StripeRequest.Method.POST) {
                    connection.doOutput = true
                    request.postHeaders?.forEach { (key, value) -> connection.setRequestProperty(key, value) }
                    connection.outputStream.use { output -> request.writePostBody(output) }
                }
                val stripeConnection = StripeConnection.Default(connection)
                val url = request.url
                val logger = client.logger
                // The response is logged on success. An IOException is rethrown as an
                // APIConnectionException carrying the request URL, and any other error is rethrown
                // unchanged.
                runCatching {
                    stripeConnection.response.also { logger.info(it.toString()) }
                }.getOrElse { error ->
                    logger.error("Exception while making Stripe API request")
                    throw if (error is IOException) APIConnectionException.create(error, url) else error
                }
            }
            26 -> {
                // Wraps the callback, builds the launcher and sheet from it, and returns the proxy
                // around the sheet.
                val activity = target as a_2
                val callback = argument as (Any?) -> Unit
                val resultCallback = TokenResultCallback(callback)
                val launcher = h_2(activity, resultCallback)
                val sheet = FinancialConnectionsSheet(launcher)
                FinancialConnectionsTokenProxy(sheet)
            }
            else -> perform()
        }
    }
}
