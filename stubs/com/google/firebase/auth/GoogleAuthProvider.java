/*
 * Stand-in for Firebase Authentication's GoogleAuthProvider: only its provider id.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";
}
