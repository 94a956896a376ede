/*
 * Shows one organization's message list and the actions around it. onCreate reads the organization
 * fields from the launch extras or from restored state into organizationData, then builds a custom
 * action bar with the logo and name. When the base class reports that location is ready,
 * fetchMessages sends a paged Retrofit request, and the reply comes back to onResponse. onResponse
 * fills the shared searchResults list, adds or extends the OrganizationMessagesFragment, and
 * writes the messages through a ContentProvider batch. The read-all action reuses the same
 * callback, which tells the two replies apart by "readall" in the request URL, and
 * organizationData is the state every handler reads, updates and saves.
 */
package com.renlario.renlario.activities;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.OrganizationClickListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.AlertMessaje;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.SuperResponse;


import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.data.MessageContract;
import app.data.OrganizationContract;

import app.dispatch.TaggedDispatcher;

import app.organization.map.MessagesHostFragment;
import com.renlario.renlario.views.QuestionDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.renlario.renlario.Utils;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.organization.map.MessagesCallback;
import app.organization.map.OrganizationMessagesFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.ActionBar;
import ui.ComponentHook;

/**
 * Acts as its own Retrofit callback for both the paged message fetch and the read-all request, so
 * onResponse and onFailure must handle either reply.
 */
public class OrganizationMessagesActivity extends BaseLocationActivity implements Callback<SuperResponse>, MessagesCallback {

    /**
     * Fallback for missing int extras, so an organization id of 0 means the id was not supplied.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Server-side id; used in REST paths, in the database selections and as server_organization_fk
     * on every stored message.
     */
    public long organizationServerId = 0;
    /**
     * Local id; written as organization_fk only when it is nonzero.
     */
    public long organizationId = 0;
    /**
     * When false, refreshMessagesView does nothing.
     */
    public boolean forceMessageRefresh;
    /**
     * Single source of organization fields. Follow, unfollow and onActivityResult update it, and
     * onSaveInstanceState writes all of it out.
     */
    public Bundle organizationData;
    public boolean isFollowing = false;
    public OrganizationMessagesFragment messagesFragment;
    /**
     * Cleared only on the first location-ready call made while online, so an offline first call
     * still leaves a later online call free to fetch.
     */
    public boolean isFirstLoad = true;
    public FloatingActionButton floatingButton;
    public ComponentHook followReceiver;
    /**
     * Zero-based page sent with each fetch and incremented after each reply that has a message
     * list. Page 0 replaces searchResults, and a value of 1 after the increment triggers the
     * stale-row cleanup.
     */
    public long pageNumber = 0;
    /**
     * Page size read in onStart (default 30). It is also passed to followOrganization.
     */
    public long maxMessages = 0;
    /**
     * Set only by onResponse from the first "my organization" entry, and never reset to false
     * there.
     */
    public boolean hasRss = false;

    public String rssName = "RSS";
    /**
     * Raw list of server message ids gathered across every fetched page. deleteStaleMessages reads
     * each entry as an Integer to build its keep-list.
     */
    public ArrayList messageIds;

    /**
     * Both are computed once in onCreate. openMessageDetail forwards the external link only when
     * both are true.
     */
    public boolean hasExternalLink, openDirectMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_messages);
        // Created before any request can run, because onResponse adds to it without a null check.
        messageIds = new ArrayList();
        // A fresh launch uses the intent extras as they are. A recreated activity rebuilds the
        // bundle from saved state, one fixed key at a time.
        if (savedInstanceState == null) {
            organizationData = getIntent().getExtras();
            // An empty bundle makes every later getInt/getString return its default instead of
            // throwing.
            if (organizationData == null) organizationData = new Bundle();
        } else {
            organizationData = new Bundle();
            // Only the keys listed here survive recreation; any other extras, such as show_banner,
            // are dropped.
            organizationData.putInt("organizationAllowPrivate",
                    savedInstanceState.getInt("organizationAllowPrivate"));
            organizationData.putInt("organizationHasPrivacyQuestion",
                    savedInstanceState.getInt("organizationHasPrivacyQuestion"));
            organizationData.putInt("organizationIsBeingFollowed",
                    savedInstanceState.getInt("organizationIsBeingFollowed"));
            organizationData.putInt("organizationServerID",
                    savedInstanceState.getInt("organizationServerID"));
            organizationData.putInt("organizationID",
                    savedInstanceState.getInt("organizationID"));
            organizationData.putBoolean("forceMessageRefresh", savedInstanceState.getBoolean("forceMessageRefresh"));
            organizationData.putString("organizationPrivacyQuestion",
                    savedInstanceState.getString("organizationPrivacyQuestion"));
            organizationData.putString("organizationName",
                    savedInstanceState.getString("organizationName"));
            organizationData.putString("organizationImage",
                    savedInstanceState.getString("organizationImage"));

            // These puts always add the key, with false or 0 when absent. After recreation,
            // fetchMessages therefore always sends all four recommendation parameters.
            organizationData.putBoolean("isRecommended",
                    savedInstanceState.getBoolean("isRecommended", false));
            organizationData.putInt("recommendationMessageID",
                    savedInstanceState.getInt("recommendationMessageID", 0));
            organizationData.putInt("recommendedOrganizationsID",
                    savedInstanceState.getInt("recommendedOrganizationsID", 0));
            organizationData.putInt("geoRecommendedOrganizationID",
                    savedInstanceState.getInt("geoRecommendedOrganizationID", 0));

            organizationData.putBoolean("openDirectMessage",
                    savedInstanceState.getBoolean("openDirectMessage", false));

            organizationData.putString("externalLink",
                    savedInstanceState.getString("externalLink"));
        }
        // Ids are stored as int extras and widened to long here.
        organizationId = organizationData.getInt("organizationID", DEFAULT_VALUE);
        organizationServerId = organizationData.getInt("organizationServerID", DEFAULT_VALUE);
        organizationData.getInt("show_banner", DEFAULT_VALUE);
        organizationData.getInt("show_interstitial", DEFAULT_VALUE);

        try {
            // Listens for the "follow_receiver" broadcast. A registration failure is logged and
            // not rethrown, so the screen still opens.
            followReceiver = new ComponentHook(this, 6);
            IntentFilter inte = new IntentFilter();
            inte.addAction("follow_receiver");
            // 4: the receiver is not exported to other apps
            registerReceiver(followReceiver, inte, 4);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        try {
            // A missing key yields "", which is then checked by Utils.isValidUrl.
            hasExternalLink = Utils.isValidUrl(organizationData.getString("externalLink", ""));
            // A direct open needs both the flag and a nonzero recommendationMessageID.
            openDirectMessage = organizationData.getBoolean("openDirectMessage", false) && organizationData.getInt("recommendationMessageID", 0) != 0;
            // Skipped when savedInstanceState is present, so a rotation does not open the detail
            // screen again.
            if (openDirectMessage && savedInstanceState == null)
                openMessageDetail(organizationData.getInt("recommendationMessageID"));

            // The external link opens in a viewer only when no message is being opened directly.
            // In the direct case the link goes to the detail screen instead.
            if (hasExternalLink && !openDirectMessage && savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(organizationData.getString("externalLink")));
                this.startActivity(intent);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View actionBarView = inflater.inflate(R.layout.actionbar_organization_title, null);
        TextView textviewTitle = actionBarView.findViewById(R.id.action_bar_organization_name);
        ImageView imageView = actionBarView.findViewById(R.id.action_bar_organization_image);

        // Taps on the action-bar title area and on the follow button go to the same listener
        // class, told apart by the second argument (1 here, 0 for the button).
        actionBarView.setOnClickListener(new OrganizationClickListener(this, 1));

        if (organizationData != null) {
            String organizationImage = organizationData.getString("organizationImage");
            // A missing or empty image name falls back to the bundled action-bar drawable.
            if (organizationImage == null || organizationImage.isEmpty()) {
                Utils.loadImage(appState, R.drawable.ic_actionbar, imageView);
            } else {
                // The logo URL base and format come from preferences, with built-in defaults.
                String urlString = preferences.getString(
                        "logo_img_url", "https://app.example/images/logos");
                String formatString = preferences.getString(
                        "property_images_format", "png");

                Uri.Builder uri = Uri.parse(urlString).buildUpon();
                uri.appendQueryParameter("name", organizationImage);
                // Width and height are derived from the same dimension and rounding base, so the
                // requested image is always square.
                uri = uri.appendQueryParameter("width",
                        String.valueOf(Utils.roundingUpBy(
                                baseToRoundImage,
                                (int) getResources().getDimension(R.dimen.icon_width_height)
                        )));
                uri = uri.appendQueryParameter("height",
                        String.valueOf(Utils.roundingUpBy(
                                baseToRoundImage,
                                (int) getResources().getDimension(R.dimen.icon_width_height)
                        )));
                uri = uri.appendQueryParameter("format", formatString);
                uri = uri.appendQueryParameter("x-kon-appid", String.valueOf(1));

                // The last argument turns response analytics on or off for this image load, based
                // on a preference.
                Utils.loadImage(
                        appState,
                        uri.build().toString(),
                        R.drawable.ic_actionbar,
                        imageView,
                        preferences.getBoolean(
                                "property_enable_response_analytics",
                                PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT
                        )
                );
            }
        }

        textviewTitle.setText(organizationData.getString("organizationName"));
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);
        findViewById(R.id.follow_button).setOnClickListener(new OrganizationClickListener(this, 0));
        // Read after the bundle is settled, so it holds for both fresh and restored launches.
        forceMessageRefresh = organizationData.getBoolean("forceMessageRefresh", false);

        // Server id 2684 is always treated as followed. Its follow button is hidden, and
        // onPrepareOptionsMenu hides both follow-related groups for it.
        if (organizationData.getInt("organizationIsBeingFollowed") == 1 || organizationData.getInt("organizationServerID") == 2684) {
            isFollowing = true;
            findViewById(R.id.follow_button).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Read again on every start, so a changed preference applies to the next page request.
        maxMessages = preferences.getLong(
                "max_messages_to_request", 30L);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_organization_messages, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // follow_menu_group is shown while following and unfollow_menu_group while not following.
        // For server id 2684 both are hidden.
        boolean followVisible = !isFollowing;
        if (organizationData.getInt("organizationServerID") == 2684) {
            followVisible = false;
            menu.setGroupVisible(R.id.follow_menu_group, false);
        } else {
            menu.setGroupVisible(R.id.follow_menu_group, isFollowing);
        }

        menu.setGroupVisible(R.id.unfollow_menu_group, followVisible);

        // The RSS group stays hidden until onResponse sets hasRss and calls invalidateOptionsMenu.
        menu.setGroupVisible(R.id.rss_menu_group, hasRss);
        menu.findItem(R.id.action_rss).setTitle(rssName);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onLocationReady() {
        // Progress is shown first. On the fetch path, onResponse or onFailure dismisses it; on the
        // other path it is dismissed below.
        showProgress(this, getString(R.string.search_dialog));
        if (Utils.isOnline(appContext) && isFirstLoad) {
            // Cleared before the request, so a later location callback cannot start a second
            // first-page fetch.
            isFirstLoad = false;
            fetchMessages();
        } else {
            // When offline or on a later call, only makes sure an empty message fragment exists
            // (false flag).
            if (messagesFragment == null) {
                try {
                    messagesFragment = new OrganizationMessagesFragment(appContext, false);
                    // The container check avoids stacking a second fragment, for example one the
                    // FragmentManager restored after recreation.
                    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragment_container, messagesFragment);
                        // commitAllowingStateLoss does not throw if the activity state has already
                        // been saved.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
            dismissProgress();
        }
    }

    /**
     * Acts only when the bundle says the organization is not followed. If a privacy question
     * applies, the dialog takes over the follow; otherwise the service is called, but only while
     * it is bound.
     */
    public final void followOrganization() {
        if (Utils.isOnline(appContext)) {
            if (organizationData.getInt("organizationIsBeingFollowed") == 0) {
                if (organizationData.getInt("organizationHasPrivacyQuestion") == 1) {
                    QuestionDialog privacyQuestionDialog = new QuestionDialog();
                    Bundle args = new Bundle();
                    // The dialog receives the server id as a long, read from the int extra.
                    args.putLong("organizationServerId", organizationData.getInt("organizationServerID"));
                    args.putString("question", organizationData.getString("organizationPrivacyQuestion"));
                    privacyQuestionDialog.setArguments(args);
                    privacyQuestionDialog.show(getSupportFragmentManager(), "Question");
                } else if (serviceBound) {
                    restfulService.followOrganization(organizationData.getInt("organizationID"),
                            organizationData.getInt("organizationServerID"), maxMessages);
                    // Local state, the bundle flag, the menu and the button are updated right
                    // after the service call, without a reply being checked here.
                    isFollowing = true;
                    organizationData.putInt("organizationIsBeingFollowed", 1);
                    invalidateOptionsMenu();
                    findViewById(R.id.follow_button).setVisibility(View.GONE);
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The request URL is built from a settings-driven path template, and the reply arrives in
     * onResponse or onFailure on this activity.
     */
    public final void fetchMessages() {
        if (Utils.isOnline(appContext)) {
            HashMap<String, String> query = new HashMap<>();
            if (organizationData != null) {
                // Only recommendation keys present in the bundle become query parameters.
                if (organizationData.containsKey("isRecommended")) {
                    query.put("isRecommended", String.valueOf(organizationData.getBoolean("isRecommended")));
                }
                if (organizationData.containsKey("recommendationMessageID")) {
                    query.put("recommendationMessageID", String.valueOf(organizationData.getInt("recommendationMessageID")));
                }
                if (organizationData.containsKey("recommendedOrganizationsID")) {
                    query.put("recommendedOrganizationsID", String.valueOf(organizationData.getInt("recommendedOrganizationsID")));
                }
                if (organizationData.containsKey("geoRecommendedOrganizationID")) {
                    query.put("geoRecommendedOrganizationID", String.valueOf(organizationData.getInt("geoRecommendedOrganizationID")));
                }
            }
            RestfulService service = restfulService;
            String path = SettingsStore.getString("organizations_messages_path",
                    PreferenceKeys.DEFAULT_PATHS.get("organizations_messages_path"));
            String url = SettingsStore.getString("organizations_messages_url",
                    PreferenceKeys.DEFAULT_URLS.get("organizations_messages_url"));
            // An empty configured URL keeps the current base URL. Otherwise the service switches
            // base URL only when the value differs.
            if (!url.equals("") && !url.equals(RestfulService.baseUrl)) {
                service.updateBaseUrl(url);
            }
            // For example, a path "orgs/{orgId}/messages" with server id 42 becomes
            // "orgs/42/messages", and buildUrlWithParams then adds the query parameters.
            String fullPath = RestfulService.buildUrlWithParams(
                    path.replace("{orgId}", String.valueOf(organizationServerId)), query);
            // The same pageNumber and maxMessages are sent until onResponse advances pageNumber.
            service.restClient.findOrganizationMessagesSR(fullPath, pageNumber, maxMessages).enqueue(this);
        } else {
            Toast.makeText(this, getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {
        // The body may be null, for example on an HTTP error status. Both branches below guard
        // against that.
        SuperResponse superResponse = response.body();
        try {
            // Read-all replies are recognized only by "readall" in the request URL, so the
            // configured read-all path must contain it.
            if (call.request().url().toString().contains("readall")) {
                // The pattern gives millisecond precision and a numeric zone offset, which is
                // "+0000" because the zone is set to UTC.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                Calendar dateOne = Calendar.getInstance();
                // first_read_date is the current time with only the year forced to 2000.
                dateOne.set(Calendar.YEAR, 2000);
                ContentValues values = new ContentValues();
                values.put("read_flg", 1);
                values.put("sync_operation", "PENDING");
                values.put("first_read_date", df.format(dateOne.getTime()));

                // Only unread rows of this organization are marked read and queued for sync. This
                // local update runs even when the reply body is null.
                int rowsUpdated = getContentResolver().update(MessageContract.messagesUri, values,
                        "server_organization_fk = ? AND read_flg = ?", new String[]{String.valueOf(organizationServerId), "0"});
                // Organization observers are notified only if at least one row changed.
                if (rowsUpdated > 0) {
                    getContentResolver().notifyChange(OrganizationContract.organizationsUri, null);
                }

                if (superResponse != null) {
                    // The fragment refresh and the "readAllMessage" local broadcast happen only
                    // when the reply lists at least one message.
                    if (superResponse.getListMessages() != null && superResponse.getListMessages().size() > 0) {
                        if (messagesFragment != null) messagesFragment.refreshMessages();
                        Intent intent = new Intent("readAllMessage");
                        intent.putExtra("organizationServerID", organizationServerId);
                        LocalBroadcastManager.getInstance(getApplicationContext())
                                .sendBroadcast(intent);
                    }
                }
            } else {
                ContentResolver cr = getContentResolver();
                // With no list, an empty fragment (true flag) is shown and the method returns
                // before pageNumber changes, so the next fetch asks for the same page again.
                if (superResponse == null || superResponse.getListMessages() == null) {
                    if (messagesFragment == null) {
                        messagesFragment = new OrganizationMessagesFragment(appContext, true);
                        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.add(R.id.fragment_container, messagesFragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                    dismissProgress();
                    return;
                }
                List<Message> fetchedMessages = superResponse.getListMessages();
                // Page 0 replaces the app-wide searchResults with a copy. It also sets the current
                // organization to the first search organization, or to the first "my organization"
                // when there are no search results.
                if (pageNumber == 0) {
                    MyApplication.getInstance().searchResults.clear();
                    MyApplication.getInstance().searchResults = new ArrayList<>(fetchedMessages);
                    if ((superResponse.getListSearchOrganizations() != null && !superResponse.getListSearchOrganizations().isEmpty()) || (superResponse.getListMyOrganizations() != null && !superResponse.getListMyOrganizations().isEmpty())) {
                        MyApplication.getInstance().organization = superResponse.getListSearchOrganizations() == null || superResponse.getListSearchOrganizations().isEmpty() ? superResponse.getListMyOrganizations().get(0) : superResponse.getListSearchOrganizations().get(0);
                    }
                } else {
                    MyApplication.getInstance().searchResults.addAll(fetchedMessages);
                }
                try {
                    // Incremented before the fragment work, so even if that work throws, the next
                    // fetch asks for the following page.
                    pageNumber++;
                    // The first page creates the fragment with its messages. Later pages are
                    // appended to the existing fragment.
                    if (messagesFragment == null) {
                        messagesFragment = new OrganizationMessagesFragment(fetchedMessages, appContext, true);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragment_container, messagesFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        fetchedMessages.size();
                        messagesFragment.isFullPage = Boolean.FALSE;
                    } else {
                        messagesFragment.appendMessages(fetchedMessages);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(getClass().getName() + ": " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                dismissProgress();

                if (fetchedMessages != null) {
                    // Each message becomes one insert on bulkInsertUri, and all of them are
                    // applied in a single batch. Their ids are also collected in messageIds for
                    // the stale-row cleanup.
                    ArrayList<ContentProviderOperation> batch = new ArrayList<>();
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                    df.setTimeZone(TimeZone.getTimeZone("UTC"));
                    for (int count = 0; count < fetchedMessages.size(); count++) {
                        Message tmpMessage = fetchedMessages.get(count);
                        messageIds.add(tmpMessage.getServerID());
                        ContentValues values = new ContentValues();
                        values.put("server_message_id", tmpMessage.getServerID());
                        // organization_fk is omitted when the local id is unknown, which is when
                        // it is 0.
                        if (organizationId != 0)
                            values.put("organization_fk", organizationId);
                        values.put("server_organization_fk", organizationServerId);
                        values.put("title", tmpMessage.getTitle());
                        // An empty description is left out of the insert. A null description is
                        // still put, as null.
                        if (!"".equals(tmpMessage.getDescription()))
                            values.put("description", tmpMessage.getDescription());
                        values.put("image_name", tmpMessage.getImageName());
                        // Start, creation and modification dates must be non-null. A null one
                        // throws, and the outer catch then skips the batch and every step after
                        // it.
                        values.put("start_date", df.format(tmpMessage.getStartDate()));
                        // The end date is optional and is stored as null when absent.
                        values.put("end_date", tmpMessage.getEndDate() != null ? df.format(tmpMessage.getEndDate()) : null);
                        values.put("visible_flg", tmpMessage.isVisibleFlag());
                        values.put("read_flg", tmpMessage.isReadFlag());
                        values.put("creation_date", df.format(tmpMessage.getCreationDate()));
                        values.put("modification_date", df.format(tmpMessage.getModificationDate()));
                        // An offer counts as present only when it exists and its id is nonzero.
                        if (tmpMessage.getOffer() != null && tmpMessage.getOffer().getId() != 0) {
                            values.put("has_offer", true);
                            values.put("pay_type", tmpMessage.getOffer().getPay_type());
                            values.put("pay_title", tmpMessage.getOffer().getPay_type());
                            values.put("pay_price", tmpMessage.getOffer().getPrice());
                        } else {
                            values.put("has_offer", false);
                        }
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(MessageContract.bulkInsertUri);
                        builder.withValues(values);
                        batch.add(builder.build());
                    }
                    try {
                        // After the batch, observers of the message list and of this
                        // organization's sub-organization URI are notified.
                        cr.applyBatch("com.renlario.renlario", batch);
                        cr.notifyChange(MessageContract.messagesUri, null);
                        cr.notifyChange(Uri.withAppendedPath(OrganizationContract.subOrganizationsUri, String.valueOf(organizationServerId)), null);
                    } catch (RemoteException | OperationApplicationException ex) {
                        FirebaseCrashlytics.getInstance().log(getClass().getName() + ": " + ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(getClass().getName() + ": " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                try {
                    // The alert needs the preference, a non-empty title and type 2. The floating
                    // button and the immediate alert are then each gated by their own Boolean
                    // flag, where null counts as false.
                    if (preferences.getBoolean("show_alert_message", false) && superResponse.getAlertMessaje() != null) {
                        if (superResponse.getAlertMessaje().getTitle() != null && !superResponse.getAlertMessaje().getTitle().equals("")) {
                            if (superResponse.getAlertMessaje().getTypeALert() == 2) {
                                if (superResponse.getAlertMessaje().getShowFloatingButton() != null && superResponse.getAlertMessaje().getShowFloatingButton())
                                    showFloatingButton(superResponse.getAlertMessaje());
                                if (superResponse.getAlertMessaje().getShowNowAlert() != null && superResponse.getAlertMessaje().getShowNowAlert())
                                    showAlertMessage(this, superResponse.getAlertMessaje());
                            }
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }

                try {
                    // pageNumber is 1 only right after the first page arrived. At that point
                    // messageIds holds that page's ids plus any gathered earlier, so stored rows
                    // for this organization from later pages are deleted too.
                    if (pageNumber == 1) {
                        deleteStaleMessages();
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }

                // RSS is enabled only when the "allow_rss" preference is set and the first "my
                // organization" reports RSS.
                if (preferences.getBoolean(
                        "allow_rss") && superResponse.getListMyOrganizations() != null && !superResponse.getListMyOrganizations().isEmpty() && superResponse.getListMyOrganizations().get(0).isRss()) {
                    hasRss = superResponse.getListMyOrganizations().get(0).isRss();
                    rssName = superResponse.getListMyOrganizations().get(0).getRssName();
                    invalidateOptionsMenu();
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public final void onFailure(Call<SuperResponse> call, Throwable t) {
        if (messagesFragment == null) {
            try {
                messagesFragment = new OrganizationMessagesFragment(appContext, false);
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.fragment_container, messagesFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
        dismissProgress();
        FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Follow, unfollow, home and read-all return true. The invite, info and RSS branches fall
        // through to the superclass call.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.action_follow) {
            followOrganization();
            return true;
        } else if (itemId == R.id.action_unfollow) {
            // Like follow, this needs the device to be online and the service to be bound; when
            // the service is unbound, nothing happens.
            if (Utils.isOnline(appContext)) {
                if (serviceBound) {
                    organizationData.getInt("organizationID");
                    restfulService.unfollowOrganization(organizationData.getInt("organizationServerID"));
                    isFollowing = false;
                    invalidateOptionsMenu();
                    organizationData.putInt("organizationIsBeingFollowed", 0);
                    findViewById(R.id.follow_button).setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (itemId == R.id.action_invite) {
            // The long link is built by writing parameters straight into the builder's bundles.
            // Its link value is the invite deep-link prefix followed by the server id, together
            // with the Android and iOS package parameters.
            showProgress(this, getString(R.string.search_dialog));
            FirebaseDynamicLinksImpl dynamicLinks = (FirebaseDynamicLinksImpl) FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder builder = new DynamicLink.Builder(dynamicLinks);
            Uri link = Uri.parse(getString(R.string.deep_link_action_invite) + organizationData.getInt("organizationServerID"));
            builder.fdlParameters.putParcelable("link", link);
            builder.setDynamicLinkDomain(getString(R.string.dynamic_link_domain));
            Bundle androidParameters = new Bundle();
            androidParameters.putString("apn", getString(R.string.dynamic_link_android_package));
            builder.fdlParameters.putAll(androidParameters);
            Bundle iosParameters = new Bundle();
            iosParameters.putString("ibi", getString(R.string.dynamic_link_ios_package));
            iosParameters.putString("isi", getString(R.string.ios_app_id));
            builder.fdlParameters.putAll(iosParameters);
            FirebaseDynamicLinksImpl.verifyDomainUriPrefix(builder.builderParameters);
            DynamicLink dynamicLink = new DynamicLink(builder.builderParameters);

            // When online, a short link is requested and its completion goes to TaggedDispatcher.
            // When offline, the long link is shared directly.
            if (Utils.isOnline(appContext)) {
                FirebaseDynamicLinksImpl dynamicShareLink = (FirebaseDynamicLinksImpl) FirebaseDynamicLinks.getInstance();
                DynamicLink.Builder shareBuilder = new DynamicLink.Builder(dynamicShareLink);
                Uri shareLink = dynamicLink.getUri();
                shareBuilder.builderParameters.putParcelable("dynamicLink", shareLink);
                shareBuilder.buildShortDynamicLink()
                        .addOnCompleteListener(this, new TaggedDispatcher(this, 1));
            } else {
                Uri shareLink = dynamicLink.getUri();
                shareInvite(shareLink);
            }
        } else if (itemId == R.id.organization_info) {
            Intent intent = new Intent(getBaseContext(), OrganizationDetailActivity.class);
            intent.putExtras(organizationData);
            // Request code 2. onActivityResult reads the follow state that this screen sends back.
            startActivityForResult(intent, 2);
        } else if (itemId == R.id.action_rss) {
            Intent intent = new Intent(getApplicationContext(), OrganizationRSSActivity.class);
            intent.putExtras(organizationData);
            // The RSS screen receives rssName under the organizationName key, replacing the
            // organization's name in its extras.
            intent.putExtra("organizationName", rssName);
            startActivity(intent);
        } else if (itemId == R.id.action_read_all) {
            // Mirrors fetchMessages' URL handling without query parameters. The reply lands in
            // onResponse's readall branch.
            RestfulService service = restfulService;
            organizationData.getInt("organizationServerID");
            String path = SettingsStore.getString("readall_messages_path",
                    PreferenceKeys.DEFAULT_PATHS.get("readall_messages_path"));
            String url = SettingsStore.getString("readall_messages_url",
                    PreferenceKeys.DEFAULT_URLS.get("readall_messages_url"));
            if (!url.equals("") && !url.equals(RestfulService.baseUrl)) {
                service.updateBaseUrl(url);
            }
            String fullPath = path.replace("{orgId}", String.valueOf(organizationServerId));
            service.restClient.readAllSR(fullPath).enqueue(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes this organization's stored messages whose server ids are not in messageIds, using
     * one batched delete.
     */
    public final void deleteStaleMessages() {
        if (messageIds != null) {
            // Starting the list with "0" keeps the NOT IN list from ever being empty. For example,
            // ids 15 and 27 give "0, 15, 27".
            String strIds = "0";
            // Every entry must be an Integer, or the cast throws ClassCastException.
            for (Integer id : (ArrayList<Integer>) messageIds) {
                int eventId = (int) id;
                strIds += ", " + String.valueOf(eventId);
            }

            ArrayList<ContentProviderOperation> batch = new ArrayList<>();
            ContentResolver cr = getContentResolver();
            // The ids are concatenated into the selection as plain ints; only the organization id
            // is passed as a bound argument.
            String where = "server_organization_fk = ? AND server_message_id NOT IN (" + strIds + ")";
            String[] args = new String[]{String.valueOf(organizationServerId)};
            ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(MessageContract.bulkInsertUri);
            builder.withSelection(where, args);
            batch.add(builder.build());

            try {
                cr.applyBatch("com.renlario.renlario", batch);
            } catch (RemoteException | OperationApplicationException ex) {
                FirebaseCrashlytics.getInstance().log(this.getClass().getName() + ": " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Copies the organization fields and the message id into the detail intent, so the detail
     * screen can stand on its own.
     */
    public final void openMessageDetail(int messageId) {
        Intent intent = new Intent(appContext, MessageDetailActivity.class);
        intent.putExtra("organizationID", organizationData.getInt("organizationID"));
        intent.putExtra("organizationServerID", organizationData.getInt("organizationServerID"));
        intent.putExtra("organizationName", organizationData.getString("organizationName"));
        intent.putExtra("organizationImage", organizationData.getString("organizationImage"));
        intent.putExtra("organizationIsBeingFollowed", organizationData.getInt("organizationIsBeingFollowed"));
        intent.putExtra("organizationAllowPrivate", organizationData.getInt("organizationAllowPrivate"));
        intent.putExtra("organizationHasPrivacyQuestion", organizationData.getInt("organizationHasPrivacyQuestion"));

        intent.putExtra("messageID", messageId);
        intent.putExtra("show_banner", organizationData.getInt("show_banner", 0));
        intent.putExtra("show_interstitial", organizationData.getInt("show_interstitial", 0));

        // Recommendation extras are forwarded only when isRecommended is present and true.
        if (organizationData.containsKey("isRecommended") && organizationData.getBoolean("isRecommended")) {
            intent.putExtra("isRecommended", organizationData.getBoolean("isRecommended"));
            if (organizationData.containsKey("recommendationMessageID")) {
                intent.putExtra("recommendationMessageID", organizationData.getInt("recommendationMessageID"));
            }
            if (organizationData.containsKey("recommendedOrganizationsID")) {
                intent.putExtra("recommendedOrganizationsID", organizationData.getInt("recommendedOrganizationsID"));
            }
            if (organizationData.containsKey("getRecommendedOrganizationsID")) {
                intent.putExtra("getRecommendedOrganizationsID", organizationData.getInt("getRecommendedOrganizationsID"));
            }
        }

        if (hasExternalLink && openDirectMessage) {
            intent.putExtra("externalLink", organizationData.getString("externalLink"));
        }

        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-activity context such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        appContext.startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reported screen name ends with the server id, so each organization shows up as its
        // own screen.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.OrganizationMessagesActivity." + organizationData.getInt("organizationServerID"));
        analytics.setCurrentScreen(this, "OrganizationMessagesActivity", null);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // The whole bundle is saved, but onCreate reads back only its fixed key list.
        outState.putAll(organizationData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 always counts as followed; any other code reads the extra, defaulting to
        // 0 when there is no data. For example, the info screen (code 2) returning 0 while the
        // bundle holds 1 shows the follow button again.
        int followResult = requestCode == 1 ? 1 : data != null ? data.getIntExtra("organizationIsBeingFollowed", 0) : 0;
        // The UI, bundle and menu are touched only when the result differs from the stored flag.
        if (followResult != organizationData.getInt("organizationIsBeingFollowed")) {
            if (followResult == 1) {
                isFollowing = true;
                findViewById(R.id.follow_button).setVisibility(View.GONE);
            } else {
                isFollowing = false;
                findViewById(R.id.follow_button).setVisibility(View.VISIBLE);
            }
            organizationData.putInt("organizationIsBeingFollowed", followResult);
            invalidateOptionsMenu();
        }
    }

    public final void refreshMessagesView(MessagesHostFragment dialogFragment) {
        // Switches between the empty-text view and the list, depending on whether the adapter has
        // items. The cast sits outside the try block, so the argument must be an
        // OrganizationMessagesFragment.
        if (forceMessageRefresh) {
            OrganizationMessagesFragment fragment = (OrganizationMessagesFragment) dialogFragment;
            try {
                if (fragment.recyclerView != null) {
                    if (fragment.adapter == null || fragment.adapter.getItemCount() == 0) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.emptyView.setText(R.string.no_messages_text);
                        fragment.recyclerView.setVisibility(View.GONE);
                    } else {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.emptyView.setText("");
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log("qf.c: " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate.
        unregisterReceiver(followReceiver);
    }

    /**
     * The subject is the invite text followed by the organization name. The body is that same
     * text, a blank line and the link; without a name, only the invite text is used.
     */
    public final void shareInvite(Uri shareLink) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String messageText = "";
        if (!organizationData.getString("organizationName", "").equals("")) {
            messageText = organizationData.getString("organizationName");
            final String original = "\u00e1\u00e0\u00e4\u00e9\u00e8\u00eb\u00ed\u00ec\u00ef\u00f3\u00f2\u00f6\u00fa\u00f9u\u00f1\u00c1\u00c0\u00c4\u00c9\u00c8\u00cb\u00cd\u00cc\u00cf\u00d3\u00d2\u00d6\u00da\u00d9\u00dc\u00d1\u00e7\u00c7";
            final String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
            // Replaces each character of the first table with the character at the same index in
            // the second, so both tables must stay aligned.
            for (int j = 0; j < original.length(); ++j) {
                messageText = messageText.replace(original.charAt(j), ascii.charAt(j));
            }
            // The combined text is cut to its first 100 characters. For example, a 120-character
            // text keeps characters 0 to 99.
            if ((getString(R.string.message_action_invite_follow) + ' ' + messageText).length() > 100) {
                messageText = (getString(R.string.message_action_invite_follow) + ' ' + messageText)
                        .substring(0, 100);
            } else {
                messageText = getString(R.string.message_action_invite_follow) + ' ' + messageText;
            }
        } else {
            messageText = getString(R.string.message_action_invite_follow);
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageText + " \n\n " + shareLink);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, messageText);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.title_action_invite)));
    }

    public final void showFloatingButton(final AlertMessaje alertMessaje) {
        floatingButton = findViewById(R.id.fabOrg);
        // appContext now points at this activity, so later uses such as openMessageDetail start
        // from it.
        appContext = this;
        floatingButton.setOnClickListener(new androidx.appcompat.widget.c_2(10, this, alertMessaje));
        Animation animation = AnimationUtils.loadAnimation(floatingButton.getContext(), R.anim.slide_from_right);
        // The slide-in and the fade to full opacity both take 1500 ms and run together.
        animation.setDuration(1500);
        floatingButton.animate().alpha(1.0f).setDuration(1500);
        floatingButton.startAnimation(animation);
    }
}
