/*
 * Ends a stored press. When one is held, a Release (if asDone) or a Cancel is emitted to the
 * optional source and the slot is cleared; with no stored press, nothing is emitted and the slot
 * is left as it is.
 */
package app.state.flows

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

class ClearStateAfterCallback(
    private val valueState: MutableState<PressInteraction.Press?>,
    private val asDone: Boolean,
    private val callback: MutableInteractionSource?
) {
    suspend fun run() {
        valueState.value?.let {
            val state = if (asDone) {
                PressInteraction.Release(it)
            } else {
                PressInteraction.Cancel(it)
            }
            callback?.emit(state)
            valueState.value = null
        }
    }
}
