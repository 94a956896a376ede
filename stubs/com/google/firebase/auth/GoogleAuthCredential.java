/*
 * Stand-in for Firebase Authentication's GoogleAuthCredential: the Google ID token to sign in with.
 */
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {

    final String idToken;

    /**
     * accessToken is dropped.
     */
    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
