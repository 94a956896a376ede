/*
 * Lets PageLoader.toggle continue after it suspends. invokeSuspend keeps the resume value, sets
 * the sign bit of label and calls toggle again with null, false and this object as its
 * continuation.
 */
package app.loader;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PageLoader.toggle; the sign bit of label marks a resumed call.
public final class ToggleContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public PageLoader holder;
    public boolean enabled;
    public final PageLoader owner;

    public ToggleContinuation(PageLoader loader, Continuation completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Written before toggle is re-entered, so the resumed call reads the value it was resumed
        // with.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object r = owner.toggle(null, false, this);
        // The suspended marker passes through, and only a finished value is wrapped in Result.
        if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return r;
        }
        return new Result(r);
    }
}
