/*
 * Runs the launch screen: it makes sure a sync account with a periodic sync exists, picks a cover
 * or orientation-based splash image, and decides from stored preferences whether to create the
 * user, move to a new app version, or simply wait and move on. The creation and update paths check
 * connectivity and Google Play services, then fetch a push token, while requestInitialInfo posts
 * the device data with the activity itself as the Retrofit callback. onResponse saves the returned
 * user settings into preferences2, imports each organization with its messages into the content
 * provider, then openNextScreen routes to a message detail screen for deep links or notification
 * extras, or to the organization list otherwise. Failures are logged to Crashlytics, and
 * initial-load failures are shown as a dialog only while isActive is set. onLocationReady reads
 * loadDataInfoView, which onResume assigns, so it relies on onResume having run first.
 */
package com.renlario.renlario.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.PeriodicSync;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renlario.renlario.R;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.models.UserOldInfo;
import com.renlario.renlario.models.UserPreferences;

import runners.TokenTaskRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.renlario.renlario.Utils;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;
import com.google.firebase.dynamiclinks.internal.GetDynamicLinkImpl;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.callbacks2.BaseLocationActivity;
import app.callbacks2.SplashClickListener;
import app.callbacks2.SplashDismissListener;
import app.callbacks2.SplashTimerTask;

import app.data.MessageContract;
import app.data.OrganizationContract;

import listeners.PreferenceSuccessListener;

import app.callbacks.TaskCallbackDispatcher;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

import com.google.android.gms.common.GoogleApiAvailability;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Extends BaseLocationActivity, whose onLocationReady hook starts the flow, and implements
 * Retrofit's Callback so the initial-load call reports straight back to onResponse or onFailure.
 * appContext, preferences, restfulService, analytics, app and appState are inherited rather than
 * declared here.
 */
public class SplashScreenActivity extends BaseLocationActivity implements Callback<SuperResponse> {
    /**
     * Set true in onResume and false in onDestroy; showInitialLoadError checks it so no dialog is
     * built for a destroyed activity. It stays true while the activity is paused or stopped.
     */
    public boolean isActive;
    /**
     * Status label looked up by onResume after setContentView; onLocationReady makes it visible
     * with the creating or updating text, so it is null until onResume has run.
     */
    public TextView loadDataInfoView;
    /**
     * Server id of an organization to follow; when it differs from NO_ORGANIZATION, openNextScreen
     * forwards it to the next screen as the followOrganization extra.
     */
    public int followOrganization = 0;
    /**
     * Flags recording which path onLocationReady took: creatingUser for a missing
     * authorizationCode, updatingApp for a stored version code that differs from the installed
     * one.
     */
    public boolean creatingUser = false;
    public boolean updatingApp = false;
    /**
     * Push registration id sent in the initial-load request and saved as registration_id_push by
     * onResponse; it starts as the empty string.
     */
    public String registrationId = "";
    /**
     * Destination built by openNextScreen; the deep-link and notification branches can replace it,
     * and the organization list is used when it is still null afterwards.
     */
    public Intent nextIntent;
    /**
     * Settings from SettingsStore.preferences(), obtained in onCreate; the start-up decisions, the
     * request data and the stored user settings use it, while loadCoverImage and onStart also read
     * the inherited preferences object.
     */
    public SharedPreferences preferences2;
    /**
     * Body of the last initial-load response, kept after onResponse returns; it is null when
     * Retrofit delivered an error response without a parsed body.
     */
    public SuperResponse lastResponse;
    /**
     * Task scheduled on a new Timer by onLocationReady when neither user creation nor an update is
     * needed; it runs on the Timer's background thread, not the UI thread.
     */
    public SplashTimerTask splashDelayTask;
    /**
     * Sentinel for followOrganization meaning that no organization is to be followed.
     */
    public static final int NO_ORGANIZATION = 0;

    /**
     * Overrides the base-class hook and chooses among three start-up paths from stored
     * preferences. Without authorizationCode the user is created; when appVersion is absent or
     * differs from the installed version code the app is updated, e.g. stored 41 and installed 42
     * shows the updating text followed by 41 -> 42; otherwise the splash just waits. The first two
     * paths fall through to checkPlayServicesAndConnection.
     */
    @Override
    public void onLocationReady() {
        // authorizationCode is written by onResponse after a successful load, so its absence marks
        // a first run or a run whose earlier load did not store a code.
        if (!preferences2.contains("authorizationCode")) {
            creatingUser = true;
            loadDataInfoView.setVisibility(View.VISIBLE);
            loadDataInfoView.setText(getString(R.string.creating_user));
        } else if (!preferences2.contains("appVersion") ||
                (preferences2.getInt("appVersion", 0) != BaseLocationActivity.getVersionCode(appContext))) {
            loadDataInfoView.setVisibility(View.VISIBLE);
            // A missing appVersion reads as 0 here, so a device without the key shows 0 -> current
            // version.
            loadDataInfoView.setText(getString(R.string.updating_app) + " " + preferences2.getInt("appVersion", 0) + " -> " + BaseLocationActivity.getVersionCode(appContext));
            creatingUser = false;
            updatingApp = true;
        } else {
            try {
                // The delay defaults to 2000 ms when splash_screen_delay is unset; when the timer
                // fires, SplashTimerTask takes over from this activity.
                splashDelayTask = new SplashTimerTask(this);
                new Timer().schedule(splashDelayTask, preferences2.getLong("splash_screen_delay", 2000L));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                // If scheduling fails, the splash wait is skipped and the next screen opens at
                // once.
                openNextScreen();
            }

            // Returning here skips the connectivity and Play services checks for users who are
            // already set up and on the current version.
            return;
        }
        checkPlayServicesAndConnection();
    }

    // Check the connection and whether Google Play Services are available or need an update
    public final void checkPlayServicesAndConnection() {
        // Offline devices go straight to the connection-error dialog in the else branch; the Play
        // services check runs only when the device is online.
        if (Utils.isOnline(appContext)) {
            GoogleApiAvailability playServicesAvailability = GoogleApiAvailability.getInstance();
            int statusCode = playServicesAvailability.isGooglePlayServicesAvailable(this);
            boolean success = false;
            // A status of 0 is the only one treated as success; any other status ends in the error
            // dialog below.
            if (statusCode != 0) {
                boolean recoverable = false;
                switch(statusCode) {
                    // Codes 1, 2, 3 and 9 count as recoverable and make the library start its own
                    // resolution flow; the error dialog is still shown afterwards.
                    case 1:
                    case 2:
                    case 3:
                    case 9:
                        recoverable = true;
                        break;
                    default:
                        recoverable = false;
                }

                if (recoverable) {
                    playServicesAvailability.makeGooglePlayServicesAvailable(this);
                    success = false;
                } else {
                    success = false;
                }
            } else {
                success = true;
            }

            if (success) {
                fetchPushToken();
            } else {
                try {
                    // Any exception while building or showing this dialog is logged and the splash
                    // stays on screen as it is.
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.google_play_services_connection_error_message))
                            .setPositiveButton(getString(R.string.accept_button_text), new SplashClickListener(this, 1)) // Identifies if the action is Accept
                            .setNegativeButton(getString(R.string.cancel), new SplashClickListener(this, 2)) //Identifies if the action is Cancel
                            .create();
                    dialog.show();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } else {
            try {
                // Besides the two buttons, this dialog has a dismiss listener, so closing it by
                // Back or by touching outside still reaches SplashDismissListener.
                Dialog dialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.connection_error_message))
                        .setPositiveButton(getString(R.string.accept_button_text), new SplashClickListener(this, 3)) // Identifies if the action is Accept
                        .setNegativeButton(getString(R.string.cancel), new SplashClickListener(this, 4)) //Identifies if the action is Cancel
                        .setOnDismissListener(new SplashDismissListener(this, 3))
                        .create();
                // Skipped while the activity is finishing, since a dialog should not be shown from
                // an activity that is going away.
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Starts push-token retrieval: a TokenTaskRunnable receives the FirebaseMessaging instance and
     * a TaskCompletionSource, and the source's task carries the outcome to
     * PreferenceSuccessListener on completion and TaskCallbackDispatcher on failure. Exceptions
     * while starting are logged and nothing further happens.
     */
    public final void fetchPushToken() {
        try {
            FirebaseMessaging messaging;
            // The instance lookup is done under a lock on the FirebaseMessaging class;
            // FirebaseApp.getInstance needs the default app that onCreate initializes.
            synchronized(FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }

            TaskCompletionSource tokenSource = new TaskCompletionSource<>();
            TokenTaskRunnable tokenTask = new TokenTaskRunnable(24, messaging, tokenSource);
            messaging.f.execute(tokenTask);
            // Listeners can be attached after the runnable has been submitted because a Task also
            // notifies listeners that are added after it has completed.
            tokenSource.getTask().addOnCompleteListener( new PreferenceSuccessListener(this, 3) ).addOnFailureListener( new TaskCallbackDispatcher(25) );
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Following any of the above events the activity opens
     */
    public final void openNextScreen() {
        // Data on the launching intent decides the target; the notification-extras branch below is
        // reached only when data is present and the action is not ACTION_VIEW.
        Uri appLinkData = getIntent().getData();
        if (appLinkData != null) {
            String appLinkAction = getIntent().getAction();
            if (appLinkAction != null && appLinkAction.equals(Intent.ACTION_VIEW)) {
                String mscheme = appLinkData.getScheme();
                String mhost = appLinkData.getHost();
                List<String> deepLinkData = appLinkData.getPathSegments();
                // At least three path segments are needed, e.g. segments a, 12 and 345; with fewer
                // segments no detail intent is built here.
                if (deepLinkData != null && deepLinkData.size() > 2) {
                    String lastSegmentData = deepLinkData.get(0);
                    String idorganization = deepLinkData.get(1);
                    String idnotification = deepLinkData.get(2);

                    // The detail intent copies the ACTION_VIEW action and forwards the original
                    // URI unchanged as its data.
                    nextIntent = new Intent().setClass(this,
                            MessageDetailActivity.class);
                    nextIntent.setAction(Intent.ACTION_VIEW);
                    nextIntent.setData(appLinkData);
                }
            } else if (getIntent().getExtras() != null) {
                Bundle params = getIntent().getExtras();
                Bundle notificationParams = new Bundle();
                // Each extra is copied with getString, so values that are not Strings arrive as
                // null in the new bundle.
                for (String key : getIntent().getExtras().keySet()) {
                    notificationParams.putString(key, getIntent().getExtras().getString(key));
                }
                // Put after the copy, so these keys overwrite copied values of the same name; e.g.
                // extras idnotification=7 and idorganization=3 yield messageID 7 and
                // organizationServerID 3, plus notification true.
                notificationParams.putString("messageID", getIntent().getExtras().getString("idnotification"));
                notificationParams.putBoolean("notification", true);
                notificationParams.putString("organizationServerID", getIntent().getExtras().getString("idorganization"));
                nextIntent = new Intent(getApplicationContext(), MessageDetailActivity.class);
                // CLEAR_TOP closes activities above an existing MessageDetailActivity in the task
                // instead of stacking another one on top.
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                nextIntent.putExtras(notificationParams);
            }
        }
        // Fallback destination when neither branch produced an intent.
        if (nextIntent == null) {
            nextIntent = new Intent().setClass(this, MainOrganizationsActivity.class);
        }
        //Following organization process
        if (followOrganization != NO_ORGANIZATION) {
            // For example, followOrganization 17 adds the extra followOrganization=17 to whichever
            // destination was chosen above.
            nextIntent.putExtra("followOrganization", followOrganization);
        }
        startActivity(nextIntent);
        // finish removes the splash, so Back from the next screen does not return to it.
        finish();
    }

    /**
     * Shows the initial-load error with a single Accept button and a dismiss listener; it is
     * reached from onFailure and from onResponse when no user info arrived, and does nothing
     * unless isActive is set.
     */
    public final void showInitialLoadError() {
        if (isActive) {
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setMessage(getString(R.string.initial_load_error))
                    .setPositiveButton(getString(R.string.accept_button_text), new SplashClickListener(this, 0)) // Identifies if the action is Accept
                    .setOnDismissListener(new SplashDismissListener(this, 2)).create();
            dialog.show();
        }
    }

    /**
     * Builds the UserOldInfo request from registrationId, a stable user code, a device email, the
     * platform name and the version code, then enqueues it on the inherited RestfulService with
     * this activity as callback, so onResponse or onFailure run later on the main thread.
     */
    public final void requestInitialInfo() {
        int appVersionCode = 0;

        // currentEmail falls back to tokenPushSaved, then to the empty string.
        String deviceEmail = preferences2.getString("currentEmail", preferences2.getString("tokenPushSaved", ""));
        // UUIDSaved wins over currentUUID; when both are missing or empty, a new random UUID is
        // generated and stored as both currentUUID and currentEmail, so later launches reuse it.
        String userCode = preferences2.getString("UUIDSaved", preferences2.getString("currentUUID",null));
        if (userCode==null || userCode.length()==0) {
            userCode = UUID.randomUUID().toString();
            preferences2.edit().putString("currentUUID", userCode).apply();
            preferences2.edit().putString("currentEmail", userCode).apply();
        } else if (deviceEmail.equals("")) {
            // An existing code with no stored email gets the code copied into currentEmail.
            preferences2.edit().putString("currentEmail", userCode).apply();
        }
        try {
            // appVersion is stored only for a positive version code; if getVersionCode throws, 0
            // is sent in the request instead.
            appVersionCode = getVersionCode(this);
            if (appVersionCode>0) {
                preferences2.edit().putInt("appVersion",appVersionCode).apply();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        UserOldInfo initialLoadRequest = new UserOldInfo(registrationId,
                userCode,
                deviceEmail,
                "android",
                String.valueOf(appVersionCode));
        RestfulService service = restfulService;
        // Path and base URL come from SettingsStore, with defaults taken from PreferenceKeys.
        String loadInfoPath = SettingsStore.getString("public_loadinfo_path", PreferenceKeys.DEFAULT_PATHS.get("public_loadinfo_path"));
        String loadInfoUrl = SettingsStore.getString("public_loadinfo_url", PreferenceKeys.DEFAULT_URLS.get("public_loadinfo_url"));
        // Switch the service to the configured server when it is not the default one
        if (!loadInfoUrl.equals("") && !loadInfoUrl.equals(RestfulService.baseUrl)) {
            service.updateBaseUrl(loadInfoUrl);
        }
        // The call is asynchronous; this method returns before any reply arrives.
        service.restClient.initialInfoLoad(loadInfoPath, initialLoadRequest).enqueue(this);
    }

    public void setSplashImage() {
        // Picks the portrait drawable in portrait orientation and the landscape one for every
        // other orientation value.
        int drawableResource = appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? R.drawable.portraitcompres : R.drawable.landscapecompres;
        ImageView image = ( ImageView ) findViewById( R.id.splash_image );
        image.setImageResource(drawableResource);
    }

    /**
     * Shows the cover of the first favorite organization when show_cover_image is set, and the
     * orientation-based splash image otherwise.
     */
    public final void loadCoverImage() {
        boolean showCover = preferences.getBoolean("show_cover_image", false);
        if ( showCover ) {
            Cursor cursor = getContentResolver().query(OrganizationContract.favoriteOrganizationsUri, null, null, null, null);

            // Only the first row is used; a null cursor or an empty result falls back to
            // setSplashImage.
            if (cursor != null && cursor.moveToFirst()) {
                String imageName = cursor.getString(cursor.getColumnIndex("cover_img_name"));
                // A null or empty cover name leaves the layout's own image in place.
                if ( imageName != null && ! imageName.isEmpty() ) {
                    ImageView imageView = (ImageView) findViewById(R.id.splash_image);
                    String coverImagesUrl = appContext.getSharedPreferences("com.renlario.renlario_preferences", MODE_PRIVATE).getString("cover_img_url", "https://app.example/images/covers");
                    // Query parameters are appended to the configured base, giving
                    // base?name=<cover>&width=..&height=..&format=..&x-kon-appid=1; width and
                    // height both come from Utils.roundingUpBy(baseToRoundImage, 1024).
                    coverImagesUrl = Uri.parse(coverImagesUrl).buildUpon()
                            .appendQueryParameter("name", imageName)
                            .appendQueryParameter("width", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), 1024)))
                            .appendQueryParameter("height", String.valueOf(Utils.roundingUpBy(BaseLocationActivity.baseToRoundImage.longValue(), 1024)))
                            .appendQueryParameter("format", Utils.getImageFormat(appContext))
                            .appendQueryParameter("x-kon-appid", String.valueOf(1))
                            .build().toString();
                    // Loads the built URL into the splash ImageView; the last argument passes on
                    // the response-analytics preference.
                    Utils.loadImage(appState, coverImagesUrl, -1, imageView, preferences.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT));
                }
            } else {
                setSplashImage();
            }
        }
        else {
            setSplashImage();
        }
    }

    /**
     * Initializes Firebase before any later getInstance call, points the inherited appContext at
     * this activity and loads preferences2, which onStart reads next in the lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseApp.initializeApp(this.getApplicationContext());

        this.appContext = this; //defined at the parent class

        preferences2 = SettingsStore.preferences();
    }

    /**
     * Handles the initial-load reply: without a body or user info it shows the error; otherwise it
     * stores the user settings when an authorization code came back, imports organizations and
     * messages into the content provider, and opens the next screen.
     */
    @Override
    public void onResponse(Call<SuperResponse> call, Response<SuperResponse> response) {
        lastResponse = response.body();
        UserPreferences userPh;
        if (lastResponse != null && (userPh = lastResponse.getLoadUserInfoResponse()) != null) {
            userPh.toString();
            // Settings are stored only for a non-empty authorization code; the organization import
            // below runs either way.
            if (userPh.getAuthorizationCode() != null && !userPh.getAuthorizationCode().equals("")) {
                int appVersionCode = BaseLocationActivity.getVersionCode(appContext);
                // All values go into one editor and are written together by the asynchronous apply
                // at the end of this block.
                SharedPreferences.Editor preferencesEditor = preferences2.edit();
                preferencesEditor.putString("authorizationCode", userPh.getAuthorizationCode());
                preferencesEditor.putBoolean("notification_preference", userPh.isNotificationFlag());
                if (userPh.getSex() != null) {
                    preferencesEditor.putString("genre_preference", userPh.getSex());
                }
                // A birth year of 0 is skipped, leaving any stored year untouched, just as a null
                // sex keeps the stored genre.
                if (userPh.getBirthDate() != 0) {
                    preferencesEditor.putInt("year_preference", userPh.getBirthDate());
                }
                if (preferences2.getBoolean("updatePreferences", false)) {
                    if (registrationId != null && !registrationId.equals("")) {
                        preferencesEditor.putBoolean("updatePreferences", false);
                    }
                }
                // Timestamps use dd-MM-yyyy HH:mm:ss in the device locale; the same value seeds
                // the interstitial, banner, creation, access and preference-modification dates.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                String createdDate = df.format(new Date());
                //default dates
                try {
                    preferencesEditor.putString("last_interstitial_shown_date", createdDate);
                    preferencesEditor.putString("last_banner_shown_date", createdDate);
                    preferencesEditor.putString("creation_user_date", createdDate);
                    preferencesEditor.putString("last_accessed_date", createdDate);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                preferencesEditor.putString("registration_id_push", registrationId);
                // With authorizationCode and the installed version code stored, the next
                // onLocationReady takes the plain splash path.
                preferencesEditor.putInt("appVersion", appVersionCode);
                // 604800000 ms is 7 × 24 × 3600 × 1000; the stored expiry is the current time plus
                // that amount.
                long timeoutMs = 604800000; // 1 week
                preferencesEditor.putLong("onServerExpirationTimeMs", System.currentTimeMillis() + timeoutMs);
                preferencesEditor.putBoolean("updatePreferences", true);
                preferencesEditor.putString("modificationDatePreferences", createdDate);
                preferencesEditor.apply();
            }

            ContentResolver cr = getContentResolver();
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            // Provider dates use yyyy-MM-dd'T'HH:mm:ss.SSSZ with Locale.US, so digits and the
            // numeric zone offset do not depend on the device locale.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            if (lastResponse.getListMyOrganizations() != null) {
                for (Organization organization : lastResponse.getListMyOrganizations()) {
                    // Each organization starts with an empty operation list, so its own insert
                    // leads its first batch.
                    operations.clear();
                    ContentValues values = new ContentValues();
                    // Prepare insert into organization table
                    String tableName = organization.getName();
                    int tableServerID = organization.getServerID();

                    values.put("server_organization_id", organization.getServerID()); // Organization Server ID
                    values.put("name", organization.getName()); // Name
                    values.put("description", organization.getDescription()); // Description
                    values.put("address", organization.getAddress()); // Address (Postal Address)
                    values.put("email", organization.getEmail()); // Email
                    // search_flg is fixed at 0 and sync_operation at OK for rows imported here.
                    values.put("search_flg", 0);
                    values.put("allow_private_flg", organization.allowPrivateFlag());
                    values.put("allow_question_flg", organization.allowQuestionFlag());
                    values.put("question_privacy", organization.getQuestionPrivacy());
                    values.put("latitude", organization.getLatitude());
                    values.put("longitude", organization.getLongitude());
                    values.put("phone", organization.getPhone());
                    values.put("web", organization.getWeb());
                    values.put("logo_img_name", organization.getLogoName());
                    // A missing connection date is replaced by the current time.
                    Date connectionDate = organization.getConnectionDate() != null ? organization.getConnectionDate() : new Date();
                    values.put("connection_date", df.format(connectionDate));
                    values.put("following_flg", organization.isFollowingFlag());
                    values.put("visible_flg", organization.isVisibleFlag());
                    values.put("sync_operation", "OK");
                    values.put("distance", organization.getDistance());
                    // creation_date and modification_date fall back to the current time when
                    // missing, like connection_date.
                    values.put("creation_date", df.format(organization.getCreationDate() != null ? organization.getCreationDate() : new Date()));
                    values.put("modification_date", df.format(organization.getModificationDate() != null ? organization.getModificationDate() : new Date()));
                    values.put("visible_flg", organization.isVisibleFlag());
                    values.put("is_parent", organization.getHasChildrenFlag());
                    values.put("parent_id", organization.getParentServerId());
                    values.put("children_no", organization.getNumChildren());
                    values.put("is_favorite", organization.isFavoriteFlag());
                    values.put("cover_img_name", organization.getCoverName());

                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
                    builder.withValues(values);
                    operations.add(builder.build());
                    // Messages are flushed every ten: batchCount reaches 10 on the tenth message,
                    // so with 25 messages the first batch holds the organization plus messages 1
                    // to 10, the second 11 to 20, and the apply after the loop writes 21 to 25.
                    int batchCount = 0;
                    for (Message message : organization.getLstMessages()) {
                        // Prepare insert into message table
                        values = new ContentValues();
                        // Each message row carries its organization's server id as
                        // server_organization_fk; end_date may be null and is then stored as null.
                        values.put("server_message_id", message.getServerID());
                        values.put("server_organization_fk", organization.getServerID());
                        values.put("title", message.getTitle());
                        values.put("description", message.getDescription());
                        values.put("image_name", message.getImageName());
                        values.put("start_date", df.format(message.getStartDate()));
                        values.put("end_date", message.getEndDate() != null ? df.format(message.getEndDate()) : null);
                        values.put("visible_flg", message.isVisibleFlag());
                        values.put("read_flg", message.isReadFlag());
                        values.put("sync_operation", "OK");
                        values.put("creation_date", df.format(message.getCreationDate()));
                        values.put("modification_date", df.format(message.getModificationDate()));

                        ContentProviderOperation.Builder messageBuilder = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                        messageBuilder.withValues(values);
                        operations.add(messageBuilder.build());
                        batchCount++;
                        if (batchCount <= 9) continue;
                        try {
                            // Applied against the com.renlario.renlario authority; on success the
                            // list is emptied and counting restarts.
                            cr.applyBatch("com.renlario.renlario", operations);
                            operations.clear();
                            batchCount = 0;
                        } catch (Exception e) {
                            // A failed batch stops this organization's loop; what is still queued,
                            // including that batch, goes to the apply that follows.
                            FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                            break;
                        }
                    }
                    // Writes the remainder: messages queued since the last flush, or the
                    // organization alone when it has no messages.
                    try {
                        cr.applyBatch("com.renlario.renlario", operations);
                        operations.clear();
                    } catch (RemoteException e) {
                        // A RemoteException is only logged, with no retry.
                        FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (OperationApplicationException e) {
                        // On OperationApplicationException the organization and its messages are
                        // rebuilt and retried one message per batch, so one failing row does not
                        // hold back the others; the organization insert travels in the first of
                        // these batches.
                        FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                        //Retry the insert separately
                        operations.clear();
                        values = new ContentValues();
                        values.put("server_organization_id", organization.getServerID()); // Organization Server ID
                        values.put("name", organization.getName()); // Name
                        values.put("description", organization.getDescription()); // Description
                        values.put("address", organization.getAddress()); // Address (Postal Address)
                        values.put("email", organization.getEmail()); // Email
                        values.put("search_flg", 0);
                        values.put("allow_private_flg", organization.allowPrivateFlag());
                        values.put("allow_question_flg", organization.allowQuestionFlag());
                        values.put("question_privacy", organization.getQuestionPrivacy());
                        values.put("latitude", organization.getLatitude());
                        values.put("longitude", organization.getLongitude());
                        values.put("phone", organization.getPhone());
                        values.put("web", organization.getWeb());
                        values.put("logo_img_name", organization.getLogoName());
                        Date connectionDate2 = organization.getConnectionDate() != null ? organization.getConnectionDate() : new Date();
                        values.put("connection_date", df.format(connectionDate2));
                        values.put("following_flg", organization.isFollowingFlag());
                        values.put("visible_flg", organization.isVisibleFlag());
                        values.put("sync_operation", "OK");
                        values.put("distance", organization.getDistance());
                        values.put("creation_date", df.format(organization.getCreationDate() != null ? organization.getCreationDate() : new Date()));
                        values.put("modification_date", df.format(organization.getModificationDate() != null ? organization.getModificationDate() : new Date()));
                        values.put("visible_flg", organization.isVisibleFlag());
                        values.put("is_parent", organization.getHasChildrenFlag());
                        values.put("parent_id", organization.getParentServerId());
                        values.put("children_no", organization.getNumChildren());
                        values.put("is_favorite", organization.isFavoriteFlag());
                        values.put("cover_img_name", organization.getCoverName());


                        builder = ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
                        builder.withValues(values);
                        operations.add(builder.build());
                        for (Message message : organization.getLstMessages()) {
                            // Prepare insert into message table
                            values = new ContentValues();
                            values.put("server_message_id", message.getServerID());
                            values.put("server_organization_fk", organization.getServerID());
                            values.put("title", message.getTitle());
                            values.put("description", message.getDescription());
                            values.put("image_name", message.getImageName());
                            values.put("start_date", df.format(message.getStartDate()));
                            values.put("end_date", message.getEndDate() != null ? df.format(message.getEndDate()) : null);
                            values.put("visible_flg", message.isVisibleFlag());
                            values.put("read_flg", message.isReadFlag());
                            values.put("sync_operation", "OK");
                            values.put("creation_date", df.format(message.getCreationDate()));
                            values.put("modification_date", df.format(message.getModificationDate()));

                            ContentProviderOperation.Builder messageBuilder = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                            messageBuilder.withValues(values);
                            operations.add(messageBuilder.build());
                            try {
                                cr.applyBatch("com.renlario.renlario", operations);
                            } catch (RemoteException e1) {
                                FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e1.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e1);
                            } catch (OperationApplicationException e1) {
                                FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e1.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e1);
                            } catch (Exception e1) {
                                FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e1.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e1);
                            }
                            // Cleared after each attempt, whether it succeeded or not, so each
                            // message is applied in its own batch.
                            operations.clear();
                        }

                    } catch (Exception e) {
                        // Any other failure in the batch or in the retry is logged and the loop
                        // moves on to the next organization.
                        FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
            // Reached after all organizations have been processed, whether or not their writes
            // succeeded.
            openNextScreen();
        } else {
            showInitialLoadError();
        }
    }

    /**
     * Each resume reports the screen view, marks the activity active and re-inflates the layout,
     * so loadDataInfoView and the splash image are bound afresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        MyApplication.getInstance().sendScreenView("com.renlario.renlario.activities.SplashScreenActivity");
        analytics.setCurrentScreen(this, "SplashScreenActivity", null);

        isActive = true;
        try {
            setContentView(R.layout.activity_splash_screen);
            loadCoverImage();

            loadDataInfoView = (TextView) findViewById(R.id.load_data_info);

            // The tracker may be absent, in which case no new-session hit is sent.
            if (app.tracker != null) {
                app.tracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Makes sure a sync account with a periodic sync exists, optionally switches sync back on,
     * marks setup complete and looks for a pending dynamic link.
     */
    @Override
    public void onStart() {
        super.onStart();
        boolean setupComplete = preferences2.getBoolean("setup_complete", false);
        // Create account, if needed
        Account dummyAccount = new Account("Renlario", "com.renlario.renlario.account");
        boolean accountNewlyCreated = false;
        AccountManager accountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);
        // Read from the inherited preferences; addPeriodicSync takes the period in seconds.
        Long syncInterval = preferences.getLong("sync_frequency", 28800L); // 8 hours
        try {
            // addAccountExplicitly returns false when the account already exists, so only a newly
            // added account is made syncable and scheduled in this branch.
            if (accountManager != null && accountManager.addAccountExplicitly(dummyAccount, null, null)) {
                ContentResolver.setIsSyncable(dummyAccount, "com.renlario.renlario", 1);
                ContentResolver.setSyncAutomatically(dummyAccount, "com.renlario.renlario", true);

                // Start SyncAdapter if new account
                ContentResolver.addPeriodicSync(dummyAccount, "com.renlario.renlario", Bundle.EMPTY, syncInterval);
                accountNewlyCreated = true;
            } else {
                try {
                    // Existing accounts are reconciled: with a stored frequency of 3600 and a
                    // registered period of 28800 the sync is removed and re-added at 3600; more
                    // than one registration also triggers the remove-and-add, and none at all gets
                    // a fresh one.
                    List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(dummyAccount, "com.renlario.renlario");
                    if (syncs.size() > 0) {
                        long actualSyncInterval = syncs.get(0).period;
                        if (actualSyncInterval != syncInterval || syncs.size() > 1) {
                            ContentResolver.removePeriodicSync(dummyAccount, "com.renlario.renlario", Bundle.EMPTY);
                            ContentResolver.addPeriodicSync(dummyAccount, "com.renlario.renlario", Bundle.EMPTY, syncInterval);
                        }
                    } else {
                        ContentResolver.addPeriodicSync(dummyAccount, "com.renlario.renlario", Bundle.EMPTY, syncInterval);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        try {
            // Account and master sync states are reported as analytics events; when
            // set_master_sync_automatically is true, whichever of the two is found off is switched
            // back on.
            boolean isYourAccountSyncEnabled = ContentResolver.getSyncAutomatically(dummyAccount, "com.renlario.renlario");
            boolean isMasterSyncEnabled = ContentResolver.getMasterSyncAutomatically();

            if (isYourAccountSyncEnabled) {
                MyApplication.getInstance().sendEvent("AccountSync", "isYourAccountSyncEnabled", "true");
            } else {
                MyApplication.getInstance().sendEvent("AccountSync", "isYourAccountSyncEnabled", "false");
                if (preferences2.getBoolean("set_master_sync_automatically", false)) {
                    ContentResolver.setSyncAutomatically(dummyAccount, "com.renlario.renlario", true);
                }
            }
            if (isMasterSyncEnabled) {
                MyApplication.getInstance().sendEvent("AccountSync", "isMasterSyncEnabled", "true");
            } else {
                MyApplication.getInstance().sendEvent("AccountSync", "isMasterSyncEnabled", "false");
                if (preferences2.getBoolean("set_master_sync_automatically", false)) {
                    ContentResolver.setMasterSyncAutomatically(true);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (accountNewlyCreated || !setupComplete) {
            // commit writes synchronously, so setup_complete is stored before the dynamic-link
            // lookup starts.
            SettingsStore.preferencesEditor().putBoolean("setup_complete", true).commit();
        }

        try {
            // Requests any pending dynamic link through the library's implementation classes; if
            // the cast or the request fails, the exception is caught and logged below.
            FirebaseDynamicLinks dynamicLinkHelper = FirebaseDynamicLinks.getInstance();
            Intent intent = getIntent();
            FirebaseDynamicLinksImpl dynamicLinkClient = (FirebaseDynamicLinksImpl) dynamicLinkHelper;
            String dataString;
            if (intent != null) {
                dataString = intent.getDataString();
            } else {
                dataString = null;
            }
            // The request carries the intent's data string, which is null when there is no intent
            // or no data.
            GetDynamicLinkImpl linkRequest = new GetDynamicLinkImpl(dynamicLinkClient.provider, dataString);
            Task getLinkTask = dynamicLinkClient.api.doWrite(linkRequest);
            // A link already carried by the intent is used without a request
            if (intent != null) {
                // When the intent holds serialized link data, it replaces the request task with an
                // already-completed one holding that link.
                DynamicLinkData linkData = SafeParcelableSerializer.deserializeFromIntentExtra(intent,
                        "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", DynamicLinkData.CREATOR);
                PendingDynamicLinkData linkResult;
                if (linkData != null) {
                    linkResult = new PendingDynamicLinkData(linkData);
                } else {
                    linkResult = null;
                }
                if (linkResult != null) {
                    getLinkTask = Tasks.forResult(linkResult);
                }
            }
            // Listeners are tied to this activity, so the library removes them when the activity
            // stops.
            getLinkTask.addOnSuccessListener(this, new PreferenceSuccessListener(this,24))
                    .addOnFailureListener(this, new TaskCallbackDispatcher(24));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Clears isActive before the base teardown, so a late showInitialLoadError skips its dialog.
     */
    @Override
    public void onDestroy() {
        isActive = false;
        super.onDestroy();
    }

    /**
     * Called when the request fails or its reply cannot be turned into a SuperResponse; logs the
     * error and shows the initial-load error dialog.
     */
    @Override
    public void onFailure(Call<SuperResponse> call, Throwable t) {
        FirebaseCrashlytics.getInstance().log(SplashScreenActivity.class.getName() + ": " + t.getMessage());
        FirebaseCrashlytics.getInstance().recordException(t);
        showInitialLoadError();
    }
}
