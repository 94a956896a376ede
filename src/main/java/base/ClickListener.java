package base;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationSearchActivity;

/**
 * Buttons of the search screen's "location is off" dialog. Mode 0 (cancel) only tells the user
 * GPS is disabled; any other mode opens the system location settings.
 */
public final class ClickListener implements DialogInterface.OnClickListener {

    public final OrganizationSearchActivity activity;
    public final int mode;

    public ClickListener(OrganizationSearchActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                Toast.makeText(this.activity.appContext, R.string.gps_disabled, Toast.LENGTH_SHORT).show();
                return;
            default:
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // Started from the application context, so it needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.appContext.startActivity(intent);
        }
    }
}
