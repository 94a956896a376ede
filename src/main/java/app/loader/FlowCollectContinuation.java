/*
 * Lets SwitchingCollector.emit continue after it suspends. invokeSuspend stores the resume value,
 * flags label and calls emit again with this object.
 */
package app.loader;

import ui.flow.SwitchingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for SwitchingCollector.emit; the sign bit of label marks a resumed call.
public final class FlowCollectContinuation extends ContinuationImpl {
    public kotlinx.coroutines.flow.g_2 collector;
    public int label;
    public Object result;
    public final SwitchingCollector owner;

    public FlowCollectContinuation(SwitchingCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns is passed straight back, suspended marker included, with no Result
        // wrapping.
        return owner.emit(null, this);
    }
}
