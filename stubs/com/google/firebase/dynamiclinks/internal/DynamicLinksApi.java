/*
 * Stand-in for Firebase Dynamic Links' internal DynamicLinksApi (a Google Play services API). With
 * no Play services here, a request for the link that opened the app answers that there is none.
 */
package com.google.firebase.dynamiclinks.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DynamicLinksApi {

    public Task<PendingDynamicLinkData> doWrite(GetDynamicLinkImpl request) {
        return Tasks.forResult(null);
    }
}
