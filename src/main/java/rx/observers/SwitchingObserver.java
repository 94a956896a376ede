/*
 * One SingleObserver class whose behaviour is chosen by kind, with value holding whatever that
 * kind needs. Kind 0 puts the upstream Disposable into value, an AtomicReference, instead of
 * forwarding onSubscribe. Kind 1 runs a Callback when an error arrives, and any other kind runs it
 * when a value arrives. Every other signal goes straight to downstream.
 */
package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;

import app.broadcast.ActionBarHelper;

import errors.CompositeException;

import callbacks.Callback;

import disposal.DisposableHelper;

import wrappers.Wrapper;

import reactive.SingleObserver;

public final class SwitchingObserver implements SingleObserver {
    public final int kind;
    public final Object value;
    public final SingleObserver downstream;

    public SwitchingObserver(Object obj, SingleObserver singleObserver, int i) {
        this.kind = i;
        this.value = obj;
        this.downstream = singleObserver;
    }

    @Override // reactive.SingleObserver
    public final void onError(Throwable th) {
        Object obj = this.value;
        SingleObserver singleObserver = this.downstream;
        switch (this.kind) {
            case 0:
                singleObserver.onError(th);
                return;
            case 1:
                // value must be a Wrapper whose value is a Callback; a wrong type throws
                // ClassCastException, which the catch below treats like any failure of the
                // callback.
                try {
                    ((Callback) ((Wrapper) obj).value).call(th);
                } catch (Throwable th2) {
                    ActionBarHelper.reportError(th2);
                    // Downstream still gets exactly one error: after the callback's throwable goes
                    // to ActionBarHelper.reportError, it is combined with the original error in a
                    // CompositeException.
                    th = new CompositeException(th, th2);
                }
                singleObserver.onError(th);
                return;
            default:
                singleObserver.onError(th);
                return;
        }
    }

    @Override // reactive.SingleObserver
    public final void onSubscribe(Disposable disposable) {
        Object obj = this.value;
        SingleObserver singleObserver = this.downstream;
        switch (this.kind) {
            case 0:
                // Downstream never receives onSubscribe for this kind; DisposableHelper.setOnce
                // places the Disposable into the AtomicReference held in value.
                DisposableHelper.setOnce((AtomicReference) obj, disposable);
                return;
            case 1:
                singleObserver.onSubscribe(disposable);
                return;
            default:
                singleObserver.onSubscribe(disposable);
                return;
        }
    }

    @Override // reactive.SingleObserver
    public final void onSuccess(Object obj) {
        Object obj2 = this.value;
        SingleObserver singleObserver = this.downstream;
        switch (this.kind) {
            case 0:
                singleObserver.onSuccess(obj);
                return;
            case 1:
                singleObserver.onSuccess(obj);
                return;
            default:
                // The callback sees the value before downstream does. If it throws, downstream
                // gets that throwable through onError and onSuccess is skipped, so only one
                // terminal signal goes out.
                try {
                    ((Callback) ((Wrapper) obj2).value).call(obj);
                } catch (Throwable th) {
                    ActionBarHelper.reportError(th);
                    singleObserver.onError(th);
                    return;
                }
                singleObserver.onSuccess(obj);
                return;
        }
    }
}
