/*
 * Shows organization search results in a grid and sends a tapped organization to its messages
 * screen or its sub-organization screen. It must be hosted by OrganizationSearchActivity. Creation
 * restarts loader 2 with that activity as the loader callbacks, and both the grid scroll and the
 * empty-results reload call back into the activity to run a search. A location client is connected
 * in onStart and dropped in onStop. Once it connects, or once permission is granted, the last
 * known device location is stored and, if present, the grid is redrawn.
 */
package com.renlario.renlario.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.settings.SettingsStore;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationMessagesActivity;
import com.renlario.renlario.activities.OrganizationSearchActivity;
import com.renlario.renlario.activities.SubOrganizationsActivity;
import app.organization.search.OrganizationCursorAdapter;

/**
 * Acts as its own location-client listener, so the connection callbacks below run against this
 * fragment's fields.
 */
public class OrganizationSearchListFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private final String TAG = OrganizationSearchListFragment.class.getCanonicalName();
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored.
     */
    private static final int MY_PERMISSION_ACCESS_COURSE_LOCATION = 1000;

    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last device fix from the fused location provider; it stays null until a connection or a
     * permission grant yields one.
     */
    private Location latestKnownLocation;

    // Set up the cursor adapter.
    private OrganizationCursorAdapter adapter;

    private long currentPage = 0;
    private long maxMessages = 0;
    /**
     * When true, scrolling near the end of the grid starts one more search. The flag is cleared as
     * that search starts, so it must be set again through setRefreshToScroll before another page
     * can load.
     */
    private boolean refreshToScroll = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the permission checks and settings lookups made later from callbacks, when
        // getContext may no longer be at hand.
        mContext = getContext();

        // The client is built here but only connected in onStart, which runs after
        // onActivityCreated has created the adapter that onConnected redraws.
        buildGoogleApiClient();

        // Restarting rather than initialising loader 2 discards any earlier result for that id and
        // starts a fresh query, delivered to OrganizationSearchActivity; the cast fails under any
        // other host activity.
        initLoader();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting is asynchronous; onConnected or onConnectionFailed reports the outcome later.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a connected client is disconnected, so stopping before the connection finished does
        // nothing here.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_organization_search_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get the list view from the layout
        GridView listView = (GridView) getView().findViewById(R.id.search_organization_view);
        listView.setDrawSelectorOnTop(true);

        // Set the OnItemClickListener so we can get the organization information and
        // go to the messages list.
        listView.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        // Taps are ignored while the activity is in EDITING mode, so selecting
                        // items there does not navigate away.
                        if(((OrganizationSearchActivity) getActivity()).viewState != app.callbacks2.ViewMode.EDITING) {
                            // The organization's fields come from a Bundle stored on the tapped
                            // item view under R.string.bundle_key, not from the adapter position.
                            Bundle organizationData = (Bundle) view.getTag(R.string.bundle_key);
                            Class organizationClass = OrganizationMessagesActivity.class;
                            // A parent flag of 1 opens the sub-organization list; any other value,
                            // including 0 when the key is absent, opens the messages screen.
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
                            // Both ad flags default to 0 when the bundle lacks them.
                            intent.putExtra("show_banner", organizationData.getInt("show_banner", 0));
                            intent.putExtra("show_interstitial", organizationData.getInt("show_interstitial", 0));
                            // The extra holds Class.toString text, which is "class " followed by
                            // the fully qualified name of this fragment.
                            intent.putExtra("callingActivity", OrganizationSearchListFragment.class.toString());

                            /*RemoteConfig getMaxRequestMessages*/
                            maxMessages = new SettingsStore(mContext,
                                    FirebaseRemoteConfig.getInstance()).getLong("max_messages_to_request", Long.valueOf(30L)).intValue();

                            startActivity(intent);
                        }
                    }
                });


        // Set the adapter
        adapter = new OrganizationCursorAdapter(getActivity(), getActivity());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d(TAG, "scrollState: "+scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible item is within five of the end. For example, with 40
                // items, the first visible at 30 and 6 visible, 40 <= 41 holds and a search
                // starts. The flag is dropped before performSearch so later scroll events do not
                // start duplicate searches.
                if(refreshToScroll && totalItemCount <= (firstVisibleItem+visibleItemCount + 5)) {
                    refreshToScroll = false;
                    ((OrganizationSearchActivity) getActivity()).performSearch();
                }
            }


        });

    }

    /**
     * Arms or disarms the next scroll-triggered search checked in onScroll.
     */
    public void setRefreshToScroll(boolean refreshToScroll){ this.refreshToScroll = refreshToScroll; }

    /**
     * Null until onActivityCreated has run.
     */
    public OrganizationCursorAdapter getAdapter() {
        return adapter;
    }


    private void initLoader() {
        androidx.loader.app.LoaderManager.getInstance(getActivity()).restartLoader(2, null, (OrganizationSearchActivity) getActivity());
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Provides a simple way of getting a device's location and is well suited for
        // applications that do not require a fine-grained location and that do not need location
        // updates. Gets the best and most recent location currently available, which may be null
        // in rare cases when a location is not available.
        try {
            // The location is read only when fine or coarse permission is held; with neither, the
            // code only logs. A null context skips the check and goes straight to the read.
            if (mContext != null && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "not permission Manifest.permission.ACCESS_FINE_LOCATION and Manifest.permission.ACCESS_COARSE_LOCATION");
            } else {
                latestKnownLocation = LocationServices.FusedLocationApi.getLastLocation(
                        mGoogleApiClient);
            }
        }catch (Exception e){
            // Failures are sent to Crashlytics and swallowed, so a failed location read leaves the
            // fragment running with its previous location.
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // The last location can be null when the device has no fix, in which case the grid
        // is not redrawn.
        if (latestKnownLocation != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        try {
            switch (requestCode) {
                // Only this request code is handled. A cancelled request has empty result arrays
                // and falls through to the return.
                case MY_PERMISSION_ACCESS_COURSE_LOCATION: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // Both permissions are rechecked because getLastLocation needs one of
                        // them, and grantResults[0] alone does not show which one was granted.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        latestKnownLocation = LocationServices.FusedLocationApi.getLastLocation(
                                mGoogleApiClient);

                            if (latestKnownLocation != null) {
                                // Redraws the grid once a fix is available.
                                adapter.notifyDataSetChanged();
                            }

                    }
                    return;
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * With show true, hides the grid and shows the message view; with false, reverses that. With
     * hasReloadOption, the reload string is appended to text, and a tap clears the text and
     * resubmits _query through the activity. Otherwise text is ignored and the standard no-result
     * string is shown.
     */
    public void showMessage(boolean show, String text, final String _query, boolean hasReloadOption){
        if(show){
            final TextView emptyTV = (TextView) getView().findViewById(R.id.empty_results);
            // Clicks are disabled first so a reload listener left from an earlier call does not
            // fire on a plain no-result message; attaching a new listener makes the view clickable
            // again.
            emptyTV.setClickable(false);
            if(hasReloadOption){
                emptyTV.setText(text + getActivity().getString(R.string.reload));
                emptyTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TextView) view).setText("");
                        ((OrganizationSearchActivity) getActivity()).onQueryTextSubmit(_query);
                    }
                });
            }else {
                emptyTV.setText(getActivity().getString(R.string.search_no_result_text));
            }
            emptyTV.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.search_organization_view).setVisibility(View.GONE);
        }else{
            getView().findViewById(R.id.empty_results).setVisibility(View.GONE);
            getView().findViewById(R.id.search_organization_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "Connection suspended");
        // Reconnects at once after a suspension, and onConnected runs again when that succeeds.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures are only logged, so no location is read and the grid keeps its current state.
        Log.d(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * Registers this fragment for both connection callbacks and adds only the location API.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }


}
