/*
 * Preference screen that shows each list preference's chosen entry as its summary and records a
 * UTC modification time when a tracked setting changed. It listens for changes only between
 * onResume and onPause. onPause writes the timestamp after unregistering, so that write does not
 * trigger the listener.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.renlario.renlario.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set by the change listener and cleared in onPause only after the timestamp commit succeeds.
     */
    public boolean preferencesChanged = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.fragment_preferences);

        SharedPreferences sharedPreferences = this.getPreferenceManager().getSharedPreferences();
        // Only keys that already have stored values get summaries here; preferences never saved
        // keep their XML summary.
        Map preferencesMap = sharedPreferences.getAll();
        try {
            for (Object item : preferencesMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                Preference preference = this.getPreferenceManager().findPreference((CharSequence) entry.getKey());
                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    if (listPreference.getEntry() != null) {
                        listPreference.setSummary(listPreference.getEntry().toString());
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("mf.f: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        if(this.preferencesChanged) {
            // The timestamp is written as day-month-year hours:minutes:seconds in UTC, whatever
            // the device time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String currentDateAndTime = sdf.format(new Date());
            SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            preferencesChanged = sharedPreferencesEditor.putString("modificationDatePreferences", currentDateAndTime).commit();
            // commit() returns true on success, so the flag ends false after a saved timestamp and
            // stays true after a failed one, which retries on the next pause.
            preferencesChanged = !preferencesChanged;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * A list preference marks a change only when it has a selected entry. A checkbox counts only
     * when its toString() equals "Notifications"; other keys are ignored.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            Preference preference = getPreferenceManager().findPreference(key);
            if(preference instanceof ListPreference){
                ListPreference listPreference = (ListPreference) preference;
                if(listPreference.getEntry() != null) {
                    preference.setSummary(listPreference.getEntry().toString());
                    this.preferencesChanged = true;
                }
            }
            if(preference instanceof CheckBoxPreference){
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                if(checkBoxPreference.toString().equals("Notifications")){
                    this.preferencesChanged = true;
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log("mf.f: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
