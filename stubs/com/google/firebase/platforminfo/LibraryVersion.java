/*
 * Stand-in for Firebase's LibraryVersion (firebase-common): a library's name and version.
 */
package com.google.firebase.platforminfo;

public abstract class LibraryVersion {
}
