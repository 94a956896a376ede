/*
 * Stand-in for Remote Config's ConfigRealtimeHttpClient (the realtime update stream). There is no
 * realtime stream here: no listener is registered, so canFetch (its private
 * canMakeHttpStreamConnection, under the name the code calls) answers false. Its private members
 * keep the names the code calls: metadataStore, fetcher (the FirebaseInstallationsApi), executor.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public class ConfigRealtimeHttpClient {
    public ConfigMetadataClient metadataStore;
    public Object fetcher;
    public Executor executor;

    public boolean canFetch() {
        return false;
    }

    /**
     * Empty here, so no reconnect is ever scheduled.
     */
    public void retryHttpConnectionWhenBackoffEnds() {
    }
}
