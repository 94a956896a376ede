/*
 * Receives results of Play services tasks for a BaseLocationActivity. Mode 1 activates the fetched
 * remote config and updates preferences. Any other mode treats the result as a Location, stores it
 * in the shared static m_Location and then calls onLocationReady. Failures are ignored.
 */
package app.callbacks2;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationResultListener implements OnFailureListener, OnSuccessListener {

    public final BaseLocationActivity activity;
    public final int mode;

    public LocationResultListener(BaseLocationActivity baseLocationActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = baseLocationActivity;
    }

    @Override
    public final void onFailure(Exception exception) {
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            default: {
                Location location = (Location)result;
                if(location != null) {
                    // Coordinates are compared after narrowing to float, and a fix with either
                    // value zero is dropped; latitude 0.0 with longitude -3.7 leaves m_Location
                    // and the activity untouched.
                    if(((float)location.getLatitude()) != 0f && ((float)location.getLongitude()) != 0f) {
                        BaseLocationActivity.m_Location = new Location("norvaleProvider");
                        BaseLocationActivity.m_Location.setLatitude(location.getLatitude());
                        BaseLocationActivity.m_Location.setLongitude(location.getLongitude());
                        this.activity.onLocationReady();
                    }
                }

                return;
            }
            case 1: {
                this.activity.remoteConfig.activate();
                this.activity.preferences.update();
                return;
            }
        }

    }

}
