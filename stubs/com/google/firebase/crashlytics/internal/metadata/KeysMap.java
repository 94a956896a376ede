/*
 * Stand-in for Crashlytics' internal KeysMap: only its string sanitizer (trim, then cut to the
 * maximum length).
 */
package com.google.firebase.crashlytics.internal.metadata;

public class KeysMap {

    public static String sanitizeString(String input, int maxLength) {
        if (input != null) {
            input = input.trim();
            if (input.length() > maxLength) {
                input = input.substring(0, maxLength);
            }
        }
        return input;
    }
}
