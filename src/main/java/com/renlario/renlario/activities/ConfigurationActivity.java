package com.renlario.renlario.activities;

import android.os.Bundle;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.SettingsFragment;

/**
 * The settings screen: the app's preferences (SettingsFragment) fill the whole window.
 */
public class ConfigurationActivity extends BaseLocationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
