/*
 * Stand-in for Remote Config's FirebaseRemoteConfigSettings: keeps the minimum fetch interval it
 * is built with.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        private long minimumFetchInterval = 43200L;

        /**
         * Negative values are kept here; the library throws IllegalArgumentException.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            this.minimumFetchInterval = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
