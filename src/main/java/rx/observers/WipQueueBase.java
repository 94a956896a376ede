/*
 * An AtomicInteger that is also a QueueDisposable. Its offer always throws
 * UnsupportedOperationException, and subclasses supply the remaining queue members.
 */
package rx.observers;

import java.util.concurrent.atomic.AtomicInteger;

import fuseable.QueueDisposable;

public abstract class WipQueueBase extends AtomicInteger implements QueueDisposable {
    @Override // fuseable.QueueDisposable
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
