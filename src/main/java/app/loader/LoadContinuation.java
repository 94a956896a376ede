/*
 * Lets PageLoader.load continue after it suspends. invokeSuspend records the resume value, marks
 * state as resumed and calls load again with this object as its continuation.
 */
package app.loader;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PageLoader.load; the sign bit of state marks a resumed call.
public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PageLoader owner;

    public LoadContinuation(PageLoader loader, Continuation completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This must be set before load runs again, because the resumed call reads it from here.
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object r = owner.load(null, this);
        // Only a value that is not the suspended marker gets wrapped in Result.
        if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return r;
        }
        return new Result(r);
    }
}
