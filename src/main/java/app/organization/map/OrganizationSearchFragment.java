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
import androidx.fragment.app.x_2;

import app.organization.search.OrganizationSearchAdapter;
import app.organization.search.ReloadClickListener;
import app.organization.search.TextFormatter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.r0_2;
import com.google.android.gms.common.api.m_2;
import com.google.android.gms.common.api.n_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.internal.location.zzbp;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationSearchActivity;

import t2.l_2;

public class OrganizationSearchFragment extends x_2 implements n_2, o_2 {

    public final String TAG = OrganizationSearchFragment.class.getCanonicalName();

    /**
     * Request code for location permission request.
     *
     *
     * @see #R(int, String[], int[])
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1000;

    /**
     * True while there are more organizations being loaded
     */
    public boolean loading = false;
    
    public Context context;

    public r0_2 apiClient;

    /**
     * Current location. Would be usually used to calculate distances about
     * it.
     */
    public Location lastLocation;

    /**
     * The local information about the calculated distances and organization.
     */
    public OrganizationSearchAdapter adapter;

    @Override
    public void E(Bundle icicle) {
        a0 = true;

        // setup the grid and the adapter which defines the look of the items
        GridView gridView = c0.findViewById(R.id.search_organization_view);

        gridView.setDrawSelectorOnTop(true);

        // item clicks
        gridView.setOnItemClickListener(new f3_2(this, 2));

        // attach this gridview to the adapter
        adapter = new OrganizationSearchAdapter(r(), r());
        gridView.setAdapter(adapter);

        // listen for scrolls
        gridView.setOnScrollListener(new i2_2(this, 1));
    }

    @Override
    public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View searchView = inflater.inflate(R.layout.fragment_organization_search_list, container, false);

        return searchView;
    }

    @Override
    public void I(Bundle icicle) {
        super.I(icicle);
        this.context = u();

        // Client is built under the fragment lock so connection callbacks never see a half-built
        // client; this fragment receives both connection and failure callbacks.
        synchronized (this) {
            m_2 builder = new m_2(r());
            builder.n.add(this);
            builder.o.add(this);
            builder.a(f9.g_2.a);
            this.apiClient = builder.b();
        }

        // The host activity must be OrganizationSearchActivity, otherwise the cast throws.
        final OrganizationSearchActivity mainActivity = (OrganizationSearchActivity) r();

        // start loading the content
        t9.a_2.T(mainActivity).r0(2,
                mainActivity);

        // Seeds the location from the activity so distances can show before the location client
        // answers.
        this.lastLocation = ((OrganizationSearchActivity) this.context).getCurrentLocation();
    }

    /**
     * {@inheritDoc} Called by the Android OS with the result of the
     * permission request.
     */
    @Override
    public void R(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == REQUEST_LOCATION_PERMISSION) {
                // if there are results and permisson has been granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // if not authorized, abort
                    if (l_2.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            l_2.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    Context context = this.context;
                    com.google.android.gms.common.api.i_2 api = f9.g_2.a;
                    // Kind 3 updates the location and refreshes the adapter; kind 2 only logs
                    // failures.
                    new zzbp(context).getLastLocation()
                            .addOnSuccessListener(new LocationListener(this, 3))
                            .addOnFailureListener(new LocationListener(this, 2));

                }
            }
        } catch (Exception ex) {
            // Errors are reported and swallowed so a permission callback never crashes the
            // fragment.
            xb.d_2.a().b(TAG + ": " + ex.getMessage());
            xb.d_2.a().c(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void U() {
        a0 = true;

        // Connects on start; the matching disconnect happens on stop.
        this.apiClient.d();
    }

    @Override
    public void V() {
        a0 = true;
        // Disconnects only when connected, avoiding a disconnect on an idle client.
        if (this.apiClient.o()) {
            this.apiClient.e();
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
            final TextView emptyText = c0.findViewById(R.id.empty_results);
            emptyText.setClickable(false);// not clickable as default

            // On error the text shows the bold search key plus a reload prompt and becomes
            // clickable to retry the category.
            if (isError) {
                emptyText.setText(TextFormatter.bold(searchKey).append(r().getString(R.string.reload)).toString());
                emptyText.setOnClickListener(new ReloadClickListener(this,
                        emptyText, categoryID, 1));
            } else {
                emptyText.setText(r().getString(R.string.search_no_result_text));
            }
            emptyText.setVisibility(View.VISIBLE);

            c0.findViewById(R.id.search_organization_view).setVisibility(View.GONE);

        } else {
            // hide the empty result message
            c0.findViewById(R.id.empty_results).setVisibility(View.GONE);

            // show the search gridview
            final View searchView = c0.findViewById(R.id.search_organization_view);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        //this will try to get the current user location
        try {
            // A null context skips the permission check and goes straight to the location request.
            if (this.context != null
                    && l_2.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && l_2.checkSelfPermission(this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                r();
            } else {
                // permission has been granted, continue as usual
                Context context = this.context;
                com.google.android.gms.common.api.i_2 api = f9.g_2.a;
                // Kind 1 only stores the location; the adapter is refreshed below if one is
                // already known.
                new zzbp(context).getLastLocation()
                        .addOnSuccessListener(new LocationListener(this, 1))
                        .addOnFailureListener(new LocationListener(this, 0));
            }
        } catch (Exception ex) {
            xb.d_2.a().b(TAG + ": " + ex.getMessage());
            xb.d_2.a().c(ex);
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
        final int errorCode = connectionResult.b;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once when the connection is suspended.
        this.apiClient.d();
    }
}
