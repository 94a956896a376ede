/*
 * Shows search results as clustered markers on a Google map and opens an organization's screen
 * from a marker's info window. Rows arrive through updateMapContent, which turns each cursor row
 * into a cluster item and keeps a Bundle of that row's fields in locationMarkers, where
 * info-window clicks look them up. The camera is placed in onConnected, which needs both the map
 * and a connected location client; because onMapReady calls it when the client is already
 * connected, whichever of the two finishes last positions the map.
 */
package com.renlario.renlario.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.activities.OrganizationSearchActivity;
import com.renlario.renlario.activities.SubOrganizationsActivity;
import com.renlario.renlario.views.maps.MySupportMapFragment;
import com.renlario.renlario.views.maps.OrganizationSearch;
import com.renlario.renlario.views.maps.TouchableWrapper;

import java.util.HashMap;

public class OrganizationSearchMapFragment extends Fragment implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        TouchableWrapper.UpdateMapAfterUserInteraction,
        GoogleMap.OnCameraChangeListener {

    private final String TAG = OrganizationSearchMapFragment.class.getCanonicalName();

    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private GoogleMap googleMap;
    private Location latestKnownLocation;
    /**
     * Zoom used when the camera is placed. It starts at 13.9 and is replaced by saved state, by
     * user gestures and by camera changes.
     */
    private float zoonLevel = 13.9f;

    /**
     * Created in onMapReady, so it is null until the map is ready, and updateMapContent does
     * nothing while it is null.
     */
    private ClusterManager manager;
    /**
     * Maps each cluster item to its organization fields; it is emptied together with the cluster
     * items in clearMapContent.
     */
    private HashMap<OrganizationSearch, Bundle> locationMarkers = new HashMap<>();

    /**
     * True once the position came from saved state or from the user moving the map; onConnected
     * then skips the device fix.
     */
    private boolean haveNewKnownLocation = false;

    private long currentPage = 0;
    private long maxMessages = 0;

    /**
     * Holds the no-location toast so it is shown at most once per fragment instance and can be
     * cancelled when the view is destroyed.
     */
    private Toast noUbication = null;

    /**
     Define a DefaultClusterRenderer instance that you will use to modify the default behavior
     */
    private class ItemRenderer extends DefaultClusterRenderer<OrganizationSearch> {

        public ItemRenderer(Context context, GoogleMap map,
                            ClusterManager<OrganizationSearch> clusterManager) {
            super(context, map, clusterManager);

        }

        /**
         * Copies the organization name and address into the marker's title and snippet, which the
         * marker's info window displays.
         */
        @Override
        protected void onBeforeClusterItemRendered(OrganizationSearch item,
                                                   MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(item, markerOptions);
            markerOptions.title(item.getName());
            markerOptions.snippet(item.getAddress());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if(savedInstanceState != null && savedInstanceState.containsKey("latitude")) {
            // A restored position is rebuilt with an empty provider name, and the flag stops the
            // GPS fix from overriding it. A restore without saved coordinates keeps the defaults.
            latestKnownLocation = new Location("");
            latestKnownLocation.setLatitude(savedInstanceState.getDouble("latitude"));
            latestKnownLocation.setLongitude(savedInstanceState.getDouble("longitude"));
            zoonLevel = savedInstanceState.getFloat("zoom");
            haveNewKnownLocation = true;
        }
        buildGoogleApiClient();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting is asynchronous. If it finishes before the map is ready, onConnected returns
        // early and onMapReady calls it again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_organization_search_map, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so its fields, including the
        // remembered position and zoom, stay in memory.
        setRetainInstance(true);

        MySupportMapFragment mapFragment = ((MySupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.mapFragment));
        // The touch wrapper reports user gestures to onUpdateMapAfterUserInteraction, which is how
        // a manual pan or zoom is remembered.
        mapFragment.mTouchView.setUpdateMapAfterUserInteraction(this);

        // The map is delivered later to onMapReady.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        //Initialize ClusterManager
        manager = new ClusterManager<OrganizationSearch>(getActivity(), googleMap);
        //Function to render cluster content
        manager.setRenderer(new ItemRenderer(getActivity(), googleMap, manager));

        // Tapping a single marker makes its position the remembered location. Returning false
        // leaves the map's default marker handling, such as opening the info window, in place.
        manager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem) {
                latestKnownLocation = new Location("");
                latestKnownLocation.setLatitude(clusterItem.getPosition().latitude);
                latestKnownLocation.setLongitude(clusterItem.getPosition().longitude);
                return false;
            }
        });
        manager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener() {
            @Override
            public void onClusterItemInfoWindowClick(ClusterItem clusterItem) {
                // Info-window taps are ignored while the activity is in EDITING mode.
                if(((OrganizationSearchActivity) getActivity()).viewState != app.callbacks2.ViewMode.EDITING) {
                    OrganizationSearch organizationSearch = (OrganizationSearch) clusterItem;
                    // The clicked item is the key stored by updateMapContent, so its Bundle holds
                    // that row's organization fields.
                    Bundle organizationData = locationMarkers.get(organizationSearch);

                    Class organizationClass = OrganizationMessagesActivity.class;
                    // A parent flag of 1 opens the sub-organization list; any other value opens
                    // the messages screen.
                    if (organizationData.getInt("organizationIsParent") == 1) {
                        organizationClass = SubOrganizationsActivity.class;
                    }

                    Intent intent = new Intent(getActivity(), organizationClass);
                    intent.putExtra("organizationID", organizationData.getInt("organizationID"));
                    intent.putExtra("organizationServerID", organizationData.getInt("organizationServerID"));
                    intent.putExtra("organizationName", organizationData.getString("organizationName"));
                    intent.putExtra("organizationImage", organizationData.getString("organizationImage"));
                    intent.putExtra("organizationIsBeingFollowed", organizationData.getInt("organizationIsBeingFollowed"));
                    intent.putExtra("organizationAllowPrivate", organizationData.getInt("organizationAllowPrivate"));
                    intent.putExtra("organizationHasPrivacyQuestion", organizationData.getInt("organizationHasPrivacyQuestion"));
                    intent.putExtra("organizationPrivacyQuestion", organizationData.getString("organizationPrivacyQuestion"));
                    intent.putExtra("organizationIsParent", organizationData.getInt("organizationIsParent"));
                    // Names this fragment as the caller using its Class.toString text.
                    intent.putExtra("callingActivity", OrganizationSearchMapFragment.class.toString());

                    startActivity(intent);
                }
            }
        });

        // The cluster manager must receive camera-idle, marker and info-window events to recluster
        // and to fire the item listeners set above.
        googleMap.setOnCameraIdleListener(manager);
        googleMap.setOnMarkerClickListener(manager);
        googleMap.setOnInfoWindowClickListener(manager);

        // location enabled
        try {
            // The device location dot is enabled only with fine or coarse permission; with
            // neither, the code only logs.
            if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "not permission Manifest.permission.ACCESS_FINE_LOCATION and Manifest.permission.ACCESS_COARSE_LOCATION");
            } else {
                googleMap.setMyLocationEnabled(true);
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        // Zoom buttons are enabled whatever the permission outcome.
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // If the client connected before the map was ready, its earlier onConnected call returned
        // early, so the camera is placed now.
        if (mGoogleApiClient.isConnected()) {
            onConnected(null);
        }

        // Restarts loader 2 only after the cluster manager exists, since updateMapContent drops
        // any data that arrives while the manager is null.
        initLoader();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "------------ Connected to Google API -------------");
        // Provides a simple way of getting a device's location and is well suited for
        // applications that do not require a fine-grained location and that do not need location
        // updates. Gets the best and most recent location currently available, which may be null
        // in rare cases when a location is not available.
        if (googleMap == null) {
            // Without a map there is no camera to move; onMapReady calls this method again once
            // the map is ready.
            return;
        }
        try {
            // A saved or user-chosen position takes priority over the device fix.
            if (!haveNewKnownLocation) {
                try {
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "not permission Manifest.permission.ACCESS_FINE_LOCATION and Manifest.permission.ACCESS_COARSE_LOCATION");
                        // Asks for fine location through the activity with request code 1, so the
                        // answer goes to the activity's result handler, and this pass reads no
                        // fix.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    } else {
                        latestKnownLocation = LocationServices.FusedLocationApi.getLastLocation(
                                mGoogleApiClient);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
            // Example: a restored position saved with zoom 15 moves the camera there at zoom 15.
            // With no location at all, the user sees the no-location toast instead.
            if (latestKnownLocation != null) {
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latestKnownLocation.getLatitude(),
                        latestKnownLocation.getLongitude()), zoonLevel);

                googleMap.moveCamera(center);
            }else{
                // The toast is shown only while the fragment is attached to an activity and only
                // if it has not been shown before.
                if(noUbication == null && getActivity() != null) {
                    noUbication = Toast.makeText(getActivity(), getActivity().getString(R.string.no_location_detected), Toast.LENGTH_LONG);
                    noUbication.show();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "Connection suspended");
        // Reconnects immediately. The later onConnected places the camera again, using the device
        // fix only when no saved or user position is set.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures are only logged, so the camera stays where it is and no toast is shown.
        Log.d(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void initLoader() {
        // Uses the same loader id and activity callbacks as the list view, so a restart here
        // replaces any load already running under id 2.
        androidx.loader.app.LoaderManager.getInstance(getActivity()).restartLoader(2, null, (OrganizationSearchActivity) getActivity());
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Cancels the no-location toast so it does not outlive the view.
        if(noUbication != null){
            noUbication.cancel();
        }
        // Markers and items are dropped with the view, so a new view starts from an empty map.
        clearMapContent();
    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        // Stores the camera target and zoom after a user gesture, and sets the flag so a later
        // reconnect keeps this position instead of moving to the device fix.
        latestKnownLocation = new Location("");
        latestKnownLocation.setLatitude(googleMap.getCameraPosition().target.latitude);
        latestKnownLocation.setLongitude(googleMap.getCameraPosition().target.longitude);
        zoonLevel = googleMap.getCameraPosition().zoom;
        haveNewKnownLocation = true;
    }

    /**
     * Replaces all markers with the cursor's rows, and does nothing until onMapReady has created
     * the cluster manager. A null cursor only clears the map. An empty cursor clears the map and
     * shows a short no-result toast, which is the only use of the context argument.
     */
    public void updateMapContent(Cursor data, Context mContext) {
        if(manager != null) {
            // Clearing first keeps a new result from being stacked on top of the old markers.
            clearMapContent();

            if (data != null && data.getCount() > 0) {
                // Walks every row from the first one, which leaves the cursor positioned past the
                // last row when the loop ends.
                data.moveToFirst();
                do {
                    // The cluster item takes the row's position, name, address and local id; the
                    // row's other fields go into the Bundle used by the info-window click.
                    OrganizationSearch offsetItem = new OrganizationSearch(data.getDouble(data.getColumnIndex("latitude")), data.getDouble(data.getColumnIndex("longitude")), data.getString(data.getColumnIndex("name")), data.getString(data.getColumnIndex("address")), data.getInt(data.getColumnIndex("_id")));

                    Bundle organizationData = new Bundle();
                    organizationData.putInt("organizationID", data.getInt(data.getColumnIndex("_id")));
                    organizationData.putInt("organizationServerID", data.getInt(data.getColumnIndex("server_organization_id")));
                    organizationData.putString("organizationName", data.getString(data.getColumnIndex("name")));
                    organizationData.putString("organizationImage", data.getString(data.getColumnIndex("logo_img_name")));
                    organizationData.putInt("organizationIsBeingFollowed", data.getInt(data.getColumnIndex("following_flg")));
                    organizationData.putInt("organizationAllowPrivate", data.getInt(data.getColumnIndex("allow_private_flg")));
                    organizationData.putInt("organizationHasPrivacyQuestion", data.getInt(data.getColumnIndex("allow_question_flg")));
                    organizationData.putString("organizationPrivacyQuestion", data.getString(data.getColumnIndex("question_privacy")));
                    organizationData.putInt("organizationIsParent", data.getInt(data.getColumnIndex("is_parent")));
                    locationMarkers.put(offsetItem, organizationData);
                    manager.addItem(offsetItem);
                } while (data.moveToNext());
            } else if (data != null && data.getCount() == 0) {
                Toast.makeText(mContext, getString(R.string.search_no_result_text), Toast.LENGTH_SHORT).show();
            }

            // Forces a recluster so the added items appear without waiting for the camera to go
            // idle.
            manager.cluster();

        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Nothing is written without a known location, so a restore then keeps the default
        // position and zoom.
        if(bundle != null) {
            if(latestKnownLocation != null) {
                bundle.putDouble("latitude", latestKnownLocation.getLatitude());
                bundle.putDouble("longitude", latestKnownLocation.getLongitude());
                bundle.putFloat("zoom", zoonLevel);
            }
            super.onSaveInstanceState(bundle);
        }
    }

    /**
     * Each part is null-checked, so this can run before the map is ready and from onDestroyView.
     * Clearing the map also removes the markers drawn by the cluster renderer.
     */
    public void clearMapContent(){
        if(googleMap != null){
            googleMap.clear();
        }
        if(manager != null){
            manager.clearItems();
        }
        if(locationMarkers != null){
            locationMarkers.clear();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the remembered zoom in step with the camera whenever this listener is called.
        zoonLevel = cameraPosition.zoom;
    }
}
