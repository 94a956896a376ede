/*
 * Stand-in for Firebase's Provider (firebase-components): hands out an instance on request.
 */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
