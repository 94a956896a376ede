/*
 * Stand-in for Firebase Installations' FirebaseInstallationsApi: the installation id and auth token
 * the Remote Config realtime client asks for. Nothing here hands one out.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    Task<String> getId();

    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
