/*
 * Stand-in for Remote Config's internal ConfigFetchHandler: there is no server to fetch from, so
 * every fetch completes at once with a response that brings no new values.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {

    public Task<FetchResponse> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(new FetchResponse());
    }

    public static class FetchResponse {
    }
}
