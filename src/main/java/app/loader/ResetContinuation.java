/*
 * Lets PageLoader.reset continue after it suspends. invokeSuspend saves the resume value, sets the
 * sign bit of label and calls reset again, passing null together with this object.
 */
package app.loader;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PageLoader.reset; the sign bit of label marks a resumed call.
public final class ResetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public PageLoader holder;
    public final PageLoader owner;

    public ResetContinuation(PageLoader loader, Continuation completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Assigned before reset is re-entered, so the value is ready when the resumed call reads
        // it.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object r = owner.reset(null, this);
        // The suspended marker goes up unchanged, and any other result is boxed in Result.
        if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return r;
        }
        return new Result(r);
    }
}
