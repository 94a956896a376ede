/*
 * Stand-in for Google Play services' FusedLocationProviderApi (play-services-location), the
 * GoogleApiClient form of the fused location provider. It answers what the FusedLocationProviderClient
 * stand-in answers: the location a test set, or none.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
