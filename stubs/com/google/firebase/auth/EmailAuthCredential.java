/*
 * Stand-in for Firebase Authentication's EmailAuthCredential: an email and password.
 */
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {

    final String email;
    final String password;

    /**
     * Keeps only email, password.
     */
    public EmailAuthCredential(String email, String password, String signInLink, String cachedState, boolean isForLinking) {
        this.email = email;
        this.password = password;
    }
}
