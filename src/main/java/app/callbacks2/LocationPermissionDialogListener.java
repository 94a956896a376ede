/*
 * Handles button presses in the location dialogs of MainOrganizationsActivity, with the action
 * chosen by the mode given at construction. Mode 0 shows a permission-denied toast, 1 opens the
 * system's application settings list in a new task, 2 shows a GPS-disabled toast, and any other
 * value asks for fine location permission. MainSearchClickListener builds its rationale dialog
 * with mode 3 on the accept button and mode 2 on cancel.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;

public final class LocationPermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainOrganizationsActivity activity;
    /**
     * The mode selects the action in onClick; the dialog's button id is not read.
     */
    public final int mode;

    public LocationPermissionDialogListener(MainOrganizationsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (this.mode) {
            case 0:
                Toast.makeText(this.activity.appContext, R.string.location_permission_denied, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                // NEW_TASK is added because the settings screen is started from appContext rather
                // than from the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.appContext.startActivity(intent);
                return;
            case 2:
                Toast.makeText(this.activity.appContext, R.string.gps_disabled, Toast.LENGTH_SHORT).show();
                return;
            default:
                // The cast requires appContext to be the MainOrganizationsActivity itself; request
                // code 2 is the same one MainSearchClickListener uses for a direct request.
                androidx.core.app.ActivityCompat.requestPermissions((MainOrganizationsActivity) this.activity.appContext, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);

        }
    }
}
