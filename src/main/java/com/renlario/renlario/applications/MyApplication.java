package com.renlario.renlario.applications;

import android.content.ContentProviderOperation;
import android.content.Context;

import b8.c_2;
import b8.d_2;
import b8.e_2;
import b8.g_2;

import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.gtm.zzfu;
import com.renlario.renlario.models.Organization;

import h4.a_2;
import h4.b_2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.j2_2;

import mg.z_2;

/**
 * Application subclass that keeps process-wide state: the tracker, organization lists and the
 * static instance. The lists are plain ArrayLists with no locking, so callers touching them from
 * several threads must synchronize themselves.
 */
public class MyApplication extends b_2 {

    public List<String> pendingEvents = new ArrayList<>();
    public List<ContentProviderOperation> loadedEvents = new ArrayList<>();
    public final ArrayList listeners = new ArrayList<>();

    public static MyApplication instance;
    public static z_2 appGraph;

    public g_2 tracker;
    public Organization organization;
    public List<Organization> cachedOrganizations = new ArrayList<>();
    public List<Organization> favorites = new ArrayList<>();
    public List<Organization> searchResults = new ArrayList<>();

    /**
     * Returns null until onCreate has run, so code reached before the application is created must
     * not rely on it.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Lazily builds the tracker once; synchronized so concurrent callers never create two.
     */
    public final synchronized g_2 getTracker() {
        if (tracker == null) {
            tracker = c_2.m(this).n();
        }
        return tracker;
    }

    /**
     * Reads the tracker without creating it, so calling this before getTracker throws a
     * NullPointerException from the send call; nothing here catches it.
     */
    public final void sendEvent(String category, String action, String label) {
        // Uses the tracker as it is; it is not created here
        g_2 t;
        synchronized (this) {
            t = tracker;
        }

        e_2 hitBuilder = new d_2(0);
        hitBuilder.b("&ec", category);
        hitBuilder.b("&ea", action);
        hitBuilder.b("&el", label);

        t.c(hitBuilder.a());
    }

    /**
     * Any failure while building or sending the exception hit is swallowed, so reporting can never
     * throw back into the caller.
     */
    public final void reportException(Exception e) {
        try {

            g_2 t;
            synchronized (this) {
                t = tracker;
            }
            e_2 hitBuilder = new d_2(1);
            r4.c_2 crashSpy = new r4.c_2(this, null);
            hitBuilder.b("&exd", crashSpy.i(Thread.currentThread().getName(), e));
            hitBuilder.b("&exf", zzfu.zzc(false));

            t.c(hitBuilder.a());
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    /**
     * A failure is first passed to the xb.d_2 reporter; only if that reporter itself throws does
     * it fall back to reportException.
     */
    public final void sendScreenView(String screenName) {
        try {

            g_2 t;
            synchronized (this) {
                t = tracker;
            }

            t.e("&cd", screenName);
            t.c(new d_2(2).a());
            ((zzbx) c_2.m(this).f).zzf().zzc();
        } catch (Exception ex) {
            try {
                xb.d_2.a().b("com.renlario.renlario.applications.MyApplication: " + ex.getMessage());
                xb.d_2.a().c(ex);
            } catch (Exception exception) {
                reportException(exception);
                exception.getLocalizedMessage();
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set before graph setup so getInstance works even if the setup below fails.
        instance = this;

        // A setup failure is logged and swallowed, leaving appGraph possibly null for the rest of
        // the process.
        try {
            z_2.g(j2_2.J(this));
            appGraph = z_2.d();
            appGraph.g.a().toString();

        } catch (Exception ex) {
            try {
                xb.d_2.a().b("com.renlario.renlario.applications.MyApplication: " + ex.getMessage());
                xb.d_2.a().c(ex);
            } catch (Exception exception) {
                reportException(exception);
                exception.getLocalizedMessage();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.d(this);
    }
}
