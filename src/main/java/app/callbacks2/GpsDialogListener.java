/*
 * Answers the GPS prompt: mode 0 only shows a short gps_disabled toast, and any other mode opens
 * the system location settings screen.
 */
package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;

public final class GpsDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final BaseLocationActivity activity;

    public GpsDialogListener(MainOrganizationsActivity mainOrganizationsActivity, int mode) {
        this.mode = mode;
        this.activity = mainOrganizationsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                Toast.makeText(this.activity.appContext, R.string.gps_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // The new-task flag lets the settings screen start from appContext, which is used
                // here instead of the activity itself and need not be an Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.appContext.startActivity(intent);
                return;
            }
        }
    }

}
