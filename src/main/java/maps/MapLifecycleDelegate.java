/*
 * Holds a map fragment's state until the remote map delegate exists. Lifecycle steps arrive as
 * DeferredTasks: they run at once when map is set, and otherwise they wait in pendingTasks while
 * any Bundle passed with them is merged into savedState. Creation needs both an activity and a
 * pending callback. Both executeOrQueue and the callers that assign activity call
 * createMapIfReady, so whichever supplies the last missing piece triggers creation. On creation
 * the new MapHandle goes to the callback and queued MarkerCallbacks are sent to the remote map;
 * until then, dropTasksAtLeast trims the queue.
 */
package maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.v_2;
import androidx.fragment.app.x_2;

import availability.ServicesUnavailableException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

import app.wrapper.DispatchAdapter;

import dynamic.DeferredTask;
import dynamic.RemoteObjectWrapper;

import mapinternal.MapFragmentDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class MapLifecycleDelegate {
    /**
     * Null until creation succeeds; every run-or-queue decision here and in SupportMapFragment
     * depends on it.
     */
    public MapHandle map;
    public final x_2 fragment;
    public Activity activity;
    public Bundle savedState;
    /**
     * Created lazily by the first queued task, so it stays null if every task found a map already
     * present.
     */
    public LinkedList<DeferredTask> pendingTasks;
    /**
     * Becomes the pending callback on the first queued task and is the object handed the new
     * MapHandle.
     */
    public final DispatchAdapter readyCallback = new DispatchAdapter(this, 3);
    /**
     * Null until a task is queued; createMapIfReady does nothing while it is null.
     */
    public DispatchAdapter pendingCallback;
    /**
     * MarkerCallbacks waiting for a map; each is forwarded to the remote map and the list is
     * cleared on creation.
     */
    public final ArrayList<MarkerCallback> callbacks = new ArrayList<>();

    public MapLifecycleDelegate(final x_2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Pops only from the tail while the last task's state is at least n. For example, with states
     * [1, 4, 2] and n = 4, the tail 2 stops the loop at once and the 4 stays queued.
     */
    public final void dropTasksAtLeast(int n) {
        while (!this.pendingTasks.isEmpty() && ((DeferredTask) this.pendingTasks.getLast()).state() >= n) {
            this.pendingTasks.removeLast();
        }
    }

    public final void executeOrQueue(final Bundle bundle, final DeferredTask task) {
        // With a live map the task runs immediately and the bundle is not merged into savedState.
        if (this.map != null) {
            task.run();
            return;
        }
        if (this.pendingTasks == null) {
            this.pendingTasks = new LinkedList();
        }
        this.pendingTasks.add(task);
        if (bundle != null) {
            Bundle savedState;
            // The first bundle is cloned so later putAll merges never write into the caller's
            // bundle; later bundles override earlier keys.
            if ((savedState = this.savedState) == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }
        // Marking the callback pending is what lets createMapIfReady proceed once an activity is
        // also set.
        this.pendingCallback = this.readyCallback;
        this.createMapIfReady();
    }

    public final void createMapIfReady() {
        // All three conditions are needed; a second call after success sees map set and does
        // nothing.
        if (this.activity != null && this.pendingCallback != null && this.map == null) {
            synchronized (MapsInitializer.class) {
                // The int result is ignored; an unavailable-services failure resurfaces from
                // loadCreator below and is swallowed by the last catch, leaving map null so a
                // later call can retry.
                MapsInitializer.initialize((Activity) this.activity);
            }
            try {
                final MapFragmentDelegate mapDelegate = MapsInitializer.loadCreator(this.activity).newMapFragmentDelegate(new RemoteObjectWrapper(this.activity));
                // A null delegate returns early, leaving map null and callbacks still queued.
                if (mapDelegate == null) {
                    return;
                }
                this.pendingCallback.reset(new MapHandle(this.fragment, mapDelegate));
                // The loop reads this.map, so it runs only after reset has been given the new
                // handle; each callback is wrapped and sent as remote call 12.
                final Iterator<MarkerCallback> iterator = this.callbacks.iterator();
                while (iterator.hasNext()) {
                    final MarkerCallback markerCallback = iterator.next();
                    final MapHandle map = this.map;
                    map.getClass();
                    try {
                        final zza remoteMap = map.map;
                        final MarkerCallbackWrapper markerCallbackWrapper = new MarkerCallbackWrapper(markerCallback);
                        final Parcel parcel = remoteMap.zza();
                        zzc.zzg(parcel, markerCallbackWrapper);
                        remoteMap.zzc(12, parcel);
                    }
                    catch (RemoteException e) {
                        throw new v_2(e, 2);
                    }
                }
                // Cleared only after every callback was sent, so none is forwarded twice.
                this.callbacks.clear();
            }
            catch (RemoteException e) {
                throw new v_2(e, 2);
            }
            catch (ServicesUnavailableException e) {}
        }
    }
}
