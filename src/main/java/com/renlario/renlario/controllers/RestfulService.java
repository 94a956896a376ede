/*
 * An Android Service that sends the app's REST requests through a Retrofit client built on OkHttp.
 * Each operation reads an endpoint path and host URL from SettingsStore, falling back to
 * PreferenceKeys defaults. When the host is non-empty and differs from the static baseUrl, the
 * operation rebuilds the client through updateBaseUrl, then fills ids into the path. It then
 * enqueues the call with a callback that receives this service, or executes it synchronously.
 * onCreate must run first: it sets the settings, the content helper and the initial client.
 * Activities reach the service through the binder returned by onBind.
 */
package com.renlario.renlario.controllers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import android.content.ContextWrapper;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlario.renlario.models.Advertising;
import com.renlario.renlario.models.AlertMessaje;
import com.renlario.renlario.models.LegalInfoOption;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.MessageInfo;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.ResponseInfo;
import com.renlario.renlario.models.ShowAdvertising;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.models.UserOldInfo;
import com.renlario.renlario.models.UserPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.settings.PreferenceKeys;
import app.settings.SettingsStore;

import app.callbacks2.BaseLocationActivity;

import app.net.AnswerDialogCallback;
import app.net.AuthHeaderInterceptor;
import app.net.FollowOrganizationsCallback;
import app.net.ResponseAnalyticsInterceptor;
import app.net.ServiceBinder;
import app.net.ServiceResponseCallback;
import app.net.UnfollowCallback;

import app.data.MessageContract;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The static baseUrl is shared by every instance, so a rebuild done by one operation changes the
 * host seen by all later calls. restClient is replaced whole on each rebuild.
 */
public class RestfulService extends Service {
    // Base URL of the web services.
    public static String baseUrl = "https://app.messaging.example/api/";

    // Application status (dynamic properties).
    public final FirebaseRemoteConfig appState;

    /**
     * Interface used by Retrofit to deal with REST WebServices.
     */
    public interface RestClient {
        /**
         * Posts the settings map as the JSON body and sends the user's identity fields as query
         * parameters. Retrofit drops a query parameter whose argument is null.
         */
        @POST
        Call<SuperResponse> saveLoggedInUsersData(@Url String url,
                                                  @Body Map<String, String> settings,
                                                  @Query(value = "email") String username,
                                                  @Query(value = "providerID") String providerID,
                                                  @Query(value = "uid") String uid,
                                                  @Query(value = "name") String fullName,
                                                  @Query(value = "token") String token,
                                                  @Query(value = "photo") String photo);

        /**
         * Latitude and longitude are boxed Floats, so passing null omits them from the query
         * string instead of sending a zero position.
         */
        @GET
        Call<SuperResponse> getMyRecommendedSR(@Url String url,
                                               @Query(value = "lat") Float latitude,
                                               @Query(value = "lon") Float longitude,
                                               @Query(value = "maxRecommendedOrganizations") Integer maxRecommendedOrganizations,
                                               @Query(value = "setLastAccessed") boolean setLastAccessed);

        @POST
        Call<SuperResponse> initialInfoLoadSR(@Url String url,
                                              @Body UserOldInfo userInfo);

        @POST
        Call<SuperResponse> initialInfoLoad(@Url String url,
                                            @Body UserOldInfo userInfo);

        @POST
        Call<SuperResponse> InfoLoadSR(@Url String url,
                                       @Body UserOldInfo userInfo);

        @POST
        Call<SuperResponse> synchronizeUserPreferencesSR(@Url String url,
                                                         @Body UserPreferences userPreferences);

        @POST
        Call<SuperResponse> synchronizeOrganizationsSR(@Url String url,
                                                       @Body List<Organization> organizations);

        @POST
        Call<SuperResponse> synchronizeOrganizationsModifiedSR(@Url String url,
                                                               @Body List<Organization> organizations);

        @POST
        Call<SuperResponse> synchronizeMessagesSR(@Url String url,
                                                  @Body List<MessageInfo> messages);

        @POST
        Call<SuperResponse> synchronizeMessagesModifiedSR(@Url String url,
                                                          @Body List<MessageInfo> messages);

        /**
         * Only this endpoint sets its own request headers. Every other method relies on the
         * interceptors added in updateBaseUrl.
         */
        @Headers({"Content-Type: application/json", "Accept: application/json;", "Cache-Control: no-cache", "User-Agent: mobileclient"})
        @GET
        Call<SuperResponse> findOrganizationsSR(@Url String url,
                                                @Query(value = "q") String q,
                                                @Query(value = "lat") Float latitude,
                                                @Query(value = "lon") Float longitude,
                                                @Query(value = "page") int page,
                                                @Query(value = "maxOrganizations") int maxOrganizations,
                                                @Query(value = "category") int category);

        /**
         * followOrganization and followOrganizationWithCallback pass their lastMessageId argument
         * here as the maxMessages query value.
         */
        @POST
        Call<SuperResponse> improvedFollowOrganizationSR(@Url String url,
                                                   @Body UserPreferences userPreferences,
                                                   @Query(value = "maxMessages") long maxMessages);

        /**
         * The body carries the locally pending read records, so the server gets them before the
         * organization is dropped.
         */
        @POST
        Call<SuperResponse> unfollowOrganizationSR(@Url String url,
                                                   @Body List<MessageInfo> synchronizationInfos);

        @GET
        Call<SuperResponse> getMyOrganizationsSR(@Url String url,
                                                 @Query("withRecommend") boolean withRecommend,
                                                 @Query("withCategories") boolean withCategories,
                                                 @Query("withOthers") boolean withOthers,
                                                 @Query("lat") Float latitude,
                                                 @Query("lon") Float longitude,
                                                 @Query("page") int page,
                                                 @Query("maxOrganizations") int maxOrganizations,
                                                 @Query(value = "setLastAccessed") boolean setLastAccessed);

        @GET
        Call<SuperResponse> findOrganizationMessagesSR(@Url String url,
                                                       @Query(value = "page") long page,
                                                       @Query(value = "maxMessages") long maxMessages);

        @POST
        Call<SuperResponse> notifiedMessageSR(@Url String url,
                                              @Body Message message);

        @POST
        Call<SuperResponse> readMessageSR(@Url String url,
                                          @Body MessageInfo message);

        /**
         * Sends no body; the whole request is identified by the URL path.
         */
        @POST
        Call<SuperResponse> readAllSR(@Url String url);

        @POST
        Call<SuperResponse> sendResponseSR(@Url String url,
                                         @Body ResponseInfo responseInfo);

        /**
         * Unlike the other endpoints, this one is parsed into ShowAdvertising rather than
         * SuperResponse. showAdvertising2 executes it synchronously.
         */
        @POST
        Call<ShowAdvertising> showAdvertisingSR(@Url String url,
                                                @Body Advertising requestInfo);

        @POST
        Call<ShowAdvertising> showAdvertising(@Url String url,
                @Body Advertising requestInfo);

        @GET
        Call<SuperResponse> getOrganizationInfoSR(@Url String url,
                                                  @Query(value = "withInfo") boolean withInfo,
                                                  @Query(value = "withRSS") boolean withRSS);

        @GET
        Call<SuperResponse> getLegalInformation(@Url String url);

        @POST
        Call<SuperResponse> sendLegalInformationResponse(@Url String url,
                                                   @Body List<LegalInfoOption> responseInfo);

        @POST
        Call<SuperResponse> updateTokenSR(@Url String url,
                                        @Body UserPreferences userPreferences);

        @GET
        Call<SuperResponse> getChildrenOrganizationsSR(@Url String url);

        @POST
        Call<SuperResponse> sendAlertResponseSR(@Url String url,
                                              @Body AlertMessaje alertMessage);

        @GET
        Call<SuperResponse> getOrganizationRSS(@Url String url,
                                               @Query(value = "withInfo") boolean withInfo);

        @GET
        Call<SuperResponse> setLastAccessedSR(@Url String url);

        @POST
        Call<SuperResponse> paidPaymentIntent(@Url String url,
                                              @Body Map<String, String> settings);

        /**
         * Takes Map<String, Object>, so Gson serialises nested values, whereas paidPaymentIntent
         * only accepts string values.
         */
        @POST
        Call<SuperResponse> getPaymentIntent(@Url String url,
                                             @Body Map<String, Object> settings);
    }

    // Binder for the communication with the activities.
    public final ServiceBinder binder = new ServiceBinder(this);

    // Helper holding the context used for content queries.
    public ContextWrapper contentHelper;

    // Retrofit REST Client.
    public RestClient restClient;

    // Preferences.
    public SettingsStore settings;

    // Request map, created in onCreate.
    public HashMap requestCache;

    /**
     * Appends the given entries to the URL as query parameters.
     * @param url Base URL.
     * @param params Query parameters (keys and values are strings).
     * @return The built URL, or the given URL if building fails.
     */
    public static String buildUrlWithParams(String url, HashMap params) {
        // Any exception inside the block returns the unchanged url instead of failing. This covers
        // a null params map, or a key or value that is not a String and fails the cast.
        try {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // An empty map skips the loop, and the parsed URL is rebuilt and returned as is.
            if (params.size() > 0) {
                Iterator it = params.entrySet().iterator();
                while (it.hasNext()) {
                    HashMap.Entry pair = (HashMap.Entry) it.next();
                    String key = (String) pair.getKey();
                    String value = (String) pair.getValue();
                    builder.appendQueryParameter(key, value);
                }
            }
            return builder.build().toString();
        } catch (Exception e) {
            // The failure is recorded in Crashlytics with the message and the exception before
            // falling back to the input URL.
            FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
            crashLogger.log("com.renlario.renlario.controllers.RestfulService: " + e.getMessage());
            crashLogger.recordException(e);
            return url;
        }
    }

    /**
     * Searchs organizations by query and geolocation.
     * @param query Query.
     * @param callback Callback to asign the result of the operation.
     */
    public final void findOrganizations(final String query,
                                  final Float latitude,
                                  final Float longitude,
                                  final int page,
                                  final int maxOrganizations,
                                  final int category,
                                  final Callback callback) {

        // The path is relative. Retrofit resolves each @Url value against the base URL of the
        // current client, so the path and host settings are read as a pair.
        final String findOrganizationsPath = SettingsStore.getString(
                "searches_organizations_path",
                PreferenceKeys.DEFAULT_PATHS.get("searches_organizations_path"));
        final String findOrganizationsUrl = SettingsStore.getString(
                "searches_organizations_url",
                PreferenceKeys.DEFAULT_URLS.get("searches_organizations_url"));

        // An empty stored host keeps the current client; a host equal to baseUrl also skips the
        // rebuild, so consecutive calls to one host reuse the same client.
        if (!findOrganizationsUrl.equals("") && !findOrganizationsUrl.equals(baseUrl)) {
            updateBaseUrl(findOrganizationsUrl);
        }
        // enqueue returns at once. Retrofit on Android delivers the caller's callback on the main
        // thread after the response or failure.
        restClient.findOrganizationsSR(findOrganizationsPath, query, latitude, longitude, page,
                maxOrganizations, category)
                .enqueue(callback);
    }

    /**
     * Sends a request to follow/unfollow an organization.
     * @param userId Current user.
     * @param organizationId Organization Id.
     */
    public final void followOrganization(final long userId,
                                          final long organizationId,
                                          final long lastMessageId) {
        // Uses the same path and host settings as followOrganizationWithCallback; only the
        // callback source differs.
        final String followOrganizationPath = SettingsStore.getString(
                "follow_organizations_path",
                PreferenceKeys.DEFAULT_PATHS.get("follow_organizations_path"));
        final String followOrganizationUrl = SettingsStore.getString(
                "follow_organizations_url",
                PreferenceKeys.DEFAULT_URLS.get("follow_organizations_url"));
        if (!followOrganizationUrl.equals("") && !followOrganizationUrl.equals(baseUrl)) {
            updateBaseUrl(followOrganizationUrl);
        }

        // Every "{orgId}" placeholder is replaced with the decimal id, so a path such as
        // "orgs/{orgId}/follow" with id 42 becomes "orgs/42/follow".
        final String followOrganizationFinalPath = followOrganizationPath.replace("{orgId}",
                String.valueOf(organizationId));
        // A freshly constructed UserPreferences is sent as the body, with whatever defaults its
        // constructor sets.
        final UserPreferences userPreferences = new UserPreferences();
        // The result is handled by FollowOrganizationsCallback, which receives this service rather
        // than a caller-supplied handler.
        final Callback callback = new FollowOrganizationsCallback(this);
        restClient.improvedFollowOrganizationSR(followOrganizationFinalPath, userPreferences, lastMessageId)
                .enqueue(callback);
    }

    /**
     * Sends a request to follow/unfollow an organization and allow specifying
     * the callback to be called by retrofit.
     * @param organizationId Organization Id.
     */
    public final void followOrganizationWithCallback(
                                    final long organizationId,
                                    final long lastMessageId,
                                    final Callback callback) {
        // The id is substituted before the host check here, unlike followOrganization; the
        // resulting path is the same either way.
        final String followOrganizationPath = SettingsStore.getString(
                "follow_organizations_path",
                PreferenceKeys.DEFAULT_PATHS.get("follow_organizations_path"))
                .replace("{orgId}", String.valueOf(organizationId));
        final String followOrganizationUrl = SettingsStore.getString(
                "follow_organizations_url",
                PreferenceKeys.DEFAULT_URLS.get("follow_organizations_url"));
        if (!followOrganizationUrl.equals("") && !followOrganizationUrl.equals(baseUrl)) {
            updateBaseUrl(followOrganizationUrl);
        }

        final UserPreferences userPreferences = new UserPreferences();
        // The caller's callback receives the response directly, so the caller decides how success
        // and failure are shown.
        restClient.improvedFollowOrganizationSR(followOrganizationPath, userPreferences, lastMessageId)
                .enqueue(callback);
    }

    /**
     * Sends the response check selected by current user.
     * @param alertMessage Selected response.
     * @param activity Activity notified by the callback.
     */
    public final void sendAlertResponse(final AlertMessaje alertMessage, BaseLocationActivity activity) {
        final String sendAlertResponsePath = SettingsStore.getString(
                "send_alert_response_path",
                PreferenceKeys.DEFAULT_PATHS.get("send_alert_response_path"));
        final String sendAlertResponseUrl = SettingsStore.getString(
                "send_alert_response_url",
                PreferenceKeys.DEFAULT_URLS.get("send_alert_response_url"));
        if (!sendAlertResponseUrl.equals("") && !sendAlertResponseUrl.equals(baseUrl)) {
            updateBaseUrl(sendAlertResponseUrl);
        }

        // AnswerDialogCallback gets both this service and the activity, so the reply can be
        // reported back on the screen that sent it.
        final Callback callback = new AnswerDialogCallback(this, activity);
        restClient.sendAlertResponseSR(sendAlertResponsePath, alertMessage).enqueue(callback);
    }

    /**
     * Updates base url and creates an specific Retrofit Rest Client.
     * @param url New url.
     */
    public final void updateBaseUrl(String url) {
        // The static field is assigned before the client is built, and this same value is passed
        // to Retrofit below. Retrofit rejects a base URL whose path does not end in "/".
        baseUrl = url;
        // Dates in request and response bodies use this pattern with milliseconds and a numeric
        // zone offset, such as 2020-01-31T10:15:30.000+0100.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // The logging interceptor stays in the chain but logs nothing at level NONE.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        // Create the http client builder and add the interceptors.
        OkHttpClient baseClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        // OkHttp runs application interceptors in the order they are added: the auth header first,
        // then logging, then the response interceptor.
        AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(this, 0);
        clientBuilder.addInterceptor(authHeaderInterceptor);
        clientBuilder.addInterceptor(loggingInterceptor);
        // settings must already exist, which is why onCreate builds it before the first
        // updateBaseUrl. The retry count comes from "max_retry_request", default 2, narrowed to an
        // int.
        ResponseAnalyticsInterceptor responseInterceptor = new ResponseAnalyticsInterceptor(this,
                settings.getLong("max_retry_request", 2L).intValue());
        clientBuilder.addInterceptor(responseInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each allow up to 60 seconds, so one slow request can keep a
        // callback waiting for minutes.
        clientBuilder.connectTimeout(60, unit);
        clientBuilder.readTimeout(60, unit);
        clientBuilder.writeTimeout(60, unit);
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.followRedirects(true);
        OkHttpClient httpClient = clientBuilder.build();

        // Create the rest client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        restClient = retrofit.create(RestClient.class);
    }

    /**
     * Marks current user as active on its current location.
     */
    public final void setLastAccessed() {
        // The same host check as the other operations applies, so calling this may rebuild the
        // shared client.
        final String setLastAccessedPath = SettingsStore.getString(
                "last_accessed_path",
                PreferenceKeys.DEFAULT_PATHS.get("last_accessed_path"));
        final String setLastAccessedUrl = SettingsStore.getString(
                "last_accessed_url",
                PreferenceKeys.DEFAULT_URLS.get("last_accessed_url"));
        if (!setLastAccessedUrl.equals("") && !setLastAccessedUrl.equals(baseUrl)) {
            updateBaseUrl(setLastAccessedUrl);
        }

        // The response is handled by ServiceResponseCallback, built with this service and the
        // given integer argument.
        Callback callback = new ServiceResponseCallback(this, 0);
        restClient.setLastAccessedSR(setLastAccessedPath).enqueue(callback);
    }

    /**
     * Requests, synchronously, the advertising to show for an organization.
     * @param organizationId Organization Id.
     * @return The advertising to show, or null if the request failed.
     */
    public final ShowAdvertising showAdvertising2(long organizationId) {
        // The request body is a default Advertising object; the organization is identified only by
        // the path.
        final Advertising requestInfo = new Advertising();
        Call<ShowAdvertising> call;
        Response<ShowAdvertising> response;
        try {
            final String showAdvertisingPath = SettingsStore.getString(
                    "show_advertising_path",
                    PreferenceKeys.DEFAULT_PATHS.get("show_advertising_path"));
            final String showAdvertisingUrl = SettingsStore.getString(
                    "show_advertising_url",
                    PreferenceKeys.DEFAULT_URLS.get("show_advertising_url"));

            if (!showAdvertisingUrl.equals("") && !showAdvertisingUrl.equals(baseUrl)) {
                updateBaseUrl(showAdvertisingUrl);
            }
            // Every "sr/" segment is stripped before the id is substituted, so "sr/ads/{orgId}"
            // with id 7 becomes "ads/7".
            String finalPath = showAdvertisingPath.replace("sr/", "");
            finalPath = finalPath.replace("{orgId}", String.valueOf(organizationId));
            call = restClient.showAdvertisingSR(finalPath, requestInfo);
            // execute blocks the calling thread until the response arrives. Android refuses
            // network access on the main thread, so this must be called from a background thread.
            response = call.execute();
            // Retrofit returns a null body for a non-2xx response, so callers get null both for
            // server errors and for the IOException path below.
            return response.body();
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Sends a request to unfollow an organization.
     * @param organizationId Organization Id.
     */
    public final void unfollowOrganization(final long organizationId) {
        // Collect the messages pending synchronization.
        final ArrayList<MessageInfo> synchronizationInfos = new ArrayList<>();
        // contentHelper is set in onCreate and cleared in onDestroy, so this query works only
        // while the service is alive. It runs synchronously on the calling thread.
        Cursor messagesCursor = contentHelper.getBaseContext().getContentResolver()
                .query(MessageContract.messagesUri, null, "sync_operation = ?", new String[]{"PENDING"}, null);

        // Each pending row becomes one MessageInfo built from its server id, read count and last
        // and first read dates. No pending rows gives an empty list that is still sent.
        while (messagesCursor.moveToNext()) {
            synchronizationInfos.add(new MessageInfo(
                    messagesCursor.getLong(
                            messagesCursor.getColumnIndex("server_message_id")),
                    messagesCursor.getLong(
                            messagesCursor.getColumnIndex("num_reads")),
                    messagesCursor.getString(
                            messagesCursor.getColumnIndex("last_read_date")),
                    messagesCursor.getString(
                            messagesCursor.getColumnIndex("first_read_date"))
            ));
        }
        // The cursor is closed before any network work, so it is not held open while the request
        // is in flight.
        messagesCursor.close();

        final String unfollowOrganizationPath = SettingsStore.getString(
                "unfollow_organizations_path",
                PreferenceKeys.DEFAULT_PATHS.get("unfollow_organizations_path"));
        final String unfollowOrganizationUrl = SettingsStore.getString(
                "unfollow_organizations_url",
                PreferenceKeys.DEFAULT_URLS.get("unfollow_organizations_url"));
        if (!unfollowOrganizationUrl.equals("") && !unfollowOrganizationUrl.equals(baseUrl)) {
            updateBaseUrl(unfollowOrganizationUrl);
        }

        final String unfollowOrganizationFinalPath = unfollowOrganizationPath.replace("{orgId}",
                String.valueOf(organizationId));
        // The same list is handed to the callback and sent as the body, so the callback can act on
        // exactly the records the server received.
        final Callback callback = new UnfollowCallback(this, organizationId, synchronizationInfos);
        restClient.unfollowOrganizationSR(unfollowOrganizationFinalPath, synchronizationInfos).enqueue(callback);
    }

    /**
     * Order matters: updateBaseUrl reads settings, so settings is created before the client is
     * built.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        contentHelper = new ContextWrapper(getBaseContext());
        settings = new SettingsStore(getBaseContext(), appState);

        // The first client uses the "ws_server" entry from the app's private shared preferences,
        // or the default API host. The null check keeps an existing client if onCreate runs again
        // on the same instance.
        if (restClient == null) {
            SharedPreferences preferences = this.getSharedPreferences(
                    "com.renlario.renlario_preferences",
                    Context.MODE_PRIVATE);
            String wsUrl = preferences.getString("ws_server", "https://app.messaging.example/api/");
            updateBaseUrl(wsUrl);
        }

        // The request map is created only once and kept across later onCreate calls on this
        // instance.
        if (requestCache == null) {
            requestCache = new HashMap<>();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Every bound client receives the same binder instance, which holds a reference to this
     * service.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Clearing contentHelper means unfollowOrganization cannot be used after destruction; the
     * static baseUrl and restClient are left as they are.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        contentHelper = null;
    }

    /**
     * appState is read in onCreate to build SettingsStore, so it is assigned in the constructor,
     * which Android calls before onCreate.
     */
    public RestfulService() {
        this.appState = FirebaseRemoteConfig.getInstance();
    }
}
