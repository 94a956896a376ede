/*
 * Stand-in for AdMob's AdRequest (play-services-ads): a request for an ad, built with its Builder;
 * it carries nothing here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
