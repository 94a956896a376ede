/*
 * Runs the app's background synchronisation between a local content provider and a REST backend,
 * as an Android sync adapter. The constructor loads sync intervals and server settings from a
 * remote-config-backed settings store. Each sync run stamps one reference time, builds a Retrofit
 * client whose interceptor adds auth headers, and, when an authorization code is stored, pushes
 * user preferences and then the messages marked PENDING. Two organisation routines, incremental
 * and full, download organisations with their messages and upsert or delete rows in batches of ten
 * through ContentResolver.applyBatch. All steps share the reference time, the REST client, a
 * SharedPreferences file of stored sync dates and a map of per-step results.
 */
package com.renlario.renlario.network;

import android.Manifest;
import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.settings.PreferenceKeys;
import app.settings.SettingsStore;
import com.renlario.renlario.Utils;
import com.renlario.renlario.controllers.RestfulService;
import app.data.MessageContract;
import app.data.OrganizationContract;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.MessageInfo;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.models.UserPreferences;

import java.io.IOException;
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

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.ArrayUtils;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Does blocking HTTP calls and provider writes inside onPerformSync, which
 * AbstractThreadedSyncAdapter runs on its own sync thread rather than the main thread.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = SyncAdapter.class.getCanonicalName();
    /**
     * Context from the constructor; used for preferences, permission checks, connectivity checks
     * and system services.
     */
    Context mContext;

    /**
     * Resolver that runs every query, delete and applyBatch against the "com.renlario.renlario"
     * authority.
     */
    private ContentResolver mContentResolver;
    /**
     * Rebuilt at the start of each sync by generateRestFullClient, so the sync methods must run
     * only after that call returns true.
     */
    private RestfulService.RestClient restfulClient;
    /**
     * Reference time set once per onPerformSync; every due check and every stored "last sync"
     * value in a run uses this instant, not the clock at the moment of writing.
     */
    private Date today;

    /**
     * Values for the type argument of generateRestFullClient; onPerformSync passes END_POINT_WS.
     */
    private static final int END_POINT_WS = 0;
    private static final int END_POINT_IP = 1;
    private static final int END_POINT_PREFERECES = 2;

    /**
     * Reset to zero when a sync starts and incremented on entry to each organisation sync routine.
     */
    private int ntries;

    /**
     * Intervals in milliseconds: the configuration holds seconds and the constructor multiplies by
     * 1000, so the default 172800 s becomes 172,800,000 ms (48 hours) and 28800 s becomes
     * 28,800,000 ms (8 hours).
     */
    private long TIME_SYNC_FULL;
    private long TIME_SYNC_USER;
    private long TIME_SYNC_MESSAGES;
    private long TIME_SYNC_ORGANIZATIONS;
    /**
     * Row count, not a time: it is not multiplied and caps how many PENDING messages one run
     * sends.
     */
    private long LIMIT_MESSAGES_MODIFIED;
    /**
     * Server base URLs read once in the constructor; the client builder reads its base URL again
     * through getDefaultServer.
     */
    private String HOST_WS;
    private String IP_WS;

    /**
     * Each sync step puts the value "GOOD" under its own method name when it ends without an
     * exception; nothing in this class removes entries, so keys from earlier runs stay in the map.
     */
    private HashMap<String, Object> transactionData = new HashMap<String, Object>();


    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Settings lookups with a default per key; created in createRestClient and read by the
     * constructor, getUserId, getDefaultServer and every endpoint path lookup.
     */
    private SettingsStore configuration;

    /**
     * Creates the SyncAdapter, keeps the ContentResolver used during synchronisation and loads the
     * remote configuration with the synchronisation frequencies and servers.
     *
     * @param context           the application context.
     * @param autoInitialize    value assigned to autoInitialisation.
     */
    public SyncAdapter(Context context,
                       boolean autoInitialize) {
        super(context, autoInitialize);
        // Resolver is taken from the passed context and kept for the whole life of the adapter.
        mContentResolver = context.getContentResolver();

        // Must be set before createRestClient, which initialises Firebase and the settings store
        // with this context.
        mContext = context;

        // Creates the configuration field; the reads below would throw a NullPointerException if
        // this call moved after them.
        createRestClient();

        // Full-resync interval used by synchronizeUserPreferences to force a resend once this much
        // time has passed since the last successful send.
        TIME_SYNC_FULL = configuration.getLong("full_sync_frequency", 172800L)*1000L;
        TIME_SYNC_USER = configuration.getLong("user_sync_frequency", 28800L) * 1000L;
        TIME_SYNC_MESSAGES = configuration.getLong("messages_sync_frequency", 28800L) * 1000L;
        // Interval added to the stored organisation sync date to decide when
        // synchronizeOrganizationsModified is due again.
        TIME_SYNC_ORGANIZATIONS = configuration.getLong("organizations_sync_frequency", 28800L) * 1000L;
        // Applied as a LIMIT on the PENDING message query in synchronizeMessages.
        LIMIT_MESSAGES_MODIFIED = configuration.getLong("limit_messages_modified", 100L);

        // Both settings share the same default, so with no remote values the two hosts are equal.
        HOST_WS = configuration.getString("ws_server", "https://app.backend.example/api/");
        IP_WS = configuration.getString("ip_ws_server", "https://app.backend.example/api/");
    }


    /**
     * Despite its name, builds no HTTP client: it initialises Firebase, takes the remote-config
     * instance and wraps it in the settings store that the adapter reads everything from.
     */
    private  void createRestClient(){
        Log.d(TAG, "START createRestClient()");
        // Firebase must be initialised before FirebaseRemoteConfig.getInstance is used in this
        // process.
        FirebaseApp.initializeApp(mContext);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        configuration = new SettingsStore(mContext, mFirebaseRemoteConfig);

        Log.d(TAG, "END createRestClient()");
    }

    /**
     * Returns the stored authorization code, or null when none is stored; onPerformSync skips all
     * data syncs on null, and the request interceptor sends this value in the x-kon-auth header.
     */
    public String getUserId() {
        return configuration.getString("authorizationCode", null);
    }

    /**
     * Perform a sync for this account. It performs the data synchronisation by calling different services.
     *
     * @param account    the account that should be synced
     * @param extras     SyncAdapter-specific parameters
     * @param authority  the authority of the sync request
     * @param provider   a ContentProviderClient that points to the ContentProvider for this authority
     * @param syncResult SyncAdapter-specific parameters
     */
    @Override
    public void onPerformSync(Account account,
                              Bundle extras,
                              String authority,
                              ContentProviderClient provider,
                              SyncResult syncResult){

        // Order of a run: reset stats and counters, stamp today, rebuild the REST client, then,
        // only if that worked and a user id exists, sync preferences and then pending messages.
        // Each step catches its own exceptions, so a failure in preferences does not stop the
        // message sync.
        Log.d(TAG, "START onPerformSync()");

        // Clears counters left in the SyncResult; the steps below never add to it, so the
        // framework sees an empty result.
        syncResult.stats.clear();
        this.ntries = 0;
        // Taken once so preference and message timestamps written in this run agree with each
        // other.
        today = new Date();
        // The client is rebuilt each run, so a changed ws_server value or debug flag takes effect
        // on the next sync without recreating the adapter.
        if(!generateRestFullClient(syncResult, END_POINT_WS)){
            Log.d(TAG, "ERROR generaterestfulClient()");
        }else if(getUserId()!=null) {
            synchronizeUserPreferences(syncResult);
            synchronizeMessages(syncResult);
        }

        Log.d(TAG, "END onPerformSync()");
    }


    /**
     * Generate the client to perform the HTTP connection from the default server used in the application.
     *
     * @return is correctly generated or not.
     */
    private Boolean generateRestFullClient(final SyncResult syncResult, int type) {
        try {

            //logger for debug
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only when the app is built debuggable;
            // release builds log nothing.
            loggingInterceptor.setLevel((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // Keeps the authorization code out of the logged headers even when body logging is on.
            loggingInterceptor.redactHeader("x-kon-auth");
            //create date format
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

            // Sixty-second connect, read and write timeouts, connection-failure retry, redirects
            // followed and no response cache.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Runs for every request sent by this client and adds the fixed
                            // headers just before sending.
                            Request original = chain.request();
                            // Request customization: add request headers
                            Request.Builder requestBuilder = original.newBuilder();
                            requestBuilder.addHeader("Authorization", "headerContent");
                            requestBuilder.addHeader("Content-Type", "application/json");
                            requestBuilder.addHeader("Accept", "application/json;");
                            // getUserId is read when each request is sent, not when the client is
                            // built; onPerformSync reaches the calls only after checking that it
                            // is not null.
                            requestBuilder.addHeader("x-kon-auth", getUserId());
                            requestBuilder.addHeader("x-kon-appid", String.valueOf(1));
                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    })
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .followRedirects(true)
                    .cache(null)
                    .build();

            //creating the Retrofit connection
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getDefaultServer())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
            //Generating the client for rest that we need
            restfulClient = retrofit.create(RestfulService.RestClient.class);

        } catch (Exception e) {
            // Any exception while building the client, for example Retrofit rejecting a malformed
            // base URL read from configuration, is logged and reported to Crashlytics, and false
            // tells onPerformSync to skip the run.
            FirebaseCrashlytics.getInstance().log(TAG+": " +e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
            return false;
        }

        return true;
    }

    /**
     * Reads ws_server live on each call, with the same key and default as HOST_WS, so the client
     * picks up remote-config changes made after construction.
     */
    private String getDefaultServer() {
        return configuration.getString("ws_server", "https://app.backend.example/api/");
    }

    /**
     * Incremental organisation sync, gated by time: once due, it asks the server for modified
     * organisations, deletes hidden ones with their messages, upserts visible ones, applies their
     * message changes in batches of ten and then stores the run time as the last organisation
     * sync.
     */
    private void synchronizeOrganizationsModified(SyncResult syncResult) {

        Log.d(TAG, "SYNCHRONIZE ORGANIZATIONS MODIFIED");
        // Counts attempts for this run; onPerformSync resets it to zero.
        ntries++;
        ArrayList<ContentProviderOperation> operations;


        // The device locale is used both to parse and to write lastorganizationssyncdate, so the
        // stored text round-trips as long as the locale does not change between runs.
        Locale current = Locale.getDefault();
        // Provider dates are written as UTC with an offset, in the same pattern Gson uses to parse
        // server dates.
        SimpleDateFormat modifiedFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                Locale.US);
        modifiedFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Shared preference file holding every last-sync date and user preference value used by
        // this adapter.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("com.renlario.renlario_preferences",
                Context.MODE_PRIVATE);


        List<Organization> responseList = null;
        try {
            // Date from which the next synchronization is due
            Date lastSync = null;
            // Due time = last sync + TIME_SYNC_ORGANIZATIONS; for example, last sync at T with the
            // default 8 h interval is due at T+8h. A missing or unreadable value makes the parse
            // throw, which leaves lastSync null and makes the sync run.
            try{
                SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                        current);
                lastSync =  new Date((dateformat.parse(mSharedPreferences.getString("lastorganizationssyncdate", null))).getTime()+ TIME_SYNC_ORGANIZATIONS);

            }catch (Exception ex){
                FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
                Log.e(TAG, "lastorganizationssyncdate error : "+ ex.toString());
            }

            // Runs when no due time is known or the due time is earlier than this run's reference
            // time; otherwise the method returns without touching the stored date.
            if(lastSync==null || lastSync.before(today)) {
                // Offline leaves responseList null, so nothing is written, yet the stored sync
                // date below is still moved to today.
                if (Utils.isOnline(mContext)) {
                    // The request body is a one-element list holding an organisation whose parent
                    // server id is 0.
                    List<Organization> requestList = new ArrayList<>();
                    Organization organization = new Organization();
                    organization.setParentServerId(0);
                    requestList.add(organization);

                    // Endpoint path comes from configuration, falling back to the built-in default
                    // paths map.
                    Call<SuperResponse> welcomeSR = restfulClient.synchronizeOrganizationsModifiedSR(
                    configuration.getString("sync_organizations_modified_path", PreferenceKeys.DEFAULT_PATHS.get("sync_organizations_modified_path")), requestList);

                    // Synchronous call on the sync thread; an IOException jumps to the outer
                    // catch, which skips updating the sync date.
                    retrofit2.Response<SuperResponse> response = welcomeSR.execute();
                    // Retrofit returns a null body for non-successful responses, which then leaves
                    // responseList null.
                    SuperResponse superResponse = response.body();
                    if (superResponse != null)
                        responseList =  superResponse.getListMyOrganizations();

                }
                //If there are responses and so there are organizations modified since last sync
                if ( responseList != null) {

                    // One list is reused for every organisation and cleared before each use.
                    operations = new ArrayList<>();

                    for(Organization organizationTemp : responseList){

                        Log.d(TAG, organizationTemp.getName() + " || " + organizationTemp.getServerID() + " || " + organizationTemp.isVisibleFlag() + " || " + organizationTemp.isFollowingFlag());
                        // Starts each organisation with an empty list so no operation leaks from
                        // the previous one.
                        operations.clear();
                        //if organization is not visible we delete it together with its messages
                        if(!organizationTemp.isVisibleFlag()){

                            // Hidden organisation: its messages are deleted first and then the
                            // organisation row, both in one batch applied after the if/else.
                            String selection = "server_organization_fk = ?";
                            String[] args = new String[]{String.valueOf(organizationTemp.getServerID())};
                            ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newDelete(MessageContract.bulkInsertUri);
                            builderMessage.withSelection(selection, args);
                            operations.add(builderMessage.build());


                            selection = "server_organization_id = ?";
                            ContentProviderOperation.Builder builderOrganization = ContentProviderOperation.newDelete(OrganizationContract.bulkInsertOrUpdateUri);
                            builderOrganization.withSelection(selection, args);
                            operations.add(builderOrganization.build());

                        }else {

                            // Visible organisation: the full row is inserted through the
                            // insert-or-update URI, keyed by the server organisation id column.
                            ContentValues args = new ContentValues();
                            args.put("server_organization_id",
                                    organizationTemp.getServerID());
                            args.put("name", organizationTemp.getName());
                            args.put("description", organizationTemp.getDescription());
                            args.put("address", organizationTemp.getAddress());
                            args.put("email", organizationTemp.getEmail());
                            args.put("allow_private_flg",
                                    organizationTemp.allowPrivateFlag());
                            args.put("allow_question_flg",
                                    organizationTemp.allowQuestionFlag());
                            args.put("question_privacy", organizationTemp.getQuestionPrivacy());
                            args.put("latitude", organizationTemp.getLatitude());
                            args.put("longitude", organizationTemp.getLongitude());
                            args.put("visible_flg", organizationTemp.isVisibleFlag());
                            args.put("sync_operation", "OK");
                            args.put("logo_img_name", organizationTemp.getLogoName());
                            args.put("following_flg", organizationTemp.isFollowingFlag());
                            args.put("web", organizationTemp.getWeb());
                            args.put("opening_hours", organizationTemp.getOpeningHours());
                            args.put("phone", organizationTemp.getPhone());
                            args.put("is_parent", organizationTemp.getHasChildrenFlag());
                            args.put("children_no", organizationTemp.getNumChildren());
                            args.put("parent_id", organizationTemp.getParentServerId());
                            args.put("is_favorite",  organizationTemp.isFavoriteFlag());
                            args.put("cover_img_name", organizationTemp.getCoverName());
                            // A missing creation or modification date is stored as the current time.
                            args.put("creation_date", modifiedFormat.format(organizationTemp.getCreationDate() != null ? organizationTemp.getCreationDate() : new Date()));
                            args.put("modification_date",
                                    modifiedFormat.format(organizationTemp.getModificationDate() != null ? organizationTemp.getModificationDate() : new Date()));
                            // Connection date is the one organisation date that may stay null; the
                            // others fall back to the current time.
                            args.put("connection_date",
                                    organizationTemp.getConnectionDate()!=null?modifiedFormat.format(organizationTemp.getConnectionDate()):null);
                            ContentProviderOperation.Builder builderOrganization = ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
                            builderOrganization.withValues(args);
                            operations.add(builderOrganization.build());

                            try{
                                // The organisation row is applied in its own batch so a failure
                                // here is logged and the message updates below are still tried.
                                mContentResolver.applyBatch("com.renlario.renlario", operations);

                            }catch (Exception ex){
                                FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(ex);
                                Log.e(TAG, "ERROR synchronizeOrganizationsModified synchronizing Organization "+organizationTemp.getName(), ex);
                            }

                            //Synchronizing organization messages in batches of ten
                            int count = 0;
                            // Drops the already-applied organisation operation before collecting
                            // message operations.
                            operations.clear();

                            // An organisation with a null message list gets no message changes.
                            if(organizationTemp.getLstMessages()!=null) {
                                for (Message msg : organizationTemp.getLstMessages()) {

                                    Log.d(TAG, msg.getServerID()+" || " + msg.getTitle() + " || " +msg.isVisibleFlag());
                                    // Hidden message: deletes the local row matching both the
                                    // organisation and the message server id.
                                    if (!msg.isVisibleFlag()) {
                                        String selection = "server_organization_fk = ? AND server_message_id = ?";
                                        String[] delargs = new String[]{String.valueOf(organizationTemp.getServerID()), String.valueOf(msg.getServerID())};
                                        ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newDelete(MessageContract.bulkInsertUri);
                                        builderMessage.withSelection(selection, delargs);

                                        operations.add(builderMessage.build());
                                    } else {
                                        ContentValues values = new ContentValues();
                                        values.put("server_message_id", msg.getServerID());
                                        values.put("server_organization_fk", organizationTemp.getServerID());
                                        values.put("title", msg.getTitle());
                                        values.put("description", msg.getDescription());
                                        values.put("image_name", msg.getImageName());
                                        // end_date is the only message date checked for null here;
                                        // start, creation and modification dates are formatted
                                        // directly.
                                        values.put("start_date", modifiedFormat.format(msg.getStartDate()));
                                        values.put("end_date",
                                                msg.getEndDate() != null ? modifiedFormat.format(msg.getEndDate()) : null);
                                        values.put("visible_flg", msg.isVisibleFlag());
                                        values.put("read_flg", msg.isReadFlag());
                                        values.put("sync_operation", "OK");
                                        values.put("creation_date", modifiedFormat.format(msg.getCreationDate()));
                                        values.put("modification_date", modifiedFormat.format(msg.getModificationDate()));

                                        ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                                        builderMessage.withValues(values);
                                        operations.add(builderMessage.build());
                                    }

                                    // Flushes after every ten operations: count > 9 is true on the
                                    // 10th. With 23 messages, batches of 10 and 10 are applied
                                    // here and the last 3 by the applyBatch after the loop.
                                    count += 1;

                                    if (count > 9) {
                                        try {
                                            mContentResolver.applyBatch("com.renlario.renlario", operations);

                                            operations.clear();
                                            count = 0;
                                        }catch (Exception ex){
                                            FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                                            FirebaseCrashlytics.getInstance().recordException(ex);
                                            Log.e(TAG, "ERROR 2 synchronizeOrganizationsModified synchronizing message " , ex);
                                            // A failed batch ends the loop; its operations stay in
                                            // the list and are tried again by the final
                                            // applyBatch, which on failure triggers the one-by-one
                                            // fallback.
                                            break;
                                        }
                                    }

                                }
                            }

                            // Applies the remainder; an empty list is passed when the count was an
                            // exact multiple of ten.
                            try {
                                mContentResolver.applyBatch("com.renlario.renlario", operations);
                            }catch (Exception ex){
                                FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(ex);
                                // Fallback rebuilds an insert for every message in the
                                // organisation's list, whatever its visibility flag, and applies
                                // each in its own batch so one bad row does not stop the rest.
                                Log.d(TAG, "ERROR synchronizeOrganizationsModified trying synchronize one by one");
                                operations.clear();

                                for(Message msg : organizationTemp.getLstMessages()){
                                    Log.d(TAG, "ONE BY ONE "+organizationTemp.getName()+" || " + organizationTemp.getServerID()+" || " + msg.getServerID()+ " || "+ msg.getTitle() + " || " +msg.isVisibleFlag());
                                    ContentValues values = new ContentValues();
                                    values.put("server_message_id", msg.getServerID());
                                    values.put("server_organization_fk", organizationTemp.getServerID());
                                    values.put("title", msg.getTitle());
                                    values.put("description", msg.getDescription());
                                    values.put("image_name", msg.getImageName());
                                    values.put("start_date", modifiedFormat.format(msg.getStartDate()));
                                    values.put("end_date",
                                            msg.getEndDate() != null ? modifiedFormat.format(msg.getEndDate()) : null);
                                    values.put("visible_flg", msg.isVisibleFlag());
                                    values.put("read_flg", msg.isReadFlag());
                                    values.put("sync_operation", "OK");
                                    values.put("creation_date", modifiedFormat.format(msg.getCreationDate()));
                                    values.put("modification_date", modifiedFormat.format(msg.getModificationDate()));

                                    ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                                    builderMessage.withValues(values);
                                    operations.add(builderMessage.build());

                                    try {
                                        mContentResolver.applyBatch("com.renlario.renlario", operations);
                                    }catch (Exception ex2){
                                        FirebaseCrashlytics.getInstance().log(TAG+": " +ex2.getMessage());
                                        FirebaseCrashlytics.getInstance().recordException(ex2);
                                        Log.e(TAG, "ERROR 2 synchronizeOrganizationsModified synchronizing message ("+msg.getTitle()+") of Organization ("+organizationTemp.getName()+")" , ex);
                                    }
                                    // Cleared after each single-message batch so the next one
                                    // carries only its own insert.
                                    operations.clear();
                                }
                            }

                            // Leaves the list empty so the check below does nothing for visible
                            // organisations, whose writes have already been applied.
                            operations.clear();
                        }

                        // Only the hidden-organisation branch reaches this point with operations,
                        // the two deletes built above.
                        if(!operations.isEmpty()) {
                            try {
                                mContentResolver.applyBatch("com.renlario.renlario", operations);
                            } catch (Exception ex) {
                                FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(ex);
                                Log.e(TAG, "ERROR 2 synchronizeOrganizationsModified synchronizing Organization (" + organizationTemp.getName() + ")", ex);
                            }
                        }

                    }

                }
            } else {
                // Not yet due: returns without writing the sync date or a result entry.
                return;
            }

            //Updating synchronization date
            String currentDate = (new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                    current)).format(new Date(today.getTime()));

            // Written in default time zone, unlike the UTC provider dates, because the parse above
            // uses the same zone-less pattern.
            mSharedPreferences.edit().putString("lastorganizationssyncdate", currentDate).apply();

            // Reached even when the app was offline or the server returned nothing.
            transactionData.put("synchronizeOrganizationsModified", "GOOD");

        } catch (Exception e) {
            // Network and parsing errors land here, so the stored sync date stays unchanged and
            // the next run retries.
            FirebaseCrashlytics.getInstance().log(TAG+": " +e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }

    }


    /**
     * Full organisation sync with no time gate: upserts every returned organisation and its
     * messages, deletes messages of organisations returned with none, marks local messages the
     * server omitted with sync_operation DELETE, and deletes local organisations not linked to any
     * returned id.
     */
    private void synchronizeOrganizations(SyncResult syncResult) {

        ntries++;

        ArrayList<ContentProviderOperation> operations;
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("com.renlario.renlario_preferences",
                Context.MODE_PRIVATE);


        List<Organization> responseList = null;

        try {
            Log.d(TAG, "SYNCHRONIZE ORGANIZATIONS FULL");
            // Server ids of every organisation processed, used at the end to delete local
            // organisations the server no longer returns.
            List<Integer> lstSynchronizedOrgs = new ArrayList<>();

            // When offline, responseList stays null, the id list stays empty and no organisation
            // is deleted.
            if (Utils.isOnline(mContext)) {
                List<Organization> requestList = new ArrayList<>();
                Organization organization = new Organization();
                organization.setParentServerId(0);
                requestList.add(organization);

                // Same single-element request body as the incremental sync, sent to the full-sync
                // path.
                Call<SuperResponse> welcomeSR = restfulClient.synchronizeOrganizationsSR(
                    configuration.getString("sync_organizations_path", PreferenceKeys.DEFAULT_PATHS.get("sync_organizations_path")), requestList);

                retrofit2.Response<SuperResponse> response = welcomeSR.execute();
                SuperResponse superResponse = response.body();
                if (superResponse != null)
                    responseList =  superResponse.getListMyOrganizations();

            }

            // Provider dates are stored as UTC with an offset, the same pattern as in the
            // incremental sync.
            SimpleDateFormat modifiedFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    Locale.US);
            modifiedFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            operations = new ArrayList<>();

            if ( responseList != null) {

                for(Organization organizationTemp : responseList){

                    // Clears the list so each organisation is written in its own batch.
                    operations.clear();


                    // Same columns as the incremental upsert; the server row overwrites the local
                    // one through the insert-or-update URI.
                    ContentValues args = new ContentValues();
                    args.put("server_organization_id",
                            organizationTemp.getServerID());
                    args.put("name", organizationTemp.getName());
                    args.put("description", organizationTemp.getDescription());
                    args.put("address", organizationTemp.getAddress());
                    args.put("email", organizationTemp.getEmail());
                    args.put("allow_private_flg",
                            organizationTemp.allowPrivateFlag());
                    args.put("allow_question_flg",
                            organizationTemp.allowQuestionFlag());
                    args.put("question_privacy", organizationTemp.getQuestionPrivacy());
                    args.put("latitude", organizationTemp.getLatitude());
                    args.put("longitude", organizationTemp.getLongitude());
                    args.put("visible_flg", organizationTemp.isVisibleFlag());
                    args.put("sync_operation", "OK");
                    args.put("logo_img_name", organizationTemp.getLogoName());
                    args.put("following_flg", organizationTemp.isFollowingFlag());
                    args.put("web", organizationTemp.getWeb());
                    args.put("opening_hours", organizationTemp.getOpeningHours());
                    args.put("phone", organizationTemp.getPhone());
                    args.put("is_parent", organizationTemp.getHasChildrenFlag());
                    args.put("children_no", organizationTemp.getNumChildren());
                    args.put("parent_id", organizationTemp.getParentServerId());
                    args.put("creation_date", modifiedFormat.format(organizationTemp.getCreationDate() != null ? organizationTemp.getCreationDate() : new Date()));
                    args.put("modification_date",
                            modifiedFormat.format(organizationTemp.getModificationDate() != null ? organizationTemp.getModificationDate() : new Date()));
                    args.put("connection_date",
                            organizationTemp.getConnectionDate()!=null?modifiedFormat.format(organizationTemp.getConnectionDate()):null);
                    args.put("is_favorite",  organizationTemp.isFavoriteFlag());
                    args.put("cover_img_name", organizationTemp.getCoverName());
                    ContentProviderOperation.Builder builderOrganization = ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
                    builderOrganization.withValues(args);
                    operations.add(builderOrganization.build());

                    try{
                        // A failure is logged and the message work below still runs for this
                        // organisation.
                        mContentResolver.applyBatch("com.renlario.renlario", operations);

                    }catch (Exception ex){
                        FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        Log.e(TAG, "ERROR synchronizeOrganizations synchronizing Organization "+organizationTemp.getName(), ex);
                    }
                    operations.clear();

                    // An empty message list deletes every local message of the organisation; the
                    // list is not checked for null here.
                    if(organizationTemp.getLstMessages().isEmpty()){
                        String selection = "server_organization_fk = ?";
                        String[] delargs = {String.valueOf(organizationTemp.getServerID())};
                        ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newDelete(MessageContract.bulkInsertUri);
                        builderMessage.withSelection(selection, delargs);
                        operations.add(builderMessage.build());

                    } else {

                        //Synchronizing organization messages in batches of ten
                        List<Integer> lstPushMessages = new ArrayList<>();
                        // Counts operations since the last flush; a batch of ten is applied when
                        // it reaches ten.
                        int count = 0;

                        for(Message msg : organizationTemp.getLstMessages()){

                            Log.d(TAG, organizationTemp.getName() + " || " + organizationTemp.getServerID() + " || " + organizationTemp.getConnectionDate()+" || " +msg.getServerID()+"||"+msg.getId()+" || "+ msg.getTitle() + " || " +msg.isVisibleFlag());
                            ContentValues values = new ContentValues();
                            values.put("server_message_id", msg.getServerID());
                            values.put("server_organization_fk", organizationTemp.getServerID());
                            values.put("title", msg.getTitle());
                            values.put("description", msg.getDescription());
                            values.put("image_name", msg.getImageName());
                            values.put("start_date", modifiedFormat.format(msg.getStartDate()));
                            values.put("end_date",
                                    msg.getEndDate() != null ? modifiedFormat.format(msg.getEndDate()) : null);
                            values.put("visible_flg", msg.isVisibleFlag());
                            values.put("read_flg", msg.isReadFlag());
                            values.put("sync_operation", "OK");
                            values.put("creation_date", modifiedFormat.format(msg.getCreationDate()));
                            values.put("modification_date", modifiedFormat.format(msg.getModificationDate()));

                            ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                            builderMessage.withValues(values);
                            operations.add(builderMessage.build());

                            // The id is recorded when the operation is queued, before it is
                            // applied, so it counts as returned even if its batch later fails.
                            lstPushMessages.add(msg.getServerID());
                            count += 1;

                            // Same ten-per-batch flush as in the incremental sync: with 25
                            // messages, batches of 10 and 10 here and 5 after the loop.
                            if (count > 9) {
                                try {
                                    mContentResolver.applyBatch("com.renlario.renlario", operations);

                                    operations.clear();
                                    count = 0;
                                }catch (Exception ex){
                                    FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                    Log.e(TAG, "ERROR 2 synchronizeOrganizationsModified synchronizing message" , ex);
                                    // Stops queueing on failure; the pending operations are
                                    // retried by the applyBatch below.
                                    break;
                                }
                            }

                        }

                        // Applies the rest; on failure every message of the organisation is
                        // reinserted one at a time.
                        try {
                            mContentResolver.applyBatch("com.renlario.renlario", operations);
                        }catch (Exception ex){
                            FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            Log.e(TAG, "ERROR synchronizeOrganizations trying synchronize one by one", ex);
                            operations.clear();

                            for(Message msg : organizationTemp.getLstMessages()) {

                                ContentValues values = new ContentValues();
                                Log.d(TAG, "ONE BY ONE "+organizationTemp.getName()+" || " + organizationTemp.getServerID()+" || " + msg.getServerID()+ " || "+ msg.getTitle() + " || " +msg.isVisibleFlag());
                                values.put("server_message_id", msg.getServerID());
                                values.put("server_organization_fk", organizationTemp.getServerID());
                                values.put("title", msg.getTitle());
                                values.put("description", msg.getDescription());
                                values.put("image_name", msg.getImageName());
                                values.put("start_date", modifiedFormat.format(msg.getStartDate()));
                                values.put("end_date",
                                        msg.getEndDate() != null ? modifiedFormat.format(msg.getEndDate()) : null);
                                values.put("visible_flg", msg.isVisibleFlag());
                                values.put("read_flg", msg.isReadFlag());
                                values.put("sync_operation", "OK");
                                values.put("creation_date", modifiedFormat.format(msg.getCreationDate()));
                                values.put("modification_date", modifiedFormat.format(msg.getModificationDate()));

                                ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newInsert(MessageContract.bulkInsertWithOrganizationFkUri);
                                builderMessage.withValues(values);
                                operations.add(builderMessage.build());

                                try {
                                    mContentResolver.applyBatch("com.renlario.renlario", operations);
                                }catch (Exception ex2){
                                    FirebaseCrashlytics.getInstance().log(TAG+": " +ex2.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(ex2);
                                    Log.e(TAG, "ERROR 2 synchronizeOrganizations synchronizing message ("+msg.getTitle()+") of Organization ("+organizationTemp.getName()+")" , ex);
                                }
                                operations.clear();
                            }
                        }
                        // Empties the list before the message-marking update is queued.
                        operations.clear();

                        // Mark for deletion the local messages of the organization that the server did not return
                        if(!lstPushMessages.isEmpty()){
                            // The organisation id is concatenated as a number while message ids
                            // are bound; for ids 4, 9 and 12 the clause ends "NOT IN (?,?,?)" with
                            // arguments "4","9","12". Rows are updated to sync_operation DELETE,
                            // not removed.
                            String selection = "server_organization_fk = "+organizationTemp.getServerID()
                                    +" AND server_message_id NOT IN  (" + makePlaceholders(lstPushMessages.size())+ ") ";
                            String[] delargs = new String[lstPushMessages.size()];

                            for(int i=0; i<lstPushMessages.size(); i++)
                                delargs[i] = String.valueOf(lstPushMessages.get(i));

                            ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newUpdate(MessageContract.bulkInsertUri);
                            ContentValues values = new ContentValues();
                            values.put("sync_operation", "DELETE");
                            builderMessage.withValues(values);
                            builderMessage.withSelection(selection, delargs);
                            operations.add(builderMessage.build());
                        }
                    }

                    // Applies either the delete-all-messages operation or the DELETE-marking
                    // update queued above.
                    if(!operations.isEmpty()) {
                        try {
                            mContentResolver.applyBatch("com.renlario.renlario", operations);
                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            Log.e(TAG, "ERROR mContentResolver.applyBatch "+organizationTemp.getName() , ex);
                        }
                    }

                    // Added after its writes whether or not they succeeded, so a failed
                    // organisation still protects its local rows from the deletion below.
                    lstSynchronizedOrgs.add(organizationTemp.getServerID());
                }

            }

            // Deletes followed organisations not returned and unfollowed ones whose parent was not
            // returned. For ids 5 and 7 the arguments are "5","7","5","7", one set per NOT IN
            // list.
            if(!lstSynchronizedOrgs.isEmpty()){
                operations.clear();
                String selection = "(following_flg = 1 AND server_organization_id NOT IN  (" + makePlaceholders(lstSynchronizedOrgs.size())
                        + ")) OR (following_flg = 0 AND parent_id NOT IN (" + makePlaceholders(lstSynchronizedOrgs.size()) + ") )";
                // Twice the size because the same placeholders appear in both halves of the OR and
                // are bound in order.
                String[] delargs = new String[lstSynchronizedOrgs.size()*2];
                for(int i=0; i<lstSynchronizedOrgs.size(); i++)
                    delargs[i] = String.valueOf(lstSynchronizedOrgs.get(i));

                for(int i=0; i<lstSynchronizedOrgs.size(); i++)
                    delargs[lstSynchronizedOrgs.size() + i] = String.valueOf(lstSynchronizedOrgs.get(i));

                ContentProviderOperation.Builder builderOrganization = ContentProviderOperation.newDelete(OrganizationContract.bulkInsertOrUpdateUri);
                builderOrganization.withSelection(selection, delargs);
                operations.add(builderOrganization.build());

                try {
                    mContentResolver.applyBatch("com.renlario.renlario", operations);
                } catch (Exception ex2) {
                    FirebaseCrashlytics.getInstance().log(TAG+": " +ex2.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex2);
                    Log.e(TAG, "ERROR synchronizeOrganizations DELETING organizations " , ex2);
                }
            }

            //Updating synchronization date
            mSharedPreferences.edit().putLong("lastorganizationsyncfulldate", today.getTime()).apply();

            // The date just above is stored as epoch milliseconds under a separate key, unlike the
            // text date of the incremental sync, and is written even when nothing was fetched.
            transactionData.put("synchronizeOrganizations", "GOOD");

        } catch (Exception e) {
            // Network failure or an exception while building rows ends here, leaving the full-sync
            // date unchanged.
            FirebaseCrashlytics.getInstance().log(TAG+": " +e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);

        }


    }


    /**
     * Builds a comma-separated list of len question marks for SQL IN clauses; 3 gives "?,?,?".
     * Zero or a negative length returns an empty string. The capacity 2*len-1 equals the exact
     * output length.
     */
    public static String makePlaceholders(int len) {
        if (len < 1) {
            return "";
        } else {
            StringBuilder returnString = new StringBuilder(len * 2 - 1);
            returnString.append("?");
            for (int cont = 1; cont < len; cont++)
                returnString.append(",?");
            return returnString.toString();
        }
    }


    /**
     * Synchronization preferences
     */
    private void synchronizeUserPreferences(SyncResult syncResult) {

        // Sends the user's preferences when they changed after the last successful send or when
        // more than TIME_SYNC_FULL has passed, refreshing the stored location first; on first use
        // it only seeds the two stored dates.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(
                "com.renlario.renlario_preferences", Context.MODE_PRIVATE);

        // This UTC pattern both parses the stored preference dates and formats currentDate, so
        // stored and compared values use one zone.
        SimpleDateFormat modifiedFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                Locale.getDefault());
        modifiedFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentDate = modifiedFormat.format(today);

        try {
            Log.d(TAG, "SYNCHRONIZE USER PREFERENCES");
            // Values come from shared preferences with defaults: the current year for the birth
            // year and true for notifications.
            UserPreferences userPreferences = new UserPreferences();
            //The default for birth date is current year.
            userPreferences.setBirthDate(mSharedPreferences.getInt("year_preference", Calendar.getInstance().get(Calendar.YEAR)));
            //The default for notification is true
            userPreferences.setNotificationFlag(
                    mSharedPreferences.getBoolean("notification_preference", true));

            // Left null when the user never chose a value.
            userPreferences.setSex(mSharedPreferences.getString("genre_preference", null));

            userPreferences.setTokenPush(mSharedPreferences.getString("registration_id_push", null));

            // An empty stored token counts as missing; a new token is requested from Firebase and
            // saved only when it is non-empty, else null is sent.
            if(userPreferences.getTokenPush()==null || userPreferences.getTokenPush().length()==0) {
                userPreferences.setTokenPush(null);
                String token = FirebaseInstanceId.getInstance().getToken();
                // Save the token so that it would be easily accessed later
                if(token != null && token.length() > 0) {
                    mSharedPreferences.edit().putString("registration_id_push", token).apply();
                    userPreferences.setTokenPush(token);
                }
            }

            // App version is stored as an int and sent as its decimal text; 0 when never stored.
            userPreferences.setAppVersion(String.valueOf(mSharedPreferences.getInt("appVersion",0)));

            Date modificationDate = null;
            Date lastPreferencesSyncDate = null;
            try {
                // An empty or missing value gives null; a ParseException on the first date also
                // leaves the second unparsed and null.
                modificationDate = !mSharedPreferences.getString("modificationDatePreferences", "").equals("") ?
                        modifiedFormat.parse(mSharedPreferences.getString("modificationDatePreferences", ""))
                        : null;

                lastPreferencesSyncDate = !mSharedPreferences.getString("lastpreferencesyncdate", "").equals("") ?
                        modifiedFormat.parse(mSharedPreferences.getString("lastpreferencesyncdate", ""))
                        : null;

            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().log(TAG+": " +e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Exception", e);
            } catch(Exception ex){
                Log.e(TAG, "Exception", ex);
            }

            // Both dates are needed to decide; if either is missing, the else branch seeds it with
            // currentDate and nothing is sent this run.
            if (lastPreferencesSyncDate != null && modificationDate != null) {

                boolean requeriesSinchronization = false;
                long diff = 0;
                try {
                    // Example: last send 50 h ago with no later change gives diff 180,000,000 ms,
                    // above the default 172,800,000 ms, so the preferences are sent anyway.
                    requeriesSinchronization = lastPreferencesSyncDate.before(modificationDate);
                    diff = today.getTime() - lastPreferencesSyncDate.getTime();

                }catch (Exception ex){
                    FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    Log.e(TAG, "Exception", ex);
                    // If the comparison throws, both stored dates are reset to now so the next run
                    // starts from consistent values.
                    mSharedPreferences.edit().putString("lastpreferencesyncdate", currentDate).apply();
                    mSharedPreferences.edit().putString("modificationDatePreferences", currentDate).apply();
                }

                if (requeriesSinchronization || diff > TIME_SYNC_FULL) {


                    try {
                        // Either coarse or fine location permission is enough; without both, the
                        // stored coordinates from earlier runs are used.
                        if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {

                            LocationManager locationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);

                            // Takes the first provider, in the order returned, that has a last
                            // known location; no new fix is requested.
                            List<String> providers = locationManager.getAllProviders();
                            Location location = null;
                            for (String provider : providers) {
                                if(provider==null) continue;

                                location = locationManager.getLastKnownLocation(provider);

                                if (location != null) break;
                            }

                            if(location!=null)
                                mSharedPreferences.edit().putFloat("latitude", (float)location.getLatitude()).putFloat("longitude", (float)location.getLongitude()).apply();

                        }
                    }
                    catch (Exception ex){
                        FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        ex.printStackTrace();
                    }


                    // Zero in either stored coordinate counts as no location, so both are sent as
                    // null.
                    if(mSharedPreferences.getFloat("latitude", 0f) != 0f && mSharedPreferences.getFloat("longitude", 0f) != 0f) {
                        userPreferences.setLastLatitude((double) mSharedPreferences.getFloat("latitude", 0f));
                        userPreferences.setLastLongitude((double) mSharedPreferences.getFloat("longitude", 0f));
                    }else{
                        userPreferences.setLastLatitude(null);
                        userPreferences.setLastLongitude(null);
                    }

                    // When offline no request is made and the stored dates are kept, so the same
                    // condition makes the next run try again.
                    if(Utils.isOnline(mContext)) {

                        Call<SuperResponse> welcomeVoid = restfulClient.synchronizeUserPreferencesSR(
                                configuration.getString("sync_user_path", PreferenceKeys.DEFAULT_PATHS.get("sync_user_path")), userPreferences);

                        retrofit2.Response<SuperResponse> response = welcomeVoid.execute();
                        int codeResponse = response.code();
                        // Only HTTP 200 counts as success; it records currentDate as the last send
                        // and clears the updatePreferences flag.
                        if(codeResponse == 200) {
                            mSharedPreferences.edit().putString("lastpreferencesyncdate", currentDate).apply();
                            mSharedPreferences.edit().putBoolean("updatePreferences", false).apply();
                        }else{
                            // Any other status is only logged; the dates stay unchanged and the
                            // send is retried on a later run.
                            Log.e(TAG, "synchronizeUserPreferences: Code: " + codeResponse);
                        }
                    }

                }

            } else {

                // First run seeds the missing date with currentDate; with both then present, later
                // runs use the comparison above.
                if(lastPreferencesSyncDate == null)
                    mSharedPreferences.edit().putString("lastpreferencesyncdate", currentDate).apply();

                if(modificationDate == null)
                    mSharedPreferences.edit().putString("modificationDatePreferences", currentDate).apply();

            }

            // Recorded even when no request was sent because nothing was due.
            transactionData.put("synchronizeUserPreferences", "GOOD");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": " +e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }


    /**
     * Message synchronization. Get modified messages from server and notify POSTs with read status
     */
    private void synchronizeMessages(SyncResult syncResult) {

        // Sends read and receipt info for up to LIMIT_MESSAGES_MODIFIED messages marked PENDING,
        // then, per returned message, updates visible ones and sets them OK or deletes hidden
        // ones, and finally deletes pending rows the server did not return.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE);

        // The LIMIT clause is carried in the sort-order argument of the query.
        Cursor cursor = mContentResolver.query(MessageContract.bulkInsertUri,
                null,
                "sync_operation = ? ",
                new String[]{"PENDING"},
                " LIMIT " + LIMIT_MESSAGES_MODIFIED);

        List<Message> responseList;

        List<MessageInfo> infoList = new ArrayList<>();

        if (cursor != null) {

            // Converts each pending row into a MessageInfo; received_flg equal to 1 becomes true
            // and any other value false.
            Log.d(TAG, "SYNCHRONIZE USER MESSAGES: "+cursor.getCount());
            while (cursor.moveToNext()) {
                Log.d(TAG, "MODIFIED MESSAGE "+ cursor.getLong(cursor.getColumnIndex("_id")) +" - " +cursor.getString(cursor.getColumnIndex("title")));

                long msgId = cursor.getLong(cursor.getColumnIndex("server_message_id"));
                long numReads = cursor.getLong(cursor.getColumnIndex("num_reads"));
                String lastReadDate = cursor.getString(cursor.getColumnIndex("last_read_date"));
                String firstReadDate = cursor.getString(cursor.getColumnIndex("first_read_date"));
                String receivedDate = cursor.getString(cursor.getColumnIndex("received_date"));
                boolean receivedFlag = cursor.getInt(cursor.getColumnIndex("received_flg")) == 1;
                infoList.add(new MessageInfo(msgId, numReads, lastReadDate, firstReadDate, receivedFlag, receivedDate));
            }

            // Closed before any network call, so no cursor stays open during the request.
            cursor.close();
        }

        try {

            // With nothing pending, no request is made and the step still records GOOD.
            if(!infoList.isEmpty()){

                    responseList = null;
                    if (Utils.isOnline(mContext)) {
                        Call<SuperResponse> welcomeSR = restfulClient.synchronizeMessagesModifiedSR(
                            configuration.getString("sync_messages_modified_path", PreferenceKeys.DEFAULT_PATHS.get("sync_messages_modified_path")), infoList);

                        retrofit2.Response<SuperResponse> responseMessage = welcomeSR.execute();
                        SuperResponse superResponse = responseMessage.body();
                        // A null body, as Retrofit gives for a non-successful status, leaves
                        // responseList null and skips all local changes.
                        if (superResponse != null)
                            responseList =  superResponse.getListMessages();

                    }
                    if(responseList!=null) {

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                                    Locale.getDefault());
                            // The message sync date is stored before the local writes, in the
                            // default zone and device locale.
                            mSharedPreferences.edit().putString("lastmessagessyncdate", formatter.format(today)).apply();
                            Log.d(TAG, "SYNCHRONIZE USER MESSAGES: responseList size " + responseList.size());
                            for (Message response : responseList) {
                                Log.d(TAG, response.getServerID()+ " || " +response.getTitle() + " || " +response.isVisibleFlag());
                                // Visible messages are updated in place by server id and marked
                                // OK; hidden ones are deleted.
                                if (response.isVisibleFlag()) {
                                    ContentValues values = new ContentValues();
                                    values.put("title", response.getTitle());
                                    values.put("description", response.getDescription());
                                    values.put("image_name", response.getImageName());
                                    values.put("start_date", dateFormat.format(response.getStartDate()));
                                    values.put("end_date", response.getEndDate() != null ? dateFormat.format(response.getEndDate()) : null);
                                    values.put("visible_flg", response.isVisibleFlag());
                                    values.put("read_flg", response.isReadFlag());
                                    values.put("sync_operation", "OK");

                                    ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(MessageContract.messagesUri);
                                    builder.withSelection("server_message_id = ?", new String[]{String.valueOf(response.getServerID())});
                                    builder.withValues(values);
                                    operations.add(builder.build());

                                }else {
                                    String selection = "server_message_id = ?";
                                    String[] delargs = {String.valueOf(response.getServerID())};
                                    ContentProviderOperation.Builder builderMessage = ContentProviderOperation.newDelete(MessageContract.bulkInsertUri);
                                    builderMessage.withSelection(selection, delargs);
                                    operations.add(builderMessage.build());
                                }

                                // Each message is applied in its own batch, so a failure is logged
                                // and the loop goes on with the next message.
                                try {
                                    mContentResolver.applyBatch("com.renlario.renlario", operations);
                                } catch (Exception ex) {
                                    FirebaseCrashlytics.getInstance().log(TAG+": " +ex.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                    Log.e(TAG, "Exception", ex);
                                }
                                operations.clear();

                            }
                            // Delete the pending messages that the server did not return
                            if(infoList.size()>responseList.size()){

                                // Runs only when fewer messages came back than were sent. Example:
                                // pending ids 1,2,3 and returned 1,3 give "server_message_id IN
                                // (?,?,?) AND server_message_id NOT IN (?,?)" with arguments
                                // 1,2,3,1,3, which deletes message 2.
                                String where = "server_message_id IN (" + makePlaceholders(infoList.size())
                                        + ") ";
                                String[] args = new String[infoList.size()];

                                for (int i = 0; i < infoList.size(); i++)
                                    args[i] = String.valueOf(infoList.get(i).getMsgId());

                                String wherein = "AND server_message_id NOT IN (" + makePlaceholders(responseList.size())
                                        + ") ";
                                String[] argsin = new String[responseList.size()];

                                for (int i = 0; i < responseList.size(); i++)
                                    argsin[i] = String.valueOf(responseList.get(i).getServerID());

                                // Concatenates in order so the IN arguments come first and the NOT
                                // IN arguments follow, matching the placeholder order.
                                String[] tudo_args = ArrayUtils.addAll(args, argsin);

                                // Runs outside a batch; an exception here goes to the outer catch,
                                // so GOOD is not recorded for this run.
                                mContentResolver.delete(MessageContract.bulkInsertUri, where+wherein, tudo_args);
                            }

                    }else
                        Log.d(TAG, "responseList NULL");
            }

            // Recorded when no exception escaped, including the offline case and a null response.
            transactionData.put("synchronizeMessages","GOOD");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG+": " +e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }

    }


    private void getNewsNotNotifiedMessages(SyncResult syncResult){
    }

}
