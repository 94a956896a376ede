/*
 * Runs the hide job through ScreenUtils.runWithLimit(10), clears a true visible flag once via
 * onHidden, then reports swipe dismissals.
 */
package app.bottomsheet

import i0.e1_2
import ki.ScreenUtils

class SheetSwipeDismiss(
    private val controller: ModalSheetController,
    private val onHidden: () -> Unit,
    private val onSwipeDown: () -> Unit,
    private val visibleState: e1_2,
) {
    suspend fun run() {
        ScreenUtils.runWithLimit(10) { SheetStateHideJob(controller).invoke() }
        if (visibleState.value as Boolean) {
            visibleState.value = false
            onHidden()
        }
        // A null dismissReason counts as SwipedDownByUser, so only a dismissal marked
        // Programmatically skips onSwipeDown.
        if (controller.awaitDismissReason() == DismissSource.SwipedDownByUser) {
            onSwipeDown()
        }
    }
}
