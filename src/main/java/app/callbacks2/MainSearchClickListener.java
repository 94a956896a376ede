/*
 * Handles the two search buttons of MainOrganizationsActivity, chosen by the action given at
 * construction. Action 0 searches near the user: without location permission it asks for it,
 * directly or after a rationale dialog, and with permission it checks GPS and then requests the
 * current location, whose result goes to SearchLocationResultListener. Any other action opens
 * OrganizationSearchActivity with its search reset.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.location.Priority;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.activities.OrganizationSearchActivity;

public final class MainSearchClickListener implements View.OnClickListener {
    public final int action;
    public final MainOrganizationsActivity activity;

    public MainSearchClickListener(MainOrganizationsActivity a, int type) {
        this.action = type;
        this.activity = a;
    }

    @Override
    public final void onClick(final View view) {
        MainOrganizationsActivity a = this.activity;
        switch (action) {
            case 0:
                if (!a.hasLocationPermission()) {
                    // The rationale check is false when no explanation is needed, so the
                    // permission is requested at once; otherwise a dialog explains it first and
                    // its buttons act through LocationPermissionDialogListener.
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(a, "android.permission.ACCESS_FINE_LOCATION")) {
                        androidx.core.app.ActivityCompat.requestPermissions(a, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                    } else {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(a, R.style.AlertDialogTheme);
                        alertDialogBuilder.setMessage(R.string.location_permission_text);
                        alertDialogBuilder.setTitle(R.string.location_permission);
                        alertDialogBuilder.setPositiveButton(R.string.accept_button_text, new LocationPermissionDialogListener(a, 3));
                        alertDialogBuilder.setNegativeButton(R.string.cancel, new LocationPermissionDialogListener(a, 2));
                        alertDialogBuilder.show();
                    }
                } else {
                    // Location is only requested when the GPS check passes; success and failure
                    // are both handled by SearchLocationResultListener.
                    if (a.showGpsDialogIfDisabled()) {
                        // Success uses mode 3, which falls to the default branch of
                        // SearchLocationResultListener: it stores the location, shows a progress
                        // dialog and opens search with an empty query. Failure uses mode 2, which
                        // logs to Crashlytics and shows a GPS error toast.
                        a.fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, new NeverCancelledToken(0))
                                .addOnSuccessListener(new SearchLocationResultListener(a, 3))
                                .addOnFailureListener(new SearchLocationResultListener(a, 2));
                    }
                }
                return;
            default:
                final Intent intent = new Intent(this.activity.getApplicationContext(), OrganizationSearchActivity.class);
                // The boolean extra tells OrganizationSearchActivity to start with a reset search.
                intent.putExtra("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH", true);
                this.activity.startActivity(intent);
                return;
        }
    }
}
