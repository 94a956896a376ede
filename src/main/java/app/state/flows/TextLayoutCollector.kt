/*
 * Scrolls the text field so the later end of the selection is visible. That end is mapped into
 * transformed text, its character box is measured in the layout from h2_2.a, and the
 * BringIntoViewRequester receives the rectangle.
 */
package app.state.flows

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.state.flows.g2_2
import app.state.flows.h2_2
import app.state.flows.r1_2

class TextLayoutCollector(
    private val topBarRangeEnd: BringIntoViewRequester,
    private val textLayout: TextFieldValue,
    private val selection: h2_2,
    private val annotatedString: g2_2,
    private val rangeEndArtifact: OffsetMapping
) {
    suspend fun invoke() {
        val delegate = annotatedString.a
        val layoutResult = selection.a
        val selectionEnd = rangeEndArtifact.originalToTransformed(textLayout.selection.max)
        // An offset at or past the end has no box, so the previous character is used. For example,
        // with text length 5 and end 5, offset 4 is measured; end 0 here means the text is empty.
        val bounds = if (selectionEnd >= layoutResult.layoutInput.text.length) {
            if (selectionEnd == 0) {
                // empty text: use the height of one default line
                val defaultSize = r1_2.a(delegate.b, delegate.g, delegate.h, r1_2.a, 1)
                Rect(0.0f, 0.0f, 1.0f, defaultSize.height.toFloat())
            } else {
                layoutResult.getBoundingBox(selectionEnd - 1)
            }
        } else {
            layoutResult.getBoundingBox(selectionEnd)
        }
        topBarRangeEnd.bringIntoView(bounds)
    }
}
