/*
 * Serves as a shared base whose two untyped fields, owner and receiver, mean different things
 * depending on which constructor built the instance. With a CompatDelegate, register and
 * unregister manage a BroadcastReceiver on the delegate's context. With a k1_2 and a CancelSignal,
 * removeObserver and isVisibilityPending apply. With a Context and a Class, createLoader applies.
 * Further constructors store an RpcChannel with options, or a ProviderContext with an unmodifiable
 * set. A method called on an instance built for another role fails with a ClassCastException.
 * Subclasses supply the filter, the flags and the refresh action that the registered receiver
 * triggers.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.k1_2;
import androidx.fragment.app.m1_2;

import argchecks.ArgumentChecks;
import jws.ProviderContext;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import mediastore.MediaUriLoader;
import rpc.RpcCallOptions;
import rpc.RpcChannel;
import signals.CancelSignal;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseReceiverHolder implements LoaderFactory {
    public final Object owner;
    public Object receiver;

    public BaseReceiverHolder(CompatDelegate delegate) {
        this.owner = delegate;
    }

    /**
     * The set is wrapped in a read-only view rather than copied, and a null set throws instead of
     * leaving receiver unset.
     */
    public BaseReceiverHolder(Set set) {
        this.owner = new ProviderContext(4, 0);
        if (set != null) {
            this.receiver = Collections.unmodifiableSet(set);
            return;
        }
        throw new IllegalArgumentException("The supported JWS algorithm set must not be null");
    }

    public final void register() {
        // Removing any earlier registration first means repeated register calls never leave two
        // receivers attached to the context.
        unregister();
        IntentFilter createIntentFilter = createIntentFilter();
        // A null filter or one with no actions registers nothing, and the previous receiver has
        // already been removed above.
        if (createIntentFilter != null && createIntentFilter.countActions() != 0) {
            // unregister() has just cleared the field, so a new kind-0 EventReceiver is created
            // here; it calls refresh() on each matching broadcast.
            if ((BroadcastReceiver) this.receiver == null) {
                this.receiver = new EventReceiver(this, 0);
            }
            ((CompatDelegate) this.owner).context.registerReceiver((BroadcastReceiver) this.receiver, createIntentFilter);
        }
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getFlags();

    public final void unregister() {
        if ((BroadcastReceiver) this.receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; swallowing it lets unregister run any number of times.
            try {
                ((CompatDelegate) this.owner).context.unregisterReceiver((BroadcastReceiver) this.receiver);
            } catch (IllegalArgumentException ignored) {
            }
            this.receiver = null;
        }
    }

    public BaseReceiverHolder(RpcChannel channel, RpcCallOptions options) {
        // Only the channel is checked for null; the options may be null.
        ArgumentChecks.checkNotNull(channel, "channel");
        this.receiver = channel;
        this.owner = options;
    }

    public BaseReceiverHolder(Object receiver, Object owner) {
        this.receiver = receiver;
        this.owner = owner;
    }

    /**
     * Removes the signal from the operation's set e; operation.b() runs only when this removal
     * actually took something out and left the set empty. A signal that is absent, or one whose
     * removal leaves others behind, changes nothing further.
     */
    public final void removeObserver() {
        k1_2 operation = (k1_2) this.receiver;
        CancelSignal signal = (CancelSignal) this.owner;
        HashSet signals = operation.e;
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.b();
        }
    }

    /**
     * Maps the operation's c.c0 through m1_2.c and compares the result with the operation's field
     * a. The result is false only when the two differ and one of them is VISIBLE; for example,
     * VISIBLE against any other state gives false, while two equal states give true.
     */
    public final boolean isVisibilityPending() {
        m1_2 currentState = m1_2.c(((k1_2) this.receiver).c.c0);
        m1_2 finalState = ((k1_2) this.receiver).a;
        if (currentState != finalState) {
            m1_2 visible = m1_2.VISIBLE;
            if (currentState == visible || finalState == visible) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Loader createLoader(LoaderRegistry loaderRegistry) {
        // Here owner holds the target Class and receiver holds the Context; the File and Uri
        // loaders are both built for that same class.
        Class cls = (Class) this.owner;
        return new MediaUriLoader((Context) this.receiver, loaderRegistry.buildLoader(File.class, cls), loaderRegistry.buildLoader(Uri.class, cls), cls);
    }

    public abstract void refresh();
}
