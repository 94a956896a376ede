/*
 * Stand-in for Firebase's ExecutorsRegistrar (firebase-common): the shared background, lite and
 * blocking executors, made on first use. `a`, `b` and `c` are the names the app uses for them.
 */
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {

    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(() -> Executors.newScheduledThreadPool(4));
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(() -> Executors.newSingleThreadScheduledExecutor());
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(() -> Executors.newScheduledThreadPool(4));
}
