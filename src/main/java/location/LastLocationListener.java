package location;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.callbacks2.BaseLocationActivity;

/**
 * Handles the device's last known location: a non-null one becomes the location shared by all
 * screens; a null result or a failure leaves the shared location as it was.
 */
public final class LastLocationListener implements OnSuccessListener, OnFailureListener {

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            // A static field, so the newest non-null location replaces the previous one for every
            // screen.
            BaseLocationActivity.m_Location = location;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only printed; the location set before stays in place.
        e.printStackTrace();
    }
}
