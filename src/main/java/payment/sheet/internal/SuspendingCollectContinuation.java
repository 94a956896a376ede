/*
 * Resumes delegate.collect after a suspension: invokeSuspend stores the result, sets the sign bit
 * of state, and calls collect again with this continuation and a null collector.
 */
package payment.sheet.internal;

public final class SuspendingCollectContinuation extends suspend.ContinuationImpl {
   public final flows.CollectingFlow delegate;
   public Object result;
   public int state;

   public SuspendingCollectContinuation(flows.CollectingFlow delegate, continuations.Continuation completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.delegate.collect(null, this);
   }
}
