/*
 * Handles the two buttons of an OrganizationSearchActivity dialog. Kind 0 runs the search when
 * online, using coordinates from updateLocation(true) and logging a search event. Any other kind
 * opens the system location settings.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.renlario.renlario.R;
import com.renlario.renlario.Utils;
import com.renlario.renlario.activities.OrganizationSearchActivity;
import com.renlario.renlario.applications.MyApplication;

public final class OrganizationSearchClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OrganizationSearchActivity activity;

    public OrganizationSearchClickListener(OrganizationSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        int kind = this.kind;
        if (kind == 0) {
            OrganizationSearchActivity activity = this.activity;
            if (!Utils.isOnline(activity.appContext)) {
                return;
            }
            // Both start at 0 so that a failed location lookup falls into the GPS error branch
            // below.
            Float longitude = Float.valueOf(0.0f);
            Float latitude = Float.valueOf(0.0f);
            // The blocked call does not wait for the fused fix; it uses the current or stored
            // coordinates, and its true result guarantees non-zero values.
            if (activity.updateLocation(true)) {
                latitude = Float.valueOf((float) BaseLocationActivity.m_Location.getLatitude());
                longitude = Float.valueOf((float) BaseLocationActivity.m_Location.getLongitude());
            }
            String query = activity.query;
            MyApplication.getInstance().sendEvent("search", query, latitude + " : " + longitude);
            // If the service is not bound, the search event is still sent but no request is made.
            if (activity.serviceBound) {
                // A zero coordinate shows the GPS error instead of searching.
                if (latitude.equals(Float.valueOf(0.0f)) || longitude.equals(Float.valueOf(0.0f))) {
                    Toast.makeText(activity.appContext, R.string.gps_error, Toast.LENGTH_LONG).show();
                    return;
                }
                activity.showProgress(activity, activity.getString(R.string.search_dialog));
                // The search uses the activity's current page index, page size and category.
                activity.restfulService.findOrganizations(query, latitude, longitude, activity.pageIndex, activity.pageSize, activity.categoryId, (OrganizationSearchActivity) activity.appContext);
                return;
            }
            return;
        }
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from an application context
        // rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.appContext.startActivity(intent);
    }
}
