/*
 * Holds the suspended state of ModalSheetController.collapse: it keeps the controller and the
 * value delivered on resumption, and hands itself back to collapse when resumed.
 */
package app.bottomsheet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollapseSheetContinuation extends ContinuationImpl {
    public ModalSheetController owner;
    public Object result;
    public final ModalSheetController controller;
    public int resumeFlags;

    public CollapseSheetContinuation(ModalSheetController modalSheetController, Continuation completion) {
        super(completion);
        this.controller = modalSheetController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the highest bit of resumeFlags before re-entering collapse with this same object,
        // marking the call as a resumption.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.controller.collapse(this);
    }
}
