/*
 * A CompletableObserver that is itself the AtomicReference holding its upstream Disposable.
 * onSubscribe stores that Disposable through DisposableHelper.replace, and dispose goes through
 * DisposableHelper.dispose. Both terminal events overwrite the slot with DisposableHelper.DISPOSED
 * using lazySet.
 */
package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;

import errors.OnErrorNotImplementedException;

import disposal.DisposableHelper;

import helpers.Helpers;

import reactive.CompletableObserver;

public final class AtomicDisposableObserver extends AtomicReference implements CompletableObserver, Disposable {
    @Override // reactive.CompletableObserver
    public final void onError(Throwable th) {
        lazySet(DisposableHelper.DISPOSED);
        // No error handler is held, so the throwable is wrapped in OnErrorNotImplementedException
        // and handed to Helpers.onError once the slot is marked disposed.
        Helpers.onError(new OnErrorNotImplementedException(th));
    }

    @Override // reactive.CompletableObserver
    public final void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override // disposables.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // reactive.CompletableObserver
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.replace(this, disposable);
    }
}
