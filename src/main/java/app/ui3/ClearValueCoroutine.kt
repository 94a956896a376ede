package app.ui3

import i0.e1_2
import kotlinx.coroutines.CoroutineScope
import v.d_2
import v.e_2
import v.m_2

/**
 * Emits the end of the interaction held in [valueState], if any, then clears the state.
 */
class ClearValueCoroutine(
    @JvmField val interactionSource: m_2?,
    @JvmField val valueState: e1_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = valueState.value as d_2?
        if (value != null) {
            val interaction = e_2(value)
            // The state is cleared even when interactionSource is null, so a later run never emits
            // this end again.
            interactionSource?.a(interaction)
            valueState.value = null
        }
    }
}
