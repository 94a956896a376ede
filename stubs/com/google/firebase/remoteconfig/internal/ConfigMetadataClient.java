/*
 * Stand-in for Remote Config's ConfigMetadataClient: only the realtime backoff metadata, whose end
 * time is the epoch until one is set (no backoff).
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

public class ConfigMetadataClient {
    private final RealtimeBackoffMetadata realtimeBackoffMetadata = new RealtimeBackoffMetadata(new Date(0L));

    public RealtimeBackoffMetadata getRealtimeBackoffMetadata() {
        return realtimeBackoffMetadata;
    }

    public static class RealtimeBackoffMetadata {
        private final Date backoffEndTime;

        RealtimeBackoffMetadata(Date backoffEndTime) {
            this.backoffEndTime = backoffEndTime;
        }

        public Date getBackoffEndTime() {
            return backoffEndTime;
        }
    }
}
