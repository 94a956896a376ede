/*
 * Shows organizations on a Google map with marker clustering and centers the camera on a known
 * location. onCreate reads any saved position and zoom, takes the host activity's last location
 * and builds a location-services client. onStart connects the client. Both onMapReady and
 * onConnected lead to the camera move, which happens only once the map and the connection are both
 * present. loadOrganizations, given a cursor, replaces all markers, keeps a Bundle of organization
 * details per item in markerData, and reclusters.
 */
package app.organization.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renlario.renlario.views.maps.TouchableWrapper;
import com.renlario.renlario.views.maps.OrganizationSearch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationSearchActivity;
import com.renlario.renlario.views.maps.MySupportMapFragment;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.maps.android.clustering.ClusterManager;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.HashMap;

public class OrganizationMapFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, TouchableWrapper.UpdateMapAfterUserInteraction {

    /**
     * Canonical class name, used as the prefix of crash-log messages.
     */
    public final String className = OrganizationMapFragment.class.getCanonicalName();
    public Context activityContext;
    /**
     * The map last delivered to onMapReady. It is null until then, and onConnected returns early
     * while it is null.
     */
    public GoogleMap mapWrapper;
    /**
     * Created in onMapReady for the current map. loadOrganizations does nothing while it is null.
     */
    public ClusterManager clusterManager;
    /**
     * Cleared by onUpdateMapAfterUserInteraction once the user pans the map, and set again on every onStart.
     */
    public boolean followUser = true;
    public Location currentLocation;
    /**
     * Zoom used when centering the camera. It is 13.9 by default and is replaced by the saved
     * value when state is restored.
     */
    public float zoomLevel = 13.9f;
    public GoogleApiClient apiClient;
    /**
     * Maps each OrganizationSearch item added to the cluster manager to its Bundle of organization
     * details. clearMarkers empties it.
     */
    public final HashMap markerData = new HashMap<>();
    /**
     * Set when onCreate finds saved state. It stops onConnected from requesting permission or
     * fetching the last location.
     */
    public boolean locationRestored = false;
    /**
     * The no-location message. It is shown at most once, because it is never reset to null, and
     * onDestroyView cancels it.
     */
    public Toast toast = null;
    /**
     * Read from the activity at the start of each loadOrganizations call and used as the origin
     * for distances.
     */
    public Location userLocation;
    /**
     * After loadOrganizations, this is the marker location farthest from userLocation, starting
     * from userLocation itself.
     */
    public Location nearestLocation;


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment object is kept across configuration changes, so fields such as
        // clusterManager and markerData outlive the view.
        setRetainInstance(true);
        MySupportMapFragment mapView = (MySupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
        // Registers this fragment for the wrapper's user-interaction callback, which leads to
        // onUpdateMapAfterUserInteraction.
        mapView.mTouchView.setUpdateMapAfterUserInteraction(this);
        // onMapReady arrives asynchronously, after this method has returned.
        mapView.getMapAsync(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_organization_search_map, parent, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getContext();
        // The keys match those written in onSaveInstanceState. A bundle without them yields
        // coordinates of 0.0 and a zoom of 0.
        if (savedInstanceState != null) {
            currentLocation = new Location("");
            currentLocation.setLatitude(savedInstanceState.getDouble("latitude"));
            currentLocation.setLongitude(savedInstanceState.getDouble("longitude"));
            zoomLevel = savedInstanceState.getFloat("zoom");
            locationRestored = true;
        }
        // The client registers this fragment for both connection success and failure callbacks,
        // and requests only the LocationServices API.
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            apiClient = builder.build();
        }
        // activityContext must be an OrganizationSearchActivity, or the cast throws. This line
        // runs after the restore, so it replaces any restored coordinates, while the saved zoom
        // and locationRestored stay.
        currentLocation = ((OrganizationSearchActivity) activityContext).getLastLocation();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (toast != null) {
            toast.cancel();
        }
        // Markers are cleared with the view so that cluster items and markerData do not outlive
        // the map they were drawn on.
        clearMarkers();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is stored without a location, so a later restore reads default values for all
        // three keys.
        if (currentLocation != null) {
            outState.putDouble("latitude", currentLocation.getLatitude());
            outState.putDouble("longitude", currentLocation.getLongitude());
            outState.putFloat("zoom", zoomLevel);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start resumes following the user and reconnects. onConnected runs when the
        // connection succeeds.
        followUser = true;
        apiClient.connect();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // disconnect is called only when already connected.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onMapReady(GoogleMap mapWrapper) {
        // Builds a new cluster manager whenever a different map is delivered, such as after the
        // view is recreated.
        if (clusterManager == null || this.mapWrapper != mapWrapper) {
            this.mapWrapper = mapWrapper;
            clusterManager = new ClusterManager(activityContext, mapWrapper);
            mapWrapper.setOnCameraIdleListener(clusterManager);
        }
        // If the client connected before the map arrived, onConnected is replayed here with a null
        // bundle so the camera still moves.
        if (apiClient.isConnected()) {
            onConnected(null);
        }
    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        followUser = false;
    }


    /**
     * Each of the three targets is null-checked, so this also works before onMapReady has run.
     */
    public final void clearMarkers() {
        if (mapWrapper != null) {
            mapWrapper.clear();
        }
        if (clusterManager != null) {
            clusterManager.clearItems();
        }
        if (markerData != null) {
            markerData.clear();
        }
    }
    /**
     * Replaces every marker with one per cursor row, then reclusters. context must be an
     * OrganizationSearchActivity. A null cursor just clears the map, and an empty cursor also
     * shows a no-result toast. For example, rows 1 km and 3 km from the user leave nearestLocation
     * at the 3 km row.
     */
    public final void loadOrganizations(Cursor organizationsFound, Context context) {
        //recover current user location to find the marker farthest from the user
        userLocation = ((OrganizationSearchActivity) context).getLastLocation();

        // Without a cluster manager, because the map is not ready yet, nothing is cleared or
        // added.
        if (clusterManager != null) {
            clearMarkers();
            if (organizationsFound != null && organizationsFound.getCount() > 0) {
                // The do-while loop needs the cursor on its first row, so it visits each row
                // exactly once.
                organizationsFound.moveToFirst();
                nearestLocation = userLocation;
                do {
                    //get the location of the current marker cursor
                    double latitude = organizationsFound.getDouble(
                            organizationsFound.getColumnIndex("latitude")
                    );
                    double longitude = organizationsFound.getDouble(
                            organizationsFound.getColumnIndex("longitude")
                    );
                    String organizationName = organizationsFound.getString(
                            organizationsFound.getColumnIndex("name")
                    );

                    String organizationAddress = organizationsFound.getString(
                            organizationsFound.getColumnIndex("address")
                    );

                    int organizationID = organizationsFound.getInt(
                            organizationsFound.getColumnIndex("_id")
                    );
                    // This item is both the cluster item and the markerData key.
                    OrganizationSearch overlayItem = new OrganizationSearch(latitude, longitude, organizationName, organizationAddress, organizationID);

                    //set the extra data assigned with this marker
                    Bundle markerIntent = new Bundle();
                    // Flag columns are copied as ints. Readers of markerData must use these fixed
                    // key names.
                    markerIntent.putInt("organizationID", organizationsFound.getInt(
                            organizationsFound.getColumnIndex(
                                    "_id"
                            )
                    ));
                    markerIntent.putInt("organizationServerID", organizationsFound.getInt(
                            organizationsFound.getColumnIndex("server_organization_id")
                    ));
                    markerIntent.putString("organizationName", organizationsFound.getString(
                            organizationsFound.getColumnIndex("name")
                    ));
                    markerIntent.putString("organizationImage", organizationsFound.getString(
                            organizationsFound.getColumnIndex("logo_img_name")
                    ));
                    markerIntent.putInt("organizationIsBeingFollowed", organizationsFound.getInt(
                            organizationsFound.getColumnIndex("following_flg")
                    ));
                    markerIntent.putInt("organizationAllowPrivate", organizationsFound.getInt(
                            organizationsFound.getColumnIndex("allow_private_flg")
                    ));
                    markerIntent.putInt("organizationHasPrivacyQuestion", organizationsFound.getInt(
                            organizationsFound.getColumnIndex("allow_question_flg")
                    ));
                    markerIntent.putString("organizationPrivacyQuestion", organizationsFound.getString(
                            organizationsFound.getColumnIndex("question_privacy")
                    ));
                    markerIntent.putInt("organizationIsParent", organizationsFound.getInt(
                            organizationsFound.getColumnIndex("is_parent")
                    ));
                    markerData.put(overlayItem, markerIntent);

                    //keep the marker farthest from the user, comparing his location with every marker
                    Location markerLocation = new Location("exampleLastOrganization");
                    markerLocation.setLatitude(overlayItem.getPosition().latitude);
                    markerLocation.setLongitude(overlayItem.getPosition().longitude);
                    // The comparison is strictly greater, so on equal distances the earlier marker
                    // stays. The first marker at any nonzero distance replaces the start, whose
                    // own distance is zero.
                    if (userLocation.distanceTo(markerLocation) > userLocation.distanceTo(nearestLocation)) {
                        nearestLocation = markerLocation;
                    }

                    //add the current marker to the map
                    clusterManager.addItem(overlayItem);

                } while (organizationsFound.moveToNext());
            } else if (organizationsFound != null && organizationsFound.getCount() == 0) {
                // The toast uses the passed context. requireContext throws if the fragment is no
                // longer attached.
                Toast.makeText(context, requireContext().getString(R.string.search_no_result_text), Toast.LENGTH_SHORT).show();
            }
            // Runs in every branch, so the cleared map is redrawn even when no rows arrive.
            clusterManager.cluster();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // With no map there is nothing to move. onMapReady calls back here once the map exists.
        if (mapWrapper == null) {
            return;
        }
        try {
            // A restored position skips both the permission request and the last-location lookup.
            if (!locationRestored) {
                try {
                    // Permission is requested only when neither fine nor coarse location is
                    // granted. The request asks for fine location with request code 1.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                    } else {
                        // LastLocationUpdater handles both success and failure of the asynchronous
                        // lookup. The camera move below uses whatever currentLocation holds now,
                        // not this result.
                        LocationServices.getFusedLocationProviderClient(activityContext)
                                .getLastLocation()
                                .addOnSuccessListener(
                                        new LastLocationUpdater(this)
                                )
                                .addOnFailureListener(
                                        new LastLocationUpdater(this)
                                );
                    }
                } catch (Exception e) {
                    // A failure in the permission or lookup step is logged and recorded, and the
                    // camera step below still runs.
                    FirebaseCrashlytics.getInstance().log(className + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
            // mapWrapper is ready here; onMapReady calls this again when the map arrives later.
            if (currentLocation != null) {
                CameraUpdate locationUpdate = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(
                                currentLocation.getLatitude(), currentLocation.getLongitude()
                        ),
                        zoomLevel
                );
                mapWrapper.moveCamera(locationUpdate);
            } else {
                // toast is never reset to null, so later calls with no location stay silent.
                if (toast == null && getActivity() != null) {
                   toast = Toast.makeText(
                            getActivity(),
                            getActivity().getString(
                                    R.string.no_location_detected
                            ),
                            Toast.LENGTH_LONG
                    );
                    toast.show();
                }
            }
        } catch (Exception e) {
            // Any other failure in this method, including from the camera update, is logged with
            // the class-name prefix and recorded.
            FirebaseCrashlytics.getInstance().log(className + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult i) {
        int errorCode = i.getErrorCode();
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // After a suspension, the client is asked to connect again immediately.
        apiClient.connect();
    }
}
