/*
 * Groups markers on one map so they can be removed together and share event listeners. addMarker
 * has the router's map create a marker, keeps its handle in an insertion-ordered set, and records
 * this collection for that handle in the router's shared object map. The router reads that map to
 * forward events to the listener fields here.
 */
package app.map.markers;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.v_2;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.model.MarkerOptions;

import dispatch.MapWrapper;
import parcel.MarkerHandle;

import maps.CameraListener;
import maps.MapListener;
import maps.MarkerFilter;

import delegates.MapDelegate;

import objects.ObjectManager;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MarkerCollection {
	public final MarkerEventRouter owner;
	public final ObjectManager markerManager;
	public final LinkedHashSet markers;
	public MapListener infoWindowListener;
	public CameraListener dragListener;
	public MarkerFilter clickListener;

	public MarkerCollection(MarkerEventRouter markerEventRouter) {
		owner = markerEventRouter;
		// The router is also the ObjectManager whose shared map links each marker to its
		// collection.
		markerManager = markerEventRouter;
		markers = new LinkedHashSet();
	}

	public final MarkerHandle addMarker(MarkerOptions options) {
		MarkerHandle markerHandle;
		MapWrapper mapWrapper = (MapWrapper) owner.map;
		mapWrapper.getClass();
		try {
			MapDelegate mapDelegate = (MapDelegate) mapWrapper.delegate;
			Parcel parcel1 = mapDelegate.zza();
			com.google.android.gms.internal.maps.zzc.zze(parcel1, options);
			Parcel parcel2 = mapDelegate.zzH(11, parcel1);
			zzaa markerDelegate = zzz.zzb(parcel2.readStrongBinder());
			parcel2.recycle();
			if (markerDelegate != null) {
				markerHandle = new MarkerHandle(markerDelegate);
			} else {
				markerHandle = null;
			}
		} catch (RemoteException exception) {
			// It is thrown with no throws clause on the method, so the wrapper is unchecked.
			throw new v_2(exception, 2);
		}
		markers.add(markerHandle);
		((Map) markerManager.allObjects).put(markerHandle, this);
		return markerHandle;
	}

	public final void removeAll() {
		Set m = markers;
		for (Object o : m) {
			ObjectManager mm = markerManager;
			mm.removeFromMap(o);
			((Map) mm.allObjects).remove(o);
		}
		// The set is cleared after the loop, since removing entries inside the for-each would
		// throw ConcurrentModificationException.
		m.clear();
	}
}
