/*
 * Handles a last-known-location task: stores a non-null result in the owning map fragment's
 * currentLocation and prints any failure.
 */
package app.organization.map;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Device location updater from SDK's location client.
 *
 */
public final class LastLocationUpdater implements OnFailureListener, OnSuccessListener {
    public final OrganizationMapFragment owner;

    public LastLocationUpdater(OrganizationMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Object o) {
        Location loc = (Location) o;
        // A null result keeps whatever location was stored before.
        if (loc != null) {
            owner.currentLocation = loc;
        }
    }
}
