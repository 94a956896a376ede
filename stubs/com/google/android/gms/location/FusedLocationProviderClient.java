/*
 * Stand-in for Google Play services' FusedLocationProviderClient (play-services-location): the
 * device's fused location provider. There is no device here: the last and the current location
 * are the one set with setMockLocation (shared by every client, as the device's provider is), or
 * null when none was set.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    static volatile Location mockLocation;

    FusedLocationProviderClient(Context context) {
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(mockLocation);
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        return Tasks.forResult(mockLocation);
    }

    /**
     * No mock mode is needed; the real client fails unless setMockMode(true) was called first.
     */
    public Task<Void> setMockLocation(Location location) {
        mockLocation = location;
        return Tasks.forResult(null);
    }
}
