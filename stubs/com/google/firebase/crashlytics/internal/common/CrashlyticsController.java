/*
 * Stand-in for Crashlytics' internal CrashlyticsController: only the user metadata the app
 * reaches to set the user id.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

public class CrashlyticsController {

    public final UserMetadata userMetadata = new UserMetadata(new CrashlyticsBackgroundWorker());
}
