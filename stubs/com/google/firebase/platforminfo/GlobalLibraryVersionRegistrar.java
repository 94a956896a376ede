/*
 * Stand-in for Firebase's GlobalLibraryVersionRegistrar (firebase-common); `instance` is the name
 * the app uses for its shared instance, which the app creates itself.
 */
package com.google.firebase.platforminfo;

public class GlobalLibraryVersionRegistrar {

    public static volatile GlobalLibraryVersionRegistrar instance;
}
