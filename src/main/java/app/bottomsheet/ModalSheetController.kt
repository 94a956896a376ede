package app.bottomsheet

import androidx.compose.ui.platform.h1_2
import d0.i1_2
import app.ui.flow.w2_2
import ge.o_2
import i0.v2_2
import kl.c0_2

class ModalSheetController(
    val modalBottomSheetState: w2_2,
    val visibilityHolder: o_2,
) {
    /**
     * Null means no programmatic dismissal was requested.
     */
    var dismissReason: DismissSource? = null

    /** Suspends until the sheet is no longer visible, then reports why it went away. */
    suspend fun awaitDismissReason(): DismissSource {
        i1_2.Q0(c0_2.T { modalBottomSheetState.c() }) { !it }
        // With no recorded reason the dismissal is credited to the user's swipe.
        return dismissReason ?: DismissSource.SwipedDownByUser
    }

    suspend fun dismissIfVisible() {
        // Set before hiding so a waiting awaitDismissReason reports Programmatically.
        dismissReason = DismissSource.Programmatically
        if ((visibilityHolder.b as v2_2).value as Boolean) {
            (visibilityHolder.a as h1_2?)?.a()
            // wait until the holder reports it is no longer visible
            i1_2.Q0(c0_2.T { (visibilityHolder.b as v2_2).value as Boolean }) { !it }
        }
        // Hides the sheet only if it still reports visible after the holder closes.
        if (modalBottomSheetState.c()) modalBottomSheetState.b()
    }
}
