/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message read from the bundle it
 * arrived in. `a` (the bundle) and `c` (the notification part) are the names the app uses for the
 * library's internal fields.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    public Bundle a;
    public Notification c;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle;
    }

    public String getFrom() {
        return a.getString("from");
    }

    /** The message's data payload: every entry of the bundle the library does not reserve. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : a.keySet()) {
            Object value = a.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public static class Notification {

        public Notification(NotificationParams params) {
        }
    }
}
