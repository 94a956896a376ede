/*
 * Suspend function that takes one Boolean and returns its negation without ever suspending. invoke
 * builds a fresh instance through create, which stores the unboxed argument in flag, then runs
 * invokeSuspend on that instance. For example, passing true yields false.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import results.ResultChecks;

public final class InvertBooleanSuspend extends SuspendLambda implements Function2 {
    public boolean flag;

    public InvertBooleanSuspend(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object flag, Continuation completion) {
        InvertBooleanSuspend invertBooleanSuspend = new InvertBooleanSuspend(completion);
        invertBooleanSuspend.flag = ((Boolean) flag).booleanValue();
        return invertBooleanSuspend;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        return ((InvertBooleanSuspend) create(Boolean.valueOf(((Boolean) p1).booleanValue()), (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before the stored flag is negated.
        ResultChecks.throwOnFailure(result);
        return Boolean.valueOf(!this.flag);
    }
}
