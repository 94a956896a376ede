/*
 * OkHttp interceptor that rewrites each outgoing request with JSON content headers, a fixed app id
 * and, when available, the stored authorization code in the x-kon-auth header. The kind chosen at
 * construction decides which component the target is cast to and where the code comes from. Kind 0
 * and any kind other than 1 or 2 read it from the app's shared preferences. Kind 1 reads the sync
 * adapter's settings, and kind 2 calls the push service's getter.
 */
package app.net;

import android.content.Context;

import com.renlario.renlario.controllers.RestfulService;
import com.renlario.renlario.notifications.FCMPushReceiverService;
import com.renlario.renlario.notifications.OpenMessageIntentService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import sync.MessageSyncAdapter;

public final class AuthHeaderInterceptor implements Interceptor {
    public final int kind;
    public final Object target;

    /**
     * kind and target must agree: 0 expects a RestfulService, 1 a MessageSyncAdapter, 2 an
     * FCMPushReceiverService and any other value an OpenMessageIntentService, or the cast in
     * intercept throws a ClassCastException on the first request.
     */
    public AuthHeaderInterceptor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        switch (kind){
            case 0: {
                // header() replaces any value of the same name already on the request, so these
                // fixed values override whatever the caller set.
                Request.Builder b = request.newBuilder()
                        .header("Authorization", "headerContent")
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json;");
                RestfulService service = (RestfulService) target;
                // The preference is read twice, once to test and once to use; with no stored code
                // the request goes out without an x-kon-auth header.
                if (service.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("authorizationCode", null) != null)
                    b.header("x-kon-auth", service.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("authorizationCode", null));
                // The app id sent is 1 in every branch.
                b.header("x-kon-appid", String.valueOf(1));
                return chain.proceed(b.build());
            }
            case 1: {
                Request.Builder b = request.newBuilder()
                        .header("Authorization", "headerContent")
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json;");
                MessageSyncAdapter adapter = (MessageSyncAdapter) target;
                b.header("x-kon-auth", adapter.settings.getString("authorizationCode", null));
                b.header("x-kon-appid", String.valueOf(1));
                return chain.proceed(b.build());
            }
            case 2: {
                Request.Builder b = request.newBuilder()
                        .header("Authorization", "headerContent")
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json;");
                FCMPushReceiverService service = (FCMPushReceiverService) target;
                b.header("x-kon-auth", service.getAuthorizationCode());
                b.header("x-kon-appid", String.valueOf(1));
                return chain.proceed(b.build());
            }
            default: {
                Request.Builder b = request.newBuilder()
                        .header("Authorization", "headerContent")
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json;");
                OpenMessageIntentService service = (OpenMessageIntentService) target;
                if (service.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("authorizationCode", null) != null) {
                    b.header("x-kon-auth", service.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("authorizationCode", null));
                }
                b.header("x-kon-appid", String.valueOf(1));
                return chain.proceed(b.build());
            }
        }
    }
}
