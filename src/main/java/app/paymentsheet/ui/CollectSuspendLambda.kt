/*
 * Runs one tap inside a pointer-input block. It waits for the first down, then for the matching up
 * or a cancellation, and consumes each change it gets. The press state in holder is driven by
 * small blocks launched on scope, so reset, start, release and cancel run as separate coroutines
 * while this function keeps reading pointer events.
 */
package app.paymentsheet.ui

import androidx.compose.foundation.gestures.NoPressGesture
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import gestures.CancelPressLambda
import gestures.PressGestureState
import gestures.ReleasePressLambda
import gestures.ResetPressLambda
import gestures.StartPressLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles one tap gesture: press, then release or cancellation. */
class CollectSuspendLambda(
    val scope: CoroutineScope,
    val action: suspend PressGestureScope.(Offset) -> Unit,
    val lastEvent: ((Offset) -> Unit)?,
    val holder: PressGestureState,
) : suspend (AwaitPointerEventScope) -> Unit {

    override suspend fun invoke(pointerScope: AwaitPointerEventScope) {
        // Reset is launched before waiting for the down, so state left over from an earlier tap is
        // cleared first.
        scope.launch(block = ResetPressLambda(holder, null))
        val down = pointerScope.awaitFirstDown()
        down.consume()
        // This is an identity check: with the no-op press action, no start block is launched.
        if (action !== NoPressGesture) {
            scope.launch(block = StartPressLambda(action, holder, down, null))
        }
        val up = pointerScope.waitForUpOrCancellation(PointerEventPass.Main)
        // A null result means the gesture was cancelled, so only the cancel block runs and
        // lastEvent is never called.
        if (up == null) {
            scope.launch(block = CancelPressLambda(holder, null))
        } else {
            up.consume()
            scope.launch(block = ReleasePressLambda(holder, null))
            lastEvent?.invoke(up.position)
        }
    }
}
