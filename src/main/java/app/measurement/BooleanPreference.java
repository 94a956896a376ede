/*
 * Wraps one boolean in a shared-preferences store. The first read loads the stored value or the
 * default, and later reads return the cached copy. Writes update both the store and the cache.
 */
package app.measurement;

import android.content.SharedPreferences;

import preconditions.Validator;

public final class BooleanPreference {
    public boolean loaded;
    public boolean value;
    public final PreferenceStore store;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(PreferenceStore preferenceStore, String str, boolean z) {
        this.store = preferenceStore;
        Validator.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = z;
    }

    public final void write(boolean z) {
        SharedPreferences.Editor editorEdit = this.store.getPreferences().edit();
        editorEdit.putBoolean(this.key, z);
        // apply() saves in the background, so the cache is updated right after it and the next
        // read sees the new value at once.
        editorEdit.apply();
        this.value = z;
    }

    public final boolean read() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
