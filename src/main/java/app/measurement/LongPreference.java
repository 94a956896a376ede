/*
 * Caches one long from a shared-preferences store. The first read loads the stored value or the
 * default, and later reads return the cache. Writes save in the background and update the cache at
 * once, so a read right after a write sees the new value.
 */
package app.measurement;

import android.content.SharedPreferences;

import preconditions.Validator;

public final class LongPreference {
    public boolean loaded;
    public long value;
    public final PreferenceStore store;
    public final String key;
    public final long defaultValue;

    public LongPreference(PreferenceStore preferenceStore, String str, long j) {
        this.store = preferenceStore;
        Validator.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = j;
    }

    public final long read() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void write(long j) {
        SharedPreferences.Editor editorEdit = this.store.getPreferences().edit();
        editorEdit.putLong(this.key, j);
        editorEdit.apply();
        this.value = j;
    }
}
