/*
 * Shows one organization's details, driven by the intent extras and by a location callback from
 * the base activity. When online, onLocationReady requests the organization from the server.
 * onResponse stores the first organization it finds through the content provider and then restarts
 * loader 3. onLoadFinished reads that stored row back and fills the views. When offline, or when
 * the request fails, the code goes straight to the loader, so only an already stored row can
 * appear. The menu offers an invite, which shares a Firebase dynamic link, and an unfollow action.
 * The extras bundle and isFollowing are shared state, and the back button returns the follow flag
 * as the result.
 */
package com.renlario.renlario.activities;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.c_2;

import app.callbacks2.BaseLocationActivity;

import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.data.OrganizationContract;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.DynamicLink;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.renlario.renlario.Utils;


import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

import app.dispatch.TaggedDispatcher;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;


import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.loader.app.LoaderManager;

import androidx.appcompat.app.ActionBar;
import ui.ActionClickListener;

/***************************************************************************************************
 * Custom LoaderCallbacks implementation class
 * This is to get information in a database
 **************************************************************************************************/
public class OrganizationDetailActivity extends BaseLocationActivity implements Callback<SuperResponse>, LoaderManager.LoaderCallbacks {
    /**
     * Read by onPrepareOptionsMenu to decide whether the follow menu group stays visible. onCreate
     * sets it from the extras and the unfollow action clears it.
     */
    public boolean isFollowing = false;
    public static final int DEFAULT_INT = 0;
    /**
     * Intent extras, which nearly every method reads without a null check, so the activity must be
     * started with extras. The unfollow action writes "organizationIsBeingFollowed" back here, and
     * onBackPressed returns that value.
     */
    public Bundle extras;

    /***********************************************************************************************
     * onCreate Activity system method
     **********************************************************************************************/
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // appContext is the inherited field that the later Utils.isOnline checks use.
        appContext = this;

        // Progress dialog
        showProgress(this, getString(R.string.search_dialog));

        // Initialize view
        setContentView(R.layout.activity_organization_detail);

        // Action bar configuration
        ActionBar actionBarHelper = getSupportActionBar();
        // The default title is hidden so that the custom view inflated below is the only header
        // shown.
        actionBarHelper.setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the action bar lays out the custom view itself; the
        // annotation silences the lint warning for that.
        @SuppressLint("InflateParams") View mCustomView = inflator.inflate(R.layout.actionbar_title, null);
        TextView textView = mCustomView.findViewById(R.id.actionbar_header);
        textView.setText(R.string.information_text);
        actionBarHelper.setCustomView(mCustomView);
        actionBarHelper.setDisplayShowCustomEnabled(true);

        // Get extras
        extras = getIntent().getExtras();

        // Init follow button
        findViewById(R.id.follow_button).setOnClickListener(new ActionClickListener(this, 10));

        // Activate isFollowing flag
        if (extras.getInt("organizationIsBeingFollowed") == 1 || extras.getInt("organizationServerID") == 2684) {
            // Either flag marks the organization as followed. Server id 2684 is also special-cased
            // in onPrepareOptionsMenu, where the follow menu group is always hidden.
            isFollowing = true;
            // Hide follow button
            findViewById(R.id.follow_button_view).setVisibility(View.GONE);
        }
    }


    /**
     * The progress dialog from onCreate stays up until onResponse, onFailure or onLoadFinished
     * dismisses it, and each branch here leads to one of these.
     */
    @Override
    public final void onLocationReady() {
        if (Utils.isOnline(appContext)) {

            RestfulService restfulService = this.restfulService;
            // getInt falls back to 0 and the result is widened to long, so a missing id produces
            // "0" in the request path.
            long organizationServerID = extras.getInt("organizationServerID", 0);

            SettingsStore settings = restfulService.settings;
            // The path template and base URL come from settings, falling back to the
            // PreferenceKeys default maps.
            final String infoPath = settings.getString("organization_info_path", PreferenceKeys.DEFAULT_PATHS.get("organization_info_path"));

            settings = restfulService.settings;
            final String infoUrl = settings.getString("organization_info_url", PreferenceKeys.DEFAULT_URLS.get("organization_info_url"));

            //Change base url property attribute if base_url is different
            if (!infoUrl.equals("") && !infoUrl.equals(RestfulService.baseUrl)) {
                // The service base URL changes only when the configured URL is non-empty and
                // differs from the current one, so an empty setting keeps the current base.
                restfulService.updateBaseUrl(infoUrl);
            }

            // For example, a template "orgs/{orgId}/info" with id 42 becomes "orgs/42/info".
            String path = infoPath.replace("{orgId}", String.valueOf(organizationServerID));

            Call<SuperResponse> call = restfulService.restClient.getOrganizationInfoSR(path, true, false);
            // The request is asynchronous, and this activity is the callback, so the result
            // arrives in onResponse or onFailure.
            call.enqueue(this);

        } else {
            // Device isn't connected to the internet
            LoaderManager.getInstance(this).restartLoader(3, null, this);
        }
    }


    /***********************************************************************************************
     * Listener for the actionbar menu
     **********************************************************************************************/
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Handles three items: invite, home and the follow item. Any item not returned early falls
        // through to the superclass call at the end.
        switch (item.getItemId()) {
            case R.id.action_invite: {

                // getInstance is cast to the implementation type because the Builder constructor
                // here takes it directly.
                FirebaseDynamicLinksImpl dynamicLinks = (FirebaseDynamicLinksImpl) FirebaseDynamicLinks.getInstance();

                DynamicLink.Builder protoSerializer = new DynamicLink.Builder(dynamicLinks);
                // The deep link is the invite link string with the server id appended. For
                // example, a string ending in "/org/" and id 42 give ".../org/42".
                protoSerializer.fdlParameters.putParcelable("link",
                        Uri.parse(getString(R.string.deep_link_action_invite) +
                                extras.getInt("organizationServerID")));
                // Sets the link domain, then adds the Android package ("apn") and the iOS bundle
                // id and store id ("ibi", "isi") into the same parameter bundle.
                protoSerializer.setDynamicLinkDomain(getString(R.string.dynamic_link_domain));

                Bundle androidParameters = new Bundle();
                androidParameters.putString("apn", getString(R.string.dynamic_link_android_package));
                protoSerializer.fdlParameters.putAll(androidParameters);

                Bundle bundle2 = new Bundle();
                bundle2.putString("ibi", getString(R.string.dynamic_link_ios_package));
                bundle2.putString("isi", getString(R.string.ios_app_id));
                protoSerializer.fdlParameters.putAll(bundle2);

                // The domain prefix is checked before the long DynamicLink is built from the
                // collected parameters.
                FirebaseDynamicLinksImpl.verifyDomainUriPrefix(protoSerializer.builderParameters);
                final DynamicLink link = new DynamicLink(protoSerializer.builderParameters);

                // When online, a second builder wraps the long link and asks for a short link,
                // with completion handled by TaggedDispatcher tag 0. When offline, the long link
                // is shared at once through shareOrganization.
                if (Utils.isOnline(appContext)) {
                    DynamicLink.Builder localBuilder = new DynamicLink.Builder((FirebaseDynamicLinksImpl) FirebaseDynamicLinks.getInstance());
                    localBuilder.builderParameters.putParcelable("dynamicLink", link.getUri());
                    localBuilder.buildShortDynamicLink().addOnCompleteListener(this, new TaggedDispatcher(this, 0));
                } else {
                    shareOrganization(link.getUri());
                }
                // After break, control reaches the superclass call at the end, so the invite item
                // returns whatever the superclass returns.
                break;

            }
            case android.R.id.home:
                onBackPressed();
                return true;
            // This item calls unfollowOrganization on the service; it never follows.
            case R.id.action_follow:

                if (Utils.isOnline(appContext)) {
                    // The call runs only when the service is bound; otherwise the item is consumed
                    // with no effect.
                    if (serviceBound) {

                        RestfulService restfulService = this.restfulService;

                        extras.getInt("organizationID");
                        restfulService.unfollowOrganization(extras.getInt("organizationServerID"));

                        isFollowing = false;
                        // Writing 0 back into extras makes onBackPressed report the new state to
                        // the caller.
                        extras.putInt("organizationIsBeingFollowed", 0);

                        // Invalidating the menu re-runs onPrepareOptionsMenu, which now hides the
                        // follow group because isFollowing is false.
                        invalidateOptionsMenu();

                        //follow button set visible
                        findViewById(R.id.follow_button_view).setVisibility(View.VISIBLE);

                        Intent intent = new Intent();
                        intent.putExtra("organizationIsBeingFollowed", 0);
                        intent.setAction("follow_receiver");
                        // Broadcasts the action "follow_receiver" with the flag 0 for any receiver
                        // registered for it.
                        sendBroadcast(intent);

                    }
                    return true;
                } else {
                    // When offline, only a toast is shown, and the method then drops out of the
                    // switch to the superclass call.
                    Toast.makeText(this, getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
                }
        }

        return super.onOptionsItemSelected(item);
    }


    /***********************************************************************************************
     * on resume Activity system method
     **********************************************************************************************/
    @Override
    public final void onResume() {
        super.onResume();

        // The screen name is the class name, a dot and the server id, for example
        // "...OrganizationDetailActivity.42".
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.OrganizationDetailActivity"
                + "." + extras.getInt("organizationServerID"));

        analytics.setCurrentScreen(this, "OrganizationDetailActivity", null /* class override */);

    }


    /***********************************************************************************************
     * Shares an invite message for the organization together with the given link.
     *
     * @param uri link to the organization
     */
    public final void shareOrganization(Uri uri) {

        // Builds a plain-text share intent with a message limited to 100 characters, followed by
        // the link.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");


        String message = "";

        // A missing and an empty name are treated alike; in both cases the message is only the
        // invite text.
        if (!extras.getString("organizationName", "").equals("")) {

            String rawOrganizationName = extras.getString("organizationName");

            String orgName = rawOrganizationName;
            String from = "\u00e1\u00e0\u00e4\u00e9\u00e8\u00eb\u00ed\u00ec\u00ef\u00f3\u00f2\u00f6\u00fa\u00f9\u00fc\u00f1\u00c1\u00c0\u00c4\u00c9\u00c8\u00cb\u00cd\u00cc\u00cf\u00d3\u00d2\u00d6\u00da\u00d9\u00dc\u00d1\u00e7\u00c7";
            String to = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";

            // Each character of from is replaced by the character at the same index in to. Both
            // strings are 34 characters long, so every index has a counterpart.
            for (int i = 0; i < from.length(); i++) {
                orgName = orgName.replace(from.charAt(i), to.charAt(i));
            }

            // Limit the message to 100 characters
            if ((getString(R.string.message_action_invite_follow) + " " + orgName).length() > 100) {
                message = (getString(R.string.message_action_invite_follow) + " " + orgName).substring(0, 100);
            } else {
                message = getString(R.string.message_action_invite_follow) + " " + orgName;
            }

        } else {
            message = getString(R.string.message_action_invite_follow);
        }

        // The body is the message, a space, two newlines, a space and the link; the subject is the
        // message alone.
        share.putExtra(android.content.Intent.EXTRA_TEXT, message + " " + "\n\n " + uri);

        share.putExtra(android.content.Intent.EXTRA_SUBJECT, message);

        // Starts the system chooser with the invite title rather than a fixed target app.
        startActivity(Intent.createChooser(share, getString(R.string.title_action_invite)));
    }


    /***************************************************************************
     * Creates the loader that reads the stored organization details.
     **************************************************************************/
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {

        // The loader id and args are ignored, so every loader created here runs this same query
        // for the current server id.
        String[] projection = {
                "name",
                "description",
                "logo_img_name",
                "address",
                "web",
                "email",
                "phone",
                "latitude",
                "longitude"
        };

        String[] selectionArgs = new String[]{Integer.toString(extras.getInt("organizationServerID"))};
        // The query uses the organizations URI with the server id appended, together with a
        // selection on server_organization_id bound to the same id.
        return new CursorLoader(this, Uri.withAppendedPath(OrganizationContract.organizationsUri, Integer.toString(extras.getInt("organizationServerID"))),
                projection, "server_organization_id = ?", selectionArgs, null);

    }

    @Override
    public final void onLoadFinished(Loader loader, Object result) {

        // A null or empty cursor leaves the views unchanged and only dismisses the progress
        // dialog.
        Cursor data = (Cursor) result;

        if (data != null && data.moveToFirst()) {

            ImageView organizationImageImageView = findViewById(R.id.organization_image);
            // Index used to get the desired data from the cursor
            int index;
            // Get value for image
            index = data.getColumnIndex("logo_img_name");
            // Every column read below is in the projection, so getColumnIndex finds each of them.
            String organizationImage = data.getString(index);

            // With a logo name, the image URL is built from preferences; without one, the
            // placeholder drawable is loaded instead.
            if (organizationImage != null && !organizationImage.isEmpty()) {

                // Get logo url
                final String imageUrl = preferences.getString("logo_img_url", "https://cdn.example/images/logos");

                // Get logo format
                final String imageFormat = preferences.getString("property_images_format", "png");

                final boolean responseSuccess = preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);

                // Width and height both use the logo dimension passed through Utils.roundingUpBy
                // with the base activity's baseToRoundImage value, so the two are equal.
                final String logoImageUrl = Uri.parse(imageUrl).buildUpon()
                        .appendQueryParameter("name", organizationImage)
                        .appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), (int) getResources().getDimension(R.dimen.logo_w_h))))
                        .appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), (int) getResources().getDimension(R.dimen.logo_w_h))))
                        .appendQueryParameter("format", imageFormat)
                        .appendQueryParameter("x-kon-appid", String.valueOf(1))
                        .build().toString();

                // The preference flag read above is passed through to loadImage, along with the
                // same placeholder drawable.
                Utils.loadImage(appState, logoImageUrl, R.drawable.absent, organizationImageImageView, responseSuccess);

            } else
                Utils.loadImage(appState, R.drawable.absent, organizationImageImageView);

            TextView organizationNameTextView = findViewById(R.id.organization_name);
            // Get value for organization name
            index = data.getColumnIndex("name");
            organizationNameTextView.setText(data.getString(index));

            TextView organizationAddressTextView = findViewById(R.id.organization_address);
            // Get value for organization address
            index = data.getColumnIndex("address");
            String organizationAddress = data.getString(index);
            // A null address leaves the view with no text and no click listener. Otherwise the
            // whole text is underlined and a c_2 listener holding this cursor is attached.
            if (organizationAddress != null) {
                SpannableString spannableString = new SpannableString(organizationAddress);
                final UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, organizationAddress.length(), 0);
                organizationAddressTextView.setText(spannableString);
                organizationAddressTextView.setOnClickListener(new c_2(9, this, data));
            }

            TextView organizationPhoneTextView = findViewById(R.id.organization_phone);
            // Get value for organization phone
            index = data.getColumnIndex("phone");
            // Phone, email and web are set directly, even when null, while the description is
            // guarded.
            organizationPhoneTextView.setText(data.getString(index));

            // Organization description
            TextView organizationDescriptionTextView = findViewById(R.id.organization_description);
            // Get value for organization description
            index = data.getColumnIndex("description");
            String organizationDescription = data.getString(index);
            if (organizationDescription != null) {
                organizationDescriptionTextView.setText(organizationDescription);
            }

            TextView organizationEmailTextView = findViewById(R.id.organization_email);
            // Get value for organization email
            index = data.getColumnIndex("email");
            organizationEmailTextView.setText(data.getString(index));

            TextView organizationWebTextView = findViewById(R.id.organization_web);
            // Get value for organization web
            index = data.getColumnIndex("web");
            organizationWebTextView.setText(data.getString(index));

        }

        // Dismissed whether or not a row was found.
        dismissProgress();
    }

    /***************************************************************************
     * Called when a previously created loader is being reset, thus making its data unavailable.
     **************************************************************************/
    @Override
    public final void onLoaderReset(Loader loader) {
        //take no actions for this method
    }


    @Override
    public final void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {

        Organization organization = null;

        // Takes the first organization from the my-organizations list, then the search list, then
        // the recommended list. A null body counts as size 0 for each list.
        if (((response.body() != null) ? response.body().getListMyOrganizations().size() : 0) > 0)
            organization = response.body().getListMyOrganizations().get(0);
        else if (((response.body() != null) ? response.body().getListSearchOrganizations().size() : 0) > 0)
            organization = response.body().getListSearchOrganizations().get(0);
        else if (((response.body() != null) ? response.body().getListRecomendOrganizations().size() : 0) > 0)
            organization = response.body().getListRecomendOrganizations().get(0);

        if (organization != null) {

            organization.toString();

            SimpleDateFormat simpleDateFormat;

            try {

                // Dates are formatted in UTC; for example, the epoch instant becomes
                // "1970-01-01T00:00:00.000+0000".
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                ContentValues values = new ContentValues();
                values.put("following_flg", organization.isFollowingFlag());
                values.put("email", organization.getEmail());
                if (organization.getConnectionDate() != null)
                    values.put("connection_date", simpleDateFormat.format(organization.getConnectionDate()));
                else
                    values.putNull("connection_date");
                values.put("show_interstitial_flg", organization.getShowInterstitialFlag());
                values.put("show_banner_flg", organization.getShowBannerFlag());
                values.put("address", organization.getAddress());
                values.put("logo_img_name", organization.getLogoName());
                values.put("opening_hours", organization.getOpeningHours());
                values.put("phone", organization.getPhone());
                values.put("web", organization.getWeb());
                values.put("name", organization.getName());
                values.put("is_parent", organization.getHasChildrenFlag());
                values.put("description", organization.getDescription());
                values.put("email", organization.getEmail());
                values.put("allow_private_flg", organization.allowPrivateFlag());
                values.put("allow_question_flg", organization.allowQuestionFlag());
                values.put("question_privacy", organization.getQuestionPrivacy());
                values.put("latitude", organization.getLatitude());
                values.put("longitude", organization.getLongitude());
                values.put("visible_flg", organization.isVisibleFlag());
                // Marks the stored row with sync_operation "OK".
                values.put("sync_operation", "OK");
                values.put("following_flg", organization.isFollowingFlag());
                values.put("children_no", organization.getNumChildren());
                // A parent server id of 0 leaves parent_id unset.
                if (organization.getParentServerId() != 0) {
                    values.put("parent_id", organization.getParentServerId());
                }
                values.put("is_favorite", organization.isFavoriteFlag());
                values.put("cover_img_name", organization.getCoverName());
                values.put("server_organization_id", organization.getServerID());
                // Creation and modification dates are formatted without a null check. A null
                // throws inside the try, which skips the insert and the loader restart; the dialog
                // is still dismissed.
                values.put("creation_date", simpleDateFormat.format(organization.getCreationDate()));
                values.put("modification_date", simpleDateFormat.format(organization.getModificationDate()));
                // This put replaces the earlier connection_date, so the stored value is the server
                // date, or the current time when there is none.
                values.put("connection_date", simpleDateFormat.format((organization.getConnectionDate() != null ? organization.getConnectionDate() : new Date())));

                // Applying the insert
                ArrayList<ContentProviderOperation> batchOperations = new ArrayList<>();
                ContentResolver contentResolver = getContentResolver();

                // Setting the insert operation
                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
                // A single insert is sent to the bulk insert-or-update URI and applied as a batch
                // under the authority "com.renlario.renlario".
                builder.withValues(values);
                batchOperations.add(builder.build());

                // Applying batch insert
                contentResolver.applyBatch("com.renlario.renlario", batchOperations);

                // Re-runs the loader so that the views show the row just written rather than
                // building them from the response.
                LoaderManager.getInstance(this).restartLoader(3, null, this);


            } catch (Exception e) {
                // Any failure while storing is logged and recorded to Crashlytics, and the screen
                // stays open.
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.OrganizationDetailActivity: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // Dismissed here as well, because the loader may find no row.
            dismissProgress();

        } else {
            // When none of the three lists has an entry, the screen closes.
            finish();
        }
    }


    @Override
    public final void onFailure(Call<SuperResponse> call, Throwable throwable) {

        // On a failed request the screen falls back to any stored row through loader 3 and records
        // the error.
        dismissProgress();

        LoaderManager.getInstance(this).restartLoader(3, null, this);

        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.OrganizationDetailActivity: " + throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_organization_detail, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /***********************************************************************************************
     * {@link MenuItem} update: hides the follow menu group when it doesn't apply
     * @param menu
     **********************************************************************************************/
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The follow group is shown only while following, and never for server id 2684.
        if (!isFollowing || extras.getInt("organizationServerID") == 2684) {
            menu.setGroupVisible(R.id.follow_menu_group, false);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public final void onBackPressed() {

        final Intent intent = new Intent();
        // Returns the current follow flag, which the unfollow action may have set to 0.
        intent.putExtra("organizationIsBeingFollowed", extras.getInt("organizationIsBeingFollowed"));

        // Result code 2 is what the caller receives with this intent.
        setResult(2, intent);

        // finish is called directly, so the result set above is the one delivered.
        finish();
    }
}
