/*
 * Stand-in for Firebase Cloud Messaging's internal NotificationParams: the notification part of a
 * message's bundle, present when the bundle carries the library's "notification enabled" flag.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {

    private final Bundle data;

    public NotificationParams(Bundle data) {
        this.data = new Bundle(data);
    }

    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e"));
    }
}
