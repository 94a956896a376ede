/*
 * Stand-in for Firebase's Lazy (firebase-components): asks its provider for the instance on the
 * first get() and keeps it.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class Lazy<T> implements Provider<T> {

    private Provider<T> provider;
    private volatile T instance;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = provider.get();
                    provider = null;
                }
            }
        }
        return instance;
    }
}
