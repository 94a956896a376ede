package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.location.Priority;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.activities.OrganizationSearchActivity;

/**
 * Handles the two header buttons: action 0 starts a location search; any other value opens search
 * with a reset flag.
 */
public final class OrganizationClickListener2 implements View.OnClickListener {
    public final int action;
    public final MainOrganizationsActivity activity;

    public OrganizationClickListener2(MainOrganizationsActivity a, int type) {
        this.action = type;
        this.activity = a;
    }

    @Override
    public final void onClick(final View view) {
        MainOrganizationsActivity a = this.activity;
        switch (action) {
            case 0:
                if (!a.hasLocationPermission()) {
                    // The first branch asks for fine location directly; the second shows an
                    // explanation dialog whose accept button asks again.
                    if (!s2.g_2.b(a)) {
                        s2.g_2.a(a, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                    } else {
                        f.o_2 alertDialogBuilder = new f.o_2(a, R.style.AlertDialogTheme);
                        alertDialogBuilder.o(R.string.location_permission_text);
                        ((f.k_2) alertDialogBuilder.c).e = ((f.k_2) alertDialogBuilder.c).a.getText(R.string.location_permission);
                        alertDialogBuilder.r(R.string.accept_button_text, new LocationPermissionDialogListener(a, 3));
                        alertDialogBuilder.q(R.string.cancel, new LocationPermissionDialogListener(a, 2));
                        alertDialogBuilder.t();
                    }
                } else {
                    // Location is only requested when the GPS check passes; success and failure
                    // are both handled by LocationResultListener2.
                    if (a.showGpsDialogIfDisabled()) {
                        a.fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, new NeverCancelledToken(0))
                                .addOnSuccessListener(new LocationResultListener2(a, 3))
                                .addOnFailureListener(new LocationResultListener2(a, 2));
                    }
                }
                return;
            default:
                final Intent intent = new Intent(this.activity.getApplicationContext(), OrganizationSearchActivity.class);
                intent.putExtra("com.renlario.renlario.activities.START_ACTIVITY_RESET_SEARCH", true);
                this.activity.startActivity(intent);
                return;
        }
    }
}
