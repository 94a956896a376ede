/*
 * Stand-in for Firebase's ComponentFactory (firebase-components): builds a component from its
 * container.
 */
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
