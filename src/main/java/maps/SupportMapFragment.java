/*
 * Forwards the lifecycle steps of an x_2 subclass to a MapLifecycleDelegate that owns the remote
 * map. I, J, O, S and U wrap their step as a task that runs now or waits until the map exists. G
 * and O also hand over the Activity, which can trigger map creation. K, L, Q and V instead send a
 * numbered remote call when the map exists, and otherwise drop queued tail tasks at thresholds 1,
 * 2, 5 and 4. T saves state through the remote map or, before creation, from the delegate's merged
 * savedState.
 */
package maps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.x_2;

import availability.ServicesAvailability;

import bundles.BundleCopier;

import com.google.android.gms.common.internal.v_2;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

import dynamic.CreateViewTask;
import dynamic.InflateTask;
import dynamic.LifecycleTask;
import dynamic.OnCreateTask;

public class SupportMapFragment extends x_2 {
    /**
     * Created with this fragment and shared by all methods below; its map field decides between a
     * remote call and queueing.
     */
    public final MapLifecycleDelegate delegate = new MapLifecycleDelegate((x_2) this);

    @Override
    public final void I(Bundle bundle) {
        // The old policy is kept so that finally restores it even if the superclass step or the
        // task throws. permitAll stays in force while the task runs or map creation is attempted.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            super.I(bundle);
            MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
            mapLifecycleDelegate.getClass();
            // When no map exists yet, the bundle is also merged into the delegate's savedState.
            mapLifecycleDelegate.executeOrQueue(bundle, new OnCreateTask(mapLifecycleDelegate, bundle));
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    public final void G(Activity activity) {
        // Storing the activity can complete createMapIfReady's preconditions when a task was
        // already queued, so the map may be created here.
        a0 = true;
        MapLifecycleDelegate mapLifecycleDelegate = delegate;
        mapLifecycleDelegate.activity = activity;
        mapLifecycleDelegate.createMapIfReady();
    }

    @Override
    public final void E(Bundle bundle) {
        // Sets this class's loader on the incoming bundle so Parcelables it holds can be
        // unmarshalled; skipped for a null bundle or loader.
        ClassLoader classLoader = SupportMapFragment.class.getClassLoader();
        if (!(bundle == null || classLoader == null)) {
            bundle.setClassLoader(classLoader);
        }
        a0 = true;
    }

    @Override
    public View J(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        mapLifecycleDelegate.getClass();
        // The container is handed to CreateViewTask and returned either way; if no map exists
        // after queueing, the error layout below is added to it.
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        mapLifecycleDelegate.executeOrQueue(bundle, new CreateViewTask(mapLifecycleDelegate, frameLayout, layoutInflater, viewGroup, bundle));
        if (mapLifecycleDelegate.map == null) {
            // Without a map, show the Play services error message and, if possible, a resolution button
            ServicesAvailability availability = ServicesAvailability.INSTANCE;
            Context context = frameLayout.getContext();
            // This one status code feeds both v_2 helpers and getErrorResolutionIntent below.
            int statusCode = availability.checkAvailability(context);
            String message = v_2.c(context, statusCode);
            String buttonText = v_2.b(context, statusCode);
            LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
            // Orientation 1 is LinearLayout.VERTICAL and -2 is WRAP_CONTENT, so the message sits
            // above the optional button.
            linearLayout.setOrientation(1);
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            frameLayout.addView(linearLayout);
            TextView textView = new TextView(frameLayout.getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            textView.setText(message);
            linearLayout.addView(textView);
            Intent resolutionIntent = availability.getErrorResolutionIntent(context, null, statusCode);
            // The button is added only when a resolution Intent exists; otherwise the layout shows
            // only the message.
            if (resolutionIntent != null) {
                Button button = new Button(context);
                button.setId(android.R.id.button1);
                button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                button.setText(buttonText);
                linearLayout.addView(button);
                button.setOnClickListener(new androidx.appcompat.widget.c_2(context, resolutionIntent));
            }
        }
        frameLayout.setClickable(true);
        return frameLayout;
    }

    @Override
    public final void S() {
        a0 = true;
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        mapLifecycleDelegate.getClass();
        // Runs or queues LifecycleTask 1; passing null means no bundle is merged.
        mapLifecycleDelegate.executeOrQueue(null, new LifecycleTask(mapLifecycleDelegate, 1));
    }

    @Override
    public final void V() {
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        // With a map, sends remote call 16; without one, drops tail tasks whose state is 4 or
        // more.
        MapHandle mapHandle = mapLifecycleDelegate.map;
        if (mapHandle != null) {
            try {
                zza remoteMap = mapHandle.map;
                remoteMap.zzc(16, remoteMap.zza());
            } catch (RemoteException e) {
                throw new androidx.fragment.app.v_2(e, 2);
            }
        } else {
            mapLifecycleDelegate.dropTasksAtLeast(4);
        }
        a0 = true;
    }

    @Override
    public final void O(Activity activity, AttributeSet attributeSet, Bundle bundle) {
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            a0 = true;
            // The activity is stored and creation retried before queueing, so a callback left
            // pending by earlier steps can create the map; executeOrQueue then retries again.
            mapLifecycleDelegate.activity = activity;
            mapLifecycleDelegate.createMapIfReady();
            // Options parsed from the XML attributes travel in their own bundle under
            // "MapOptions", separate from the saved bundle that executeOrQueue merges.
            GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attributeSet);
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("MapOptions", options);
            mapLifecycleDelegate.executeOrQueue(bundle, new InflateTask(mapLifecycleDelegate, activity, bundle2, bundle));
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    @Override
    public final void onLowMemory() {
        // Forwards remote call 9 only when a map exists; without one nothing queued is dropped.
        MapHandle mapHandle = delegate.map;
        if (mapHandle != null) {
            try {
                zza remoteMap = mapHandle.map;
                remoteMap.zzc(9, remoteMap.zza());
            } catch (RemoteException e) {
                throw new androidx.fragment.app.v_2(e, 2);
            }
        }
        a0 = true;
    }

    @Override
    public final void Q() {
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        // With a map, sends remote call 6; without one, drops tail tasks whose state is 5 or more.
        MapHandle mapHandle = mapLifecycleDelegate.map;
        if (mapHandle != null) {
            try {
                zza remoteMap = mapHandle.map;
                remoteMap.zzc(6, remoteMap.zza());
            } catch (RemoteException e) {
                throw new androidx.fragment.app.v_2(e, 2);
            }
        } else {
            mapLifecycleDelegate.dropTasksAtLeast(5);
        }
        a0 = true;
    }

    @Override
    public final void e0(Bundle bundle) {
        super.e0(bundle);
    }

    @Override
    public final void L() {
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        // With a map, sends remote call 7; without one, drops tail tasks whose state is 2 or more,
        // a lower threshold than Q's 5 or V's 4.
        MapHandle mapHandle = mapLifecycleDelegate.map;
        if (mapHandle != null) {
            try {
                zza remoteMap = mapHandle.map;
                remoteMap.zzc(7, remoteMap.zza());
            } catch (RemoteException e) {
                throw new androidx.fragment.app.v_2(e, 2);
            }
        } else {
            mapLifecycleDelegate.dropTasksAtLeast(2);
        }
        a0 = true;
    }

    @Override
    public final void T(Bundle bundle) {
        // The class loader is set before anything reads the bundle.
        ClassLoader classLoader = SupportMapFragment.class.getClassLoader();
        if (classLoader != null) {
            bundle.setClassLoader(classLoader);
        }
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        MapHandle mapHandle = mapLifecycleDelegate.map;
        if (mapHandle != null) {
            try {
                // The remote side works on a copy: bundle is copied into bundle2 and sent with
                // call 10. bundle2 is refilled from the reply only when the reply's leading int is
                // nonzero, then copied back into bundle.
                Bundle bundle2 = new Bundle();
                BundleCopier.copy(bundle, bundle2);
                zza remoteMap = mapHandle.map;
                Parcel parcel = remoteMap.zza();
                zzc.zze(parcel, bundle2);
                Parcel parcel2 = remoteMap.zzH(10, parcel);
                if (parcel2.readInt() != 0) {
                    bundle2.readFromParcel(parcel2);
                }
                parcel2.recycle();
                BundleCopier.copy(bundle2, bundle);
            } catch (RemoteException e) {
                throw new androidx.fragment.app.v_2(e, 2);
            }
        } else {
            // Before creation, state merged from earlier queued steps is written into the outgoing
            // bundle instead.
            Bundle bundle3 = mapLifecycleDelegate.savedState;
            if (bundle3 != null) {
                bundle.putAll(bundle3);
            }
        }
    }

    @Override
    public final void K() {
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        // With a map, sends remote call 8; without one, drops tail tasks whose state is 1 or more,
        // the lowest threshold used here.
        MapHandle mapHandle = mapLifecycleDelegate.map;
        if (mapHandle != null) {
            try {
                zza remoteMap = mapHandle.map;
                remoteMap.zzc(8, remoteMap.zza());
            } catch (RemoteException e) {
                throw new androidx.fragment.app.v_2(e, 2);
            }
        } else {
            mapLifecycleDelegate.dropTasksAtLeast(1);
        }
        a0 = true;
    }

    @Override
    public final void U() {
        a0 = true;
        MapLifecycleDelegate mapLifecycleDelegate = this.delegate;
        mapLifecycleDelegate.getClass();
        // Runs or queues LifecycleTask 0, with no bundle to merge.
        mapLifecycleDelegate.executeOrQueue(null, new LifecycleTask(mapLifecycleDelegate, 0));
    }
}
