/*
 * Stand-in for Firebase Authentication's ActionCodeSettings (the link settings of an account
 * mail). The app builds it with the library's own constructor and sets the request type through
 * the internal field it calls `F`.
 */
package com.google.firebase.auth;

public class ActionCodeSettings {

    public int F;

    /**
     * Builder settings are dropped.
     */
    public ActionCodeSettings(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
    }
}
