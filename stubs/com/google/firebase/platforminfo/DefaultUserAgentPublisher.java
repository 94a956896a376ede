/*
 * Stand-in for Firebase's DefaultUserAgentPublisher (firebase-common): keeps the library versions
 * it is made with.
 */
package com.google.firebase.platforminfo;

import java.util.Set;

public class DefaultUserAgentPublisher {

    private final Set<LibraryVersion> libraryVersions;
    private final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
