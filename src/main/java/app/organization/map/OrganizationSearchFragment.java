package app.organization.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.f3_2;
import androidx.appcompat.widget.i2_2;
import androidx.fragment.app.Fragment;

import app.organization.search.OrganizationCursorAdapter;
import app.organization.search.ReloadClickListener;
import app.organization.search.TextFormatter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationSearchActivity;

import androidx.core.content.ContextCompat;

public class OrganizationSearchFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final String TAG = OrganizationSearchFragment.class.getCanonicalName();

    /**
     * Request code for location permission request.
     *
     *
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1000;

    /**
     * True while there are more organizations being loaded
     */
    public boolean loading = false;
    
    public Context context;

    public GoogleApiClient apiClient;

    /**
     * Current location. Would be usually used to calculate distances about
     * it.
     */
    public Location lastLocation;

    /**
     * The local information about the calculated distances and organization.
     */
    public OrganizationCursorAdapter adapter;

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);

        // setup the grid and the adapter which defines the look of the items
        GridView gridView = getView().findViewById(R.id.search_organization_view);

        gridView.setDrawSelectorOnTop(true);

        // item clicks
        gridView.setOnItemClickListener(new f3_2(this, 2));

        // attach this gridview to the adapter
        adapter = new OrganizationCursorAdapter(getActivity(), getActivity());
        gridView.setAdapter(adapter);

        // listen for scrolls
        gridView.setOnScrollListener(new i2_2(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View searchView = inflater.inflate(R.layout.fragment_organization_search_list, container, false);

        return searchView;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.context = getContext();

        // Client is built under the fragment lock so connection callbacks never see a half-built
        // client; this fragment receives both connection and failure callbacks.
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            this.apiClient = builder.build();
        }

        // The host activity must be OrganizationSearchActivity, otherwise the cast throws.
        final OrganizationSearchActivity mainActivity = (OrganizationSearchActivity) getActivity();

        // start loading the content
        androidx.loader.app.LoaderManager.getInstance(mainActivity).initLoader(2,
                null, mainActivity);

        // Seeds the location from the activity so distances can show before the location client
        // answers.
        this.lastLocation = ((OrganizationSearchActivity) this.context).getLastLocation();
    }

    /**
     * {@inheritDoc} Called by the Android OS with the result of the
     * permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == REQUEST_LOCATION_PERMISSION) {
                // if there are results and permisson has been granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // if not authorized, abort
                    if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // Kind 3 updates the location and refreshes the adapter; kind 2 only logs
                    // failures.
                    LocationServices.getFusedLocationProviderClient(this.context).getLastLocation()
                            .addOnSuccessListener(new LocationListener(this, 3))
                            .addOnFailureListener(new LocationListener(this, 2));

                }
            }
        } catch (Exception ex) {
            // Errors are reported and swallowed so a permission callback never crashes the
            // fragment.
            FirebaseCrashlytics.getInstance().log(TAG + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connects on start; the matching disconnect happens on stop.
        this.apiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only when connected, avoiding a disconnect on an idle client.
        if (this.apiClient.isConnected()) {
            this.apiClient.disconnect();
        }
    }


    /**
     * Shows the result state i.e. when the search result is empty.
     *
     * @param categoryID The category passed to the reload listener.
     * @param isError    Whether the reload option is shown.
     */
    public void showResultState(String searchKey,
                                String categoryID,
                                boolean isEmpty,
                                boolean isError) {
        // Empty results hide the grid and show the text; otherwise the reverse, so exactly one is
        // visible.
        if (isEmpty) {
            final TextView emptyText = getView().findViewById(R.id.empty_results);
            emptyText.setClickable(false);// not clickable as default

            // On error the text shows the bold search key plus a reload prompt and becomes
            // clickable to retry the category.
            if (isError) {
                emptyText.setText(TextFormatter.bold(searchKey).append(getActivity().getString(R.string.reload)).toString());
                emptyText.setOnClickListener(new ReloadClickListener(this,
                        emptyText, categoryID, 1));
            } else {
                emptyText.setText(getActivity().getString(R.string.search_no_result_text));
            }
            emptyText.setVisibility(View.VISIBLE);

            getView().findViewById(R.id.search_organization_view).setVisibility(View.GONE);

        } else {
            // hide the empty result message
            getView().findViewById(R.id.empty_results).setVisibility(View.GONE);

            // show the search gridview
            final View searchView = getView().findViewById(R.id.search_organization_view);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        //this will try to get the current user location
        try {
            // A null context skips the permission check and goes straight to the location request.
            if (this.context != null
                    && ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                getActivity();
            } else {
                // permission has been granted, continue as usual
                // Kind 1 only stores the location; the adapter is refreshed below if one is
                // already known.
                LocationServices.getFusedLocationProviderClient(this.context).getLastLocation()
                        .addOnSuccessListener(new LocationListener(this, 1))
                        .addOnFailureListener(new LocationListener(this, 0));
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
        // Refreshes with the location seeded at creation even before the asynchronous request
        // returns.
        if (this.lastLocation != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        final int errorCode = connectionResult.getErrorCode();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once when the connection is suspended.
        this.apiClient.connect();
    }
}
