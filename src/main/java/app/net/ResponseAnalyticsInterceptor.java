/*
 * OkHttp interceptor that, while the response-analytics preference is on, times each request with
 * a Firebase Performance HTTP metric. It also logs the response time, host and URL as a Firebase
 * Analytics event. It re-executes a call whose status is outside 200 to 400 or whose body is
 * missing, up to maxRetries times counted over the interceptor's whole life. Errors raised after
 * the call returns are recorded in Crashlytics, and the response is still passed back.
 */
package app.net;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;
import com.renlario.renlario.controllers.RestfulService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.settings.PreferenceKeys;

/**
 * Records HTTP response time using metrics and analytics
 */
public final class ResponseAnalyticsInterceptor implements Interceptor {
    public final String tag;
    public final RestfulService service;
    public final int maxRetries;
    public FirebaseAnalytics analytics;
    /**
     * Counts retries across all requests through this instance, not per request; nothing in this
     * class lowers it.
     */
    public int retryCount;

    public ResponseAnalyticsInterceptor(RestfulService service, int maxRetries) {
        this.service = service;
        retryCount = 0;
        tag = ResponseAnalyticsInterceptor.class.getSimpleName();
        this.maxRetries = maxRetries;

        // analytics is created only if the preference is on at construction; if it is switched on
        // later, traces are still recorded but logResponseTime sends nothing because analytics
        // stays null.
        if (service.settings.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT)) {
            analytics = FirebaseAnalytics.getInstance(service.getApplicationContext());
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Setup the metric trace object and start it
        HttpMetric metricTrace = null;
        if (service.settings.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT)) {
            FirebasePerformance.getInstance();
            metricTrace = new HttpMetric(chain.request().url().toString(), chain.request().method(), TransportManager.getInstance(), new Timer());
            Timer timer = metricTrace.b;
            timer.reset();
            metricTrace.a.setRequestStartTimeMicros(timer.getMicros());
        }

        // Proceed with the outgoing call
        Response response = chain.proceed(chain.request());

        try {
            // Retry logic
            ResponseBody body = response.body();
            int responseCode = response.code();
            // A retry happens for a code below 200 or above 400, or for a null body; for example
            // 404 or 503 is retried and 400 is not. The cloned call runs through the client's
            // whole interceptor chain again, this interceptor included, and its response is
            // returned here without this call's metric being stopped or logged.
            if (retryCount < maxRetries && ((responseCode < 200 || responseCode > 400) || body == null)) {
                retryCount++;
                return chain.call().clone().execute();
            }

            // Now record the response values and terminate the metric trace
            if (service.settings.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT)) {
                logResponseTime(response);
                if (metricTrace != null) {
                    NetworkRequestMetricBuilder metricRecorder = metricTrace.a;
                    // Payload size is the body's declared content length, which OkHttp gives as -1
                    // when unknown, and 0 when there is no body.
                    metricRecorder.setResponsePayloadBytes(body != null ? body.contentLength() : 0L);
                    metricRecorder.setHttpResponseCode(responseCode);
                    metricTrace.stop();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(tag + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            if (service.settings.getBoolean("property_enable_response_analytics", PreferenceKeys.RESPONSE_ANALYTICS_DEFAULT))
                logResponseTime(response);
        }
        return response;
    }

    public final void logResponseTime(Response response) {
        if (analytics != null) {
            try {
                // Response time is the gap between OkHttp's send and receive timestamps, e.g. sent
                // at 1000 ms and received at 1250 ms gives 250; it is printed to standard output
                // and sent as a string parameter of the responseAPI event.
                long sentAt = response.sentRequestAtMillis();
                Request request = response.request();
                long receivedAt = response.receivedResponseAtMillis();
                long responseTime = receivedAt - sentAt;

                System.out.println("response time : " + responseTime + " ms");
                Bundle bundleAnalytics = new Bundle();
                bundleAnalytics.putString("responseHost", request.url().host());
                bundleAnalytics.putString("responseURL", request.url().toString());
                bundleAnalytics.putString("responseTime", String.valueOf(responseTime));
                analytics.logEvent("responseAPI", bundleAnalytics);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().log(tag + ": " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }
}
