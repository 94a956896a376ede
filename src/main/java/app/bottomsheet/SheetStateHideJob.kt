/*
 * Wraps one suspending call to d() on the controller's modalBottomSheetState.
 */
package app.bottomsheet

class SheetStateHideJob(
    private val controller: ModalSheetController,
) {
    suspend operator fun invoke() {
        controller.modalBottomSheetState.d()
    }
}
