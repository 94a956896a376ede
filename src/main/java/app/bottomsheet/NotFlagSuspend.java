/*
 * Suspend function over one Boolean that returns the opposite value and never suspends. create
 * copies the unboxed argument into flag on a new instance, and invoke runs that instance directly.
 * For example, false in gives true out.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import results.ResultChecks;

public final class NotFlagSuspend extends SuspendLambda implements Function2 {
    public boolean flag;

    public NotFlagSuspend(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        NotFlagSuspend notFlagSuspend = new NotFlagSuspend(completion);
        notFlagSuspend.flag = ((Boolean) obj).booleanValue();
        return notFlagSuspend;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        return ((NotFlagSuspend) create(Boolean.valueOf(((Boolean) p1).booleanValue()), (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here instead of being negated.
        ResultChecks.throwOnFailure(obj);
        return Boolean.valueOf(!this.flag);
    }
}
