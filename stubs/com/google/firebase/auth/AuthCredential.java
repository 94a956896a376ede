/*
 * Stand-in for Firebase Authentication's AuthCredential.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
}
