package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's settings. A value is looked up in the app's preferences first (values stored by the
 * app or pushed by the server), then in Remote Config, and the caller's default is used when
 * neither holds it. Creating an instance sets up the shared state the static methods read.
 */
public class SettingsStore {

    /**
     * Static so that the static getters work from anywhere, but only after an instance has been
     * created; before that they throw NullPointerException. A later instance replaces both fields.
     */
    private static SharedPreferences sharedPreferences;
    private static FirebaseRemoteConfig remoteConfig;

    public SettingsStore(Context context, FirebaseRemoteConfig remoteConfig) {
        // This is the same file that Utils reads directly, so values stored here are seen there
        // too.
        sharedPreferences = context.getSharedPreferences("com.renlario.renlario_preferences",
                Context.MODE_PRIVATE);
        SettingsStore.remoteConfig = remoteConfig;
    }

    /**
     * Called once newly fetched Remote Config values are activated. Values are looked up on every
     * read, so there is nothing kept here to refresh.
     */
    public static void update() {
    }

    public static SharedPreferences preferences() {
        return sharedPreferences;
    }

    public static SharedPreferences.Editor preferencesEditor() {
        return sharedPreferences.edit();
    }

    // Remote Config answers "" for a key it doesn't hold.
    private static boolean hasRemoteValue(String key) {
        return !remoteConfig.getString(key).isEmpty();
    }

    public static String getString(String key, String defaultValue) {
        // contains is checked first because getString alone can't tell a missing key from a key
        // stored with the default's value. A stored value always wins over Remote Config.
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getString(key, defaultValue);
        }
        // A Remote Config value that is an empty string counts as absent, so it never overrides
        // the default.
        if (hasRemoteValue(key)) {
            return remoteConfig.getString(key);
        }
        return defaultValue;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        if (sharedPreferences.contains(key)) {
            // The false fallback is never used because the key exists. A key stored under another
            // type throws ClassCastException.
            return sharedPreferences.getBoolean(key, false);
        }
        if (hasRemoteValue(key)) {
            return remoteConfig.getBoolean(key);
        }
        return defaultValue;
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, Boolean.FALSE);
    }

    public static Long getLong(String key, Long defaultValue) {
        if (sharedPreferences.contains(key)) {
            // The same rule applies here: 0L is never returned for an existing key, and a key
            // stored under another type throws.
            return sharedPreferences.getLong(key, 0L);
        }
        if (hasRemoteValue(key)) {
            return remoteConfig.getLong(key);
        }
        return defaultValue;
    }

    public static Long getLong(String key) {
        return getLong(key, 0L);
    }
}
