/*
 * Stand-in for Firebase Authentication's AuthResult: the user an operation signed in.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
