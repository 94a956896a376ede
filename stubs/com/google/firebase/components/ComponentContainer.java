/*
 * Stand-in for Firebase's ComponentContainer (firebase-components): what a component factory asks
 * for its dependencies.
 */
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> anInterface);
}
