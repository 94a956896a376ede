/*
 * Stand-in for Firebase Performance's internal NetworkRequestMetricBuilder: keeps the values set
 * on it in memory.
 */
package com.google.firebase.perf.metrics;

/**
 * Setters only store values here; the library's builder fills a network metric it sends later.
 */
public class NetworkRequestMetricBuilder {

    public final String url;
    public final String httpMethod;
    public long requestStartTimeMicros;
    public long responsePayloadBytes;
    public int httpResponseCode;

    NetworkRequestMetricBuilder(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public NetworkRequestMetricBuilder setRequestStartTimeMicros(long time) {
        requestStartTimeMicros = time;
        return this;
    }

    public NetworkRequestMetricBuilder setResponsePayloadBytes(long bytes) {
        responsePayloadBytes = bytes;
        return this;
    }

    public NetworkRequestMetricBuilder setHttpResponseCode(int code) {
        httpResponseCode = code;
        return this;
    }
}
