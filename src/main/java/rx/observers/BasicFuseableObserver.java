/*
 * Base for an Observer that sits between an upstream source and a downstream Observer and also
 * exposes the upstream's queue as a QueueDisposable. onSubscribe records the upstream, keeps it as
 * the queue when it is one, then hands this object downstream. dispose, clear and isEmpty forward
 * to those stored references. The done flag lets only the first terminal event reach downstream,
 * and subclasses supply the remaining members.
 */
package rx.observers;

import helpers.Helpers;

import reactive.Observer;

import disposables.Disposable;

import disposal.DisposableHelper;

import fuseable.QueueDisposable;

public abstract class BasicFuseableObserver implements Observer, QueueDisposable {
    public final Observer downstream;
    public boolean done;
    public QueueDisposable queueDisposable;
    public int sourceMode;
    public Disposable upstream;

    public BasicFuseableObserver(Observer observer) {
        this.downstream = observer;
    }

    @Override // reactive.Observer
    public final void onError(Throwable th) {
        if (this.done) {
            // A second error cannot go downstream after a terminal event, so it is handed to
            // Helpers.onError instead of being dropped.
            Helpers.onError(th);
        } else {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    @Override // reactive.Observer
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override // disposables.Disposable
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override // fuseable.QueueDisposable
    public final void clear() {
        // queueDisposable is set only when the upstream was a QueueDisposable; otherwise it is
        // null and this throws NullPointerException, as isEmpty does too.
        this.queueDisposable.clear();
    }

    @Override // reactive.Observer
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof QueueDisposable) {
                this.queueDisposable = (QueueDisposable) disposable;
            }
            // Both fields are assigned before this call, so downstream can already dispose or
            // query the queue from inside its own onSubscribe.
            this.downstream.onSubscribe(this);
        }
    }

    @Override // fuseable.QueueDisposable
    public final boolean isEmpty() {
        return this.queueDisposable.isEmpty();
    }

    @Override // fuseable.QueueDisposable
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
