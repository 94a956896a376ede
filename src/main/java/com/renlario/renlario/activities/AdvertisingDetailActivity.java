/*
 * Builds a read-only detail screen from the intent extras alone. The title bar shows the
 * organization name, and the text views show the title and the HTML description. An image is
 * loaded only when an image name is given. Its URL is the message image base URL from the
 * preferences, with the name, the preferred format and a fixed app id added as query parameters.
 */
package com.renlario.renlario.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlario.renlario.R;
import com.renlario.renlario.Utils;

import app.callbacks2.BaseLocationActivity;
import app.settings.PreferenceKeys;

/**
 * The in-house advertising MessageDetailActivity shows on leaving a message in interstitial mode:
 * the advertising's title, description and image from the extras it puts, under the advertising
 * organization's name, laid out as a message without web view.
 */
public class AdvertisingDetailActivity extends BaseLocationActivity {
    public Bundle extras;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail_without_webview);
        // The activity expects extras; without any, extras is null and the next getString call
        // fails.
        extras = getIntent().getExtras();
        setTitle(extras.getString("organizationName"));

        TextView titleTextView = findViewById(R.id.message_title);
        titleTextView.setText(extras.getString("title"));

        TextView descriptionTextView = findViewById(R.id.descriptionText);
        // A missing description turns into empty text instead of null, and the HTML is parsed in
        // legacy mode.
        descriptionTextView.setText(Html.fromHtml(extras.getString("description", ""), Html.FROM_HTML_MODE_LEGACY));
        descriptionTextView.setVisibility(View.VISIBLE);

        String imageName = extras.getString("imageName");
        // With a null or empty name the image view stays as the layout defines it.
        if (imageName != null && !imageName.isEmpty()) {
            ImageView imageView = findViewById(R.id.message_image);
            // For example, an imageName of ad.jpg adds ?name=ad.jpg&format=png&x-kon-appid=1 to
            // the base URL.
            Uri builtUri = Uri.parse(preferences.getString("message_img_url", "https://images.example/messages")).buildUpon()
                    .appendQueryParameter("name", imageName)
                    .appendQueryParameter("format", preferences.getString("property_images_format", "png"))
                    .appendQueryParameter("x-kon-appid", String.valueOf(1))
                    .build();
            // The absent drawable shows while the image loads; whether the load is traced comes
            // from the analytics preference.
            Utils.loadImage(appState, builtUri.toString(), R.drawable.absent, imageView, preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT));
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
