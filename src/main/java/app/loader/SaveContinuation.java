/*
 * Lets PageLoader.save continue after it suspends. invokeSuspend saves the resume value, sets the
 * sign bit of label and calls save again with nulls, zero and this object as its continuation.
 */
package app.loader;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PageLoader.save; the sign bit of label marks a resumed call.
public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public PageLoader holder;
    public final PageLoader owner;

    public SaveContinuation(PageLoader loader, Continuation completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Assigned before save runs again, so the resumed call finds the value here.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object r = owner.save(null, null, null, null, 0, this);
        // The suspended marker is returned unchanged, and any other value is wrapped in Result.
        if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return r;
        }
        return new Result(r);
    }
}
