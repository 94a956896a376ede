/*
 * Stand-in for AdMob's InitializationStatus (play-services-ads); no member is used.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
