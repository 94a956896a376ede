/*
 * Shows the HTML description of an organization's RSS message in a WebView, with the
 * organization's name and logo in a custom action bar. onCreate reads the organization id, name
 * and image from the launching intent or, after recreation, from the saved state.
 * onSaveInstanceState writes those same extras back, so both paths read the same keys. When
 * onLocationReady runs and the device is online, it shows a progress dialog, builds the RSS path
 * from settings and enqueues a Retrofit call with this activity as the callback. onResponse loads
 * the first message into the WebView and rebuilds the action bar, and both callbacks dismiss the
 * progress dialog.
 */
package com.renlario.renlario.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.c_2;

import app.callbacks2.BaseLocationActivity;

import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import com.renlario.renlario.Utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.ActionBar;

/*****************************************************************************
 *
 * This activity displays all the rss notification data for a specified
 * organization.
 *
 *****************************************************************************/
public class OrganizationRSSActivity extends BaseLocationActivity implements Callback<SuperResponse> {

    /**
     * Read from the int extra "organizationServerID", defaulting to 0 when the key is absent, and
     * substituted into the RSS request path.
     */
    public long organizationServerId;
    public WebView rssWebView;
    /**
     * Holds organizationServerID, organizationName and organizationImage; onCreate,
     * onSaveInstanceState and setupActionBar share it, and it is copied into the detail screen
     * intent.
     */
    public Bundle extras;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //setting the default view of your activity
        setContentView(R.layout.activity_organization_rss);

        // Initialise base activity context
        appContext = this;

        //get the main view to use
        rssWebView = findViewById(R.id.webView_rss);
        // Hide horizontal scrollbar, show vertical scrollbar
        rssWebView.setHorizontalScrollBarEnabled(false);
        rssWebView.setVerticalScrollBarEnabled(true);
        // Enable JavaScript
        rssWebView.getSettings().setJavaScriptEnabled(true);
        rssWebView.getSettings().setLoadWithOverviewMode(true);


        // After recreation the three keys are copied out of the saved bundle, which
        // onSaveInstanceState filled from extras, so a restored activity sees the same values as
        // on first launch.
        if (savedInstanceState != null) {
            extras = new Bundle();
            extras.putInt("organizationServerID", savedInstanceState.getInt("organizationServerID"));
            extras.putString("organizationName", savedInstanceState.getString("organizationName"));
            extras.putString("organizationImage", savedInstanceState.getString("organizationImage"));
        } else {
            extras = getIntent().getExtras();
        }

        organizationServerId = extras.getInt("organizationServerID", 0);
        setupActionBar();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Save the current extras
        outState.putAll(extras);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);


    }


    /***********************************************************************************************
     * Configures the action bar with the organization's name and logo
     **********************************************************************************************/
    public final void setupActionBar() {

        // The default title is hidden so only the inflated custom view shows the organization
        // name.
        ActionBar actionBarHelper = getSupportActionBar();
        if (actionBarHelper != null) actionBarHelper.setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View customView = inflator.inflate(R.layout.actionbar_organization_title, null);

        TextView mTitleTextView = customView.findViewById(R.id.action_bar_organization_name);
        ImageView mTitleImageView = customView.findViewById(R.id.action_bar_organization_image);

        // onClick organization detail intent
        final Intent intent = new Intent(getBaseContext(), OrganizationDetailActivity.class);
        // Extras are copied into the intent when it is built, so the detail screen receives the
        // same organization keys this screen was opened with.
        intent.putExtras(extras);
        // Open the organization detail on click
        customView.setOnClickListener(new c_2(11, this, intent));

        if (extras != null) {

            String organizationImage = extras.getString("organizationImage");

            // When the image name is null or empty, the fallback drawable is loaded instead of a
            // remote logo.
            if (organizationImage != null && !organizationImage.isEmpty()) {

                // Get logo url
                final String imageUrl = preferences.getString("logo_img_url", "https://cdn.example/images/logos");

                // Get logo format
                final String imageFormat = preferences.getString("property_images_format", "png");

                // Passed to Utils.loadImage with the URL, falling back to
                // PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT when the preference is unset.
                final boolean responseSuccess = preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);

                // The logo URL is the configured base URL plus query parameters for name, width,
                // height, format and an app id of 1. Width and height are computed the same way
                // from the icon dimension through Utils.roundingUpBy, so the request asks for a
                // square image.
                final String logoImageUrl = Uri.parse(imageUrl).buildUpon()
                        .appendQueryParameter("name", organizationImage)
                        .appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), (int) getResources().getDimension(R.dimen.icon_width_height))))
                        .appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), (int) getResources().getDimension(R.dimen.icon_width_height))))
                        .appendQueryParameter("format", imageFormat)
                        .appendQueryParameter("x-kon-appid", String.valueOf(1))
                        .build().toString();

                Utils.loadImage(appState, logoImageUrl, R.drawable.ic_actionbar, mTitleImageView, responseSuccess);

            } else
                Utils.loadImage(appState, R.drawable.ic_actionbar, mTitleImageView);

            mTitleTextView.setText(extras.getString("organizationName"));
        }


        // The custom view is installed only when an action bar exists; without one the inflated
        // view is discarded.
        if (actionBarHelper != null) actionBarHelper.setCustomView(customView);
        if (actionBarHelper != null) actionBarHelper.setDisplayShowCustomEnabled(true);


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home (up) button closes this screen instead of navigating to a parent.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown even though nothing is inflated into it.
        return true;
    }


    @Override
    public final void onResume() {
        super.onResume();

        // The screen view is reported on every resume, so returning to this screen is counted
        // again.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.OrganizationRSSActivity");

        analytics.setCurrentScreen(this, "OrganizationRSSActivity", null /* class override */);

    }

    @Override
    public final void onLocationReady() {

        // When offline, the screen shows an error toast and closes, since it has nothing to
        // display without the request.
        if (Utils.isOnline(appContext)) {

            showProgress(appContext, getString(R.string.search_dialog));

            RestfulService restfulService = this.restfulService;

            SettingsStore settings = restfulService.settings;
            // The path and base URL come from the service's settings, with defaults from
            // PreferenceKeys; the second read fetches the same settings object again.
            final String infoPath = settings.getString("organization_rss_path", PreferenceKeys.DEFAULT_PATHS.get("organization_rss_path"));

            settings = restfulService.settings;
            final String infoUrl = settings.getString("organization_rss_url", PreferenceKeys.DEFAULT_URLS.get("organization_rss_url"));

            //Change base url property attribute if base_url is different
            if (!infoUrl.equals("") && !infoUrl.equals(RestfulService.baseUrl)) {
                // The base URL is switched only when the configured one is non-empty and differs
                // from the current one, so an empty setting leaves the current base URL in use.
                restfulService.updateBaseUrl(infoUrl);
            }

            // Every occurrence of the placeholder is replaced; for example, a path of
            // orgs/{orgId}/rss with id 42 becomes orgs/42/rss.
            String path = infoPath.replace("{orgId}", String.valueOf(organizationServerId));

            Call<SuperResponse> call = restfulService.restClient.getOrganizationRSS(path, true);
            // enqueue runs the request asynchronously and delivers the result to this activity's
            // onResponse or onFailure.
            call.enqueue(this);

        } else {
            Toast.makeText(appContext, R.string.initial_load_error, Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public final void onFailure(Call<SuperResponse> call, Throwable throwable) {

        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.OrganizationRSSActivity: " + throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(throwable);

        // Failures are logged and recorded in Crashlytics; the dialog closes but the WebView stays
        // empty and the screen stays open.
        dismissProgress();

    }


    @Override
    public final void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {

        final SuperResponse SuperResponse = response.body();

        // The body is used only when both the organization list and the message list are non-null
        // and non-empty; otherwise nothing is loaded and only the dialog is dismissed.
        if (SuperResponse != null && SuperResponse.getListMyOrganizations() != null && !SuperResponse.getListMyOrganizations().isEmpty() && SuperResponse.getListMessages() != null && !SuperResponse.getListMessages().isEmpty()) {

            Organization organization = SuperResponse.getListMyOrganizations().get(0);
            Message message = SuperResponse.getListMessages().get(0);

            organization.getRssKey();

            // The message description is rendered as UTF-8 HTML with no base URL, and JavaScript
            // is enabled because onCreate turned it on.
            rssWebView.loadDataWithBaseURL(null, message.getDescription(), "text/html", "utf-8", null);
            // Rebuilds the action bar from the current extras after the content has loaded.
            setupActionBar();

        }

        // Runs whether or not the body was usable, so the dialog is closed after every response.
        dismissProgress();
    }
}
