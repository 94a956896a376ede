/*
 * Suspended state for ScreenUtils.retry. It stores the retry counters, the step callback and the
 * last resumed result, and on resumption re-enters retry with this object.
 */
package app.bottomsheet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import screen.ScreenUtils;

// Continuation state of ScreenUtils.retry.
public final class RetryingContinuation extends ContinuationImpl {
    public int retryCount;
    public int stepIndex;
    public Function1 onStep;
    public Object lastResult;
    public int resumeFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        lastResult = result;
        resumeFlags |= Integer.MIN_VALUE;
        return ScreenUtils.retry(0, null, this);
    }

    protected RetryingContinuation() {
        super(null);
    }
}
