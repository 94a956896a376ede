/*
 * Receives the result of the current-location request made from MainOrganizationsActivity, acting
 * as both success and failure listener. A usable location is copied into the static
 * BaseLocationActivity.m_Location, the activity is told it is ready, and a search is opened: mode
 * 1 reuses the text in the search box, while any other mode shows a progress dialog and searches
 * with an empty query. A missing location, or one at latitude or longitude 0, only shows a GPS
 * error toast.
 */
package app.callbacks2;

import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;

public final class SearchLocationResultListener implements OnSuccessListener, OnFailureListener {

    /**
     * The mode is fixed per instance; MainSearchClickListener passes 3 for success and 2 for
     * failure, so both reach the default branches.
     */
    public final int mode;
    public final MainOrganizationsActivity activity;

    public SearchLocationResultListener(MainOrganizationsActivity a, int type) {
        this.mode = type;
        this.activity = a;
    }

    public final void onLocationReceived(Location location) {
        MainOrganizationsActivity a;
        switch (mode) {
            case 1:
                a = activity;
                // The coordinates are cast to float before the zero test, so a reading on the
                // equator or prime meridian counts as failed.
                if (location != null && (float) location.getLatitude() != 0.0
                        && (float) location.getLongitude() != 0.0) {
                    // A new Location with provider "appProvider" is built holding only latitude
                    // and longitude; accuracy and time from the fix are not copied.
                    BaseLocationActivity.m_Location = new Location("appProvider");
                    BaseLocationActivity.m_Location.setLatitude(location.getLatitude());
                    BaseLocationActivity.m_Location.setLongitude(location.getLongitude());
                    // onLocationReady runs before the search opens, so the activity handles the
                    // new location first.
                    a.onLocationReady();
                    a.openSearchActivity(a.searchView.getQuery().toString(), null);
                } else {
                    Toast.makeText(a.appContext, R.string.gps_error, Toast.LENGTH_LONG).show();
                }
                return;
            default:
                a = activity;
                if (location != null && (float) location.getLatitude() != 0.0
                        && (float) location.getLongitude() != 0.0) {
                    BaseLocationActivity.m_Location = new Location("appProvider");
                    BaseLocationActivity.m_Location.setLatitude(location.getLatitude());
                    BaseLocationActivity.m_Location.setLongitude(location.getLongitude());
                    a.onLocationReady();
                    // The progress dialog is shown before openSearchActivity is called.
                    a.showProgress(a.appContext, a.getString(R.string.search_dialog));
                    a.openSearchActivity("", null);
                } else {
                    Toast.makeText(a.appContext, R.string.gps_error, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        switch (mode) {
            default:
                MainOrganizationsActivity a = activity;
                e.getMessage();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                // Failures outside mode 0 are logged and recorded to Crashlytics before the toast.
                crashReporter.log("com.renlario.renlario.activities.MainOrganizationsActivity getCurrentLocation addOnFailureListener : " + e.getMessage());
                crashReporter.recordException(e);
                // This branch uses the activity itself as the toast context, while mode 0 uses
                // appContext.
                Toast.makeText(a, R.string.gps_error, Toast.LENGTH_LONG).show();
                return;
            case 0:
                MainOrganizationsActivity a2 = activity;
                e.getMessage();
                Toast.makeText(a2.appContext, R.string.gps_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(Object locationResult) {
        // Both branches make the same call; the raw listener type means the result must be a
        // Location, or the cast throws.
        switch (mode) {
            case 1:
                onLocationReceived((Location) locationResult);
                return;
            default:
                onLocationReceived((Location) locationResult);
                return;
        }
    }
}
