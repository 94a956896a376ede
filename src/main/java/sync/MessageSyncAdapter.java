/*
 * Runs one pass of the message sync. onPerformSync stamps syncStart and builds restClient, then,
 * only when an authorization code is stored, pushes user preferences and afterwards the read state
 * of pending messages. Preferences go out through syncUserPreferences, either directly or from
 * RegistrationCallback once a missing push token arrives, and both paths rely on syncStart and
 * restClient set earlier in the run. Pending rows are sent in one request; the returned messages
 * are applied as row updates or deletes, and sent rows missing from the reply are deleted. Each of
 * the two steps stores "GOOD" in results when it ends without an exception.
 */
package sync;

import android.Manifest;
import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import okhttp3.OkHttpClient;

import app.callbacks.TaskCallbackDispatcher;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.GsonBuilder;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.MessageInfo;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.models.UserPreferences;

import app.data.MessageContract;

import runners.TokenTaskRunnable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.google.firebase.FirebaseApp;

import com.renlario.renlario.Utils;

import app.net.AuthHeaderInterceptor;

import org.apache.commons.lang3.ArrayUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Per-run state, syncStart and restClient, is reassigned at the start of each onPerformSync, while
 * the limits below are read once in the constructor.
 */
public final class MessageSyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Row cap for one message push, read once in the constructor.
     */
    public final long messageLimit;
    /**
     * In milliseconds; a preference push becomes due once this much time has passed since the last
     * successful one.
     */
    public final long fullSyncFrequency;
    /**
     * Keyed by step name. A step stores "GOOD" only when it runs to its end without an exception,
     * and nothing here removes entries, so a value can remain from an earlier run.
     */
    public final HashMap<String, String> results = new HashMap<>();

    public final Context context;
    public SettingsStore settings;
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    public final ContentResolver resolver;
    /**
     * Start time of the current run, shared by every date stamped during it; syncUserPreferences
     * needs it set first.
     */
    public Date syncStart;
    /**
     * syncUserPreferences calls through this, so it must not run before onPerformSync has built a
     * client.
     */
    public RestfulService.RestClient restClient;

    /**
     * Default for the stored app version when none is saved.
     */
    public static final int DEFAULT_FLAG = 0;

    public MessageSyncAdapter(Context context) {
        super(context, true);
        resolver = context.getContentResolver();
        this.context = context;
        // The default FirebaseApp is initialized before FirebaseRemoteConfig.getInstance, which
        // looks up that default app.
        FirebaseApp.initializeApp(context);
        this.remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        this.settings = new SettingsStore(context, this.remoteConfig);
        // Stored in seconds and converted to milliseconds: the default 172800 s (48 hours) becomes
        // 172,800,000 ms, which matches the millisecond differences it is compared with.
        this.fullSyncFrequency = 1000L * this.settings.getLong("full_sync_frequency", 172800L);
        final var l1 = this.settings.getLong("user_sync_frequency", 28800L);
        final var l2 = this.settings.getLong("messages_sync_frequency", 28800L);
        final var l3 = this.settings.getLong("organizations_sync_frequency", 28800L);
        // Default of 100 rows per run.
        this.messageLimit = this.settings.getLong("limit_messages_modified", 100L);
        final var l4 = this.settings.getString("ws_server", "https://server.example/ws/");
        final var l5 = this.settings.getString("ip_ws_server", "https://server.example/ws/");
    }

    /**
     * Builds the comma-separated parameter list for an SQL IN clause: len 3 gives "?,?,?" and len
     * 1 gives "?", while zero or a negative value yields an empty string.
     */
    public static String placeholders(final int len) {
        if (len > 0) {
            // A capacity of len * 2 - 1 is exact, since there are len marks and len - 1 commas;
            // for len 3 that is 5 characters.
            final var sb = new StringBuilder(len * 2 - 1);
            sb.append('?');
            for (int i = 1; i < len; i++) sb.append(",?");
            return sb.toString();
        } else return "";
    }

    /**
     * Sends the user's preferences when they were modified after the last successful push, or when
     * that push is older than fullSyncFrequency. On a first run, or when a stored date is missing
     * or unreadable, it only seeds the missing dates with the run's start time. It reads from the
     * same preferences file as onPerformSync and stamps every date from syncStart.
     */
    public final void syncUserPreferences() {
        final var prefs = this.context.getSharedPreferences("com.renlario.renlario_preferences",
                Context.MODE_PRIVATE);

        // Setup format for requesting data from web service
        final var dfWS = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        // Both stored preference dates are written and parsed in UTC with this one pattern, so
        // comparisons between them are consistent.
        dfWS.setTimeZone(TimeZone.getTimeZone("UTC"));
        // syncStart must already hold the run's start time, as onPerformSync sets it before any
        // call.
        final var currentDateString = dfWS.format(this.syncStart);

        try {
            final var userPrefs = new UserPreferences();
            // With no stored year, the current calendar year is sent.
            userPrefs.setBirthDate(prefs.getInt("year_preference",
                    Calendar.getInstance().get(Calendar.YEAR)));
            userPrefs.setNotificationFlag
                    (prefs.getBoolean("notification_preference",
                            true));
            userPrefs.setSex(prefs.getString("genre_preference", null));
            userPrefs.setTokenPush(prefs.getString
                    ("registration_id_push", null));
            // The app version is stored as an int and sent as text, which is "0" when absent.
            userPrefs.setAppVersion(String.valueOf(prefs.getInt("appVersion", DEFAULT_FLAG)));
            Date syncDate = null;
            Date modificationDate = null;
            try {
                // An empty string means the date was never stored, so it is left null instead of
                // being parsed.
                if (!prefs.getString("modificationDatePreferences", "").equals(""))
                    modificationDate = dfWS.parse(prefs.getString("modificationDatePreferences",
                            ""));
                if (!prefs.getString("lastpreferencesyncdate", "").equals(""))
                    syncDate = dfWS.parse(prefs.getString("lastpreferencesyncdate", ""));
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().log("rf.c: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ex) {
            }

            // A push is considered only when both dates were read.
            if (syncDate != null && modificationDate != null) {
                var dateDifference = false;
                long timeDiff = 0;
                try {
                    // True when the preferences were modified after the last successful push.
                    dateDifference = syncDate.before(modificationDate);
                    // Example: a last push 50 hours before syncStart gives 180,000,000 ms, above
                    // the default 172,800,000, so the push runs even without a newer modification.
                    timeDiff = this.syncStart.getTime() - syncDate.getTime();
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log("rf.c: " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    // If this block throws, both stored dates are reset to the run's start time.
                    prefs.edit().putString("lastpreferencesyncdate", currentDateString).apply();
                    prefs.edit().putString("modificationDatePreferences", currentDateString).apply();
                }

                if (dateDifference || timeDiff > this.fullSyncFrequency) {
                    try {
                        // Location is refreshed only when fine or coarse permission is granted;
                        // otherwise the last stored coordinates, if any, are sent.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            final var locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                            final var providers = locationManager.getAllProviders();
                            Location microLocation = null;
                            // Takes the last known fix from the first provider that has one, in
                            // the order getAllProviders returns; no new fix is requested.
                            for (final var provider : providers) {
                                if (provider == null) continue;
                                microLocation = locationManager.getLastKnownLocation(provider);
                                if (microLocation != null) break;
                            }
                            // Coordinates are stored as floats, which keep only about seven
                            // significant digits.
                            if (microLocation != null) {
                                prefs.edit().putFloat("latitude", (float) microLocation.getLatitude()).putFloat("longitude", (float) microLocation.getLongitude()).apply();
                            }
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().log("rf.c: " + ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        ex.printStackTrace();
                    }

                    // Both coordinates must be non-zero to be sent. A stored 0 on either axis,
                    // including the default for a missing key, sends null for both.
                    if (prefs.getFloat("latitude", 0) != 0 && prefs.getFloat("longitude",
                            0) != 0) {
                        userPrefs.setLastLatitude((double) prefs.getFloat("latitude", 0));
                        userPrefs.setLastLongitude((double) prefs.getFloat("longitude", 0));
                    } else {
                        userPrefs.setLastLatitude(null);
                        userPrefs.setLastLongitude(null);
                    }

                    // When offline, the request is skipped and both dates stay untouched, so the
                    // push stays due for the next run.
                    if (Utils.isOnline(this.context)) {
                        final var ret = this.restClient.synchronizeUserPreferencesSR(this.settings.getString("sync_user_path",
                                PreferenceKeys.DEFAULT_PATHS.get("sync_user_path")), userPrefs).execute();
                        // Only HTTP 200 moves lastpreferencesyncdate to this run's start, which
                        // makes the modified-after check false unless the modification date is
                        // later than that. Any other code leaves the push due.
                        if (ret.code() == 200) {
                            prefs.edit().putString("lastpreferencesyncdate", currentDateString).apply();
                            prefs.edit().putBoolean("updatePreferences", false).apply();
                        }
                    }
                }
            } else {
                // The missing date is seeded with the run's start, and nothing is sent on this
                // pass.
                if (syncDate == null)
                    prefs.edit().putString("lastpreferencesyncdate", currentDateString).apply();
                if (modificationDate == null)
                    prefs.edit().putString("modificationDatePreferences",
                            currentDateString).apply();
            }
            // Recorded even when no request was made, because it marks only that the method
            // finished without an exception.
            this.results.put("synchronizeUserPreferences", "GOOD");
        } catch (Exception ex) {
            final var logger = FirebaseCrashlytics.getInstance();
            logger.log("rf.c" + ": " + ex.getMessage());
            logger.recordException(ex);
        }
    }

    /**
     * Builds the HTTP client for this run and then syncs only when settings hold an authorization
     * code. Failures are logged to Crashlytics rather than counted in syncResult.
     */
    @Override
    public final void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        syncResult.stats.clear();
        // One timestamp for the whole run, later formatted into every stored sync date.
        this.syncStart = new Date();
        var valid = false;
        try {
            final var interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            // Request and response bodies are logged only in debuggable builds; otherwise logging
            // is off.
            interceptor.setLevel((this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                    : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

            final var gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            // HTTP client with the auth and logging interceptors and fixed timeouts
            final var builder = new OkHttpClient().newBuilder();
            // Interceptors run in the order they are added, so the logging interceptor sees each
            // request after AuthHeaderInterceptor has handled it.
            builder.addInterceptor(new AuthHeaderInterceptor(this, 1));
            builder.addInterceptor(interceptor);
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            builder.followRedirects(true);
            // No response cache, so every call reaches the server.
            builder.cache(null);
            final var client = builder.build();
            // The base URL comes from the settings key ws_server; Retrofit requires it to end in a
            // slash, as the default does.
            this.restClient = new Retrofit.Builder()
                    .baseUrl(this.settings.getString("ws_server",
                            "https://server.example/ws/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build().create(RestfulService.RestClient.class);
            // Set only after restClient is built; a failure leaves it false and skips all syncing
            // for this run.
            valid = true;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("rf.c" + ": " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            valid = false;
        }
        // Nothing is synced until an authorization code is stored in settings.
        if (valid && this.settings.getString("authorizationCode", null) != null) {
            // Update server with user information
            try {
                // The same preferences file that syncUserPreferences reads.
                final var prefs = this.context.getSharedPreferences("com" + "" + "" +
                                ".renlario" + ".renlario_" +
                                "preferences",
                        Context.MODE_PRIVATE);

                final var registrationId = prefs.getString("registration_id_push", null);
                // A missing or empty push token is fetched first; otherwise the preferences are
                // pushed right away.
                if (registrationId == null || registrationId.length() == 0) {
                    // fetch a push token first; preferences are synced once it arrives
                    final var instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                    final var finishedTask = new TaskCompletionSource<String>();
                    // The token is fetched on instance.f and completes finishedTask, whose
                    // listeners run later, so the preference push can happen after this method has
                    // moved on to messages.
                    instance.f.execute(new TokenTaskRunnable(24, instance, finishedTask));

                    // RegistrationCallback stores the token and calls syncUserPreferences; a
                    // failure goes to TaskCallbackDispatcher instead.
                    finishedTask.getTask().addOnCompleteListener(
                            new RegistrationCallback(this, prefs, syncResult)
                    ).addOnFailureListener(new TaskCallbackDispatcher(26));
                } else this.syncUserPreferences();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log("rf.c" + ": " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            //SYNC MESSAGES

            final var prefs = this.context.getSharedPreferences("com.renlario" + "" + "" +
                            ".renlario_" + "preferences",
                    Context.MODE_PRIVATE);

            // Read message states from databaseHelper to send to server and update
            // synchronization states

            final var c = this.resolver.query(MessageContract.bulkInsertUri,
                    null,
                    "sync_operation = ? ",
                    new String[]{"PENDING"},
                    " LIMIT " + this.messageLimit);

            // Collects the PENDING rows from the query above, at most messageLimit of them, since
            // the cap is passed as " LIMIT n" in the sort-order argument.
            final var msgInfos = new ArrayList<MessageInfo>();
            // A null cursor leaves the list empty, so no request is made.
            if (c != null) {
                final var count = c.getCount();
                while (c.moveToNext()) {
                    final var _id = c.getLong(c.getColumnIndex
                            ("_id"));
                    final var title = c.getString(c.getColumnIndex
                            ("title"));
                    final var serverId = c.getLong(c.getColumnIndex
                            ("server_message_id"));
                    final var numReads = c.getLong(c.getColumnIndex
                            ("num_reads"));
                    final var lastReadDate = c.getString(c.getColumnIndex
                            ("last_read_date"));
                    final var firstReadDate = c.getString(c.getColumnIndex
                            ("first_read_date"));
                    final var receivedDateString = c.getString
                            (c.getColumnIndex
                                    ("received_date"));
                    // Stored as an int; only 1 counts as received.
                    final var receivedFlag = c.getInt
                            (c.getColumnIndex
                                    ("received_flg")) == 1;

                    // build message item for web service request synchronization
                    final var msgInfo = new MessageInfo(serverId, numReads, lastReadDate,
                            firstReadDate, receivedFlag, receivedDateString);
                    msgInfos.add(msgInfo);
                }
                c.close();
            }
            try {
                //Send the message state update
                List<Message> msgs = null;
                // An empty list or an offline device sends nothing, so msgs stays null and the
                // rows stay PENDING for the next run.
                if (!msgInfos.isEmpty()) {
                    // Synchronize Messages
                    if (Utils.isOnline(this.context)) {
                        final var service = this.restClient.synchronizeMessagesModifiedSR(
                                this.settings.getString("sync_messages_modified_path",
                                        PreferenceKeys.DEFAULT_PATHS.get("sync_messages_modified_path")), msgInfos).execute();
                        // A non-success response has a null body in Retrofit, which leaves msgs
                        // null with the same effect.
                        final var resp = (SuperResponse) service.body();

                        if (resp != null) {
                            msgs = resp.getListMessages();
                        }
                    }
                }
                // Only a parsed server reply changes local rows: each returned message is applied,
                // and then sent rows missing from the reply are deleted.
                if (msgs != null) {
                    // Row dates use the same pattern as the Gson converter, in UTC.
                    final var dfWS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                            Locale.US);
                    dfWS.setTimeZone(TimeZone.getTimeZone("UTC"));
                    final var batch = new ArrayList<ContentProviderOperation>();
                    final var dfFT = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                            Locale.getDefault());
                    // Recorded before the rows are applied, and in the device's default time zone,
                    // unlike the UTC preference dates.
                    prefs.edit().putString("lastmessagessyncdate", dfFT.format(this.syncStart)).apply();
                    for (Message msg : msgs) {
                        msg.getServerID();
                        msg.getTitle();
                        msg.isVisibleFlag();
                        ContentProviderOperation op;
                        // Visible messages overwrite the local row's content and mark it with
                        // sync_operation OK, with end_date written as null when missing; hidden
                        // messages have their row deleted.
                        if (msg.isVisibleFlag()) {
                            final var cv = new ContentValues();
                            cv.put("title", msg.getTitle());
                            cv.put("description", msg
                                    .getDescription());
                            cv.put("image_name",
                                    msg.getImageName());
                            cv.put("start_date",
                                    dfWS.format(msg.getStartDate()));
                            cv.put("end_date",
                                    msg.getEndDate() != null ?
                                            dfWS.format(msg.getEndDate())
                                            : null);
                            cv.put("visible_flg",
                                    msg.isVisibleFlag());
                            cv.put("read_flg",
                                    msg.isReadFlag());
                            cv.put("sync_operation", "OK");
                            // The update targets MessageContract.messagesUri while the delete below
                            // targets bulkInsertUri.
                            op = ContentProviderOperation.newUpdate(MessageContract.messagesUri).withSelection
                                    ("server_message_id = ?", new
                                            String[]{String.valueOf(msg.getServerID())}).withValues(cv).build();
                        } else {
                            final var EDIT_SELECTION_ARGUMENT = "server_message_id = ?";

                            final var args = String.valueOf(msg.getServerID());

                            final var update = ContentProviderOperation.newDelete
                                    (MessageContract.bulkInsertUri).withSelection
                                    (EDIT_SELECTION_ARGUMENT, new String[]{args});
                            op = update.build();
                        }
                        // Each operation is applied in its own batch, so a failing message is
                        // logged and the loop goes on. Clearing afterwards keeps the next batch to
                        // a single operation.
                        batch.add(op);
                        try {
                            this.resolver.applyBatch("com.renlario" +
                                            ".renlario",
                                    batch);
                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().log("rf.c" + ": " + ex.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                        batch.clear();
                    }

                    // When the reply has fewer messages than were sent, the sent rows it left out
                    // are deleted. Example: sent ids 1, 2, 3 and a reply of 1, 3 give
                    // "server_message_id IN (?,?,?) AND server_message_id NOT IN (?,?)" with args
                    // 1, 2, 3, 1, 3, which deletes row 2.
                    if (msgInfos.size() > msgs.size()) {
                        String selection = "server_message_id IN " +
                                "(" + placeholders(msgInfos.size()) + ") ";
                        String[] selectionArgs = new String[msgInfos.size()];
                        for (int i = 0; i < msgInfos.size(); i++) {
                            final var tmp = msgInfos.get(i);
                            final var id = String.valueOf(tmp.getMsgId());
                            selectionArgs[i] = id;
                        }

                        selection += "AND server_message_id NOT IN " +
                                "(" + placeholders(msgs.size()) + ") ";

                        final var selectionArgs2 = new String[msgs.size()];
                        for (int i = 0; i < msgs.size(); i++) {
                            final var message = msgs.get(i);
                            final var id = String.valueOf(message.getServerID());
                            selectionArgs2[i] = id;
                        }

                        // Argument order must follow placeholder order: the sent ids for IN first,
                        // then the returned ids for NOT IN.
                        selectionArgs = ArrayUtils.addAll(selectionArgs, selectionArgs2);
                        this.resolver.delete(MessageContract.bulkInsertUri,
                                selection, selectionArgs);
                    }
                }
                // Set whenever this block ends without an exception, including when nothing was
                // sent.
                this.results.put("synchronizeMessages", "GOOD");
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log("rf.c" + ": " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }
}
