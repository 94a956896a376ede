/*
 * Application subclass that holds shared in-memory lists and a static self reference, sets up a
 * Picasso singleton at start-up, and sends analytics hits through a Google Analytics tracker.
 * getTracker creates the tracker lazily under the object lock. sendEvent, reportException and
 * sendScreenView only read that field under the same lock, so getTracker must have run first or
 * they work with null. Failures in start-up and in screen tracking go to Crashlytics, and to
 * reportException only if Crashlytics itself throws.
 */
package com.renlario.renlario.applications;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.renlario.renlario.R;
import com.renlario.renlario.models.Category;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.List;

import com.renlario.renlario.Utils;

import com.squareup.picasso.Picasso;

public class MyApplication extends MultiDexApplication {

    public List<Organization> pendingEvents = new ArrayList<>();
    public List<Organization> loadedEvents = new ArrayList<>();
    public final ArrayList listeners = new ArrayList<>();

    /**
     * Assigned in onCreate, so getInstance returns null until the platform has created the
     * application.
     */
    public static MyApplication instance;
    public static Picasso appGraph;

    public Tracker tracker;
    public Organization organization;
    public List<Category> cachedOrganizations = new ArrayList<>();
    public List<Organization> favorites = new ArrayList<>();
    public List<Message> searchResults = new ArrayList<>();

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Builds the tracker from the global_tracker XML config on first call; the lock makes
     * concurrent first calls share one tracker.
     */
    public final synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    /**
     * Sends an event hit whose category, action and label go in as the raw &ec, &ea and &el
     * parameters; there is no catch, so any failure reaches the caller.
     */
    public final void sendEvent(String category, String action, String label) {
        // Uses the tracker as it is; it is not created here
        Tracker t;
        synchronized (this) {
            t = tracker;
        }

        HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder();
        hitBuilder.set("&ec", category);
        hitBuilder.set("&ea", action);
        hitBuilder.set("&el", label);

        t.send(hitBuilder.build());
    }

    /**
     * Sends a non-fatal exception hit with a description that StandardExceptionParser builds from
     * the current thread name and the exception; any failure in this method, a null tracker
     * included, is swallowed.
     */
    public final void reportException(Exception e) {
        try {

            Tracker t;
            synchronized (this) {
                t = tracker;
            }
            HitBuilders.ExceptionBuilder hitBuilder = new HitBuilders.ExceptionBuilder();
            StandardExceptionParser crashSpy = new StandardExceptionParser(this, null);
            hitBuilder.setDescription(crashSpy.getDescription(Thread.currentThread().getName(), e));
            hitBuilder.setFatal(false);

            t.send(hitBuilder.build());
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    /**
     * A failure is first passed to the Crashlytics reporter; only if that reporter itself throws does
     * it fall back to reportException.
     */
    public final void sendScreenView(String screenName) {
        try {

            Tracker t;
            synchronized (this) {
                t = tracker;
            }

            // The screen name is set on the tracker itself, so later hits sent through it carry it
            // as well; dispatchLocalHits then pushes the queued hits.
            t.set("&cd", screenName);
            t.send(new HitBuilders.ScreenViewBuilder().build());
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        } catch (Exception ex) {
            try {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.applications.MyApplication: " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception exception) {
                reportException(exception);
                exception.getLocalizedMessage();
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set before the Picasso setup, so getInstance works even if that setup throws.
        instance = this;

        try {
            // Picasso accepts a singleton only once per process; a second call throws and ends up
            // in the catch below.
            Picasso.setSingletonInstance(Utils.buildPicasso(this));
            appGraph = Picasso.get();
            appGraph.getSnapshot().toString();

        } catch (Exception ex) {
            try {
                FirebaseCrashlytics.getInstance().log("com.renlario.renlario.applications.MyApplication: " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception exception) {
                reportException(exception);
                exception.getLocalizedMessage();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the extra dex files before code in them is loaded, which is why this runs in
        // attachBaseContext, ahead of onCreate.
        MultiDex.install(this);
    }
}
