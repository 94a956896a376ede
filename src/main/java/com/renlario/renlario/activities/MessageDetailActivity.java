/*
 * Shows one message in full, taking it from saved state, the launching intent's extras or the path
 * of a shared view link. When online and not yet loaded, it posts the locally stored reading
 * statistics to the server through Retrofit. The reply is upserted into the message table, wrapped
 * in a one-row MatrixCursor and bound; offline use or a failed request instead restarts loader 6
 * over the local table. The mutable extras Bundle carries organization, offer and first-read data
 * between these steps and is saved on rotation. The flags dataLoaded, loadFailed, reloading and
 * stopped decide which path binds the view and whether a new intent reloads.
 */
package com.renlario.renlario.activities;

import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Advertising;
import com.renlario.renlario.models.AlertMessaje;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.MessageInfo;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.ShowAdvertising;
import com.renlario.renlario.models.SuperResponse;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.MessageDetailHolder;
import app.callbacks2.MessageSwipeListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.loader.app.LoaderManager;

import androidx.core.content.ContextCompat;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import display.ScreenUtils;

import org.jsoup.nodes.Document;


import app.data.MessageContract;
import app.data.OrganizationContract;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.advertising.AdvertisingTask;


import androidx.appcompat.app.ActionBar;
import ui.ButtonClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.renlario.renlario.DateUtilities;
import com.renlario.renlario.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the Retrofit callback for the read request and as raw LoaderCallbacks for loader 6, so
 * onCreateLoader and onLoadFinished work with untyped loaders and cast the result to Cursor
 * themselves.
 */
public class MessageDetailActivity extends BaseLocationActivity implements Callback<SuperResponse>, LoaderManager.LoaderCallbacks {

    public static final int REQUEST_CODE = 0;

    /**
     * Prefix put in front of the Crashlytics log lines written by this class, so the logged
     * messages can be traced back to this screen.
     */
    private static final String TAG = "com.renlario.renlario.activities.MessageDetailActivity: ";

    /**
     * Working copy of the screen's parameters. It is filled from the intent, from saved state or
     * from a view link, and later written to by onResponse (organization fields),
     * loadMessageIntoCursor and bindMessageView (offer fields), onLoadFinished (first_read) and
     * onActivityResult (follow state). Most methods read it without a null check, so it must be
     * set before they run.
     */
    public Bundle extras;
    /**
     * Read only by back navigation here: when it reports a shown advertisement and holds one,
     * going back opens that advertisement's detail screen instead of showing the interstitial.
     */
    public ShowAdvertising showAdvertising;
    /**
     * dataLoaded becomes true once a server reply has been bound, after which loader results no
     * longer rebind the view. reloading is true from the start of a load until onResponse or
     * onFailure, and keeps onNewIntent from starting a second load.
     */
    public boolean dataLoaded = false, pendingFlag = false, reloading = false;
    /**
     * Copied from the show_banner and show_interstitial extras only when the show_advertising
     * preference is on, so both stay 0 otherwise. A value of 1 enables the mode.
     */
    public int bannerMode = 0, interstitialMode = 0;
    /**
     * Shown on back navigation in interstitial mode when no advertisement detail can be opened
     * instead.
     */
    public InterstitialAd interstitialAd;
    /**
     * Row currently on screen: either a loader cursor moved onto the target message or the one-row
     * MatrixCursor built from the server reply. Share text and read marking read from it.
     */
    public Cursor cursor;
    /**
     * messageId is the server id of the message, and 0 means there is nothing to show.
     * organizationServerId is replaced in onResponse by the organization key the server reports
     * for the message.
     */
    public long organizationServerId, messageId;
    /**
     * Built by prepareShareIntent once a message is bound; while it is null, the share menu item
     * does nothing.
     */
    public Intent shareIntent;
    /**
     * Index of the message inside its organization's visible list, or -1 when opened without one.
     * In that case the loader fetches just this message and the swipe listener is not attached
     * from onLoadFinished.
     */
    public int messagePosition = -1;
    public AdView mAdView;
    public String imageName;
    /**
     * Set during binding and read by the image click listener at click time, so a tap opens the
     * viewer that matches the last bound message.
     */
    public boolean isPdf;
    public WebView webView = null;
    public FloatingActionButton floatingButton;
    public Button payButton;
    public TextView priceText, titleText;
    /**
     * True when the layout with the WebView failed to inflate and the fallback layout is in use;
     * descriptions are then always shown in the plain TextView.
     */
    public Boolean webViewFailed = false;
    /**
     * Set by onFailure so that onLoadFinished binds the local copy even though the device is
     * online.
     */
    public boolean loadFailed = false;
    /**
     * True outside the onStart to onStop window; onNewIntent only reloads immediately while this
     * is false.
     */
    public boolean stopped = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Many base-class helpers used below (online checks, dialogs, toasts) take appContext, so
        // it is set before anything else runs.
        appContext = this;

        // On recreation, the extras are rebuilt key by key from the state written by
        // onSaveInstanceState. Only the listed keys come back; others that were saved, such as
        // externalLink, the offer fields or organizationPrivacyQuestion, are not copied.
        // Recommendation keys are always present afterwards, with defaults of false or 0, so
        // onLocationReady will forward them.
        if (savedInstanceState != null) {
            extras = new Bundle();

            extras.putString("organizationName", savedInstanceState.getString("organizationName"));
            extras.putInt("organizationID", savedInstanceState.getInt("organizationID"));
            extras.putInt("organizationServerID", savedInstanceState.getInt("organizationServerID"));
            extras.putString("organizationImage", savedInstanceState.getString("organizationImage"));
            extras.putInt("messageID", savedInstanceState.getInt("messageID"));
            extras.putBoolean("first_read", savedInstanceState.getBoolean("first_read"));
            extras.putBoolean("notification", savedInstanceState.getBoolean("notification"));
            extras.putInt("show_banner", savedInstanceState.getInt("show_banner", 0));
            extras.putInt("show_interstitial", savedInstanceState.getInt("show_interstitial", 0));
            extras.putBoolean("openedFromURL", savedInstanceState.getBoolean("openedFromURL"));

            extras.putBoolean("isRecommended", savedInstanceState.getBoolean("isRecommended", false));
            extras.putInt("recommendationMessageID", savedInstanceState.getInt("recommendationMessageID", 0));
            extras.putInt("recommendedOrganizationsID", savedInstanceState.getInt("recommendedOrganizationsID", 0));
            extras.putInt("geoRecommendedOrganizationID", savedInstanceState.getInt("geoRecommendedOrganizationID", 0));

            extras.putBoolean("notification", savedInstanceState.getBoolean("notification", false));
            extras.putInt("messagePosition", savedInstanceState.getInt("messagePosition", -1));
            extras.putInt("organizationIsBeingFollowed", savedInstanceState.getInt("organizationIsBeingFollowed", 0));
            extras.putInt("organizationAllowPrivate", savedInstanceState.getInt("organizationAllowPrivate", 0));
            extras.putInt("organizationHasPrivacyQuestion", savedInstanceState.getInt("organizationHasPrivacyQuestion", 0));

            // The ids are stored as ints in the bundle and widened to long in the fields; a
            // missing key yields 0 and -1, the same defaults readIntentExtras uses.
            messageId = extras.getInt("messageID", 0);
            organizationServerId = extras.getInt("organizationServerID", 0);
            messagePosition = extras.getInt("messagePosition", -1);

        } else { // Get parameters from calling activity
            // May finish the activity when no message id can be found; onCreate still continues to
            // inflate the layout afterwards, because finish() does not return early from the
            // caller.
            readIntentExtras();
        }

        // An extra external link that passes Utils.isValidUrl is opened in another app first. This
        // thread then sleeps for 800 ms before the layout is built, and an interruption is only
        // logged.
        if (Utils.isValidUrl(extras.getString("externalLink", ""))) {
            String url = extras.getString("externalLink");
            Intent excreenIntent = new Intent(Intent.ACTION_VIEW);
            excreenIntent.setData(Uri.parse(url));
            try{
                startActivity(excreenIntent);
                Thread.sleep(800);
            } catch (InterruptedException ex){
                ex.getMessage();
                FirebaseCrashlytics.getInstance().log(TAG + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        if (preferences.getBoolean("show_advertising", Boolean.FALSE)) {
            bannerMode = extras.getInt("show_banner", 0);
            interstitialMode = extras.getInt("show_interstitial", 0);

            // The Mobile Ads SDK is initialized only when advertising is enabled and at least one
            // of the two modes is 1. MessageDetailHolder is passed as the initialization-complete
            // listener. Any exception is logged and the screen continues without ads.
            if (bannerMode == 1 || interstitialMode == 1) {
                try {
                    MobileAds.initialize(this, new MessageDetailHolder(this));
                } catch (Exception ex) {
                    ex.getMessage();
                    FirebaseCrashlytics.getInstance().log(TAG + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        // If inflating the main layout, which contains the WebView, throws, the layout without a
        // WebView is used instead and webViewFailed makes bindMessageView fall back to the
        // TextView.
        try {
            setContentView(R.layout.activity_message_detail);
            webViewFailed = false;
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            webViewFailed = true;

            try {
                setContentView(R.layout.activity_message_detail_without_webview);
            }catch (Exception e2){
                // The first inflation failure is attached to the second, so a single Crashlytics
                // report carries both causes.
                e2.addSuppressed(e);
                FirebaseCrashlytics.getInstance().log(TAG + e2.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e2);
            }
        }

        // Runs with whatever organization data the extras hold now; onResponse calls it again
        // after the server returns fresher organization data.
        setupActionBar();
    }

    /**
     * Replaces the title with a custom view that shows the organization logo and name. Tapping the
     * view opens OrganizationDetailActivity. The intent receives a copy of the extras as they are
     * at the time of this call, which is why the method is rerun after the extras change.
     */
    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayShowTitleEnabled(false);
        }

        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customActionBarView = inflator.inflate(R.layout.actionbar_organization_title, null);

        TextView orgNameTextView = customActionBarView.findViewById(R.id.action_bar_organization_name);
        ImageView iconImageView = customActionBarView.findViewById(R.id.action_bar_organization_image);

        Intent orgDetailIntent = new Intent(getBaseContext(), OrganizationDetailActivity.class);
        orgDetailIntent.putExtras(extras);
        customActionBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailActivity.this.startActivity(orgDetailIntent);
            }
        });

        if (extras != null) {
            String orgLogo = extras.getString("organizationImage");
            // A missing or empty logo name shows the bundled action bar icon instead of requesting
            // an image.
            if (orgLogo == null || orgLogo.isEmpty()) {
                Utils.loadImage(appState, R.drawable.ic_actionbar, iconImageView);
            } else {
                String baseURLImage = preferences.getString("logo_img_url", "https://images.example/logos");
                String srcSize = preferences.getString("property_images_format", "png");

                // The logo is requested as a square: width and height both come from the icon
                // dimension, rounded with Utils.roundingUpBy against baseToRoundImage. The image
                // format comes from a preference, and a fixed app id parameter of 1 is added.
                Uri builtUri = Uri.parse(baseURLImage).buildUpon()
                        .appendQueryParameter("name", orgLogo)
                        .appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(baseToRoundImage, (int) getResources().getDimension(R.dimen.icon_width_height))))
                        .appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(baseToRoundImage, (int) getResources().getDimension(R.dimen.icon_width_height))))
                        .appendQueryParameter("format", srcSize)
                        .appendQueryParameter("x-kon-appid", String.valueOf(1))
                        .build();
                String imgUrl = builtUri.toString();

                // The last argument switches the image loader's response analytics on or off from
                // a preference.
                Utils.loadImage(appState, imgUrl, R.drawable.ic_actionbar, iconImageView, preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT));
            }

            // Set the organization name as the action bar title
            orgNameTextView.setText(extras.getString("organizationName"));
        }

        // Show the custom action bar view.
        if (actionBar != null) {
            actionBar.setCustomView(customActionBarView);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Starts loading the message. When online and no server reply has been bound yet, it sends the
     * read request; otherwise it restarts loader 6 over the local table. Independently of that, it
     * may start the advertising task.
     */
    @Override
    public final void onLocationReady() {
        if (Utils.isOnline(appContext) && !dataLoaded) {

            HashMap<String, String> paramsMap = new HashMap<String, String>();

            // Recommendation context is forwarded as query parameters only for keys present in the
            // extras. Booleans and ints are sent as their string forms, for example "true" or "0".
            if (extras != null) {
                if (extras.containsKey("isRecommended")) {
                    paramsMap.put("isRecommended", String.valueOf(extras.getBoolean("isRecommended")));
                }
                if (extras.containsKey("recommendationMessageID")) {
                    paramsMap.put("recommendationMessageID", String.valueOf(extras.getInt("recommendationMessageID")));
                }
                if (extras.containsKey("recommendedOrganizationsID")) {
                    paramsMap.put("recommendedOrganizationsID", String.valueOf(extras.getInt("recommendedOrganizationsID")));
                }
                if (extras.containsKey("geoRecommendedOrganizationID")) {
                    paramsMap.put("geoRecommendedOrganizationID", String.valueOf(extras.getInt("geoRecommendedOrganizationID")));
                }
            }

            // Send the locally stored reading info of the message along with the read request
            RestfulService service = restfulService;
            // The request body carries the reading statistics already stored for this message:
            // read count, first and last read dates, and the received flag with its date. With no
            // local row, a body with count 1 and empty dates is sent. If the query throws,
            // messageInfo stays null and is passed as null.
            MessageInfo messageInfo = null;
            try {
                String[] selectionArgs = new String[]{Long.toString(messageId)};
                Cursor c = service.getContentResolver().query(Uri.withAppendedPath(MessageContract.messagesUri, Long.toString(messageId)), null, "server_message_id = ?", selectionArgs, null);
                if (c != null && c.moveToNext()) {
                    long serverMessageId = c.getLong(c.getColumnIndex("server_message_id"));
                    long numReads = c.getLong(c.getColumnIndex("num_reads"));
                    String lastReadDate = c.getString(c.getColumnIndex("last_read_date"));
                    String firstReadDate = c.getString(c.getColumnIndex("first_read_date"));
                    String receivedDate = c.getString(c.getColumnIndex("received_date"));
                    boolean received = c.getInt(c.getColumnIndex("received_flg")) == 1;
                    messageInfo = new MessageInfo(serverMessageId, numReads, lastReadDate, firstReadDate, received, receivedDate);
                }
                if (messageInfo == null) {
                    messageInfo = new MessageInfo(messageId, 1L, "", "");
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Path and host for the read request come from settings, with built-in defaults. The
            // shared client's base URL is switched only when a non-empty URL differs from the
            // current one. Every {msgId} in the path is replaced, so with messageId 42 the path
            // segment becomes 42.
            String readingPath = SettingsStore.getString("reading_message_path", PreferenceKeys.DEFAULT_PATHS.get("reading_message_path"));
            String readingUrl = SettingsStore.getString("reading_message_url", PreferenceKeys.DEFAULT_URLS.get("reading_message_url"));
            if (!readingUrl.equals("") && !readingUrl.equals(RestfulService.baseUrl)) {
                service.updateBaseUrl(readingUrl);
            }
            String requestUrl = RestfulService.buildUrlWithParams(readingPath.replace("{msgId}", String.valueOf(messageId)), paramsMap);
            // The request runs asynchronously; its result arrives in onResponse or onFailure.
            // onResponse only stores and binds the message when the request URL contains
            // "reading".
            service.restClient.readMessageSR(requestUrl, messageInfo).enqueue(this);

        } else {
            // Offline, or once the server data is already bound, the local table is read through
            // loader 6 instead of asking the server again.
            LoaderManager.getInstance(this).restartLoader(6, null, this);
        }

        if (Utils.isOnline(appContext)) {

            if (preferences.getBoolean("show_advertising", Boolean.FALSE)) {
                try {
                    // The first time advertising is enabled with no stored creation date, the
                    // current time is stored in the dd-MM-yyyy HH:mm:ss pattern. On later loads,
                    // once that date plus time_to_first_advertising seconds has passed, an
                    // AdvertisingTask is started on a new thread. For example, 3600 means one hour
                    // after the stored date. A date that does not parse ends in the catch block
                    // below.
                    if (preferences.getBoolean("show_advertising", Boolean.FALSE) && preferences.getString("creation_user_date", null) != null) {
                        Date today = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

                        Date userRegDate = formatter.parse(preferences.getString("creation_user_date"));
                        Date me;
                        long ms = (preferences.getLong("time_to_first_advertising") * 1000L);
                        me = new Date(userRegDate.getTime() + ms);
                        if (me.before(today)) {
                            AdvertisingTask task = new AdvertisingTask(this, 5);
                            Thread thread = new Thread(task);
                            thread.start();
                        }
                    } else {
                        SettingsStore.preferences().edit().putString("creation_user_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date())).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks the message to show. Intent extras are used as they are when they contain messageID.
     * Otherwise a fresh bundle is built from a VIEW link whose path has at least three segments:
     * the second is the message id and the third the organization id. Segments that are not
     * numeric make parseInt throw; the error is logged, messageID stays missing and the activity
     * goes back to the organization list.
     */
    public final void readIntentExtras() {
        extras = getIntent().getExtras();
        if (extras != null && extras.size() > 0 && extras.containsKey("messageID")) {
            // Open the message given by the calling activity
        } else {
            extras = new Bundle();
            Uri data = getIntent().getData();

            if (data != null) {
                try {
                    // Every opened view link is reported to the analytics tracker with the full
                    // link and its path, whether or not its path can be parsed further down.
                    if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                        // Get tracker.
                        Tracker t = MyApplication.getInstance().getTracker();
                        // Build and send message.
                        HitBuilders.HitBuilder hit = new HitBuilders.EventBuilder();
                        hit.set("&ec", "onMessageShared");
                        hit.set("&ea", data.toString());
                        hit.set("&el", data.getPath());
                        t.send(hit.build());

                        data.getScheme();
                        data.getHost();
                        List<String> params = data.getPathSegments();

                        // For a path such as /x/123/45, the message id is 123 and the organization
                        // id is 45. Fewer than three segments leave the bundle empty.
                        if (params != null && params.size() > 2) {
                            String uriSegment = params.get(0);
                            String messageServerId = params.get(1); // messageId.
                            String orgServerId = params.get(2); // organizationId.

                            extras.putInt("messageID", Integer.parseInt(messageServerId));
                            extras.putInt("organizationServerID", Integer.parseInt(orgServerId));
                            // The real organization name is unknown until the server replies, so a
                            // prompt string stands in the action bar and onResponse replaces it.
                            extras.putString("organizationName", getString(R.string.touch_to_info));
                            extras.putBoolean("openedFromURL", true);


                            // Log to firebase
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "message");
                            bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, extras.getInt("messageID", 0));
                            bundle.putString(FirebaseAnalytics.Param.VALUE, "getShare");
                            bundle.putString("from_view", MessageDetailActivity.class.getSimpleName());
                            bundle.putBoolean("is_online", Utils.isOnline(appContext));
                            logEvent(bundle, FirebaseAnalytics.Event.SHARE);
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

        }

        messageId = extras.getInt("messageID", 0);
        organizationServerId = extras.getInt("organizationServerID", 0);

        // Removes any notification posted with the message id as its notification id, since the
        // message is now open.
        if (messageId != 0) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) notificationManager.cancel(extras.getInt("messageID", 0));
        }

        // With no message id there is nothing to load: any open dialog is cancelled and the
        // organization list opens on top of a cleared stack. The return skips reading the list
        // position.
        if (messageId == 0) {
            // Let's back to activity with no extras
            try {
                if (m_Dialog != null) {
                    m_Dialog.cancel();
                }
                Intent intent = new Intent(appContext, MainOrganizationsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return;
        }

        messagePosition = extras.getInt("messagePosition", -1);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The whole extras bundle is saved; onCreate later copies back only the keys it knows.
        outState.putAll(extras);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_detail, menu);
        // Hide the share button for private organizations or those with a privacy question
        try {
            // Sharing is hidden for organizations that allow private messages or ask a privacy
            // question; the share handler checks the same two flags again. The catch covers a
            // missing menu item or missing extras.
            if (extras.getInt("organizationHasPrivacyQuestion") == 1 || extras.getInt("organizationAllowPrivate") == 1) {
                menu.findItem(R.id.action_share).setVisible(false);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int itemId = item.getItemId();
        // The Up button follows the same routing as onBackPressed, then calls super.onBackPressed
        // directly, so the routing in this class's onBackPressed is not run a second time.
        if (itemId == android.R.id.home) {
            if (interstitialMode == 1) {
                // In interstitial mode, an advertisement already chosen for display opens its
                // detail screen with its organization and content. Otherwise the loaded
                // interstitial is shown, and with neither available, back simply proceeds.
                if (showAdvertising != null && showAdvertising.getShownAdvertising() && showAdvertising.getAdvertising() != null) {
                    // Dates are passed as UTC strings with milliseconds and offset. A missing
                    // start date becomes the current time, and the end date is omitted when the
                    // advertisement has none.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Advertising advertising = showAdvertising.getAdvertising();

                    Bundle data = new Bundle();
                    data.putLong("advertisingID", advertising.getServerID());
                    data.putLong("organizationID", advertising.getOrganization().getServerID());
                    data.putLong("organizationServerID", advertising.getOrganization().getServerID());
                    data.putString("organizationImage", advertising.getOrganization().getLogoName());
                    data.putString("organizationName", advertising.getOrganization().getName());
                    data.putString("title", advertising.getTitle());
                    data.putString("description", advertising.getDescription());
                    data.putString("startDate", sdf.format(advertising.getStartDate() == null ? new Date() : advertising.getStartDate()));
                    if (advertising.getEndDate() != null) {
                        data.putString("endDate", sdf.format(advertising.getEndDate()));
                    }
                    data.putString("imageName", advertising.getImageName());
                    data.putBoolean("notification", extras.getBoolean("notification", false));

                    intent = new Intent(this, AdvertisingDetailActivity.class);
                    intent.putExtras(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
            } else {
                // When the screen was reached from a notification or a link, the organization list
                // is started explicitly. If the stored appVersion differs from the installed
                // version code, the splash screen is started instead.
                if ((extras != null && extras.getBoolean("notification", false)) || extras.getBoolean("openedFromURL", false)) {
                    intent = new Intent(this, MainOrganizationsActivity.class);
                    if (SettingsStore.preferences().contains("appVersion") && SettingsStore.preferences().getInt("appVersion",
                            0) != getVersionCode(appContext)) {
                        intent = new Intent(this, SplashScreenActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
            super.onBackPressed();
            return true;
        } else if (itemId == R.id.action_share) {
            // The privacy flags are checked again here because the menu item can still be
            // triggered even when they hide it; a private message shows an error toast instead of
            // sharing.
            if (extras.getInt("organizationHasPrivacyQuestion") != 1 && extras.getInt("organizationAllowPrivate") != 1) {
                // Before a message has been bound there is no share text, and the tap is consumed
                // without doing anything.
                if (shareIntent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "message");
                    bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, messageId);
                    bundle.putString(FirebaseAnalytics.Param.VALUE, "sendShare");
                    bundle.putString("from_view", MessageDetailActivity.class.getSimpleName());
                    bundle.putBoolean("is_online", Utils.isOnline(appContext));
                    logEvent(bundle, FirebaseAnalytics.Event.SHARE);
                    startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.send_to)));
                }
            } else {
                Toast.makeText(appContext, R.string.share_private_error, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same routing as the Up button: an advertisement detail or interstitial in interstitial mode,
     * otherwise the organization list or splash screen for notification and link entries.
     * super.onBackPressed then closes this screen behind whatever was started.
     */
    @Override
    public final void onBackPressed() {
        Intent intent;
        if (interstitialMode == 1) {
            if (showAdvertising != null && showAdvertising.getShownAdvertising() && showAdvertising.getAdvertising() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Advertising advertising = showAdvertising.getAdvertising();

                Bundle data = new Bundle();
                data.putLong("advertisingID", advertising.getServerID());
                data.putLong("organizationID", advertising.getOrganization().getServerID());
                data.putLong("organizationServerID", advertising.getOrganization().getServerID());
                data.putString("organizationImage", advertising.getOrganization().getLogoName());
                data.putString("organizationName", advertising.getOrganization().getName());
                data.putString("title", advertising.getTitle());
                data.putString("description", advertising.getDescription());
                data.putString("startDate", sdf.format(advertising.getStartDate() == null ? new Date() : advertising.getStartDate()));
                if (advertising.getEndDate() != null) {
                    data.putString("endDate", sdf.format(advertising.getEndDate()));
                }
                data.putString("imageName", advertising.getImageName());
                data.putBoolean("notification", extras.getBoolean("notification", false));

                intent = new Intent(this, AdvertisingDetailActivity.class);
                intent.putExtras(data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        } else {
            if (extras != null && (extras.getBoolean("notification", false) || extras.getBoolean("openedFromURL", false))) {
                intent = new Intent(this, MainOrganizationsActivity.class);
                if (SettingsStore.preferences().contains("appVersion") && SettingsStore.preferences().getInt("appVersion",
                        0) != getVersionCode(appContext)) {
                    intent = new Intent(this, SplashScreenActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The banner's AdView is released before the activity goes away.
        if (mAdView != null) {
            mAdView.destroy();
        }

        try {
            // Reports the last access to the server only when online, with a service and
            // preferences available and the feature enabled. The report is throttled: with no
            // stored date it is sent at once; otherwise only after the stored date plus
            // save_last_accessed_frequency seconds, for example one day later when the value is
            // 86400.
            if (Utils.isOnline(appContext) && restfulService != null && preferences != null && preferences.getBoolean("property_enable_last_accessed_from_app")) {
                if (preferences.getString("last_accessed_date", null) != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                    Date accessDate = formatter.parse(preferences.getString("last_accessed_date"));
                    long ms = (preferences.getLong("save_last_accessed_frequency") * 1000L);
                    Date accesTime = new Date(accessDate.getTime() + ms),
                            now = new Date();

                    if (accesTime.before(now)) {
                        restfulService.setLastAccessed();
                    }
                } else {
                    restfulService.setLastAccessed();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        super.onDestroy();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * Any returned intent overwrites the follow state, with 0 when the extra is missing. The menu
     * is then rebuilt, and onLoadFinished uses the follow state to decide whether to mark the
     * message read.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            extras.putInt("organizationIsBeingFollowed", data.getIntExtra("organizationIsBeingFollowed", 0));
        }
        invalidateOptionsMenu();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // reloading is set before the progress dialog appears, so an onNewIntent arriving during
        // this load does not start another one. This method does not send a request itself; the
        // dialog is dismissed by onResponse, onFailure or onLoadFinished.
        reloading = true;
        stopped = false;
        showProgress(appContext, getString(R.string.search_dialog));
        trackMessageView();
    }

    @Override
    public final void onStop() {
        // Lets onNewIntent know the screen is not visible, so it only stores the new extras.
        stopped = true;
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen view is reported to both the legacy tracker and Firebase Analytics.
        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.MessageDetailActivity");

        analytics.setCurrentScreen(this, MessageDetailActivity.class.getSimpleName(), null /* class override */);

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public final void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onFailure(Call<SuperResponse> call, Throwable t) {
        dismissProgress();
        // loadFailed makes onLoadFinished bind the local copy even though the device is online,
        // and clearing reloading allows a later new intent to retry.
        loadFailed = true;
        reloading = false;
        LoaderManager.getInstance(this).restartLoader(6, null, this);
        FirebaseCrashlytics.getInstance().log(TAG + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    /**
     * Reuses this instance for another message: the load flags are cleared and the extras are
     * re-read from the new intent. A reload starts at once only while the screen is visible and
     * idle; otherwise only the reset state is kept. readIntentExtras may finish the screen if the
     * new intent names no message.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            dataLoaded = false;
            loadFailed = false;
            setIntent(intent);
            readIntentExtras();
            if (!stopped && !reloading) {
                reloading = true;
                showProgress(appContext, getString(R.string.search_dialog));
                trackMessageView();
                onLocationReady();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Handles any reply that carries at least one message. Only replies to the read request store
     * and bind that message; the alert handling further down runs for any such reply. Progress is
     * dismissed and reloading cleared in every case, including an error response with no body.
     */
    @Override
    public final void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {
        SuperResponse data = response.body();
        if (data != null && data.getListMessages() != null && !data.getListMessages().isEmpty()) {
            if (call.request().url().toString().contains("reading")) {
                Message message = data.getListMessages().get(0);
                try {
                    // When the server sends organization data, it replaces the organization fields
                    // in the extras, with booleans stored as 1 or 0, and the action bar is rebuilt
                    // with them.
                    if (data.getListMyOrganizations() != null && data.getListMyOrganizations().size() > 0) {
                        Organization organization = data.getListMyOrganizations().get(0);

                        extras.putString("organizationName", organization.getName());
                        extras.putString("organizationImage", organization.getImageName());
                        extras.putInt("organizationServerID", organization.getServerID());
                        extras.putInt("organizationIsBeingFollowed", organization.isFollowingFlag() ? 1 : 0);
                        extras.putInt("organizationAllowPrivate", organization.allowPrivateFlag() ? 1 : 0);
                        extras.putInt("organizationHasPrivacyQuestion", organization.allowQuestionFlag() ? 1 : 0);
                        extras.putString("organizationPrivacyQuestion", organization.getQuestionPrivacy());
                        setupActionBar();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                ArrayList<ContentProviderOperation> batchOperations = new ArrayList<>();

                ContentValues values = new ContentValues();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                // Set server organization id
                if (message.getServerOrganizationFk() != organizationServerId) {
                    organizationServerId = message.getServerOrganizationFk();
                }
                // With a known organization, the message is stored locally. On a first read of a
                // followed organization's received message, a local "readMessage" broadcast
                // carries the organization and message ids to any registered listeners.
                if (organizationServerId > 0) {
                    if (extras.getBoolean("first_read")) {
                        if (extras.getInt("organizationIsBeingFollowed") == 1 && message.isReceivedFlag() ) {
                            Intent updateList = new Intent("readMessage");
                            updateList.putExtra("readMessage", true);
                            updateList.putExtra("organizationServerID", organizationServerId);
                            updateList.putExtra("messageServerID", messageId);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(updateList);
                        }
                    }
                    ContentResolver resolver = getContentResolver();
                    try {
                        // The row is written as read with the current time as last read date and
                        // num_reads 0. Missing end, creation and modification dates are stored as
                        // NULL, while a missing start date becomes now.
                        values.put("read_flg", 1);
                        values.put("last_read_date", sdf.format(new Date()));
                        values.put("title", message.getTitle());
                        values.put("description", message.getDescription());
                        values.put("start_date", sdf.format(message.getStartDate() == null ? new Date() : message.getStartDate()));
                        if (message.getEndDate() != null) {
                            values.put("end_date", sdf.format(message.getEndDate()));
                        } else {
                            values.putNull("end_date");
                        }
                        if (message.getCreationDate() != null) {
                            values.put("creation_date", sdf.format(message.getCreationDate()));
                        } else {
                            values.putNull("creation_date");
                        }
                        values.put("image_name", message.getImageName());
                        if (message.getModificationDate() != null) {
                            values.put("modification_date", sdf.format(message.getModificationDate()));
                        } else {
                            values.putNull("modification_date");
                        }
                        values.put("visible_flg", message.isVisibleFlag());
                        values.put("num_reads", 0);
                        values.put("server_message_id", message.getServerID());
                        values.put("server_organization_fk", organizationServerId);

                        // Offer columns are filled only when an offer with a non-zero id is
                        // attached; otherwise only has_offer false is written.
                        boolean hasOffer = (message.getOffer() != null && message.getOffer().getId() != 0);

                        if (hasOffer) {
                            values.put("has_offer", true);
                            values.put("pay_type", message.getOffer().getPay_type());
                            values.put("pay_title", message.getOffer().getDescription());
                            values.put("pay_price", message.getOffer().getPrice());
                            values.put("pay_need_address", message.getOffer().getNoteDescription());
                            values.put("note_description", message.getOffer().isNeedAddress());
                        } else {
                            values.put("has_offer", false);
                        }
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                        builder.withValues(values);
                        batchOperations.add(builder.build());

                        // The batch goes to the provider registered under this authority. A
                        // failure is logged and the message is still bound from the reply below.
                        resolver.applyBatch("com.renlario.renlario", batchOperations);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    try {
                        // dataLoaded is set before binding, so later loader results do not
                        // overwrite the server data, even if binding throws.
                        dataLoaded = true;
                        loadMessageIntoCursor(message);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    // Without a positive organization key, the organization fields are looked up
                    // in the local table by that key. If no row matches, the extras stay
                    // unchanged, and the action bar and message are still bound.
                    try {
                        String[] projection = new String[]{"_id", "logo_img_name", "name", "following_flg",
                                "show_interstitial_flg", "show_banner_flg"};
                        String[] selectionArgs = new String[]{Long.toString(organizationServerId)};

                        Uri orgUri = Uri.withAppendedPath(OrganizationContract.organizationsUri, Long.toString(organizationServerId));
                        ContentResolver resolver = getContentResolver();
                        Cursor c = resolver.query(orgUri, projection, "server_organization_id = ?", selectionArgs, null);

                        if (c != null && c.moveToFirst() && c.getCount() > 0) {
                            extras.putString("organizationName", c.getString(c.getColumnIndex("name")));
                            extras.putString("organizationImage", c.getString(c.getColumnIndex("logo_img_name")));
                            extras.putInt("organizationID", c.getInt(c.getColumnIndex("_id")));
                            extras.putInt("organizationServerID", c.getInt(c.getColumnIndex("server_organization_id")));
                            extras.putInt("organizationIsBeingFollowed", c.getInt(c.getColumnIndex("following_flg")));
                            extras.putInt("organizationAllowPrivate", c.getInt(c.getColumnIndex("allow_private_flg")));
                            extras.putInt("organizationHasPrivacyQuestion", c.getInt(c.getColumnIndex("allow_question_flg")));
                        }

                        dataLoaded = true;
                        setupActionBar();
                        loadMessageIntoCursor(message);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            try {
                // An alert is handled only when alerts are enabled in preferences and the reply's
                // alert has a non-empty title and type 3. The floating button and the immediate
                // dialog are then controlled separately, and a null flag counts as off.
                if (preferences.getBoolean("show_alert_message", Boolean.FALSE) && data.getAlertMessaje() != null && data.getAlertMessaje().getTitle() != null && !data.getAlertMessaje().getTitle().equals("") && data.getAlertMessaje().getTypeALert() == 3) {
                    if (data.getAlertMessaje().getShowFloatingButton() != null && data.getAlertMessaje().getShowFloatingButton()) {
                        showFloatingButton(data.getAlertMessaje());
                    }
                    if (data.getAlertMessaje().getShowNowAlert() != null && data.getAlertMessaje().getShowNowAlert()) {
                        showAlertMessage((MessageDetailActivity) appContext, data.getAlertMessaje());
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        dismissProgress();
        reloading = false;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Without a list position, only this message is queried by its server id. The extras id is
        // used here rather than the messageId field.
        if (messagePosition == -1) {
            String[] selectionArgs = new String[]{Integer.toString(extras.getInt("messageID"))};

            return new CursorLoader(this, Uri.withAppendedPath(MessageContract.bulkUpdateMessagesIdUri, Integer.toString(extras.getInt("messageID"))), null, "server_message_id = ?", selectionArgs, null);
        }

        // Rows are limited to the organization's visible messages whose sync_operation is not
        // DELETE; a NULL sync_operation counts as OK and is kept.
        String selectionArgs[] = new String[]{Integer.toString(extras.getInt("organizationServerID")), "1", "DELETE"};

        String selectionClause = "server_organization_fk = ? AND visible_flg = ?  AND ifnull(sync_operation, 'OK')  != ? ";

        // The sort order only carries the window of messages around the current one
        String orderBy;
        // Position 0 loads rows 0 and 1, the message and the one after it. Any other position p
        // loads from p-1 up to three rows; for p = 5 that is rows 4, 5 and 6, so the message is
        // the middle row.
        if (messagePosition == 0) {
            orderBy = " LIMIT " + messagePosition + ", 2";
        } else {
            orderBy = " LIMIT " + (messagePosition - 1) + ", 3";
        }

        return new CursorLoader(appContext, MessageContract.messagesUri, null, selectionClause, selectionArgs, orderBy);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor data = (Cursor) obj;
        if (data != null && data.getCount() > 0) {
            data.moveToFirst();

            // Moves onto the row to show. With two rows, the first is kept when it is this message
            // (position 0). Otherwise the second is taken, as with the last message in a list,
            // where LIMIT p-1,3 returns only the previous row and this one. With three rows the
            // middle one is taken. Any other count leaves the previous cursor in place.
            if (data.getCount() == 1) {
                cursor = data;
            } else if (data.getCount() == 2) {
                if (data.getInt(data.getColumnIndex("server_message_id")) == messageId) {
                    cursor = data;
                } else {
                    while (data.moveToNext()) {
                        cursor = data;
                        break;
                    }
                }
            } else if (data.getCount() == 3) {
                if (data.moveToNext()) {
                    cursor = data;
                }
            }

            // The local row is bound only when offline before any server data arrived, or after
            // the request failed. In the other cases onResponse binds the server copy.
            if ((!Utils.isOnline(appContext) && !dataLoaded) || loadFailed) {
                try {
                    bindMessageView(cursor);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Prepare the intent which is triggered if the
                // user selects the action bar share menu item
                prepareShareIntent(cursor);
            }

            if (messagePosition != -1) {
                findViewById(R.id.view_detail_message).setOnTouchListener(new MessageSwipeListener(this, appContext));
            }

            // Offer to "read" this cursor, to set read/unread status
            if (extras.getInt("organizationIsBeingFollowed") == 1) {

                // It counts as a first read unless the row already has read_flg 1 and a non-null
                // first read date.
                boolean firstRead = !(cursor.getInt(cursor.getColumnIndex("read_flg")) == 1
                        && cursor.getString(cursor.getColumnIndex("first_read_date")) != null
                        && cursor.getString(cursor.getColumnIndex("first_read_date")) != "");

                // Update read flag of the server message
                if (!dataLoaded) {
                    if (extras.getBoolean("first_read")) {

                        int messageServerID = data.getInt(data.getColumnIndex("server_message_id"));
                        int organizationServerID = extras.getInt("organizationServerID");
                        int numReads = cursor.getInt(cursor.getColumnIndex("num_reads"));

                        ContentResolver resolver = getContentResolver();
                        ContentValues values = new ContentValues();

                        values.put("read_flg", 1);
                        values.put("sync_operation", "PENDING");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                        if (firstRead) {
                            values.put("first_read_date", sdf.format(new Date()));
                        }
                        values.put("last_read_date", sdf.format(new Date()));
                        values.put("num_reads", (numReads + 1));

                        String selectionClause = "server_message_id = ? AND ifnull(sync_operation,'OK') != 'DELETE' ";

                        String[] selectionArgs = new String[]{String.valueOf(messageServerID)};

                        // The organization id travels as a query parameter on the message URI
                        // alongside the server message id in the path.
                        Uri messageReadUri = Uri.withAppendedPath(MessageContract.messagesUri, String.valueOf(messageServerID)).buildUpon().appendQueryParameter("serverOrganizationId", String.valueOf(organizationServerID)).build();
                        resolver.update(messageReadUri, values, selectionClause, selectionArgs);

                        extras.putBoolean("first_read", false);
                    }
                }
            }
        } else if (!Utils.isOnline(appContext)) {
            Toast.makeText(appContext, R.string.message_load_error, Toast.LENGTH_SHORT).show();
            finish();
        }

        dismissProgress();
    }

    /**
     * Turns a server message into a one-row MatrixCursor whose column names match what
     * bindMessageView and prepareShareIntent read, so both data sources share the same binding
     * code. Dates become UTC strings, or empty strings when missing. The first_read_date column
     * receives the message's read date.
     */
    public final void loadMessageIntoCursor(Message message) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startDate = message.getStartDate() != null ? sdf.format(message.getStartDate()) : "";
        String endDate = message.getEndDate() != null ? sdf.format(message.getEndDate()) : "";

        String lastReadDate = message.getReadDate() != null ? sdf.format(message.getReadDate()) : "";

        boolean hasOffer = (message.getOffer() != null && message.getOffer().getId() != 0);
        String pay_type = null, pay_title = null, note_description = null;
        Float pay_price = null;
        Boolean need_address = null;

        // Offer data is also copied into the extras, where the pay button's click handler reads
        // it.
        if (hasOffer) {
            pay_type = message.getOffer().getPay_type();
            pay_title = message.getOffer().getDescription();
            pay_price = message.getOffer().getPrice();
            need_address = message.getOffer().isNeedAddress();
            note_description = message.getOffer().getNoteDescription();

            extras.putString("pay_type", pay_type);
            extras.putString("pay_title", pay_title);
            extras.putFloat("pay_price", pay_price);
            extras.putString("pay_need_address", note_description);
            extras.putBoolean("note_description", need_address);
        }

        extras.putBoolean("has_offer", hasOffer);

        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"server_message_id", "server_organization_fk",
                "image_name", "title", "description", "start_date", "end_date",
                "visible_flg", "read_flg", "first_read_date",
                "has_offer", "pay_type", "pay_title", "pay_price", "pay_need_address", "note_description"});

        // Boolean values are stored as objects; MatrixCursor.getString returns their toString
        // form, which is the "true" text that bindMessageView compares against for has_offer.
        matrixCursor.addRow(new Object[]{messageId, organizationServerId, message.getImageName(), message.getTitle(),
                message.getDescription(), startDate, endDate, message.isVisibleFlag(), message.isReadFlag(),
                lastReadDate, hasOffer, pay_type, pay_title, pay_price, note_description, need_address});

        cursor = matrixCursor;

        if (cursor.moveToFirst()) {
            try {
                bindMessageView(cursor);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Prepare the intent which is triggered if the
            // user selects the action bar share menu item
            prepareShareIntent(cursor);
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // The loader owns its cursor and is about to release it, so the reference is dropped.
        cursor = null;
    }

    /**
     * Share text is the share prefix, organization name, title, and the app's notification URL
     * followed by message id, a slash and organization id. For title "Sale", message 123 and
     * organization 45, it ends in "Sale. " plus the URL with "123/45" appended. This puts the ids
     * in the same order readIntentExtras reads them from a link.
     */
    public final void prepareShareIntent(Cursor data) {
        shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        String textToShare = getString(R.string.share_message) + extras.getString("organizationName") + ": " + data.getString(data.getColumnIndex("title")) + ". " + getString(R.string.app_notification_url) + data.getInt(data.getColumnIndex("server_message_id")) + "/" + data.getInt(data.getColumnIndex("server_organization_fk")) ;
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
    }

    /**
     * Logs a view_item event to Firebase and an onMessageRead event to the tracker. The tracker
     * event carries the message id, the authorization code and a value of 1 when the screen was
     * opened from a notification, 0 otherwise.
     */
    public final void trackMessageView() {
        // Log to firebase
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "message");
        bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, messageId);
        bundle.putString("from_view", MessageDetailActivity.class.getSimpleName());
        bundle.putBoolean("is_online", Utils.isOnline(appContext));
        logEvent(bundle, FirebaseAnalytics.Event.VIEW_ITEM);

        // Get tracker.
        Tracker t = MyApplication.getInstance().getTracker();
        // Build and send message.
        HitBuilders.HitBuilder hit = new HitBuilders.EventBuilder();
        hit.set("&ec", "onMessageRead");
        hit.set("&ea", String.valueOf(extras.getInt("messageID", 0)));
        hit.set("&el", getAuthorizationCode());
        hit.set("&ev", Long.toString(extras.getBoolean("notification", false) ? 1 : 0));
        t.send(hit.build());
    }

    /**
     * Fills the layout from a cursor already positioned on the row to show. Each part of the view
     * (image, pay block, dates, description) catches its own failures, so one bad field does not
     * blank the rest. The outer catch covers missing views or columns.
     */
    public final void bindMessageView(Cursor data) {
        try {
            ImageView iconImageView = findViewById(R.id.message_image);

            imageName = data.getString(data.getColumnIndex("image_name"));

            if (imageName != null && !imageName.isEmpty()) {

                // A name with no dot is treated as a picture.
                // Documents open by their name, pictures by their full URL
                final String clickedImage;

                // PDF names show a thumbnail of the first page. A PNG stored next to the document
                // in the app's external downloads folder is reused when present. Otherwise the
                // first page is rendered at the view's current size and saved as that PNG for the
                // next visit. Any failure shows the generic PDF icon.
                if (imageName.endsWith(".pdf")) {
                    isPdf = true;
                    iconImageView.setAdjustViewBounds(true);
                    iconImageView.setScaleX(0.7f);
                    iconImageView.setScaleY(0.7f);
                    iconImageView.setImageResource(R.drawable.pdf);

                    File downloadsDirectory = null;
                    File document = null;
                    File pdfFile = null;
                    try {
                        downloadsDirectory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (downloadsDirectory != null) {
                            document = new File(downloadsDirectory.getAbsolutePath() + "/" + imageName);
                            pdfFile = new File(downloadsDirectory.getAbsolutePath() + "/" + imageName + ".png");
                        }
                        if (pdfFile != null && pdfFile.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(pdfFile.getAbsolutePath());
                            iconImageView.setImageBitmap(bitmap);
                        } else {
                            if (document != null && document.exists()) {
                                PdfRenderer renderer = null;
                                try {
                                    ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(document, ParcelFileDescriptor.MODE_READ_ONLY);
                                    renderer = new PdfRenderer(mFileDescriptor);
                                    PdfRenderer.Page mCurrentPage = renderer.openPage(0);
                                    // Before layout, the view's width and height are 0, and
                                    // createBitmap then throws; the outer catch turns that into
                                    // the generic PDF icon.
                                    Bitmap bitmap = Bitmap.createBitmap(iconImageView.getWidth(), iconImageView.getHeight(), Bitmap.Config.ARGB_8888);
                                    mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                    iconImageView.setImageBitmap(bitmap);
                                    FileOutputStream out = new FileOutputStream(downloadsDirectory.getAbsolutePath() + "/" + imageName + ".png");
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                } catch (FileNotFoundException ex) {
                                    FirebaseCrashlytics.getInstance().log(TAG + ex.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                    iconImageView.setImageResource(R.drawable.pdf);
                                }
                            } else {
                                iconImageView.setImageResource(R.drawable.pdf);
                            }
                        }

                    } catch (Exception ex) {
                        String ms = TAG + ex.getMessage();
                        FirebaseCrashlytics.getInstance().log(ms);
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        iconImageView.setImageResource(R.drawable.pdf);

                    }

                    clickedImage = imageName;

                } else {
                    isPdf = false;

                    String baseURLImage = preferences.getString("message_img_url", "https://images.example/messages");
                    String srcSize = preferences.getString("property_images_format", "png");

                    // Pictures are requested as squares sized from the larger side of the view,
                    // capped at 1024 and rounded with Utils.roundingUpBy. For example, a 720 by
                    // 400 view asks for about 720, while a 1440 by 900 view is capped at 1024
                    // before rounding.
                    Uri builtUri = Uri.parse(baseURLImage).buildUpon()
                            .appendQueryParameter("name", imageName)
                            .appendQueryParameter("width",
                                    String.valueOf(Utils.roundingUpBy(baseToRoundImage, Math.min(Math.max(iconImageView.getWidth(), iconImageView.getHeight()), 1024))))
                            .appendQueryParameter("height",
                                    String.valueOf(Utils.roundingUpBy(baseToRoundImage, Math.min(Math.max(iconImageView.getWidth(), iconImageView.getHeight()), 1024))))
                            .appendQueryParameter("format", srcSize)
                            .appendQueryParameter("x-kon-appid", String.valueOf(1))
                            .build();
                    String imgUrl = builtUri.toString();

                    Utils.loadImage(appState, imgUrl, R.drawable.absent, iconImageView, preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT));

                    clickedImage = imgUrl;
                }

                // A tap opens PDFImageViewActivity with the file name for documents, or
                // ZoomActivity with the full image URL for pictures. The isPdf field is read when
                // the tap happens.
                iconImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle data = new Bundle();
                        data.putString("message", clickedImage);
                        Intent intent;
                        if (isPdf) {
                            intent = new Intent(MessageDetailActivity.this, PDFImageViewActivity.class);
                        } else {
                            intent = new Intent(MessageDetailActivity.this, ZoomActivity.class);
                        }
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                });
                iconImageView.setVisibility(View.VISIBLE);
            } else {
                iconImageView.setVisibility(View.GONE);
            }

            TextView titleTextView = findViewById(R.id.message_title);
            titleTextView.setText(data.getString(data.getColumnIndex("title")));

            TextView endDateTextView = findViewById(R.id.message_end_date);
            TextView startDateTextView = findViewById(R.id.message_start_date);

            try {
                // The pay block appears only when in-app payment is allowed and the has_offer
                // column reads as the text "true"; otherwise it is hidden. If the preference is
                // off, the block is left as the layout defines it.
                if (preferences.getBoolean("allow_pay_in_app")) {

                    if(Objects.equals(data.getString(data.getColumnIndex("has_offer")), "true")){
                        payButton = (Button) findViewById(R.id.payButton);
                        priceText = findViewById(R.id.priceText);
                        titleText = findViewById(R.id.titleText);

                        // The price is shown as the float's string form followed by a euro sign,
                        // for example "9.5 €".
                        priceText.setText(data.getFloat(data.getColumnIndex("pay_price")) + " €");

                        String auxTitle = data.getString(data.getColumnIndex("pay_title"));

                        // The offer title is cut to its first 70 characters to fit the block.
                        if(auxTitle.length() > 70){
                            auxTitle = auxTitle.substring(0, 70);
                        }

                        titleText.setText(auxTitle);

                        // Columns are checked with getColumnIndex because the loader and
                        // MatrixCursor sources may differ. The values read here overwrite the
                        // offer fields in the extras that the pay button hands to
                        // ButtonClickListener.
                        if (data.getColumnIndex("pay_type") != -1) {
                            payButton.setText(data.getString(data.getColumnIndex("pay_type")));
                            extras.putString("pay_type", data.getString(data.getColumnIndex("pay_type")));
                        }

                        if (data.getColumnIndex("pay_need_address") != -1) {
                            extras.putString("pay_need_address", data.getString(data.getColumnIndex("pay_need_address")));
                        }

                        if (data.getColumnIndex("note_description") != -1) {
                            boolean getItem = data.getString(data.getColumnIndex("note_description")).equals("true");
                            extras.putBoolean("note_description", getItem);
                        }


                        payButton.setOnClickListener((v) -> {
                            ButtonClickListener.buttonClick(this, "buttonDetail", extras);
                        });

                        findViewById(R.id.buttonLayout).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.buttonLayout).setVisibility(View.GONE);
                    }

                }
            } catch (Exception payData) {
                FirebaseCrashlytics.getInstance().log(TAG + payData.getMessage());
                FirebaseCrashlytics.getInstance().recordException(payData);
            }

            // Stored dates are parsed as UTC with milliseconds and offset, and shown in the
            // locale's medium date format, also in UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            String endDate = data.getString(data.getColumnIndex("end_date"));
            if (endDate != null && !endDate.equals("")) {
                try {
                    long elapsedTime = DateUtilities.getDateDifferenceInDays(sdf.parse(data.getString(data.getColumnIndex("end_date"))));

                    // A negative day difference counts as past: the end date shows an expired
                    // label with the date, and both dates turn gray. Otherwise a relative span
                    // from DateUtilities is shown in the primary color.
                    if (elapsedTime < 0L) {
                        endDateTextView.setText(getString(R.string.expired_message) + " (" + dateFormat.format(sdf.parse(data.getString(data.getColumnIndex("end_date")))) + ")");

                        endDateTextView.setTextColor(ContextCompat.getColor(appContext, R.color.gray));
                        startDateTextView.setTextColor(ContextCompat.getColor(appContext, R.color.gray));
                    } else {
                        String until = DateUtilities.getRelativeTimeSpan(this, elapsedTime);
                        endDateTextView.setText(until);
                        endDateTextView.setTextColor(ContextCompat.getColor(appContext, R.color.primary));
                    }
                } catch (ParseException pe) {
                    FirebaseCrashlytics.getInstance().log(TAG + pe.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(pe);
                } catch (Exception ne) {
                    FirebaseCrashlytics.getInstance().log(TAG + ne.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ne);
                }
            }

            try {
                String startDate = data.getString(data.getColumnIndex("start_date"));
                if (startDate != null && !startDate.equals("")) {
                    startDateTextView.setText(dateFormat.format(sdf.parse(data.getString(data.getColumnIndex("start_date")))));
                }
            } catch (ParseException pe) {
                FirebaseCrashlytics.getInstance().log(TAG + pe.getMessage());
                FirebaseCrashlytics.getInstance().recordException(pe);
            } catch (Exception ne) {
                FirebaseCrashlytics.getInstance().log(TAG + ne.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ne);
            }

            String stringDescription = data.getString(data.getColumnIndex("description"));

            // HTML descriptions are kept as HTML. Text without any p, br or div tag goes through
            // ParseText instead. If Jsoup throws, the raw string is used as it is.
            if(stringDescription != null && !stringDescription.equals("")){
                try {
                    Document description = org.jsoup.Jsoup.parse(stringDescription);

                    AbstractCollection p = description.body().getElementsByTag("p");
                    AbstractCollection br = description.body().getElementsByTag("br");
                    AbstractCollection div = description.body().getElementsByTag("div");

                    if(p.isEmpty() && br.isEmpty() && div.isEmpty()){
                        stringDescription = new ParseText().parse(stringDescription);
                    } else {
                        stringDescription = description.body().toString();
                    }

                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(TAG + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.getLocalizedMessage();
                }

                // The WebView is used when its layout inflated and either the always_in_webview
                // preference is on or the device is not on the exclusion list. Otherwise the
                // description is rendered in a TextView.
                if (!webViewFailed && (isAlwaysInWebView() || isDeviceWebViewSupported())) {

                    try {
                        webView = (WebView) findViewById(R.id.webView);
                        webView.setHorizontalScrollBarEnabled(false);
                        webView.setVerticalScrollBarEnabled(true);
                        // JavaScript stays off for message bodies. Screens larger than 7 inches
                        // get an initial zoom of 150 percent scaled by display density.
                        webView.getSettings().setJavaScriptEnabled(false);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        if (ScreenUtils.getScreenInches(getWindowManager()) > 7.0) {
                            webView.setInitialScale(Math.round(getResources().getDisplayMetrics().density * 150.0f));
                        }

                        // Link colors come from the primary color with the alpha byte masked off,
                        // so only the RGB part is written. For example, 0xFF3F51B5 becomes 3f51b5.
                        // The body is wrapped in a non-selectable div with trailing line breaks.
                        webView.loadDataWithBaseURL(null, "<html><head>"
                                + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                                + "<style type=\"text/css\">html,body {font-size:14px; background-color:#fafafa;word-wrap:break-word;}a:link {color:#" + Integer.toHexString(ContextCompat.getColor(appContext, R.color.primary) & 0x00ffffff) + ";}a:visited {color#:" + Integer.toHexString(ContextCompat.getColor(appContext, R.color.primary) & 0x00ffffff) + ";}a:active {color#:" + Integer.toHexString(ContextCompat.getColor(appContext, R.color.primary) & 0x00ffffff) + ";}a:hover {color#:" + Integer.toHexString(ContextCompat.getColor(appContext, R.color.primary) & 0x00ffffff) + ";}p{margin: 0px;}ul{margin: 0px;}ol{margin: 0px;}li{margin: 0px;}.NoSeleccionable { -webkit-user-select: none; -moz-user-select: none; -ms-user-select: none; user-select: none;}body{background-color: #fafafa;}</style>"
                                + "</head>"
                                + "<body><div class=NoSeleccionable>"
                                + stringDescription
                                + "</div>"
                                + "<br/><br/><br/></body></html>", "text/html", "utf-8", null);

                    } catch (Exception ex) {
                        // If the WebView fails while loading, it is hidden and the same
                        // description goes to the TextView instead.
                        if (webView != null) {
                            webView.setVisibility(View.GONE);
                        }
                        showPlainDescription(stringDescription);

                        FirebaseCrashlytics.getInstance().log(TAG + ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }

                } else {
                    showPlainDescription(stringDescription);
                }
            }

            View threadDetailScrollViewLayout = findViewById(R.id.view_detail_message);
            // The swipe listener is attached on every bind, whatever the list position.
            threadDetailScrollViewLayout.setOnTouchListener(new MessageSwipeListener(this, appContext));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the alert button: it slides in from the right and fades to full opacity, both over 1.5
     * seconds, and each tap opens the alert dialog.
     */
    public final void showFloatingButton(AlertMessaje alert) {
        floatingButton = findViewById(R.id.fab);
        appContext = this;

        floatingButton.setOnClickListener(v -> showAlertMessage(this, alert));
        Animation FabAnimation = AnimationUtils.loadAnimation(floatingButton.getContext(), R.anim.slide_from_right);
        FabAnimation.setDuration(1500);

        floatingButton.animate().alpha(1.0f).setDuration(1500);

        floatingButton.startAnimation(FabAnimation);

    }

    /**
     * Returns false for devices whose device name contains either listed code or whose model
     * matches the pattern from the property_pattern_textview preference. A pattern that fails to
     * compile also ends in the catch and returns false, so those devices use the TextView.
     */
    public final Boolean isDeviceWebViewSupported() {
        try {
            Pattern pattern = Pattern.compile(preferences.getString("property_pattern_textview", "(^SM-J415.*)|(^SM-J610.*)"));
            Matcher matcher = pattern.matcher(android.os.Build.MODEL);
            return !android.os.Build.DEVICE.contains("j4primelte")
                    && !android.os.Build.DEVICE.contains("j6primelte")
                    && !matcher.find();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return Boolean.FALSE;
        }
    }

    public final Boolean isAlwaysInWebView() {
        try {
            // Preference that forces the WebView whatever the device; errors count as false.
            return (preferences.getBoolean("always_in_webview", PreferenceKeys.ALWAYS_IN_WEBVIEW_DEFAULT));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return Boolean.FALSE;
        }
    }

    /**
     * Renders the description as HTML in the TextView, using the legacy mode flag on Android N and
     * later. It makes the links clickable and lets Linkify add links for web addresses, emails,
     * phone numbers and map addresses.
     */
    public final void showPlainDescription(String stringDescription) {
        try {
            TextView stringDescriptionTextView = findViewById(R.id.descriptionText);
            stringDescriptionTextView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stringDescriptionTextView.setText(Html.fromHtml(stringDescription, Html.FROM_HTML_MODE_LEGACY));
            } else {
                stringDescriptionTextView.setText(Html.fromHtml(stringDescription));
            }
            stringDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            Linkify.addLinks(stringDescriptionTextView, Linkify.ALL);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
