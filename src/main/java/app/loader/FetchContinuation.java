/*
 * Lets PageLoader.fetch continue after it suspends. invokeSuspend stores the resume value, marks
 * the call as resumed and runs fetch again with this object as its continuation.
 */
package app.loader;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PageLoader.fetch; the sign bit of state marks a resumed call.
public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PageLoader owner;

    public FetchContinuation(PageLoader loader, Continuation completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before fetch is re-entered, so the call that resumes can read it.
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object r = owner.fetch(null, null, null, this);
        // The suspended marker is passed up as is, and any other value is wrapped in Result.
        if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return r;
        }
        return new Result(r);
    }
}
