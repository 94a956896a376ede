/*
 * Stand-in for Firebase Authentication's EmailAuthProvider: only its provider id.
 */
package com.google.firebase.auth;

public class EmailAuthProvider {

    public static final String PROVIDER_ID = "password";
}
