package app.state.flows

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Cancels the press held in [valueState], if any, then emits a new press at [duration] and stores it.
 *
 * @param valueState : holds the current press
 * @param duration : position of the new press
 * @param callback : - receives the cancel of the old press and the new press; both are skipped when null
 */
class TimedStateUpdate(
    private val valueState: MutableState<PressInteraction.Press?>,
    private val duration: Offset,
    private val callback: MutableInteractionSource?
) {
    suspend fun run() {
        // A press still open is cancelled and cleared before the new one starts, so observers of
        // the source never see two unfinished presses.
        valueState.value?.let {
            val state = PressInteraction.Cancel(it)
            callback?.emit(state)
            valueState.value = null
        }
        val pendingState = PressInteraction.Press(duration)
        callback?.emit(pendingState)
        // Stored even when callback is null, so a later release or cancel can still end it.
        valueState.value = pendingState
    }
}
