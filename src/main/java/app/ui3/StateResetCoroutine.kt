/*
 * Marks a component as newly focused: any open focus interaction is closed with an unfocus, a
 * fresh focus interaction replaces it, and the content is then brought into view. With no
 * interaction source, nothing is emitted but the focused-interaction state is still updated.
 */
package app.ui3

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StateResetCoroutine(
    val focusedInteraction: MutableState<FocusInteraction.Focus?>,
    val interactionSource: MutableInteractionSource?,
    val bringIntoViewRequester: BringIntoViewRequester
) {

    /**
     * Passing null to bringIntoView brings the requester's whole bounds into view.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A previous focus interaction is closed with an unfocus before a new one starts.
        val previous = focusedInteraction.value
        if (previous != null) {
            val unfocus = FocusInteraction.Unfocus(previous)
            interactionSource?.emit(unfocus)
            focusedInteraction.value = null
        }
        val focus = FocusInteraction.Focus()
        interactionSource?.emit(focus)
        focusedInteraction.value = focus
        bringIntoViewRequester.bringIntoView(null)
    }
}
