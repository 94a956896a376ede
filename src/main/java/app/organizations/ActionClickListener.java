/*
 * Click handler that asks the main organizations activity, reached through the host adapter's
 * listener, to request location permission. Every kind value, 0 or any other, leads to the same
 * call. The listener must be a MainOrganizationsActivity or the cast throws.
 */
package app.organizations;

import android.view.View;

import com.renlario.renlario.activities.MainOrganizationsActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MainListAdapter host;

    public ActionClickListener(MainListAdapter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((MainOrganizationsActivity)host.listener).requestLocationPermission();
                break;
            default:
                ((MainOrganizationsActivity)host.listener).requestLocationPermission();
        }
    }
}
