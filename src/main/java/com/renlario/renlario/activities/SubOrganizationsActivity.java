/*
 * Shows an organization's sub-organizations in a vertical list. The children are fetched from the
 * server once location is ready, and the local content provider is used instead when offline or
 * when the request fails. onCreate rebuilds extras from the intent or the saved state, fills the
 * custom action bar title and reads organizationServerID. onLocationReady then either enqueues the
 * request, with this activity as callback, or starts loader 17. onResponse writes the returned
 * organizations in one batch, fills the shared app.listeners and app.organization, shows the list
 * from memory and deletes stored children the server no longer sends, while onSaveInstanceState
 * keeps extras so a recreated activity can rebuild them.
 */
package com.renlario.renlario.activities;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;


import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import androidx.appcompat.app.ActionBar;
import compat.ComponentHook;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.renlario.renlario.Utils;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.callbacks2.BaseLocationActivity;
import com.renlario.renlario.adapters.SubOrganizationsAdapter;
import com.renlario.renlario.adapters.SubOrganizationsListAdapter;

import app.data.OrganizationContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.loader.app.LoaderManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Acts both as the Retrofit callback for the children request and as the loader callback for the
 * cached cursor, so the list can come from either source through the same recyclerView.
 */
public class SubOrganizationsActivity extends BaseLocationActivity implements Callback<SuperResponse>, LoaderManager.LoaderCallbacks {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Server ID of the organization whose children are listed; set in onCreate from
     * organizationServerID and compared against each returned organization to pick out the parent.
     */
    public int organizationServerId = 0;
    /**
     * The returned organization whose server ID matches organizationServerId; it stays null until
     * a response contains it, and that gates the notifyChange and the stale-child delete.
     */
    public Organization parentOrganization = null;
    /**
     * Launch parameters, rebuilt in onCreate and read by the loader, the request builder, onResume
     * and openOrganization, so it must be set before any of those run.
     */
    public Bundle extras;
    public RecyclerView recyclerView;
    /**
     * Guards onLocationReady so that only one load is started; this class sets it but never clears
     * it.
     */
    public boolean isLoading = false;
    public SubOrganizationsAdapter adapter;
    /**
     * Current broadcast receiver, kept so that registerReceivers and onDestroy can unregister the
     * instance they replace or drop.
     */
    public ComponentHook receiver = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_organizations);

        preferences.getLong("max_messages_to_request", 30L).intValue();

        if (savedInstanceState == null) {
            // A fresh launch takes the intent extras, or an empty bundle when there are none, so
            // later getInt and getString calls read 0 or null instead of failing on a null bundle.
            extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        } else {
            // A recreated activity rebuilds extras key by key from what onSaveInstanceState
            // stored; only the keys listed here carry over, and those given explicit defaults read
            // 0 or false when absent.
            extras = new Bundle();
            extras.putInt("organizationAllowPrivate", savedInstanceState.getInt("organizationAllowPrivate"));
            extras.putInt("organizationHasPrivacyQuestion", savedInstanceState.getInt("organizationHasPrivacyQuestion"));
            extras.putInt("organizationIsBeingFollowed", savedInstanceState.getInt("organizationIsBeingFollowed"));
            extras.putInt("organizationServerID", savedInstanceState.getInt("organizationServerID"));
            extras.putInt("organizationID", savedInstanceState.getInt("organizationID"));
            extras.putBoolean("forceMessageRefresh", savedInstanceState.getBoolean("forceMessageRefresh"));
            extras.putString("organizationPrivacyQuestion", savedInstanceState.getString("organizationPrivacyQuestion"));
            extras.putString("organizationName", savedInstanceState.getString("organizationName"));
            extras.putString("organizationImage", savedInstanceState.getString("organizationImage"));
            extras.putInt("organizationIsParent", savedInstanceState.getInt("organizationIsParent"));
            extras.putString("callingActivity", savedInstanceState.getString("callingActivity"));
            extras.putInt("show_banner", savedInstanceState.getInt("show_banner", 0));
            extras.putInt("show_interstitial", savedInstanceState.getInt("show_interstitial", 0));
            extras.putBoolean("isRecommended", savedInstanceState.getBoolean("isRecommended", false));
            extras.putInt("recommendationMessageID", savedInstanceState.getInt("recommendationMessageID", 0));
            extras.putInt("recommendedOrganizationsID", savedInstanceState.getInt("recommendedOrganizationsID", 0));
            extras.putInt("geoRecommendedOrganizationID", savedInstanceState.getInt("geoRecommendedOrganizationID", 0));
            extras.putString("externalLink", savedInstanceState.getString("externalLink"));
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        View actionBarText = inflater.inflate(R.layout.actionbar_organization_title, null);

        TextView textView = actionBarText.findViewById(R.id.action_bar_organization_name);

        ImageView imageView = actionBarText.findViewById(R.id.action_bar_organization_image);

        // Targets the detail screen with a copy of every extra, so tapping the title opens the
        // same organization.
        Intent intentUpdateOrganizations = new Intent(getBaseContext(), OrganizationDetailActivity.class);

        // Extras are an empty bundle when the activity is launched without any, so organizationName
        // and organizationServerID further down are read without this check.
        if (extras != null) {
            intentUpdateOrganizations.putExtras(extras);
        }

        actionBarText.setOnClickListener(new c_2(12, this, intentUpdateOrganizations));

        if (extras != null) {
            String imageURL = extras.getString("organizationImage");

            // Without a logo name the bundled action-bar drawable is shown; otherwise an image URL
            // is built from preferences.
            if (imageURL == null || imageURL.isEmpty()) {
                Utils.loadImage(appState, R.drawable.ic_actionbar, imageView);
            } else {
                String baseUrl = preferences.getString("logo_img_url", "https://media.example/images/logos");
                String iconType = preferences.getString("property_images_format", "png");

                // The base URL gets the logo name, a width and a height both taken from the same
                // rounded icon dimension, the image format and a fixed app ID of 1 as query
                // parameters.
                Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                builder.appendQueryParameter("name", imageURL);
                builder.appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(baseToRoundImage, (int) getResources().getDimension(R.dimen.icon_width_height))));
                builder.appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(baseToRoundImage, (int) getResources().getDimension(R.dimen.icon_width_height))));
                builder.appendQueryParameter("format", iconType);
                String url = builder
                        .appendQueryParameter("x-kon-appid", String.valueOf(1))
                        .build().toString();

                boolean responseAnalytics = preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
                Utils.loadImage(appState, url, R.drawable.ic_actionbar, imageView, responseAnalytics);
            }
        }

        // Runs even when the launch carried no extras; the name is then left empty.
        textView.setText(extras.getString("organizationName"));

        actionBar.setCustomView(actionBarText);
        actionBar.setDisplayShowCustomEnabled(true);

        recyclerView = findViewById(R.id.search_organization_view);
        recyclerView.setPadding(DEFAULT_FLAG, DEFAULT_FLAG, DEFAULT_FLAG, DEFAULT_FLAG);

        // DEFAULT_FLAG + 1 is 1, the LinearLayoutManager vertical orientation, and the layout is
        // not reversed.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, DEFAULT_FLAG + 1, false);
        recyclerView.setLayoutManager(mLayoutManager);

        organizationServerId = extras.getInt("organizationServerID");

        // Receivers are registered here and again after each successful response; each call
        // unregisters the previous instance before replacing the receiver field.
        registerReceivers();

        String externalLink = extras.getString("externalLink", "");
        // The external link opens only on a fresh launch; after recreation savedInstanceState is
        // non-null, so the link is not opened a second time.
        if (!externalLink.isEmpty() && savedInstanceState == null){

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString("externalLink"))));
        }
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Queries the provider's sub-organization URI with the parent's server ID appended, for
        // example ending in /42 when organizationServerID is 42, with no projection, selection or
        // sort order.
        Uri uriWithOrganization = Uri.withAppendedPath(OrganizationContract.subOrganizationsUri, String.valueOf(extras.getInt("organizationServerID")));
        return new CursorLoader(this, uriWithOrganization, null, null, null, null);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object o) {
        // The loader callbacks are untyped here, so the result is cast to the Cursor that the
        // CursorLoader returns.
        Cursor data = (Cursor) o;
        dismissProgress();

        // Builds the adapter over the cursor, whereas onResponse builds it from the in-memory
        // parent and children.
        adapter = new SubOrganizationsListAdapter(SubOrganizationsActivity.this, SubOrganizationsActivity.this, data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        dismissProgress();
        // A failed request falls back to the locally stored children through loader 17, the same
        // loader ID used in onRestart and onLocationReady.
        LoaderManager.getInstance(SubOrganizationsActivity.this).initLoader(17, null, this);
        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.SubOrganizationsActivity: " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            List<Organization> listOrgs = null;

            // The user's own list is used unless it is empty while the recommended list has
            // entries; for example, zero own and three recommended organizations shows the three
            // recommended ones.
            if (response.body() != null) {
                listOrgs = ((SuperResponse) response.body()).getListMyOrganizations();

                if (listOrgs.size() == 0 && ((SuperResponse) response.body()).getListRecomendOrganizations().size() > 0) {
                    listOrgs = ((SuperResponse) response.body()).getListRecomendOrganizations();
                }
            }

            ContentResolver resolver = getContentResolver();

            // A null list only arises when the body is null; the screen then passes its original
            // extras to the messages screen, finishes, and throws so that the outer catch records
            // the response in Crashlytics.
            if (listOrgs == null) {
                dismissProgress();

                Intent intent = new Intent(getApplicationContext(), OrganizationMessagesActivity.class);

                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }

                this.startActivity(intent);
                this.finish();
                throw new Exception("ERROR com.renlario.renlario.activities.SubOrganizationsActivity onResponse url: " + call.request().url().toString() + " response.body() is null. " + response);
            } else {
                // A single parent is listed together with its children
                if (!listOrgs.isEmpty() && listOrgs.size() == 1) {
                    // When exactly one organization comes back with children, they are appended,
                    // so the loop below sees the parent followed by each child.
                    if (listOrgs.get(0).getLstChildrens() != null && !listOrgs.get(0).getLstChildrens().isEmpty() && listOrgs.get(0).getLstChildrens().size() > 0) {
                        listOrgs.addAll(listOrgs.get(0).getLstChildrens());
                    }
                }

                // The shared app.listeners list is rebuilt from scratch and holds only the
                // children from this response.
                app.listeners.clear();
                ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
                // Sized for every organization, but skipped RSS entries leave trailing null slots,
                // which are cut off before the NOT IN list is built.
                String[] orgIDs = new String[listOrgs.size()];

                // Dates are stored as text in UTC with milliseconds and a numeric zone offset; a
                // missing creation or modification date is written as the current time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));

                // Counts the organizations actually written, starting at -1 so that the first kept
                // one lands at index 0 of orgIDs.
                int i = -1;

                for (Organization org : listOrgs) {
                    // RSS organizations are left out entirely, neither stored nor listed, unless
                    // allow_rss is set.
                    if (!preferences.getBoolean("allow_rss") && org.isRss()) {
                        continue;
                    }
                    i++;
                    ContentValues cv = new ContentValues();

                    orgIDs[i] = String.valueOf(org.getServerID());
                    cv.put("server_organization_id", org.getServerID());
                    cv.put("name", org.getName());
                    cv.put("description", org.getDescription());
                    cv.put("address", org.getAddress());
                    cv.put("email", org.getEmail());
                    cv.put("allow_private_flg", org.allowPrivateFlag());
                    cv.put("allow_question_flg", org.allowQuestionFlag());
                    cv.put("question_privacy", org.getQuestionPrivacy());
                    cv.put("latitude", org.getLatitude());
                    cv.put("longitude", org.getLongitude());
                    cv.put("visible_flg", org.isVisibleFlag());
                    cv.put("logo_img_name", org.getLogoName());
                    cv.put("following_flg", org.isFollowingFlag());
                    cv.put("distance", org.getDistance());
                    cv.put("visible_flg", org.isVisibleFlag());
                    cv.put("web", org.getWeb());
                    cv.put("opening_hours", org.getOpeningHours());
                    cv.put("phone", org.getPhone());
                    // Every row starts as a non-parent; only the organization matching
                    // organizationServerId is switched to parent below.
                    cv.put("is_parent", false);
                    cv.put("children_no", org.getNumChildren());
                    cv.put("creation_date", format.format(org.getCreationDate() != null ? org.getCreationDate() : new Date()));
                    cv.put("modification_date", format.format(org.getModificationDate() != null ? org.getModificationDate() : new Date()));
                    cv.put("is_favorite", org.isFavoriteFlag());
                    cv.put("cover_img_name", org.getCoverName());

                    // Children get the listed parent's ID and join app.listeners; the parent
                    // becomes parentOrganization and the shared app.organization instead of a list
                    // entry.
                    if (!(org.getServerID() == organizationServerId)) {
                        cv.put("parent_id", organizationServerId);
                        app.listeners.add(org);
                    } else {
                        parentOrganization = org;
                        app.organization = (org);
                        cv.put("is_parent", true);
                    }
                    // Each row becomes an insert against the bulk insert-or-update URI, and all of
                    // them are applied together after the list is shown.
                    cpo.add(ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri).withValues(cv).build());
                }

                try {
                    // The list is shown from memory before the provider write, so a failing batch
                    // still leaves the fetched organizations on screen.
                    adapter = new SubOrganizationsListAdapter(SubOrganizationsActivity.this, SubOrganizationsActivity.this, app.organization, app.listeners);
                    recyclerView.setAdapter(adapter);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.SubOrganizationsActivity: " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }

                // This second registration unregisters the first receiver before replacing the
                // reference kept in receiver.
                registerReceivers();
                dismissProgress();

                try {
                    // All rows are applied in one batch, and the notifyChange on the parent's
                    // sub-organization URI lets a loader watching that URI reload the new rows.
                    resolver.applyBatch("com.renlario.renlario", cpo);
                    if (parentOrganization != null) {
                        resolver.notifyChange(Uri.withAppendedPath(OrganizationContract.subOrganizationsUri, String.valueOf(parentOrganization.getServerID())), null);
                    }
                } catch (RemoteException | OperationApplicationException ex) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.SubOrganizationsActivity: " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.SubOrganizationsActivity: " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }

                // Drop stored children that the server no longer returns
                try {
                    if (parentOrganization != null) {
                        // Example: parent 42 with children 7 and 9 gives i = 2 and NOT IN (42,7,9)
                        // for parent_id 42; if 9 is RSS and skipped, orgIDs holds 42, 7 and a
                        // null, i is 1, and the copy of length 2 yields NOT IN (42,7).
                        String selection = "parent_id = ? AND server_organization_id NOT IN (" + TextUtils.join(",", Arrays.copyOf(orgIDs, i + 1)) + ")";

                        String[] selectionArgs = new String[]{
                                String.valueOf(organizationServerId)
                        };
                        // The parent_id argument limits the delete to children of this
                        // organization.
                        getContentResolver().delete(OrganizationContract.bulkInsertOrUpdateUri, selection, selectionArgs);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.activities.SubOrganizationsActivity: " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        } catch (Exception ex) {
            // Catches everything in onResponse, including the exception thrown for a null body, so
            // a bad response is logged rather than propagated out of the callback.
            FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
            logger.log("com.renlario.renlario.activities.SubOrganizationsActivity: " + ex.getMessage());
            logger.recordException(ex);
        }
    }

    /**
     * Swaps in a new receiver for the followedOrganization, unfollowedOrganization and readMessage
     * local broadcasts, unregistering the previous one first so that only one instance stays
     * registered.
     */
    public final void registerReceivers() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        receiver = new ComponentHook(this, 7);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("followedOrganization"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("unfollowedOrganization"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("readMessage"));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up button finishes the activity, returning to whichever screen started
        // it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The reported screen name has the parent's server ID appended, so each organization is
        // reported as its own screen, for example ending in SubOrganizationsActivity42.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.SubOrganizationsActivity" + extras.getInt("organizationServerID"));
        analytics.setCurrentScreen(this, "SubOrganizationsActivity", null);

        // app.organization is shared state, so returning to this screen puts its own parent back
        // once one has been received.
        if (parentOrganization != null) {
            app.organization = (parentOrganization);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // When offline, returning to the screen reloads the stored children through loader 17;
        // when online, the list is left as it is.
        if (!Utils.isOnline(appContext)) {
            LoaderManager.getInstance(SubOrganizationsActivity.this).restartLoader(17, null, this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Unregisters the last receiver before destruction, so LocalBroadcastManager no longer
        // holds the receiver built with this activity.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies every extra into the saved state; onCreate later reads back only its known keys.
        outState.putAll(extras);
        super.onSaveInstanceState(outState);
    }

    /**
     * RSS sources go to the RSS screen with the tapped server ID as organizationID and this
     * screen's parent ID as organizationServerID; all others go to the messages screen with their
     * local ID, their own server ID and their flags as 0 or 1 ints.
     */
    public static void openOrganization(SubOrganizationsActivity instance, Organization organization) {
        Intent intent;
        if (organization.isRss()) {
            intent = new Intent(instance.getApplicationContext(), OrganizationRSSActivity.class);
            intent.putExtra("organizationID", organization.getServerID());
            intent.putExtra("organizationServerID", instance.organizationServerId);
            intent.putExtra("organizationIsBeingFollowed", instance.extras.getInt("organizationIsBeingFollowed"));
        } else {
            intent = new Intent(instance.getApplicationContext(), OrganizationMessagesActivity.class);
            intent.putExtra("organizationID", organization.getId());
            intent.putExtra("organizationServerID", organization.getServerID());
            intent.putExtra("organizationIsBeingFollowed", organization.isFollowingFlag() ? 1 : 0);
            intent.putExtra("organizationAllowPrivate", organization.allowPrivateFlag() ? 1 : 0);
            intent.putExtra("organizationHasPrivacyQuestion", organization.allowQuestionFlag() ? 1 : 0);
            intent.putExtra("organizationPrivacyQuestion", organization.getQuestionPrivacy());
            // An organization whose parent server ID is 0 is treated as a parent, which gives 1.
            intent.putExtra("organizationIsParent", organization.getParentServerId() == 0 ? 1 : 0);
            intent.putExtra("show_banner", organization.getShowBannerFlag() ? 1 : 0);
            intent.putExtra("show_interstitial", organization.getShowInterstitialFlag() ? 1 : 0);
            intent.putExtra("callingActivity", SubOrganizationsActivity.class.toString());
            intent.putExtra("forceMessageRefresh", true);
        }
        intent.putExtra("organizationName", organization.getName());
        intent.putExtra("organizationImage", organization.getImageName());

        // When offline, a toast reports that no network was found, but the screen is still opened.
        if (!Utils.isOnline(instance.appContext)) {
            Toast.makeText(instance.getApplicationContext(), instance.getString(R.string.no_network_found), Toast.LENGTH_SHORT).show();
        }

        instance.startActivity(intent);
    }

    @Override
    public final void onLocationReady() {
        // Only the first call sets isLoading and shows the progress dialog, which onResponse,
        // onFailure or onLoadFinished later dismiss.
        if (!isLoading) {
            isLoading = true;

            showProgress(SubOrganizationsActivity.this, getString(R.string.search_dialog));

            if (Utils.isOnline(appContext)) {
                HashMap<String, String> params = new HashMap<>();

                // Each recommendation parameter is sent only when its key is present; a bundle
                // restored in onCreate always contains all four, with 0 or false defaults, so a
                // recreated screen sends them all.
                if (extras != null) {
                    if (extras.containsKey("isRecommended")) {
                        params.put("isRecommended", String.valueOf(extras.getBoolean("isRecommended")));
                    }

                    if (extras.containsKey("recommendationMessageID")) {
                        params.put("recommendationMessageID", String.valueOf(extras.getInt("recommendationMessageID")));
                    }

                    if (extras.containsKey("recommendedOrganizationsID")) {
                        params.put("recommendedOrganizationsID", String.valueOf(extras.getInt("recommendedOrganizationsID")));
                    }

                    if (extras.containsKey("geoRecommendedOrganizationID")) {
                        params.put("geoRecommendedOrganizationID", String.valueOf(extras.getInt("geoRecommendedOrganizationID")));
                    }
                }

                RestfulService service = this.restfulService;
                int organizationId = extras.getInt("organizationServerID");
                // Path and host come from SettingsStore with defaults from PreferenceKeys; the
                // path's {orgId} placeholder is replaced by the parent's server ID, for example
                // 42, before the recommendation parameters are added.
                String path = SettingsStore.getString("suborganizations_path", PreferenceKeys.DEFAULT_PATHS.get("suborganizations_path"));
                String serviceUrl = SettingsStore.getString("suborganizations_url", PreferenceKeys.DEFAULT_URLS.get("suborganizations_url"));
                // Switch to the configured host when it differs from the current one
                if (!serviceUrl.equals("") && !serviceUrl.equals(RestfulService.baseUrl)) {
                    service.updateBaseUrl(serviceUrl);
                }
                String url = RestfulService.buildUrlWithParams(path.replace("{orgId}", String.valueOf(organizationId)), params);
                // The response comes back to onResponse or onFailure on this activity.
                service.restClient.getChildrenOrganizationsSR(url).enqueue(SubOrganizationsActivity.this);
            } else {
                // Without a network the stored children are loaded instead and no request is made.
                LoaderManager.getInstance(SubOrganizationsActivity.this).initLoader(17, null, this);
            }
        }
    }
}
