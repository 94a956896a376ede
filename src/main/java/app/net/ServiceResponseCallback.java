/*
 * Retrofit callback shared by three kinds of call, chosen by kind. Kind 0 stamps the last accessed
 * time in settings after any response. Kind 1 only reads the response. Every other kind reports a
 * push token update to Firebase Analytics through FCMPushReceiverService. Failures of the call
 * itself are logged to Crashlytics under a tag naming the service; kinds beyond 1 also print the
 * stack trace.
 */
package app.net;

import android.app.Service;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.models.SuperResponse;
import com.renlario.renlario.notifications.FCMPushReceiverService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.settings.SettingsStore;

public final class ServiceResponseCallback implements Callback {
    public final int kind;
    public final Service service;

    /**
     * service must be a RestfulService for kind 0 and an FCMPushReceiverService for any kind other
     * than 0 and 1, since those branches cast it; kind 1 does not use it.
     */
    public ServiceResponseCallback(Service service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            // Kinds 0 and 1 log the same way under the RestfulService tag.
            case 0: {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + t.getMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                break;
            }
            case 1: {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + t.getMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                break;
            }
            default: {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.FCMPushReceiverService: " + t.getMessage());
                FirebaseCrashlytics.getInstance().recordException(t);
                t.printStackTrace();
                Objects.toString(call);
                break;
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            // Runs for any HTTP status, success or error, since isSuccessful is not checked.
            case 0: {
                Objects.toString(call);
                Objects.toString(response);
                try {
                    // The store is constructed from the service's context and appState before the
                    // static preferences() call, and the instance is not kept; the timestamp uses
                    // a default-locale day-month-year pattern with 24-hour time and is written
                    // asynchronously by apply().
                    new SettingsStore(((RestfulService) service).getApplicationContext(), ((RestfulService) service).appState);
                    SettingsStore.preferences().edit().putString("last_accessed_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date())).apply();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.RestfulService: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }
            case 1: {
                // A null body is tolerated here; there is no catch in this branch.
                response.toString();
                Objects.toString((SuperResponse) response.body());
                response.code();
                break;
            }
            default: {
                try {
                    SuperResponse sr = (SuperResponse) response.body();
                    if (sr != null) {
                        // FirebaseApp has to be initialized and analytics started before the event
                        // is built and sent.
                        FirebaseApp.initializeApp(((FCMPushReceiverService) service).getApplicationContext());
                        ((FCMPushReceiverService) service).initAnalytics();
                        ((FCMPushReceiverService) service).analyticsBundle = new Bundle();
                        ((FCMPushReceiverService) service).analyticsBundle.putString("action", "onNewToken");
                        ((FCMPushReceiverService) service).analyticsBundle.putString("authorizationCode", sr.getLoadUserInfoResponse().getAuthorizationCode());
                        ((FCMPushReceiverService) service).analyticsBundle.putString("tokenPush", sr.getLoadUserInfoResponse().getTokenPush());
                        ((FCMPushReceiverService) service).analyticsBundle.putString("appVersion", sr.getLoadUserInfoResponse().getAppVersion());
                        ((FCMPushReceiverService) service).trackAnalyticsEvent(((FCMPushReceiverService) service).analyticsBundle, "newTokenUpdatedToServer");
                    } else {
                        // A null body is recorded as a Crashlytics exception, and no analytics
                        // event is sent.
                        FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.FCMPushReceiverService: " + "Error updating token");
                        FirebaseCrashlytics.getInstance().recordException(new Exception("Error updating token. Response is Null. "));
                    }
                } catch (Exception e) {
                    // Any exception while reading the body or building and sending the event lands
                    // here; it is logged, printed and not rethrown.
                    FirebaseCrashlytics.getInstance().log("com.renlario.renlario.notifications.FCMPushReceiverService: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
