/*
 * Registers itself as the map's marker listener and routes each event to the MarkerCollection that
 * added the marker. setListeners installs it through wrapper setters and by sending wrapper
 * objects over the map delegate. The event handlers look up the collection in the shared object
 * map that addMarker fills and call its matching listener, doing nothing when either the
 * collection or the listener is missing. MarkerCollection.removeAll calls removeFromMap to take a
 * single marker off the map through its delegate.
 */
package app.map.markers;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.v_2;

import com.google.android.gms.internal.maps.zzc;

import dispatch.MapWrapper;
import parcel.MarkerHandle;

import maps.CameraListener;
import maps.Defaults;
import maps.InfoWindowWrapper;
import maps.LocationSourceWrapper;
import maps.MapListener;
import maps.MarkerFilter;
import maps.PanoramaCallbackWrapper;

import delegates.MapDelegate;

import objects.ObjectManager;

import java.util.Map;

public final class MarkerEventRouter extends ObjectManager implements MapListener, MarkerFilter, Defaults, CameraListener {
	@Override
	public final void removeFromMap(Object obj) {
		MarkerHandle m = (MarkerHandle) obj;
		// getClass() only forces a NullPointerException when the handle is null.
		m.getClass();
		try {
			m.delegate.zzn();
		} catch (RemoteException e) {
			throw new v_2(e, 2);
		}
	}

	@Override
	public final void setListeners() {
		MapWrapper mw = (MapWrapper) map;
		// With no map set, no listener is installed.
		if (mw != null) {
			mw.setMapListener(this);
			mw = (MapWrapper) map;
			mw.getClass();
			try {
				MapDelegate d = (MapDelegate) mw.delegate;
				// Each of the three blocks writes a wrapper around this router into a new parcel,
				// sends it through the delegate, and rethrows a RemoteException unchecked.
				InfoWindowWrapper w = new InfoWindowWrapper(this);
				Parcel parcel = d.zza();
				zzc.zzg(parcel, w);
				d.zzc(84, parcel);
			} catch (RemoteException e) {
				throw new v_2(e, 2);
			}
			mw = (MapWrapper) map;
			mw.setMarkerFilter(this);

			mw = (MapWrapper) map;
			mw.getClass();
			try {
				MapDelegate d = (MapDelegate) mw.delegate;
				PanoramaCallbackWrapper w = new PanoramaCallbackWrapper(this);
				Parcel parcel = d.zza();
				zzc.zzg(parcel, w);
				d.zzc(31, parcel);
			} catch (RemoteException e) {
				throw new v_2(e, 2);
			}
			mw = (MapWrapper) map;
			mw.getClass();
			try {
				MapDelegate d = (MapDelegate) mw.delegate;
				LocationSourceWrapper w = new LocationSourceWrapper(this);
				Parcel parcel = d.zza();
				zzc.zzg(parcel, w);
				d.zzc(33, parcel);
			} catch (RemoteException e) {
				throw new v_2(e, 2);
			}
		}
	}

	@Override
	public final void onMapEvent(MarkerHandle marker) {
		// Markers never added through a collection, or already removed by removeAll, have no entry
		// and are ignored.
		MarkerCollection collection = (MarkerCollection) ((Map) allObjects).get(marker);
		if (collection != null) {
			MapListener listener = collection.infoWindowListener;
			if (listener != null) {
				listener.onMapEvent(marker);
			}
		}
	}

	@Override
	public final void onCameraEvent(MarkerHandle marker) {
		MarkerCollection collection = (MarkerCollection) ((Map) allObjects).get(marker);
		if (collection != null) {
			CameraListener listener = collection.dragListener;
			if (listener != null) {
				listener.onCameraEvent(marker);
			}
		}
	}

	@Override
	public final boolean accept(MarkerHandle marker) {
		MarkerCollection collection = (MarkerCollection) ((Map) allObjects).get(marker);
		if (collection != null) {
			MarkerFilter filter = collection.clickListener;
			if (filter != null) {
				return filter.accept(marker);
			}
		}
		// When no collection or clickListener is found, the filter answers false.
		return false;
	}

	protected MarkerEventRouter() {
		super(0);
	}
}
