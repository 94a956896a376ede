/*
 * Shows one image full screen, taken from the message extra, with the action bar hidden; onCreate
 * finishes the activity at once when there is nothing to show, and onResume reports the screen
 * view.
 */
package com.renlario.renlario.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;

import com.renlario.renlario.Utils;

import app.settings.PreferenceKeys;

import app.callbacks2.BaseLocationActivity;

import androidx.appcompat.app.ActionBar;

/**
 * Full-screen view of a single image whose URL comes in the intent as message, action bar hidden.
 */
public class ZoomActivity extends BaseLocationActivity {
    /**
     * Zoomable image view found in onCreate; if the layout lacks it, the activity finishes without
     * loading anything.
     */
    public TouchImageView touchImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        touchImage = findViewById(R.id.expaded_image);

        // Closes straight away if the view or a non-empty message is absent, so nothing else is
        // shown.
        if (touchImage == null || getIntent().getExtras() == null || getIntent().getExtras().getString("message") == null || getIntent().getExtras().getString("message").equals("")) {
            finish();
        } else {
            String imageURL = getIntent().getExtras().getString("message");
            // The response analytics preference is passed to the image load together with the URL
            // and R.drawable.absent.
            boolean responseAnalytics = preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
            Utils.loadImage(appState, imageURL, R.drawable.absent, touchImage, responseAnalytics);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Unlike SubOrganizationsActivity, the reported screen name carries no ID, so every image
        // is reported as the same screen.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.ZoomActivity");
        analytics.setCurrentScreen(this, "ZoomActivity", null);
    }
}
