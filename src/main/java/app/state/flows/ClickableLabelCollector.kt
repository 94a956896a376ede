/*
 * Reacts to a press in one of two ways. The branch decides what each constructor argument means,
 * and unchecked casts recover those types, so callers must pass objects that match the branch. In
 * branch 0 the press is recorded and later ended on the given scope. In the other branch, a label
 * slot holds the annotation item only while the pointer is down.
 */
package app.state.flows

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Press handler with two variants chosen by [position]:
 * 0 tracks the press in an interaction source, any other value exposes the "clickable" annotation under the press.
 */
internal class ClickableLabelCollector(
    private val topBarScope: Any,
    private val text: Any?,
    private val position: Int,
    private val offset: Offset,
    private val valueState: MutableState<*>,
    private val boolExpr: PressGestureScope
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collectAndInvoke() {
        when (position) {
            0 -> {
                val scope = topBarScope as CoroutineScope
                val interactionSource = text as MutableInteractionSource?
                val pressState = valueState as MutableState<PressInteraction.Press?>
                scope.launch {
                    TimedStateUpdate(pressState, offset, interactionSource).run()
                }
                // Suspends until the gesture ends; true means a release and false a cancel, which
                // ClearStateAfterCallback turns into Release or Cancel.
                val released = boolExpr.tryAwaitRelease()
                scope.launch {
                    ClearStateAfterCallback(pressState, released, interactionSource).run()
                }
            }

            else -> {
                val labelState = text as MutableState<String?>
                val layoutResult = (valueState as MutableState<TextLayoutResult?>).value
                val result = if (layoutResult != null) {
                    // start and end both equal the character offset under the press, so only
                    // annotations covering that one position match, and the first match wins.
                    val index = layoutResult.getOffsetForPosition(offset)
                    (topBarScope as AnnotatedString)
                        .getStringAnnotations(tag = "clickable", start = index, end = index)
                        .firstOrNull()
                } else {
                    null
                }
                labelState.value = result?.item
                boolExpr.tryAwaitRelease()
                labelState.value = null
            }
        }
    }
}
