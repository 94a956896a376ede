/*
 * Handles a tap on a message notification on the service's worker thread. It cancels the
 * notification, makes sure the message is stored locally, gathers organization details, then
 * starts either the message detail screen or the organizations screen. Control runs through stages
 * that share savedInDatabase, message and organizationResolved: a local lookup, a server fetch
 * when the message is neither stored nor notified, an insert when its organization is still
 * followed, and an organization lookup. Each stage that fails retargets the activity to
 * MainOrganizationsActivity. When no organization is resolved, an AdvertisingTask is posted to the
 * main thread before the activity starts.
 */
package com.renlario.renlario.notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.activities.MessageDetailActivity;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.SuperResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.renlario.renlario.Utils;

import app.net.AuthHeaderInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import app.data.OrganizationContract;
import app.data.MessageContract;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.advertising.AdvertisingTask;

import app.settings.PreferenceKeys;

public class OpenMessageIntentService extends IntentService {

    /**
     * Reset for each intent; becomes true once the message is found in, or inserted into, the
     * messages provider.
     */
    public Boolean savedInDatabase = false;
    /**
     * True once organization data for the detail screen is known; when false, an advertising task
     * is posted.
     */
    public Boolean organizationResolved = false;

    /**
     * Static, so the URL assigned in initRestClient is seen by every instance.
     */
    public static String baseUrl = "https://app.messaging.example/app/";
    public int messageId = -1;
    public int organizationId = -1;
    public int organizationServerId = -1;
    /**
     * Built on the first server fetch, then reused for later intents handled by the same instance.
     */
    public RestClient restClient = null;
    public Message message = null;

    /**
     * The name is given to the IntentService worker thread.
     */
    public OpenMessageIntentService() {
        super("OpenMessageIntentService");
    }


    public interface RestClient {
        @POST
        Call<SuperResponse> notifiedMessageSR(@Url String path, @Body Message message);
    }

    public final void initRestClient(String url) {

        baseUrl = url;
        // Uses the same millisecond and zone-offset pattern that onHandleIntent uses when writing
        // dates to the provider.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request and response bodies are logged only when the app is built debuggable.
        logging.setLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClientBuilder = new OkHttpClient();
        OkHttpClient.Builder client = httpClientBuilder.newBuilder();
        AuthHeaderInterceptor authHeaderInterceptor =
                new AuthHeaderInterceptor(this, 3);
        client.addInterceptor(authHeaderInterceptor);
        // Added after the auth interceptor, so logging sees the request with the headers that
        // interceptor attaches.
        client.addInterceptor(logging);
        // With 60-second timeouts, the blocking call in onHandleIntent can hold the worker thread
        // for up to these limits.
        client.connectTimeout(60, TimeUnit.SECONDS);
        client.readTimeout(60, TimeUnit.SECONDS);
        client.writeTimeout(60, TimeUnit.SECONDS);
        client.retryOnConnectionFailure(true);
        client.followRedirects(true);
        OkHttpClient finalClient = client.build();

        // Retrofit rejects a base URL whose path does not end in '/', and that exception reaches
        // the catch block around the fetch.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(finalClient)
                .build();

        restClient = retrofit.create(RestClient.class);

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onHandleIntent(Intent intent) {

        // Defaults to the detail screen, and each failure below retargets it with setClass;
        // NEW_TASK is required to start an activity from a service context.
        Intent finalIntent = new Intent(getApplicationContext(), MessageDetailActivity.class);
        finalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        finalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The same bundle is updated below and forwarded to whichever activity is started.
        Bundle bundle = intent.getExtras();

        // A missing ID defaults to -1, which later checks treat as absent.
        organizationId = bundle.getInt("organizationID", -1);
        organizationServerId = bundle.getInt("organizationServerID", -1);
        messageId = bundle.getInt("messageID", -1);
        // Per-intent state is reset because one service instance handles queued intents in turn
        // and keeps its fields between them.
        savedInDatabase = false;
        organizationResolved = false;
        message = null;

        // Both flags default to true when absent, so such an intent skips the server fetch and the
        // insert.
        Boolean notifiedFlag = bundle.getBoolean("notifiedFlag", true);
        Boolean insertedInDBFlag = bundle.getBoolean("insertedInDBFlag", true);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification whose ID equals messageId, which is -1 when the extra is
        // missing.
        notificationManager.cancel(messageId);

        //Mensaje ya guardado en la base de datos? ==> Mostrarlo directamente
        if (insertedInDBFlag || (messageId != -1)) {
            // A stored row counts only if its creation date, start date and title are all set, the
            // same fields a fetched message must have.
            String[] projection = {"_id"};
            String selection = "server_message_id = ? AND creation_date IS NOT NULL AND start_date IS NOT NULL AND title IS NOT NULL ";
            String[] selectionArgs = {Integer.toString(messageId)};
            Cursor c = this.getContentResolver().query(
                    Uri.withAppendedPath(MessageContract.messagesUri, Integer.toString(messageId)), projection, selection, selectionArgs, null);
            // A match keeps the detail screen as the target; no match sends the user to the
            // organizations list unless a later stage succeeds.
            if (c != null && c.getCount() >= 1 && c.moveToNext()) {
                savedInDatabase = true;
            } else {
                finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
            }
        } else {
            finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
        }
        //Mensaje todavía no notificado ==> Pedirlo al servidor
        if (!savedInDatabase && !notifiedFlag && messageId != -1) {
            // Fetch stage: runs only for a message with an ID that is neither stored locally nor
            // yet notified.
            message = null;
            if (Utils.isOnline(getApplicationContext())) {
                try {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE);
                    String NOTIFIED_MESSAGE_URL_PATH = prefs.getString("notified_message_path", PreferenceKeys.DEFAULT_PATHS.get("notified_message_path"));
                    // URL and path come from preferences, with PreferenceKeys defaults; an empty
                    // URL falls back to the ws_server preference or RestfulService.baseUrl.
                    String NOTIFIED_MESSAGE_URL = prefs.getString("notified_message_url", PreferenceKeys.DEFAULT_URLS.get("notified_message_url"));
                    if (restClient == null)
                        initRestClient(NOTIFIED_MESSAGE_URL.equals("") ? prefs.getString("ws_server", RestfulService.baseUrl) : NOTIFIED_MESSAGE_URL);

                    // Fills the {msgId} placeholder, e.g. a template such as
                    // "msg/{msgId}/notified" with ID 42 becomes "msg/42/notified".
                    String fullPath = NOTIFIED_MESSAGE_URL_PATH.replace("{msgId}", String.valueOf(messageId));
                    // Sends an empty Message as the body; the ID travels only in the path.
                    Call<SuperResponse> call = restClient.notifiedMessageSR(fullPath, new Message());
                    // A synchronous call is allowed here because onHandleIntent runs off the main
                    // thread.
                    Response<SuperResponse> superResponse = call.execute();

                    // Only the first message of the reply is used; a non-success response has a
                    // null body and leaves message null.
                    if (superResponse.body() != null && !superResponse.body().getListMessages().isEmpty()) {
                        message = superResponse.body().getListMessages().get(0);
                    }
                } catch (Exception e) {
                    // Any failure, including a rejected base URL or a network error, is logged to
                    // Crashlytics and leaves message null.
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.OpenMessageIntentService: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
            // A valid fetched message sets notifiedFlag, which enables the insert and organization
            // stages.
            if (message != null && message.getTitle() != null && message.getCreationDate() != null && message.getStartDate() != null) {
                notifiedFlag = true;
            } else {
                finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
            }
        }
        // Insert stage: message is non-null only after a fetch in this call, so this runs only
        // when that fetch returned a valid message and the extras did not mark it as stored.
        if (!savedInDatabase && !insertedInDBFlag && notifiedFlag && message != null) {
            // Checks that the organization is still followed locally before its message is stored.
            String[] projection = {"_id", "server_organization_id"};
            String selection = "server_organization_id = ? AND following_flg = ?";
            String[] selectionArgs = {Long.toString(organizationServerId), "1"};
            Cursor orgCursor = null;

            try {
                orgCursor = this.getContentResolver()
                        .query(Uri.withAppendedPath(OrganizationContract.organizationsUri, Long.toString(organizationServerId)), projection, selection, selectionArgs, null);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.OpenMessageIntentService: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // Dates are written in UTC, so the zone part is always +0000.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));

            //Chequear que la organización todavía sea seguida por el usuario y esté registrada en la base de datos
            if (orgCursor != null && orgCursor.moveToNext()) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("server_message_id", messageId);
                    // Comes from the intent extra and is -1 when that extra was missing.
                    values.put("organization_fk", organizationId);
                    values.put("server_organization_fk", organizationServerId);
                    values.put("title", message.getTitle());
                    values.put("description", message.getDescription());
                    values.put("image_name", message.getImageName());
                    // end_date is optional and stored as null when absent; the start and creation
                    // dates were checked before this stage.
                    values.put("end_date", (message.getEndDate() != null ? sdf.format(message.getEndDate()) : null));
                    values.put("visible_flg", message.isVisibleFlag());
                    values.put("read_flg", message.isReadFlag());
                    values.put("start_date", sdf.format(message.getStartDate()));
                    values.put("creation_date", sdf.format(message.getCreationDate()));
                    values.put("modification_date", sdf.format(message.getModificationDate()));

                    Uri newUri = null;
                    try {
                        // A failed insert is logged and leaves newUri null, so savedInDatabase
                        // stays false.
                        newUri = this.getContentResolver().insert(MessageContract.messagesUri, values);
                    } catch (SQLException e) {
                        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.OpenMessageIntentService: " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.OpenMessageIntentService: " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    if (newUri != null) {
                        // The cursor is closed here only on success; on failure it is closed after
                        // the outer try.
                        orgCursor.close();
                        savedInDatabase = true;
                    }
                } catch (SQLException e) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.OpenMessageIntentService: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.OpenMessageIntentService: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            // Closes the cursor on every path where the success branch did not.
            if (orgCursor != null && !savedInDatabase)
                orgCursor.close();

            // On success the bundle is marked as stored, so the detail activity receives
            // insertedInDBFlag true.
            if (!savedInDatabase) {
                finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
            } else {
                insertedInDBFlag = true;
                finalIntent.setClass(getApplicationContext(), MessageDetailActivity.class);
                bundle.putBoolean("insertedInDBFlag", true);
            }
        }


        // Organization stage: runs when the message is known to be stored, either from the extras
        // or from this call.
        if (insertedInDBFlag || savedInDatabase) {
            //El mensaje fue notificado correctamente al servidor
            if (notifiedFlag) {
                // Queries only when a server ID exists and the extras lack a non-empty name
                // together with an image; a name without an image still triggers the query.
                if (organizationServerId != -1 && !(
                        !bundle.getString("organizationName", "").equals("")
                                && bundle.containsKey("organizationImage")
                )
                ) {
                    String[] projection = {"_id",
                            "server_organization_id",
                            "logo_img_name",
                            "name",
                            "allow_private_flg",
                            "allow_question_flg"};
                    String selection = "server_organization_id = ? AND following_flg = ?";
                    String[] selectionArgs = {Integer.toString(organizationServerId), "1"};

                    Cursor c = this.getContentResolver()
                            .query(Uri.withAppendedPath(OrganizationContract.organizationsUri, Integer.toString(organizationServerId)), projection, selection, selectionArgs, null);
                    // A followed organization's columns are copied into the bundle, overwriting
                    // the incoming IDs; an unfollowed or unknown one retargets to the
                    // organizations screen.
                    if (c != null && c.getCount() >= 1 && c.moveToNext()) {
                        bundle.putString("organizationName", c.getString(c.getColumnIndex("name")));
                        bundle.putString("organizationImage", c.getString(c.getColumnIndex("logo_img_name")));
                        bundle.putInt("organizationID", c.getInt(c.getColumnIndex("_id")));
                        bundle.putInt("organizationServerID", c.getInt(c.getColumnIndex("server_organization_id")));
                        // Set to 1 because the selection matches only rows with following_flg = 1.
                        bundle.putInt("organizationIsBeingFollowed", 1);
                        // These columns are requested in the projection above.
                        bundle.putInt("organizationAllowPrivate", c.getInt(c.getColumnIndex("allow_private_flg")));
                        bundle.putInt("organizationHasPrivacyQuestion", c.getInt(c.getColumnIndex("allow_question_flg")));
                        organizationResolved = true;
                    } else {
                        finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
                    }
                }
                //El intent para abrir la organización debe contener la id de la organización fk
                else if (organizationId != -1) {
                    // Reached when there is no server ID, or the extras already hold a name and an
                    // image; a local organization ID is then enough.
                    organizationResolved = true;
                }
                //No se encontró la organización
                else {
                    finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
                }
            } else {
                finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
            }
        } else {
            finalIntent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
        }

        if (!organizationResolved) {
            // The task is posted to the main looper because this method runs on the service's
            // worker thread.
            Handler h = new Handler(Looper.getMainLooper());
            h.post(new AdvertisingTask(this, 6));
        }
        // The bundle, now holding any organization data and the stored flag, goes to whichever
        // activity was chosen last.
        finalIntent.putExtras(bundle);
        startActivity(finalIntent);
    }
}
