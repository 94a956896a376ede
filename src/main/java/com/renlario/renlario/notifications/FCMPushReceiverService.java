/*
 * Receives Firebase Cloud Messaging callbacks and turns each data payload into a local action:
 * posting a message notification, deleting or updating a stored message, caching an organization,
 * launching an activity or service named in the payload, editing shared preferences, or requesting
 * an account sync. onMessageReceived copies the payload into dataBundle and the id and text
 * fields, then acts on the first non-empty key of a fixed chain, and afterwards checks the
 * preference and sync keys on their own. The notification path runs showMessageNotification, which
 * calls fetchNotifiedMessage, queryOrganizationCursor and insertMessage; these share state through
 * instance fields, and createRestClient must run before any of them touches restClient. Each
 * callback also sends Google Analytics and Firebase Analytics events, and exceptions are logged to
 * Crashlytics instead of being rethrown.
 */
package com.renlario.renlario.notifications;


import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import app.channels.NotificationChannelHelper;
import app.net.AuthHeaderInterceptor;
import app.net.ServiceResponseCallback;
import app.data.MessageContract;
import app.data.OrganizationContract;
import app.settings.PreferenceKeys;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import okhttp3.OkHttpClient;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.activities.MessageDetailActivity;
import com.renlario.renlario.activities.SplashScreenActivity;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.applications.MyApplication;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.models.UserPreferences;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.google.firebase.FirebaseApp;

import com.google.firebase.messaging.NotificationParams;

import com.renlario.renlario.Utils;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;


import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Per-message state lives in public instance fields that onMessageReceived resets or overwrites at
 * the start of each message. Fields that are not reassigned on a given path, such as receivedDate
 * or the logo sizes after a parse failure, keep the value left by an earlier message handled by
 * the same service instance.
 */
public class FCMPushReceiverService extends FirebaseMessagingService {

    /**
     * Parsed from the "idnotification" payload key. It is also the id passed to
     * NotificationManager.notify and the PendingIntent request code, so a later push with the same
     * id replaces the earlier notification and its tap intent rather than adding a second one.
     */
    public int messageServerId = DEFAULT_INT;
    /**
     * Parsed from "idorganization"; a missing key yields 0. It filters both the local organization
     * lookup and the message rows, together with messageServerId.
     */
    public int organizationServerId = DEFAULT_INT;
    /**
     * messageText and messageTitle become "" when the payload lacks "text" or "title", which is
     * what the title and text selection in both notification builders tests for.
     */
    public String messageText = null;
    public String messageTitle = null;
    /**
     * Raw "messagedata" JSON. fetchNotifiedMessage parses it only when the API returned no message
     * and the value is neither empty nor the literal "false".
     */
    public String messageDataJson = null;
    /**
     * True only when the "cached" value is exactly "true". It appends ?cached=true to both built
     * request paths and marks a message fetched from the API as PENDING.
     */
    public Boolean cachedFlag = false;
    /**
     * Cleared at the start of every message and filled by fetchNotifiedMessage, either from the
     * API response, from messageDataJson, or as a shell holding only the pushed ids.
     */
    public Message notifiedMessage;
    /**
     * Set from the same API response as notifiedMessage when it carries organizations;
     * queryOrganizationCursor reuses it so a missing local organization can be stored without a
     * second request.
     */
    public Organization notifiedOrganization;
    /**
     * Cursor over the single local organization row for organizationServerId. It is set to null
     * per message, and readers call moveToFirst before reading because the cursor can be reused
     * after another method has moved it.
     */
    public Cursor organizationCursor;
    /**
     * Stamped only in the notification branch when the user is signed in, before the fetch starts;
     * fetchNotifiedMessage falls back to the current time when it is null.
     */
    public Date receivedDate;
    /**
     * logoWidth and logoHeight start as "192" and are recomputed from R.dimen.icon_width_height on
     * each message; they are strings because they go straight into the logo URL query.
     */
    public String logoWidth = "192";
    public String logoHeight = "192";
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Shared by all events of one callback. Because the same bundle is reused, keys accumulate, so
     * for example the "notification" event sent after "onMessageReceived" still carries
     * idnotification and from, and later putAll calls add the whole payload.
     */
    public Bundle analyticsBundle;
    /**
     * Null until createRestClient runs; fetchNotifiedMessage, queryOrganizationCursor and
     * onNewToken all depend on it.
     */
    public RestClient restClient;

    /**
     * When true, the notification's tap intent targets OpenMessageIntentService and is wrapped
     * with PendingIntent.getService instead of getActivity.
     */
    public Boolean useServiceIntentFlag = false;
    /**
     * Final bundle that is cleared per message and reused; its contents become the extras of the
     * tap intent in both notification builders.
     */
    public final Bundle notificationExtras = new Bundle();
    /**
     * Default for both server ids before any payload is parsed, matching the "0" defaults used
     * when a key is missing.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Every payload entry copied as a string; the dispatch keys, the refresh and defaultimg
     * switches, and the preference helpers all read from here.
     */
    public Bundle dataBundle;

    /**
     * Asks the sync framework to run the adapter for a fixed account and authority. The manual and
     * expedited extras request an immediate run that ignores the user's sync settings and backoff
     * and is placed ahead of other pending syncs. It is static, so no service instance is needed.
     */
    public static void requestAccountSync() {
        Bundle settingsBundle = new Bundle();
        settingsBundle.putBoolean(
                ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settingsBundle.putBoolean(
                ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(new Account("Renlario", "com.renlario.renlario.account"), "com.renlario.renlario", settingsBundle);
    }

    /**
     * Picasso's get() loads the image synchronously on the calling thread, which Picasso only
     * allows off the main thread; FCM delivers these callbacks on a worker thread. Any failure,
     * including a null url, whose toString throws inside the try, is logged and yields null.
     */
    public static Bitmap downloadBitmap(URL url) {
        Bitmap bitmap = null;
        try {
            bitmap = Picasso.get()
                    .load(url.toString())
                    .get();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Called when FCM dropped pending messages for this device. This override only records
     * analytics and does not trigger a resync.
     */
    @Override
    public final void onDeletedMessages() {
        try {
            analyticsBundle = new Bundle();
            // Makes sure the default FirebaseApp exists before the analytics and Crashlytics
            // calls; if it is already initialized the existing instance is kept.
            FirebaseApp.initializeApp(getApplicationContext());
            GoogleAnalytics am = GoogleAnalytics.getInstance(getApplicationContext());
            Tracker mTracker = am.newTracker(R.xml.global_tracker);
            HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.set("&ec", "onDeletedMessages");
            hitBuilder.set("&ea", getAuthorizationCode());
            mTracker.send(hitBuilder.build());
            trackAnalyticsEvent(analyticsBundle, "onDeletedMessages");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles one data message in three phases: analytics setup, payload parsing, then dispatch on
     * the first non-empty key among notification, deleteMessage, modifiedMessage,
     * saveOrganization, intentActivityAction and intentServiceAction, followed by the independent
     * preference and sync checks.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            String from = "";
            // Resetting first matters because the service instance can handle several messages;
            // without it a previous message's organization, extras or service-intent choice would
            // leak into this one.
            dataBundle = new Bundle();
            notifiedMessage = null;
            notifiedOrganization = null;
            notificationExtras.clear();
            useServiceIntentFlag = false;
            // Stays null if analytics setup fails, and every later hit is guarded by a null check
            // so dispatch continues without Google Analytics.
            Tracker mTracker = null;

            try {
                FirebaseApp.initializeApp(getApplicationContext());
                initAnalytics();
                GoogleAnalytics am = GoogleAnalytics.getInstance(getApplicationContext());
                mTracker = am.newTracker(R.xml.global_tracker);
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                eventBuilder.setCategory("onMessageReceived");
                eventBuilder.setAction(getAuthorizationCode());
                mTracker.send(eventBuilder.build());
                // A fresh analyticsBundle is assigned inline here; every branch below adds its
                // keys to this same bundle.
                trackAnalyticsEvent(analyticsBundle = new Bundle(), "onMessageReceived");
            }  catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // A failure in this block, such as a non-numeric "idnotification" making parseInt
            // throw, is logged and dispatch still runs; fields assigned after the failing line
            // keep their earlier values.
            try {
                from = remoteMessage.getFrom();

                // Payload values are already strings, so each entry is copied one to one; later
                // reads use getString with explicit defaults.
                Map<String, String> data = remoteMessage.getData();
                Iterator<String> dataKeys = data.keySet().iterator();
                while (dataKeys.hasNext()) {
                    String nextKey = dataKeys.next();
                    String nextValue = data.getOrDefault(nextKey, null);
                    dataBundle.putString(nextKey, nextValue);
                }

                // getDimension returns pixels for the current screen density, truncated to int
                // before Utils.roundingUpBy is applied with 20.0F. Width and height read the same
                // dimension, so the requested logo is square.
                logoWidth = String.valueOf(Utils.roundingUpBy(20.0F, (int) getApplicationContext()
                        .getResources()
                        .getDimension(R.dimen.icon_width_height)));
                logoHeight = String.valueOf(Utils.roundingUpBy(20.0F, (int) getApplicationContext()
                        .getResources()
                        .getDimension(R.dimen.icon_width_height)));

                // A missing id key defaults to "0", giving 0 like DEFAULT_INT; an empty or
                // non-numeric value makes parseInt throw into the catch below.
                messageServerId = Integer.parseInt(dataBundle.getString("idnotification", "0"));
                organizationServerId = Integer.parseInt(dataBundle.getString("idorganization", "0"));
                messageText = dataBundle.getString("text", "");
                messageTitle = dataBundle.getString("title", "");
                messageDataJson = dataBundle.getString("messagedata", "");
                // The comparison is exact and case-sensitive: "true" sets the flag, while "TRUE",
                // "1" or a missing key leave it false.
                cachedFlag = (dataBundle.getString("cached", "false").equals("true"));

                // Cleared so that showMessageNotification and insertMessage query the organization
                // of this message instead of reusing a cursor from the previous one.
                organizationCursor = null;

                if (remoteMessage.c == null && NotificationParams.isNotification(remoteMessage.a)) {
                    remoteMessage.c = new RemoteMessage.Notification(new NotificationParams(remoteMessage.a));
                }
                if (remoteMessage.c != null) {
                    if (remoteMessage.c == null && NotificationParams.isNotification(remoteMessage.a)) {
                        remoteMessage.c = new RemoteMessage.Notification(new NotificationParams(remoteMessage.a));
                    }
                    remoteMessage.c.toString();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // Only the first matching key is handled, and a key counts as present whenever its
            // value is non-empty, whatever that value is. A payload with "notification":"false"
            // therefore still posts a notification, and one carrying both deleteMessage and
            // modifiedMessage only deletes.
            if (!dataBundle.getString("notification", "").equals("")) {
                try {
                    if (mTracker != null) {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                        eventBuilder.setCategory("onMessageReceived");
                        eventBuilder.setAction(dataBundle.getString("idnotification", "0"));
                        eventBuilder.setLabel(from);
                        mTracker.send(eventBuilder.build());
                    }
                    analyticsBundle.putString("idnotification", dataBundle.getString("idnotification", "0"));
                    analyticsBundle.putString("from", from);
                    trackAnalyticsEvent(analyticsBundle, "onMessageReceived");
                    // Built before showMessageNotification because fetchNotifiedMessage and
                    // queryOrganizationCursor call restClient synchronously; it is built even when
                    // notifications end up disabled.
                    createRestClient();

                    if (mTracker != null) {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                        eventBuilder.setCategory("notification");
                        eventBuilder.setAction("receiverMessage");
                        eventBuilder.setLabel(dataBundle.getString("idnotification", "0"));
                        mTracker.send(eventBuilder.build());
                    }

                    analyticsBundle.putString("idnotification", dataBundle.getString("idnotification", "0"));
                    analyticsBundle.putString("from", from);
                    analyticsBundle.putString("action", "receiverMessage");
                    trackAnalyticsEvent(analyticsBundle, "notification");

                    // When "notification_preference" is absent the default true applies, so users
                    // who never touched the setting receive notifications.
                    SharedPreferences preferences = getSharedPreferences("com.renlario.renlario_preferences", MODE_PRIVATE);
                    Boolean notifications = preferences.getBoolean("notification_preference", true);

                    // A signed-in user gets the full path that fetches, stores and shows the
                    // message; without an authorization code only a splash notification that opens
                    // SplashScreenActivity is shown; with notifications disabled nothing is
                    // posted, although the analytics events above were already sent.
                    if (notifications && getAuthorizationCode() != null) {
                        // Stamped before the fetch so the stored message records arrival time
                        // rather than the time the slower network request finished.
                        receivedDate = new Date();
                        showMessageNotification();
                    } else if (notifications) {
                        showSplashNotification();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } else if (!dataBundle.getString("deleteMessage", "").equals("")) {
                try {
                    if (mTracker != null) {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                        eventBuilder.setCategory("notification");
                        eventBuilder.setAction("deleteMessage");
                        eventBuilder.setLabel(dataBundle.getString("idnotification", "0"));
                        mTracker.send(eventBuilder.build());
                    }
                    analyticsBundle.putString("idnotification", dataBundle.getString("idnotification", "0"));
                    analyticsBundle.putString("from", from);
                    analyticsBundle.putString("action", "deleteMessage");
                    trackAnalyticsEvent(analyticsBundle, "notification");
                    Message deleteMessage = new Message();
                    deleteMessage.setServerID(messageServerId);
                    deleteMessage.setServerOrganizationFk(organizationServerId);

                    deleteMessagesFromDb(deleteMessage);
                    // Both notification builders post with messageServerId as the id, so this
                    // removes a notification already shown for the deleted message.
                    cancelNotification(messageServerId);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } else if (!dataBundle.getString("modifiedMessage", "").equals("")) {
                try {
                    if (mTracker != null) {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                        eventBuilder.setCategory("notification");
                        eventBuilder.setAction("modifiedMessage");
                        eventBuilder.setLabel(dataBundle.getString("idnotification", "0"));
                        mTracker.send(eventBuilder.build());

                    }
                    analyticsBundle.putString("idnotification", dataBundle.getString("idnotification", "0"));
                    analyticsBundle.putString("from", from);
                    analyticsBundle.putString("action", "modifiedMessage");
                    trackAnalyticsEvent(analyticsBundle, "notification");
                    // The new values come from the bundle, while the row to change is located by
                    // the messageServerId and organizationServerId fields parsed above.
                    updateMessageFromBundle(dataBundle);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            } else if (!dataBundle.getString("saveOrganization", "").equals("")) {
                createRestClient();
                if (mTracker != null) {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                    eventBuilder.setCategory("notification");
                    eventBuilder.setAction("saveOrganization");
                    eventBuilder.setLabel(dataBundle.getString("idorganization"));
                    mTracker.send(eventBuilder.build());
                }
                analyticsBundle.putString("idorganization", dataBundle.getString("idorganization", "0"));
                analyticsBundle.putString("from", from);
                analyticsBundle.putString("action", "saveOrganization");
                trackAnalyticsEvent(analyticsBundle, "notification");
                // Makes sure the organization row exists locally, downloading and storing it when
                // it is missing; the returned cursor, or null, is kept in the field.
                this.organizationCursor = queryOrganizationCursor(organizationServerId);
            } else if (!dataBundle.getString("intentActivityAction", "").equals("")) {
                String activityAction = dataBundle.getString("intentActivityAction");

                if (mTracker != null) {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                    eventBuilder.setCategory("notification");
                    eventBuilder.setAction("intentActivityAction");
                    eventBuilder.setLabel(dataBundle.getString("intentActivityAction"));
                    mTracker.send(eventBuilder.build());
                }
                analyticsBundle.putString("intentActivityAction", dataBundle.getString("intentActivityAction"));
                analyticsBundle.putString("from", from);
                analyticsBundle.putString("action", "intentActivityAction");
                analyticsBundle.putAll(dataBundle);
                trackAnalyticsEvent(analyticsBundle, "notification");
                Intent activityIntent = new Intent(activityAction, Uri.parse(dataBundle.getString("intentActivityURI")));
                activityIntent.putExtras(dataBundle);
                // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK;
                // without it startActivity throws.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(activityIntent);
            } else if (!dataBundle.getString("intentServiceAction", "").equals("")) {
                String serviceAction = dataBundle.getString("intentServiceAction");

                if (mTracker != null) {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                    eventBuilder.setCategory("notification");
                    eventBuilder.setAction("intentServiceAction");
                    eventBuilder.setLabel(dataBundle.getString("intentServiceAction"));
                    mTracker.send(eventBuilder.build());
                }
                analyticsBundle.putString("intentServiceAction", dataBundle.getString("intentServiceAction"));
                analyticsBundle.putString("from", from);
                analyticsBundle.putString("action", "intentServiceAction");
                analyticsBundle.putAll(dataBundle);
                trackAnalyticsEvent(analyticsBundle, "notification");
                Intent serviceIntent = new Intent(serviceAction, Uri.parse(dataBundle.getString("intentServiceURI")));
                // Since Android 5.0 a service intent must not be implicit; restricting it to this
                // package meets that rule and keeps other apps' services from matching the action.
                serviceIntent.setPackage(getPackageName());
                serviceIntent.putExtras(dataBundle);
                serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startService(serviceIntent);
            }
            else {
                if (mTracker != null) {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                    eventBuilder.setCategory("notification");
                    eventBuilder.setAction("NoAction");
                    mTracker.send(eventBuilder.build());
                }
                analyticsBundle.putString("from", from);
                analyticsBundle.putString("action", "NoAction");
                analyticsBundle.putAll(dataBundle);
                trackAnalyticsEvent(analyticsBundle, "notification");
            }

            // These three checks are independent of the dispatch above and of each other, so one
            // payload can, for instance, post a notification and also modify preferences. They run
            // in the order delete, modify, sync.
            try {
                // removePreferences deletes every payload key except "deletePreferences". For a
                // payload {deletePreferences:"1", theme:"dark"} it removes the stored "theme" and
                // also any stored keys that match routing keys carried in the same payload.
                if (!dataBundle.getString("deletePreferences", "").equals("")) {

                    if (mTracker != null) {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                        eventBuilder.setCategory("notification");
                        eventBuilder.setAction("deletePreferences");
                        mTracker.send(eventBuilder.build());
                    }
                    analyticsBundle.putString("from", from);
                    analyticsBundle.putString("action", "deletePreferences");
                    analyticsBundle.putAll(dataBundle);
                    trackAnalyticsEvent(analyticsBundle, "notification");

                    removePreferences(dataBundle);
                }
                if (!dataBundle.getString("modifyPreferences", "").equals("")) {

                    if (mTracker != null) {
                        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                        eventBuilder.setCategory("notification");
                        eventBuilder.setAction("modifyPreferences");
                        mTracker.send(eventBuilder.build());
                    }
                    analyticsBundle.putString("from", from);
                    analyticsBundle.putString("action", "modifyPreferences");
                    analyticsBundle.putAll(dataBundle);
                    trackAnalyticsEvent(analyticsBundle, "notification");

                    // savePreferences stores every payload key except "modifyPreferences", routing
                    // keys such as idnotification included, typed by the rules in that method.
                    savePreferences(dataBundle);
                }
                if (!dataBundle.getString("intentSync", "").equals("")) {

                    analyticsBundle.putString("from", from);
                    analyticsBundle.putString("action", "intentSync");
                    analyticsBundle.putAll(dataBundle);
                    trackAnalyticsEvent(analyticsBundle, "notification");

                    // Runs after the preference edits; apply() updates the in-memory preferences
                    // at once, so a sync started afterwards reads the new values.
                    requestAccountSync();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Called after an upstream message with id s was sent; it only records analytics.
     */
    @Override
    public final void onMessageSent(String s) {
        try {
            analyticsBundle = new Bundle();
            FirebaseApp.initializeApp(getApplicationContext());
            GoogleAnalytics am = GoogleAnalytics.getInstance(getApplicationContext());
            Tracker mTracker = am.newTracker(R.xml.global_tracker);
            HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.set("&ec", "onMessageSent");
            hitBuilder.set("&ea", getAuthorizationCode());
            hitBuilder.set("&el", s);
            mTracker.send(hitBuilder.build());
            trackAnalyticsEvent(analyticsBundle, "onMessageSent");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Stores the new FCM token, and when the device is online and the user is signed in, posts it
     * with the current user preferences to the server. The old token is read before being
     * overwritten so the analytics event carries both.
     */
    @Override
    public final void onNewToken(String token) {
        try {
            FirebaseApp.initializeApp(getApplicationContext());
            GoogleAnalytics am = GoogleAnalytics.getInstance(getApplicationContext());
            initAnalytics();
            analyticsBundle = new Bundle();
            analyticsBundle.putString("action", "onNewToken");
            Tracker mTracker = am.newTracker(R.xml.global_tracker);
            HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.set("&ec", "onNewToken");
            hitBuilder.set("&ea", getAuthorizationCode());
            hitBuilder.set("&el", token);
            mTracker.send(hitBuilder.build());
            SharedPreferences preferences = getSharedPreferences("com.renlario.renlario_preferences", MODE_PRIVATE);
            // "" is the default, so the first token on a fresh install is logged with an empty
            // oldToken.
            String oldToken = preferences.getString("registration_id_push", "");
            analyticsBundle.putString("oldToken", oldToken);
            analyticsBundle.putString("newToken", token);
            trackAnalyticsEvent(analyticsBundle, "newTokenReceived");
            SharedPreferences.Editor editor = preferences.edit();
            // Marks that preferences have changed; this method sets the flag but never clears it.
            editor.putBoolean("updatePreferences", true);
            editor.putString("registration_id_push", token);
            editor.apply();
            // Offline or signed-out devices still store the token locally and only skip the server
            // update.
            if (Utils.isOnline(getApplicationContext()) && getAuthorizationCode() != null) {
                try {
                    createRestClient();

                    UserPreferences userPreferences = new UserPreferences();
                    // A missing birth year defaults to the current year, and a missing sex to
                    // null.
                    userPreferences.setBirthDate(preferences.getInt("year_preference", Calendar.getInstance().get(Calendar.YEAR)));
                    userPreferences.setNotificationFlag(preferences.getBoolean("notification_preference", true));
                    userPreferences.setSex(preferences.getString("genre_preference", null));
                    userPreferences.setTokenPush(token);
                    // The app version is stored as an int preference and sent as its decimal
                    // string, so a missing value becomes "0".
                    userPreferences.setAppVersion(String.valueOf(preferences.getInt("appVersion", 0)));

                    // With Retrofit's @Url, a relative path resolves against the base URL chosen
                    // in createRestClient, while an absolute URL replaces it.
                    String paramUrl = getApplicationContext().getSharedPreferences("com.renlario.renlario_preferences", MODE_PRIVATE).getString("update_token_path", PreferenceKeys.DEFAULT_PATHS.get("update_token_path"));

                    // enqueue sends the request asynchronously, so onNewToken returns before the
                    // server answers and the result is handled by the callback.
                    restClient
                            .updateTokenSR(paramUrl, userPreferences)
                            .enqueue(new ServiceResponseCallback(this, 2));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Called when an upstream send failed; the message id s is recorded and the exception is not
     * rethrown.
     */
    @Override
    public final void onSendError(String s, Exception exception) {
        try {
            analyticsBundle = new Bundle();
            FirebaseApp.initializeApp(getApplicationContext());
            GoogleAnalytics am = GoogleAnalytics.getInstance(getApplicationContext());
            Tracker mTracker = am.newTracker(R.xml.global_tracker);
            HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.set("&ec", "onMessageSentError");
            hitBuilder.set("&ea", getAuthorizationCode());
            hitBuilder.set("&el", s);
            mTracker.send(hitBuilder.build());
            trackAnalyticsEvent(analyticsBundle, "onMessageSentError");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Cancels the notification posted with this id and a null tag; an id with no visible
     * notification is ignored.
     */
    public final void cancelNotification(int id) {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(id);
    }

    /**
     * Deletes through MessageContract.bulkInsertUri, the same URI used for insert and update. Both
     * ids must match, so a message parsed with a missing organization id of 0 only removes rows
     * stored with 0.
     */
    public final void deleteMessagesFromDb(Message message) {
        // Filters for the messages, that are going to be deleted
        String selection = "server_message_id = ? AND server_organization_fk = ?";

        String[] selectionArgs = {String.valueOf(message.getServerID()), String.valueOf(message.getServerOrganizationFk())};

        getContentResolver().delete(
                MessageContract.bulkInsertUri,
                selection,
                selectionArgs
        );
    }

    /**
     * Each key is removed with its own edit and apply; keys that are not stored are simply
     * ignored.
     */
    public final void removePreferences(Bundle data) {
        for (String key : data.keySet()) {
            if (!key.equals("deletePreferences")) {
                getApplicationContext()
                        .getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .remove(key)
                        .apply();
            }
        }
    }

    /**
     * Its result is passed to Utils.loadImage when the message image is requested; the default
     * comes from PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT.
     */
    public final Boolean isResponseAnalyticsEnabled() {
        return getApplicationContext()
                .getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT);
    }

    /**
     * Fetches the notified message from the API into notifiedMessage, falling back to the pushed data
     */
    public final void fetchNotifiedMessage() {
        // Three sources are tried in turn: the API response, the pushed messagedata JSON, and
        // finally a shell holding only the pushed ids. execute() blocks the FCM worker thread
        // until the request finishes or times out.
        try {
            final SuperResponse superResponse = restClient.notifiedMessageSR(
                    buildNotifiedMessageUrl(messageServerId),
                    new Message()
            ).execute().body();

            // Only the first message and the first organization are used; empty lists leave the
            // fields null so the next fallback runs.
            if (superResponse != null && !superResponse.getListMessages().isEmpty()) {
                notifiedMessage = superResponse.getListMessages().get(0);

                if (!superResponse.getListMyOrganizations().isEmpty()) {
                    notifiedOrganization = superResponse.getListMyOrganizations().get(0);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // An API message is always marked received, and gets receivedDate when it was stamped,
        // otherwise the current time.
        if (notifiedMessage != null) {
            notifiedMessage.setReceivedFlag(true);
            if (receivedDate != null) {
                notifiedMessage.setReceivedDate(receivedDate);
            } else {
                notifiedMessage.setReceivedDate(new Date());
            }

            // Only cached fetches are marked PENDING; otherwise the sync state from the response
            // is kept.
            if (cachedFlag) {
                notifiedMessage.setSyncOperation("PENDING");
            }
        }

        // The JSON fallback runs only when the API produced no message; a payload value of "false"
        // counts as no data.
        if (notifiedMessage == null && messageDataJson != null && !messageDataJson.isEmpty() && !messageDataJson.equals("false")) {
            try {
                // The single "d" in the pattern accepts a day written with one or two digits, and
                // the times are read as UTC. JSONObject.getString throws JSONException for a
                // missing key, which the catch below logs.
                DateFormat df = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.getDefault());
                df.setTimeZone(TimeZone.getTimeZone("UTC"));

                // Dates, description, title and image come from the JSON, while the ids always
                // come from the push fields.
                JSONObject messageJson = new JSONObject(messageDataJson);
                notifiedMessage = new Message();
                if (messageJson.getString("creation_date") != null && messageJson.getString("creation_date") != "null") {
                    notifiedMessage.setCreationDate(df.parse(messageJson.getString("creation_date")));
                }
                if (messageJson.getString("start_date") != null && messageJson.getString("start_date") != "null") {
                    notifiedMessage.setStartDate(df.parse(messageJson.getString("start_date")));
                }
                if (messageJson.getString("end_date") != null && messageJson.getString("end_date") != "null") {
                    notifiedMessage.setEndDate(df.parse(messageJson.getString("end_date")));
                }
                if (messageJson.getString("modification_date") != null && messageJson.getString("modification_date") != "null") {
                    notifiedMessage.setModificationDate(df.parse(messageJson.getString("modification_date")));
                }
                if (receivedDate != null) {
                    notifiedMessage.setReceivedDate(receivedDate);
                } else {
                    notifiedMessage.setReceivedDate(new Date());
                }
                if (messageJson.getString("description") != null && messageJson.getString("description") != "null") {
                    notifiedMessage.setDescription(messageJson.getString("description"));
                }
                if (messageJson.getString("title") != null && messageJson.getString("title") != "null") {
                    notifiedMessage.setTitle(messageJson.getString("title"));
                }
                if (messageJson.getString("image_name") != null && messageJson.getString("image_name") != "null") {
                    notifiedMessage.setImageName(messageJson.getString("image_name"));
                }

                // A message built from JSON is always marked received, PENDING and visible.
                notifiedMessage.setReceivedFlag(true);
                notifiedMessage.setSyncOperation("PENDING");
                notifiedMessage.setServerID(messageServerId);
                notifiedMessage.setServerOrganizationFk(organizationServerId);
                notifiedMessage.setVisibleFlag(true);
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (ParseException e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Last resort: the message has ids and received data but no title or dates, so the
        // completeness check in showMessageNotification fails and the tap goes to
        // OpenMessageIntentService.
        if (notifiedMessage == null) {
            // Create a new Message with only the pushed identifiers
            notifiedMessage = new Message();
            notifiedMessage.setReceivedDate(receivedDate != null ? receivedDate : new Date());
            notifiedMessage.setReceivedFlag(true);
            notifiedMessage.setSyncOperation("PENDING");
            notifiedMessage.setServerID(messageServerId);
            notifiedMessage.setServerOrganizationFk(organizationServerId);
        }
    }

    /**
     * Fills the {msgId} placeholder of the stored or default path and adds the cached query. For
     * example, a path a/{msgId} with message id 42 and cachedFlag true gives a/42?cached=true.
     */
    public final String buildNotifiedMessageUrl(int messageId) {
        String paramUrl = getApplicationContext().getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("notified_message_path", PreferenceKeys.DEFAULT_PATHS.get("notified_message_path"))
                .replace("{msgId}", String.valueOf(messageId));
        // The query is appended as text, so this assumes the path carries no query of its own.
        String cachedParam = cachedFlag ? "?cached=true" : "";

        return paramUrl + cachedParam;
    }

    /**
     * super.onDestroy() runs first, and the analytics hit follows inside a try so a failure there
     * cannot affect teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            analyticsBundle = new Bundle();
            FirebaseApp.initializeApp(getApplicationContext());
            GoogleAnalytics am = GoogleAnalytics.getInstance(getApplicationContext());
            Tracker mTracker = am.newTracker(R.xml.global_tracker);
            HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.set("&ec", "onDestroyFCMPushReceiverService");
            hitBuilder.set("&ea", getAuthorizationCode());
            mTracker.send(hitBuilder.build());
            trackAnalyticsEvent(analyticsBundle, "onDestroyFCMPushReceiverService");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the organization in a cursor, downloading and storing it when it is not stored locally
     */
    public final Cursor queryOrganizationCursor(int organizationServerId) {
        // Becomes true only after applyBatch returns without an exception; it gates the second
        // query.
        boolean insertSuccess = false;

        // The projection lists exactly the columns that showMessageNotification and insertMessage
        // read by name; dropping one makes getColumnIndex return -1 in those readers.
        String[] orgFieldsToSync = {
                "_id",
                "server_organization_id",
                "logo_img_name",
                "name",
                "following_flg",
                "show_interstitial_flg",
                "show_banner_flg",
                "allow_question_flg",
                "allow_private_flg"
        };

        Cursor organizationCursor = null;

        String selection = "server_organization_id = ?";
        String[] selectionArgs = {Long.toString(organizationServerId)};
        // The id is both appended to the URI path and used as the selection argument, so the
        // provider can match either way.
        organizationCursor = getContentResolver().query(
                Uri.withAppendedPath(OrganizationContract.organizationsUri, Long.toString(organizationServerId)),
                orgFieldsToSync,
                selection,
                selectionArgs,
                null
        );

        // A returned cursor is already positioned on its first row and belongs to the caller.
        if (organizationCursor != null && organizationCursor.moveToFirst() && organizationCursor.getCount() > 0) {
            organizationCursor.getCount();
            return organizationCursor;
        }

        // A GET is made only when fetchNotifiedMessage did not already provide the organization.
        // It needs restClient from createRestClient; only IOException is caught here, so other
        // exceptions reach the caller's catch.
        if (notifiedOrganization == null) {
            try {
                final SuperResponse superResponse = restClient
                        .getOrganizationInfoSR(buildOrganizationInfoUrl(organizationServerId))
                        .execute()
                        .body();
                if (superResponse != null && !superResponse.getListMyOrganizations().isEmpty()) {
                    notifiedOrganization = superResponse.getListMyOrganizations().get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A server id of 0 or less is treated as no organization, and nothing is stored.
        if (notifiedOrganization != null && notifiedOrganization.getServerID() > 0) {
            Organization organizationInfo = notifiedOrganization;
            // Stored dates use ISO form with milliseconds and a numeric zone; because the
            // formatter is set to UTC, they end in "+0000". Gson in createRestClient and
            // insertMessage use the same pattern.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("UTC"));

            ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
            ContentValues values = new ContentValues();
            values.put("name", organizationInfo.getName());
            values.put("logo_img_name", organizationInfo.getLogoName());
            values.put("show_banner_flg", organizationInfo.getShowBannerFlag());
            values.put("show_interstitial_flg", organizationInfo.getShowInterstitialFlag());
            values.put("description", organizationInfo.getDescription());
            values.put("address", organizationInfo.getAddress());
            values.put("email", organizationInfo.getEmail());
            values.put("allow_private_flg", organizationInfo.allowPrivateFlag());
            values.put("allow_question_flg", organizationInfo.allowQuestionFlag());
            values.put("question_privacy", organizationInfo.getQuestionPrivacy());
            values.put("latitude", organizationInfo.getLatitude());
            values.put("longitude", organizationInfo.getLongitude());
            values.put("visible_flg", organizationInfo.isVisibleFlag());
            values.put("sync_operation", "OK");
            values.put("following_flg", organizationInfo.isFollowingFlag());
            values.put("is_favorite", organizationInfo.isFavoriteFlag());
            values.put("web", organizationInfo.getWeb());
            values.put("opening_hours", organizationInfo.getOpeningHours());
            values.put("phone", organizationInfo.getPhone());
            values.put("is_parent", organizationInfo.getHasChildrenFlag());
            values.put("children_no", organizationInfo.getNumChildren());
            values.put("parent_id", organizationInfo.getParentServerId());
            // Missing creation and modification dates are replaced by the current time, while
            // connection_date is written only when present.
            values.put("creation_date", df.format(organizationInfo.getCreationDate() != null ? organizationInfo.getCreationDate() : new Date()));
            values.put("modification_date", df.format(organizationInfo.getModificationDate() != null ? organizationInfo.getModificationDate() : new Date()));
            if (organizationInfo.getConnectionDate() != null) {
                values.put("connection_date", df.format(organizationInfo.getConnectionDate()));
            }
            values.put("server_organization_id", organizationInfo.getServerID());

            // A single-insert batch on OrganizationContract.bulkInsertOrUpdateUri; sync_operation
            // "OK" marks the row as matching the server.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(OrganizationContract.bulkInsertOrUpdateUri);
            builder.withValues(values);
            batch.add(builder.build());

            try {
                // If the batch fails, insertSuccess stays false and the method returns null
                // without querying again.
                getContentResolver().applyBatch("com.renlario.renlario", batch);
                insertSuccess = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }

            // The same query is repeated after storing. moveToNext on a fresh cursor moves from
            // before-first to the first row, so the returned cursor is positioned just as in the
            // first lookup.
            if (insertSuccess) {
                organizationCursor = getContentResolver().query(
                        Uri.withAppendedPath(OrganizationContract.organizationsUri, Long.toString(organizationServerId)),
                        orgFieldsToSync,
                        selection,
                        selectionArgs,
                        null
                );

                if (organizationCursor != null && organizationCursor.moveToNext() && organizationCursor.getCount() > 0) {
                    return organizationCursor;
                }
            }
        }

        // Null means the organization was neither stored locally nor could be downloaded and
        // stored; callers then route the notification to MainOrganizationsActivity or report a
        // failed insert.
        return null;
    }

    /**
     * Same construction as buildNotifiedMessageUrl, with the {orgId} placeholder; a path o/{orgId}
     * with id 7 and cachedFlag false gives o/7.
     */
    public final String buildOrganizationInfoUrl(int organizationId) {
        String paramUrl = getApplicationContext().getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                .getString("organization_info_path", PreferenceKeys.DEFAULT_PATHS.get("organization_info_path"))
                .replace("{orgId}", String.valueOf(organizationId));
        String cachedParam = cachedFlag ? "?cached=true" : "";

        return paramUrl + cachedParam;
    }

    /**
     * Null means the user has not signed in; onMessageReceived and onNewToken use that to choose
     * their path.
     */
    public final String getAuthorizationCode() {
        SharedPreferences preferences = getSharedPreferences("com.renlario.renlario_preferences", MODE_PRIVATE);
        return preferences.getString("authorizationCode", null);
    }

    /**
     * Builds a new Retrofit client on each call, replacing restClient. The two interceptors are
     * added in order, so the logging interceptor sees requests after AuthHeaderInterceptor has
     * changed them.
     */
    public final void createRestClient() {
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the app is debuggable; release
        // builds log nothing.
        logging.setLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        // The Gson date pattern matches the stored database format, so dates in SuperResponse are
        // parsed with millisecond and zone fields.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        OkHttpClient baseClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        // Each timeout is 60 seconds, failed connections are retried, redirects are followed, and
        // cache(null) turns off response caching.
        AuthHeaderInterceptor authInterceptor = new AuthHeaderInterceptor(this, 2);
        // Interceptors
        clientBuilder.addInterceptor(authInterceptor);
        clientBuilder.addInterceptor(logging);
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60, unit);
        clientBuilder.readTimeout(60, unit);
        clientBuilder.writeTimeout(60, unit);
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.followRedirects(true);
        clientBuilder.cache(null);
        OkHttpClient client = clientBuilder.build();


        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences("com.renlario.renlario_preferences", MODE_PRIVATE);
        String notifiedMessageUrl = preferences
                .getString("notified_message_url", PreferenceKeys.DEFAULT_URLS.get("notified_message_url"));
        // The base URL is the "notified_message_url" preference, or its default from
        // PreferenceKeys.DEFAULT_URLS; an empty string falls back to "ws_server" and then
        // RestfulService.baseUrl. Retrofit rejects a base URL whose path does not end in "/", and
        // that exception reaches the caller.
        restClient = new Retrofit.Builder()
                .baseUrl(notifiedMessageUrl.equals("") ? preferences.getString("ws_server", RestfulService.baseUrl) : notifiedMessageUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(RestClient.class);
    }

    /**
     * Stores the message under the local organization row and returns true only when the provider
     * returns a non-null Uri. A false result makes showMessageNotification send the tap to
     * OpenMessageIntentService.
     */
    public final boolean insertMessage(Message message) {

        boolean insertSuccess = false;
        String title = message.getTitle();
        String syncOperation = message.getSyncOperation();
        // moveToFirst returns false on an empty cursor, so an empty or missing cursor triggers a
        // fresh lookup, which may download the organization.
        if (this.organizationCursor == null || (!this.organizationCursor.moveToFirst() || this.organizationCursor.getCount() < 1)) {
            this.organizationCursor = queryOrganizationCursor(organizationServerId);
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Without an organization row nothing is inserted and the method returns false.
        if (this.organizationCursor != null && this.organizationCursor.moveToFirst()) {
            try {
                int organizationId = this.organizationCursor.getInt(this.organizationCursor.getColumnIndex("_id"));

                ContentValues values = new ContentValues();
                // The row takes its ids from the fields parsed from the push, not from the
                // Message, and links to the organization by its local _id.
                values.put("server_message_id", messageServerId);
                values.put("organization_fk", organizationId);
                values.put("server_organization_fk", organizationServerId);
                values.put("title", message.getTitle());
                values.put("description", message.getDescription());
                values.put("image_name", message.getImageName());
                if (message.getEndDate() != null) {
                    values.put("end_date", df.format(message.getEndDate()));
                } else {
                    values.putNull("end_date");
                }
                values.put("visible_flg", message.isVisibleFlag());
                values.put("read_flg", message.isReadFlag());
                values.put("received_flg", message.isReceivedFlag());
                if (message.getSyncOperation() == "PENDING") {
                    values.put("sync_operation", "PENDING");
                }
                // Received, start and creation dates are non-null here thanks to
                // fetchNotifiedMessage and the check in showMessageNotification; a null
                // modification date makes format throw, which the catch below turns into a false
                // result.
                values.put("received_date", df.format(message.getReceivedDate()));
                values.put("start_date", df.format(message.getStartDate()));
                values.put("creation_date", df.format(message.getCreationDate()));
                values.put("modification_date", df.format(message.getModificationDate()));

                // Inserted through the same bulkInsertUri that delete and update use.
                Uri temp = getContentResolver().insert(MessageContract.bulkInsertUri, values);
                if (temp != null) {
                    // We have to refresh both the Organizations and Messages lists, at the same time
                    if (!dataBundle.getString("refresh", "").equals("") && !dataBundle.getString("refresh", "").equals("false")) {
                        getContentResolver().notifyChange(
                                OrganizationContract.organizationsUri,
                                null
                        );
                        getContentResolver().notifyChange(
                                MessageContract.messagesUri,
                                null
                        );
                    }
                    insertSuccess = true;
                }
            } catch (SQLException e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return insertSuccess;
    }

    /**
     * Creates the FirebaseAnalytics instance lazily on first use and swallows any logging failure
     * so analytics never interrupts message handling.
     */
    public final void trackAnalyticsEvent(Bundle bundle, String action) {
        try {
            initAnalytics();

            firebaseAnalytics.logEvent(action, bundle);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Changes only an existing row matched by both server ids; when no row matches, nothing is
     * inserted. A "visibleFlag" of "false" deletes the row instead of updating it.
     */
    public final void updateMessageFromBundle(Bundle messageBundle) {
        // We search our local database to check if the message exists
        ContentValues values = new ContentValues();

        Cursor cursor = null;
        // Filters for the messages, that are able to be modified
        String selection = "server_message_id = ? AND server_organization_fk = ?";

        // The same selection is reused by the final update, so only the row found here is changed.
        String[] selectionArgs = {String.valueOf(messageServerId), String.valueOf(organizationServerId)};

        cursor = getContentResolver().query(MessageContract.bulkInsertUri, null, selection, selectionArgs, null);

        if (cursor != null && cursor.moveToNext()) {
            String visibleFlag = messageBundle.getString("visibleFlag");

            if (visibleFlag != null && visibleFlag.equals("false")) {
                // The message is not visible anymore, so we are going to delete it
                Message deleteMessage = new Message();
                deleteMessage.setServerID(messageServerId);
                deleteMessage.setServerOrganizationFk(organizationServerId);
                deleteMessagesFromDb(deleteMessage);
            } else {
                // Incoming dates use the push format, stored dates use the database format
                DateFormat df = new SimpleDateFormat("yyyy-MM-d HH:mm:ss", Locale.getDefault());
                df.setTimeZone(TimeZone.getTimeZone("UTC"));

                DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                df2.setTimeZone(TimeZone.getTimeZone("UTC"));

                // We have to check if every field was changed
                if (visibleFlag != null && visibleFlag != "true") {
                    values.put("visible_flg", true);
                }

                // Only keys present in the bundle are considered: title, startDate, endDate, image
                // and description. Columns without a key keep their stored values.
                String title = messageBundle.getString("title");
                if (title != null && title != cursor.getString(cursor.getColumnIndex("title"))) {
                    values.put("title", title);
                }

                String startDate = messageBundle.getString("startDate");
                if (startDate != null && startDate != cursor.getString(cursor.getColumnIndex("start_date"))) {
                    try {
                        Date convertedStartDate = df.parse(startDate);
                        df2.format(convertedStartDate);
                        values.put("start_date", df2.format(convertedStartDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                String endDate = messageBundle.getString("endDate");
                if (endDate != null && endDate != cursor.getString(cursor.getColumnIndex("end_date"))) {
                    try {
                        Date convertedEndDate = df.parse(endDate);
                        df2.format(convertedEndDate);
                        values.put("end_date", df2.format(convertedEndDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                String imageName = messageBundle.getString("image");
                if (imageName != null && imageName != cursor.getString(cursor.getColumnIndex("image_name"))) {
                    values.put("image_name", imageName);
                }

                String description = messageBundle.getString("description");
                if (description != null && description != cursor.getString(cursor.getColumnIndex("description"))) {
                    values.put("description", description);
                } else {
                    String syncServer = messageBundle.getString("syncServer");
                    if (syncServer != null) {
                        if (syncServer.equals("true")) {
                            values.put("sync_operation", "PENDING");
                        }
                    }
                }

                // The update runs only when at least one column was collected.
                if (values.size() > 0) {
                    getContentResolver().update(
                            MessageContract.bulkInsertUri,
                            values,
                            selection,
                            selectionArgs
                    );
                }
            }
        }
    }

    /**
     * Every payload key except "modifyPreferences" is stored, typed by its value. "true" or
     * "false" becomes a boolean; an all-digit string becomes a long, so "15" gives 15L; anything
     * else, such as "-3", "1.5" or "", stays a string.
     */
    public final void savePreferences(Bundle data) {
        String value;
        for (String key : data.keySet()) {
            if (!key.equals("modifyPreferences")) {
                value = data.getString(key);
                if ("true".equals(value) || "false".equals(value)) {
                    getApplicationContext()
                            .getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean(key, "true".equals(value))
                            .apply();
                } else {
                    // StringUtils.isNumeric accepts only Unicode digits, so signs and decimal
                    // points fail it. An all-digit value beyond the long range, such as twenty
                    // nines, makes parseLong throw, which ends the loop and is caught in
                    // onMessageReceived.
                    if (org.apache.commons.lang3.StringUtils.isNumeric(value)) {
                        getApplicationContext()
                                .getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                                .edit()
                                .putLong(key, Long.parseLong(value))
                                .apply();
                    } else {
                        getApplicationContext()
                                .getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE)
                                .edit()
                                .putString(key, value)
                                .apply();
                    }
                }
            }
        }
    }

    /**
     * Keeps a single FirebaseAnalytics instance per service object.
     */
    public final void initAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        }
    }

    public interface RestClient {
        @Headers({
                "Content-Type: application/json",
                "Accept: application/json;",
                "User-Agent: exampleapp"
        })
        @POST
        Call<SuperResponse> notifiedMessageSR(@Url String urlParam, @Body Message message);

        @POST
        Call<SuperResponse> updateTokenSR(@Url String paramUrl, @Body UserPreferences userPreferences);

        @GET
        Call<SuperResponse> getOrganizationInfoSR(@Url String urlParam);
    }

    /**
     * Steps run in this order: fetch the message, make sure the organization exists, copy
     * organization data into the extras, store the message, fetch the logo, then build and post
     * the notification. The tap opens MessageDetailActivity by default, MainOrganizationsActivity
     * when no organization row is found, and OpenMessageIntentService when the message is
     * incomplete or was not stored; the later setClass calls override the earlier choice.
     */
    public final void showMessageNotification() {
        try {
            Intent intent = new Intent(getApplicationContext(), MessageDetailActivity.class);
            // CLEAR_TOP brings an existing instance of the target activity forward and closes
            // those above it instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            String organizationName = null;

            // The message id and notification marker go into the extras before the fetch, so every
            // tap target receives them even if later steps fail.
            notificationExtras.putInt("messageID", messageServerId);
            notificationExtras.putBoolean("notification", true);

            // Fetches notification message to be shown to the user
            try {
                // A failure inside the fetch is contained here, so the notification is still
                // posted from the push title and text.
                fetchNotifiedMessage();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // The cursor may be null, empty or moved by an earlier reader, so a fresh lookup is
            // done in those cases.
            if (organizationCursor == null || (!organizationCursor.moveToFirst() || organizationCursor.getCount() < 1)) {
                organizationCursor = queryOrganizationCursor(organizationServerId);
            }

            // Organization fields are copied into the extras only when a row exists; otherwise the
            // tap goes to MainOrganizationsActivity.
            if (organizationCursor != null && organizationCursor.getCount() >= 1) {
                if (organizationCursor.moveToFirst()) {
                    organizationName = organizationCursor.getString(organizationCursor.getColumnIndex("name"));
                    String organizationLogoName = organizationCursor.getString(organizationCursor.getColumnIndex("logo_img_name"));

                    int organizationId = organizationCursor.getInt(organizationCursor.getColumnIndex("_id"));

                    // This local hides the field of the same name inside this block; it holds the
                    // id read from the row.
                    int organizationServerId = organizationCursor.getInt(organizationCursor.getColumnIndex("server_organization_id"));

                    int showBannerFlag = organizationCursor.getInt(organizationCursor.getColumnIndex("show_banner_flg"));

                    int showInterstitialFlag = organizationCursor.getInt(organizationCursor.getColumnIndex("show_interstitial_flg"));


                    int organizationIsBeingFollowed = organizationCursor.getInt(organizationCursor.getColumnIndex("following_flg"));

                    int organizationHasPrivacyQuestion = organizationCursor.getInt(organizationCursor.getColumnIndex("allow_question_flg"));

                    int organizationAllowPrivate = organizationCursor.getInt(organizationCursor.getColumnIndex("allow_private_flg"));

                    notificationExtras.putString("organizationName", organizationName);
                    notificationExtras.putString("organizationImage", organizationLogoName);
                    notificationExtras.putInt("organizationID", organizationId);
                    notificationExtras.putInt("organizationServerID", organizationServerId);
                    notificationExtras.putInt("organizationIsBeingFollowed", organizationIsBeingFollowed);
                    notificationExtras.putInt("organizationAllowPrivate", organizationAllowPrivate);
                    notificationExtras.putInt("organizationHasPrivacyQuestion", organizationHasPrivacyQuestion);
                    notificationExtras.putInt("show_banner", showBannerFlag);
                    notificationExtras.putInt("show_interstitial", showInterstitialFlag);

                } else {
                    intent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
                }
            } else {
                intent.setClass(getApplicationContext(), MainOrganizationsActivity.class);
            }

            Bitmap logoBitmap = null;
            // A message counts as complete only with a title and both creation and start dates,
            // which insertMessage needs to format. An id-only shell fails this check and is sent
            // to the service path.
            if (notifiedMessage != null && (notifiedMessage.getTitle() != null && notifiedMessage.getCreationDate() != null && notifiedMessage.getStartDate() != null)) {
                notificationExtras.putBoolean("notifiedFlag", true);
                // insertMessage reuses the organization cursor prepared above; when the insert
                // fails, the tap is redirected to OpenMessageIntentService and insertedInDBFlag
                // tells it the row is missing.
                if (!insertMessage(notifiedMessage)) {
                    useServiceIntentFlag = true;
                    intent.setClass(getApplicationContext(), OpenMessageIntentService.class);
                    notificationExtras.putBoolean("insertedInDBFlag", false);
                } else {
                    notificationExtras.putBoolean("insertedInDBFlag", true);
                }

                // The logo is fetched only when the organization has a logo name and the payload's
                // "defaultimg" is absent or "false"; otherwise the launcher icon stays as the
                // large icon.
                if (!notificationExtras.getString("organizationImage", "").equals("") && (dataBundle.getString("defaultimg", "").equals("") || dataBundle.getString("defaultimg", "").equals("false"))) {
                    URL logoUrl = null;
                    try {
                        // The logo URL takes the stored image base and adds the logo name, the
                        // square size computed in onMessageReceived, and the format from
                        // Utils.getImageFormat.
                        String logoUrlString = Uri.parse(getApplicationContext().getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("logo_img_url", "https://app.example/exampleapp/images/logos"))
                                .buildUpon()
                                .appendQueryParameter("name", notificationExtras.getString("organizationImage"))
                                .appendQueryParameter("width", logoWidth)
                                .appendQueryParameter("height", logoHeight + "")
                                .appendQueryParameter("format", Utils.getImageFormat(getApplicationContext()))
                                .appendQueryParameter("x-kon-appid", String.valueOf(1))
                                .build()
                                .toString();
                        logoUrl = new URL(logoUrlString);

                        // A message image that is not a PDF is requested at 1000 by 1000 through
                        // Utils.loadImage, separately from the logo download.
                        if (notifiedMessage.getImageName() != null && !notifiedMessage.getImageName().equals("") &&
                                !Utils.isPdf(notifiedMessage.getImageName())) {
                            String paramUrl = Uri.parse(getApplicationContext().getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("message_img_url", "https://app.example/exampleapp/images/messages"))
                                    .buildUpon()
                                    .appendQueryParameter("name", notifiedMessage.getImageName())
                                    .appendQueryParameter("width", "1000")
                                    .appendQueryParameter("height", "1000")
                                    .appendQueryParameter("format", Utils.getImageFormat(getApplicationContext()))
                                    .appendQueryParameter("x-kon-appid", String.valueOf(1))
                                    .build()
                                    .toString();

                            Utils.loadImage(
                                    MyApplication.getInstance().appGraph, paramUrl, -1, null, isResponseAnalyticsEnabled()
                            );
                        }
                    } catch (MalformedURLException e) {
                        FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    // Runs outside the try above; when the URL could not be built, logoUrl is null
                    // and downloadBitmap returns null, so the default large icon stays.
                    logoBitmap = downloadBitmap(logoUrl);
                }
            } else {
                // Incomplete messages are not stored; the extras tell the service that the message
                // is neither stored nor notified and that organizationfollow is set.
                useServiceIntentFlag = true;
                intent.setClass(getApplicationContext(), OpenMessageIntentService.class);
                notificationExtras.putBoolean("insertedInDBFlag", false);
                notificationExtras.putBoolean("notifiedFlag", false);
                notificationExtras.putBoolean("organizationfollow", true);
            }

            intent.putExtras(notificationExtras);

            PendingIntent pendingIntent;
            // Using messageServerId as the request code keeps each message's PendingIntent
            // distinct, and FLAG_UPDATE_CURRENT swaps in new extras when the same id arrives
            // again. FLAG_IMMUTABLE states mutability, which Android 12 requires for every
            // PendingIntent.
            if (!useServiceIntentFlag) {
                try {
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), messageServerId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.printStackTrace();

                    // If creating the PendingIntent with those flags throws, it is created again
                    // with no flags.
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), messageServerId, intent, 0);
                }
            } else {
                try {
                    pendingIntent = PendingIntent.getService(getApplicationContext(), messageServerId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.printStackTrace();

                    pendingIntent = PendingIntent.getService(getApplicationContext(), messageServerId, intent, 0);
                }
            }

            // The same NotificationManager is handed to the channel helper and used to post.
            final NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Message notifications use default_notification_channel_id, while the splash
            // notification uses clean_app_name as its channel id, so the two may land on separate
            // channels.
            String notificationChannelId = getString(R.string.default_notification_channel_id);

            String channelIdName = getString(R.string.app_name);
            // Notification channels exist from API 26, and a notification posted there to a
            // channel that does not exist is not shown, so the channel is created first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper util = new NotificationChannelHelper(getApplicationContext());
                util.notificationManager = mNotifyMgr;
                util.createChannel(notificationChannelId, channelIdName);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannelId);
            // Small icon
            notificationBuilder.setSmallIcon(R.drawable.notification_absent);
            // Large icon
            notificationBuilder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_launcher)).getBitmap());
            notificationBuilder.setContentInfo(getString(R.string.clean_app_name));
            notificationBuilder.setOngoing(false);
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));

            notificationBuilder.setAutoCancel(true);

            // Content title and text, and ticker
            String tickerText = "";
            // The push title and text win over fetched data. A title with empty text falls back to
            // the organization name: title "Sale", text "" and organization "Shop" give content
            // text "Shop" and ticker "Sale Shop". With both empty, the string resources are used.
            if (!messageTitle.equals("")) {
                notificationBuilder.setContentTitle(messageTitle);
                if (!messageText.equals("")) {
                    notificationBuilder.setContentText(messageText);
                    tickerText = messageTitle + " " + messageText;
                } else if (!notificationExtras.getString("organizationName", "").equals("")) {
                    notificationBuilder.setContentText(notificationExtras.getString("organizationName"));
                    tickerText = messageTitle + " " + notificationExtras.getString("organizationName");
                } else {
                    tickerText = messageTitle;
                }
            } else if (!messageText.equals("")) {
                notificationBuilder.setContentTitle(messageText);
                tickerText = messageText;
            } else {
                notificationBuilder.setContentTitle(getString(R.string.default_notification_message_title));
                notificationBuilder.setContentText(getString(R.string.default_notification_message_text));
                tickerText = getString(R.string.default_notification_message_title);
            }
            notificationBuilder.setTicker(tickerText);

            // A downloaded logo replaces the launcher icon set as the large icon above.
            if (logoBitmap != null) {
                notificationBuilder.setLargeIcon(logoBitmap);
            }

            // tap notification will open the app
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();
            // Sound, vibration and the LED settings on the Notification object apply before API
            // 26; from API 26 the channel's settings decide them.
            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.ledOnMS = 1500;
            notification.ledOffMS = 3000;
            notification.ledARGB = ContextCompat.getColor(getApplicationContext(), R.color.primary);

            // Posting with the message id means a later push for the same message replaces this
            // notification, and cancelNotification can remove it.
            mNotifyMgr.notify(messageServerId, notification);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(FCMPushReceiverService.class.getName() + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shown when the user is not signed in: there is no fetch and no storage, and the tap opens
     * SplashScreenActivity carrying only messageID and the notification marker.
     */
    public final void showSplashNotification() {

        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Extras use the same keys as the full notification, so the splash screen can identify the
        // message.
        int messageId = messageServerId;
        notificationExtras.putInt("messageID", messageId);
        notificationExtras.putBoolean("notification", true);

        final NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id of the channel.
        String notificationChannelId = getString(R.string.clean_app_name);
        String channelIdName = getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper util = new NotificationChannelHelper(getApplicationContext());
            util.notificationManager = mNotifyMgr;
            util.createChannel(notificationChannelId, channelIdName);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannelId);
        // Small icon
        notificationBuilder.setSmallIcon(R.drawable.notification_absent);
        // Large icon
        notificationBuilder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_launcher)).getBitmap());
        notificationBuilder.setContentInfo(getString(R.string.clean_app_name));
        notificationBuilder.setOngoing(false);
        notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));

        notificationBuilder.setAutoCancel(true);

        String tickerText = "";
        // The title and text rules match showMessageNotification except that there is no
        // organization fallback, and the big text style shows the combined "title text" when both
        // are present.
        if (!messageTitle.equals("")) {
            notificationBuilder.setContentTitle(messageTitle);
            if (!messageText.equals("")) {
                notificationBuilder.setContentText(messageText);
                tickerText = messageTitle + " " + messageText;
                notificationBuilder.setTicker(tickerText);
                // Big text style with title and text
                NotificationCompat.BigTextStyle notificationBigTextStyle = new NotificationCompat.BigTextStyle();
                notificationBigTextStyle.bigText(tickerText);
                notificationBuilder.setStyle(notificationBigTextStyle);
            } else {
                tickerText = messageTitle;
                notificationBuilder.setTicker(tickerText);
            }
        } else if (!messageText.equals("")) {
            // content title
            notificationBuilder.setContentTitle(messageText);
            tickerText = messageText;
            notificationBuilder.setTicker(tickerText);
        } else {
            notificationBuilder.setContentTitle(getString(R.string.default_notification_message_title));
            notificationBuilder.setContentText(getString(R.string.default_notification_message_text));
            tickerText = getString(R.string.default_notification_message_title);
            notificationBuilder.setTicker(tickerText);
        }

        // The extras bundle is passed by reference into the intent, which copies its contents at
        // this point.
        Bundle extras = notificationExtras;
        intent.putExtras(extras);

        // The request code is messageServerId, and FLAG_UPDATE_CURRENT replaces the extras of an
        // earlier splash notification for the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), messageServerId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);


        notificationBuilder.setAutoCancel(true);

        Notification notification = notificationBuilder.build();
        // The same legacy sound, vibration and LED settings as in showMessageNotification, which
        // take effect before API 26.
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        //Set the notification to show lights and to auto-cancel.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        //Set the color and rate that the light blinks.
        notification.ledOnMS = 1500;
        notification.ledOffMS = 3000;
        notification.ledARGB = ContextCompat.getColor(getApplicationContext(), R.color.primary);
        //Send the notification.
        mNotifyMgr.notify(messageServerId, notification);
    }
}
