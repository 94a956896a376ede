package com.renlario.renlario.activities;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.renlario.renlario.R;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.SettingsFragment;
import app.callbacks2.SignInFragment;

/**
 * The settings screen: the sign-in section (SignInFragment) above the app's preferences
 * (SettingsFragment). It is the sign-in section's Google client host.
 */
public class ConfigurationActivity extends BaseLocationActivity implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        // On recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            // Both fragments go in one transaction, so they appear together.
            getFragmentManager().beginTransaction()
                    .replace(R.id.sign_in_container, new SignInFragment())
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    /**
     * Required by OnConnectionFailedListener; a failed connection changes nothing on this screen.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The sign-in section keeps its buttons as they are.
    }
}
