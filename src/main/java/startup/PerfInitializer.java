/*
 * Wires performance monitoring at startup. It copies a flag computed from the app context into a
 * static field, registers one callback object on the Application for activity lifecycle events,
 * and hands it a SessionCallback. It feeds an app start trace only when remote config is given,
 * passes a callback to the time manager, and starts gauge collection. The registerer's M flag is
 * read and written under the registerer's own lock, so the lifecycle callbacks are registered at
 * most once.
 */
package startup;

import android.app.Application;
import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import he.o_2;

import java.util.concurrent.Executor;

import kb.h_2;

/**
 * Sets up performance monitoring hooks when the app starts.
 */
public final class PerfInitializer {
    public PerfInitializer(h_2 firebaseApp, o_2 timeMgr, kb.a_2 remoteConfig, Executor executor) {
        firebaseApp.a();
        Context context = firebaseApp.a;

        final td.a_2 firebasePerf = td.a_2.e();

        boolean isEnabled = f.b_2.i0(context);
        td.a_2.d.b = isEnabled;
        firebasePerf.c.b(context);
        sd.c_2 registerer;
        registerer = sd.c_2.a();

        synchronized (registerer) {
            // Register an Activity Lifecycle Callbacks here.
            if (!registerer.M) {
                Context applicationContext = context.getApplicationContext();
                // If the application context is not an Application, M stays false and a later
                // construction tries the registration again.
                if (applicationContext instanceof Application) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(registerer);
                    registerer.M = true;
                }
            }
        }

        registerer.c(new SessionCallback());

        // The app start trace gets the context, and a task on the executor, only when remoteConfig
        // is non-null.
        if (remoteConfig != null) {
            AppStartTrace appStartTrace = AppStartTrace.f();
            appStartTrace.m(context);
            executor.execute(new wc.c_2(appStartTrace, 1));
        }

        timeMgr.b(new bc.h_2(this, firebasePerf));

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
