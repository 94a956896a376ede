/*
 * Wraps one object in a general adapter that serves as a callback for many unrelated interfaces;
 * which methods are usable depends on the constructor, because each method casts the shared target
 * field to the type it expects. The measurement methods route log messages to level-specific
 * writers and run a session lifecycle: checkAppForeground or handleActivityResume set a
 * pending-session flag, and startSession consumes and clears it. encrypt and decrypt share one
 * byte layout: a 24-byte random nonce, the enciphered text, then a 16-byte tag; decrypt checks the
 * tag before it deciphers. Other methods forward connection callbacks, continue reCAPTCHA Tasks,
 * dismiss swiped views, read map and side-sheet geometry, and back off token refresh after
 * failures.
 */
package app.wrapper;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.internal.zzbd;
import com.google.firebase.auth.internal.zzx;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.ConfigurationActivity;
import com.renlario.renlario.activities.LegalInformationActivity;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.models.Category;

import g3.f0_2;
import g3.v0_2;

import maps.n_2;

import h3.t_2;

import j.m_2;
import j.o_2;

import app.dispatch2.v_2;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import javax.crypto.AEADBadTagException;

import ko.l_2;

import l9.g5_2;
import l9.i3_2;
import l9.l3_2;
import l9.m5_2;
import l9.o3_2;
import l9.q2_2;
import l9.q4_2;
import l9.u3_2;
import l9.w5_2;
import l9.x2_2;
import l9.z2;

import ll.k_2;

import ta.j_2;

import ub.h_2;

import z8.i_2;

/**
 * Each instance holds one target and one kind; a method called on an instance whose target has
 * another type fails with a ClassCastException at its first cast.
 */
public final class DispatchAdapter implements u_2, com.google.android.gms.common.internal.b_2, com.google.android.gms.common.internal.c_2, zzr, w5_2, t_2, aa.a_2, m_2, OnFailureListener, Continuation {
    public static Method reflectedMethod;
    // Selects which behaviour then() runs; set by every constructor.
    public int kind;
    /**
     * The wrapped object that every method casts and delegates to; it is set once in the
     * constructor.
     */
    public Object target;

    /**
     * Each clamp bounds its constant to [0, 1], so 0.1 and 0.6 are stored unchanged; e is reset to
     * 0, which a(View) reads as the swipe direction.
     */
    public DispatchAdapter(SwipeDismissBehavior swipeDismissBehavior) {
        kind = 23;
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.e = 0;
    }

    /**
     * Kind 8; the service is passed to ko.d_2.r before it is stored.
     */
    public DispatchAdapter(l3_2 measurementService) {
        kind = 8;
        ko.d_2.r(measurementService);
        target = measurementService;
    }

    /**
     * Picks a writer from level and the two flags, then picks a writer overload from the argument
     * count. Level 1 uses J. Level 2 uses D when serviceSide, else C when clientSide, else E.
     * Level 4 uses K. Level 5 uses G, F or H in the same way. Level 3 and any other value use I.
     */
    @Override
    public void zza(int level, String message, List args, boolean serviceSide, boolean clientSide) {
        x2_2 logWriter;
        int levelIndex = level - 1;
        if (levelIndex != 0) {
            u3_2 measurement = (u3_2) ((o3_2) this.target).a;
            if (levelIndex != 1) {
                if (levelIndex != 3) {
                    if (levelIndex != 4) {
                        z2 log = measurement.F;
                        u3_2.f(log);
                        logWriter = log.I;
                    } else if (serviceSide) {
                        z2 log = measurement.F;
                        u3_2.f(log);
                        logWriter = log.G;
                    } else {
                        if (clientSide) {
                            z2 log = measurement.F;
                            u3_2.f(log);
                            logWriter = log.F;
                        } else {
                            z2 log = measurement.F;
                            u3_2.f(log);
                            logWriter = log.H;
                        }
                    }
                } else {
                    z2 log = measurement.F;
                    u3_2.f(log);
                    logWriter = log.K;
                }
            } else if (serviceSide) {
                z2 log = measurement.F;
                u3_2.f(log);
                logWriter = log.D;
            } else {
                if (clientSide) {
                    z2 log = measurement.F;
                    u3_2.f(log);
                    logWriter = log.C;
                } else {
                    z2 log = measurement.F;
                    u3_2.f(log);
                    logWriter = log.E;
                }
            }
        } else {
            z2 log = ((u3_2) ((o3_2) this.target).a).F;
            u3_2.f(log);
            logWriter = log.J;
        }
        // One argument goes to c; two go to d, with the first argument before the message; three
        // go to e. Zero or more than three arguments log the message alone and drop the arguments.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logWriter.b(message);
                    return;
                } else {
                    logWriter.e(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            }
            logWriter.d(args.get(0), message, args.get(1));
            return;
        }
        logWriter.c(message, args.get(0));
    }

    /**
     * Generic constructor; the caller must pick a kind that matches the value's type for then()
     * and the casting methods.
     */
    public DispatchAdapter(Object value, int kind) {
        this.kind = kind;
        target = value;
    }

    public DispatchAdapter(z8.a_2 delegate) {
        kind = 5;
        ko.d_2.r(delegate);
        target = delegate;
    }

    /**
     * Forwards unchanged to the wrapped connection callback; onConnectionFailed and
     * onConnectionSuspended do the same.
     */
    @Override
    public void onConnected(Bundle bundle) {
        ((com.google.android.gms.common.api.internal.g_2) target).onConnected(bundle);
    }

    public DispatchAdapter(zzx user) {
        kind = 26;
        ko.d_2.r(user);
        target = user;
    }

    /**
     * Kind 25; any GeneralSecurityException from building the gb.b_2 cipher from the key reaches
     * the caller.
     */
    public DispatchAdapter(byte[] key) throws GeneralSecurityException {
        kind = 25;
        target = new gb.b_2(key);
    }

    /**
     * Uses the generic constructor with kind 16.
     */
    public DispatchAdapter(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 16);
    }

    public DispatchAdapter(SideSheetBehavior sideSheetBehavior) {
        kind = 21;
        target = sideSheetBehavior;
    }

    public DispatchAdapter(LocationSettingsResult locationSettingsResult) {
        kind = 4;
        target = locationSettingsResult;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((q_2) target).onConnectionFailed(connectionResult);
    }

    @Override
    public void e(o_2 menu) {
    }

    /**
     * The side margin m minus fields l and n, floored at zero: with m 100, l 30 and n 80 the
     * difference is -10, so 0 is returned.
     */
    public int getAvailableHeight() {
        return Math.max(0, getSideMargin() - ((SideSheetBehavior) target).l - ((SideSheetBehavior) target).n);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ((com.google.android.gms.common.api.internal.g_2) target).onConnectionSuspended(cause);
    }

    /**
     * Output holds the 24-byte nonce, a ciphertext as long as the plaintext, and the 16-byte tag:
     * a 10-byte plaintext gives a 50-byte array. A fresh random nonce is drawn on each call.
     */
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        ByteBuffer output = ByteBuffer.allocate(plaintext.length + 24 + 16);
        byte[] nonce = new byte[24];
        ((SecureRandom) ib.a_2.a.get()).nextBytes(nonce);
        output.put(nonce);
        gb.b_2 cipher = (gb.b_2) this.target;
        cipher.getClass();
        // After the nonce is written, exactly plaintext.length + 16 bytes remain, so this check
        // and the next one pass for buffers sized as above.
        if (output.remaining() < plaintext.length + 16) {
            throw new IllegalArgumentException("Given ByteBuffer output is too small");
        }
        // Marks offset 24, where the ciphertext starts, so the buffer can be rewound there after
        // enciphering.
        int position = output.position();
        i0.v0_2 streamCipher = cipher.a;
        streamCipher.getClass();
        if (output.remaining() < plaintext.length) {
            throw new IllegalArgumentException("Given ByteBuffer output is too small");
        }
        // Enciphers into the output after the nonce. The rewind and the 16-byte limit cut then
        // make the buffer expose only the ciphertext to the MAC computation.
        streamCipher.c(nonce, output, ByteBuffer.wrap(plaintext));
        ((Buffer) output).position(position);
        ((Buffer) output).limit(output.limit() - 16);
        // A null associated-data array is treated as empty, so encrypt and decrypt agree when
        // either side passes null.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // The 32-byte MAC key is the first 32 bytes of what cipher.b returns for this nonce at
        // index 0; decrypt derives it the same way.
        ByteBuffer keyStream = cipher.b.a(0, nonce);
        byte[] macKey = new byte[32];
        keyStream.get(macKey);
        byte[] tag = kl.g_2.y(macKey, gb.b_2.a(associatedData, output));
        ((Buffer) output).limit(output.limit() + 16);
        output.put(tag);
        return output.array();
    }

    public DispatchAdapter(RecaptchaAction recaptchaAction) {
        kind = 29;
        target = recaptchaAction;
    }

    /**
     * Does nothing unless the measurement object's b() returns true. The session id is the
     * timestamp in whole seconds: 123456789 ms gives 123456. The id is stored, the pending flag H
     * is cleared, and an "_s" event is logged with "_sid".
     */
    public void startSession(long timestampMillis, boolean inBackground) {
        ((m5_2) this.target).p();
        if (((u3_2) ((m5_2) this.target).a).b()) {
            i3_2 preferences = ((u3_2) ((m5_2) this.target).a).E;
            u3_2.d(preferences);
            preferences.K.b(timestampMillis);
            ((u3_2) ((m5_2) this.target).a).K.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            z2 log = ((u3_2) ((m5_2) this.target).a).F;
            u3_2.f(log);
            log.K.c("Session started, time", Long.valueOf(elapsedRealtime));
            Long sessionId = Long.valueOf(timestampMillis / 1000);
            q4_2 eventLogger = ((u3_2) ((m5_2) this.target).a).M;
            u3_2.e(eventLogger);
            eventLogger.F(timestampMillis, sessionId, "auto", "_sid");
            i3_2 sessionIdPreferences = ((u3_2) ((m5_2) this.target).a).E;
            u3_2.d(sessionIdPreferences);
            sessionIdPreferences.L.b(sessionId.longValue());
            i3_2 sessionStatePreferences = ((u3_2) ((m5_2) this.target).a).E;
            u3_2.d(sessionStatePreferences);
            sessionStatePreferences.H.a(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            // "_aib" is added only when the b0 flag is enabled and the caller reports a background
            // start.
            if (((u3_2) ((m5_2) this.target).a).D.x(null, q2_2.b0) && inBackground) {
                bundle.putLong("_aib", 1L);
            }
            q4_2 sessionEventLogger = ((u3_2) ((m5_2) this.target).a).M;
            u3_2.e(sessionEventLogger);
            sessionEventLogger.x("auto", "_s", bundle, timestampMillis);
            zzos.zzc();
            // With flag e0 enabled, a stored non-empty referrer is sent as a separate "_ssr" event
            // with the same timestamp.
            if (((u3_2) ((m5_2) this.target).a).D.x(null, q2_2.e0)) {
                i3_2 referrerPreferences = ((u3_2) ((m5_2) this.target).a).E;
                u3_2.d(referrerPreferences);
                String referrer = referrerPreferences.Q.f();
                if (!TextUtils.isEmpty(referrer)) {
                    Bundle referrerBundle = com.google.android.gms.internal.ads.a_2.u("_ffr", referrer);
                    q4_2 referrerEventLogger = ((u3_2) ((m5_2) this.target).a).M;
                    u3_2.e(referrerEventLogger);
                    referrerEventLogger.x("auto", "_ssr", referrerBundle, timestampMillis);
                }
            }
        }
    }

    /**
     * Kind 28 turns the token task into the handler's result. Every other kind casts target to
     * RecaptchaAction, so this method only suits kind 28 or an instance wrapping a
     * RecaptchaAction, such as kind 29.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 28: {
                k_2 handler = (k_2) this.target;
                String token;
                // On failure the exception message is read but unused, and the literal
                // "NO_RECAPTCHA" is passed on, so handler.f0 runs on both outcomes.
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    ko.d_2.r(exception);
                    exception.getMessage();
                    token = "NO_RECAPTCHA";
                } else {
                    token = (String) task.getResult();
                }
                return handler.f0(token);
            }
            default: {
                if (task.isSuccessful()) {
                    return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
                }
                Exception exception = task.getException();
                ko.d_2.r(exception);
                // An h_2 failure becomes a completed task whose result is "", while any other
                // failure is passed on as a failed task carrying the same exception.
                if (exception instanceof h_2) {
                    if (Log.isLoggable("RecaptchaHandler", 4)) {
                        // The message is built but not logged.
                        "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(exception.getMessage()));
                    }
                    return Tasks.forResult("");
                }
                return Tasks.forException(exception);
            }
        }
    }

    /**
     * Only an empty or null appId is accepted: the bundle is logged as an "_err" event with the
     * current time. Any other appId throws.
     */
    @Override
    public void b(Bundle bundle, String appId) {
        if (TextUtils.isEmpty(appId)) {
            q4_2 eventLogger = (q4_2) this.target;
            ((u3_2) eventLogger.a).K.getClass();
            eventLogger.v("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        ((q4_2) this.target).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Returns false and leaves the view untouched when s(child) rejects it. Otherwise the view is
     * shifted by its own width. It moves toward the start when direction 0 meets right-to-left
     * layout or direction 1 meets left-to-right: a 300-pixel view in LTR with direction 0 moves
     * +300. It is then made transparent and handed to the dismiss callback.
     */
    @Override
    public boolean a(View child) {
        if (!((SwipeDismissBehavior) this.target).s(child)) {
            return false;
        }
        WeakHashMap viewAnimatorMap = v0_2.a;
        boolean isRtl = f0_2.d(child) == 1;
        int swipeDirection = ((SwipeDismissBehavior) this.target).e;
        boolean towardsStart = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
        v0_2.m(child, (towardsStart ? -1 : 1) * child.getWidth());
        child.setAlpha(0.0f);
        DispatchAdapter dismissCallback = ((SwipeDismissBehavior) this.target).b;
        if (dismissCallback != null) {
            dismissCallback.hideView(child);
        }
        return true;
    }

    /**
     * Sends transaction 3 to the projection and reads a VisibleRegion from the reply, then
     * recycles the reply. A RemoteException is rethrown wrapped in v_2 with code 2.
     */
    public VisibleRegion getVisibleRegion() {
        try {
            h9.g_2 projection = (h9.g_2) this.target;
            Parcel reply = projection.zzH(3, projection.zza());
            VisibleRegion visibleRegion = (VisibleRegion) zzc.zza(reply, VisibleRegion.CREATOR);
            reply.recycle();
            return visibleRegion;
        } catch (RemoteException e) {
            throw new androidx.fragment.app.v_2(e, 2);
        }
    }

    /**
     * The new delegate is stored before the queue is drained so that each pending task's b() runs
     * with it in place. The queue is cleared after the loop because removing entries while
     * iterating the LinkedList would throw.
     */
    public void reset(g9.m_2 delegate) {
        n_2 lifecycleHelper = (n_2) this.target;
        lifecycleHelper.a = delegate;
        for (i_2 pendingTask : (LinkedList<i_2>) lifecycleHelper.c) {
            g9.m_2 currentDelegate = ((n_2) this.target).a;
            pendingTask.b();
        }
        ((n_2) this.target).c.clear();
        ((n_2) this.target).b = null;
    }

    public int getSideMargin() {
        return ((SideSheetBehavior) this.target).m;
    }

    public ArrayList getMultiFactorInfos() {
        ArrayList infos;
        zzbd enrolledFactors = ((zzx) this.target).I;
        if (enrolledFactors != null) {
            infos = new ArrayList();
            for (PhoneMultiFactorInfo info : (List<PhoneMultiFactorInfo>) enrolledFactors.a) {
                infos.add(info);
            }
            for (TotpMultiFactorInfo info : (List<TotpMultiFactorInfo>) enrolledFactors.b) {
                infos.add(info);
            }
        } else {
            infos = new ArrayList();
        }
        return infos;
    }

    /**
     * When z(timestamp) is true, the pending flag H is set, and with flag k0 enabled k().w() is
     * also called. The timestamp is then recorded. If H is true at this point, whether set here or
     * earlier by checkAppForeground, a session starts, and startSession clears the flag.
     */
    public void handleActivityResume(long timestampMillis, boolean inBackground) {
        ((m5_2) this.target).p();
        ((m5_2) this.target).t();
        i3_2 preferences = ((u3_2) ((m5_2) this.target).a).E;
        u3_2.d(preferences);
        if (preferences.z(timestampMillis)) {
            i3_2 sessionStatePreferences = ((u3_2) ((m5_2) this.target).a).E;
            u3_2.d(sessionStatePreferences);
            sessionStatePreferences.H.a(true);
            zzqu.zzc();
            if (((u3_2) ((m5_2) this.target).a).D.x(null, q2_2.k0)) {
                ((u3_2) ((m5_2) this.target).a).k().w();
            }
        }
        i3_2 activityPreferences = ((u3_2) ((m5_2) this.target).a).E;
        u3_2.d(activityPreferences);
        activityPreferences.K.b(timestampMillis);
        i3_2 pendingSessionPreferences = ((u3_2) ((m5_2) this.target).a).E;
        u3_2.d(pendingSessionPreferences);
        if (pendingSessionPreferences.H.b()) {
            startSession(timestampMillis, inBackground);
        }
    }

    /**
     * A null drawable is ignored and the button keeps its current image.
     */
    public void setFabDrawable(Drawable drawable) {
        if (drawable != null) {
            FloatingActionButton.b((FloatingActionButton) this.target, drawable);
        }
    }

    /**
     * Sends the telemetry data as transaction 1 and completes the task with null only after the
     * send returns. Any throwable, checked ones included, escapes unchanged through
     * rethrowUnchecked, and the task is then left incomplete.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        try {
            TelemetryData telemetryData = (TelemetryData) this.target;
            g_2 gmsClient = (s8.d_2) client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
            zaa service = (s8.a_2) gmsClient.getService();
            Parcel data = service.zaa();
            zac.zad(data, telemetryData);
            service.zad(1, data);
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The view is set to GONE only while it has a parent, but a(0) is called on the target in both
     * cases.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((j_2) this.target).a(0);
    }

    /**
     * Only kb.j_2 failures reschedule; other exceptions are ignored. The delay doubles through 30,
     * 60, 120, 240 and 480 seconds, stays at 960 once reached, and any other value resets it to
     * 30. For example 240 becomes 480, and runnable d is posted 480000 ms later, with a set to
     * that due time.
     */
    @Override
    public void onFailure(Exception exception) {
        if (exception instanceof kb.j_2) {
            t8.a_2 logger = ub.b_2.e;
            logger.c("Failure to refresh token; scheduling refresh after failure");
            ub.b_2 refresher = (ub.b_2) ((g5_2) this.target).c;
            int delaySeconds = (int) refresher.b;
            long nextDelaySeconds;
            if (delaySeconds != 30 && delaySeconds != 60 && delaySeconds != 120 && delaySeconds != 240 && delaySeconds != 480) {
                nextDelaySeconds = delaySeconds != 960 ? 30 : 960;
            } else {
                nextDelaySeconds = refresher.b + refresher.b;
            }
            refresher.b = nextDelaySeconds;
            long currentTimeMillis = System.currentTimeMillis();
            refresher.a = (refresher.b * 1000) + currentTimeMillis;
            logger.c("Scheduling refresh for " + refresher.a);
            refresher.c.postDelayed(refresher.d, refresher.b * 1000);
        }
    }

    public DispatchAdapter(AbstractSafeParcelable parcelable, int kind) {
        this.kind = kind;
        target = parcelable;
    }

    /**
     * When z(now) is true, pending flag H is set first. Outside the foreground (importance 100)
     * the method returns with the flag still set, so a later handleActivityResume starts the
     * session. In the foreground a session starts immediately and the flag is cleared.
     */
    public void checkAppForeground() {
        ((m5_2) this.target).p();
        i3_2 preferences = ((u3_2) ((m5_2) this.target).a).E;
        u3_2.d(preferences);
        ((u3_2) ((m5_2) this.target).a).K.getClass();
        if (preferences.z(System.currentTimeMillis())) {
            i3_2 sessionStatePreferences = ((u3_2) ((m5_2) this.target).a).E;
            u3_2.d(sessionStatePreferences);
            sessionStatePreferences.H.a(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance != 100) {
                return;
            }
            z2 log = ((u3_2) ((m5_2) this.target).a).F;
            u3_2.f(log);
            log.K.b("Detected application was in foreground");
            ((u3_2) ((m5_2) this.target).a).K.getClass();
            startSession(System.currentTimeMillis(), false);
        }
    }

    /**
     * 40 bytes is the nonce plus tag, so the shortest valid input carries an empty plaintext. A
     * 50-byte input yields 10 bytes.
     */
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonce = Arrays.copyOf(ciphertext, 24);
        ByteBuffer payload = ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24);
        gb.b_2 cipher = (gb.b_2) this.target;
        cipher.getClass();
        // Because the input already has at least 40 bytes, at least 16 remain after the nonce and
        // this check passes.
        if (payload.remaining() < 16) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // The tag is read from the last 16 bytes. The limit is then cut so the MAC covers only the
        // ciphertext, matching the range encrypt authenticated.
        int position = payload.position();
        byte[] tag = new byte[16];
        ((Buffer) payload).position(payload.limit() - 16);
        payload.get(tag);
        ((Buffer) payload).position(position);
        ((Buffer) payload).limit(payload.limit() - 16);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        try {
            ByteBuffer keyStream = cipher.b.a(0, nonce);
            byte[] macKey = new byte[32];
            keyStream.get(macKey);
            byte[] expectedTag = kl.g_2.y(macKey, gb.b_2.a(associatedData, payload));
            // Constant-time comparison of the 16-byte tags.
            int difference = 0;
            for (int index = 0; index < 16; index++) {
                difference |= expectedTag[index] ^ tag[index];
            }
            if (difference != 0) {
                throw new GeneralSecurityException("invalid MAC");
            }
        } catch (GeneralSecurityException e) {
            throw new AEADBadTagException(e.toString());
        }
        ((Buffer) payload).position(position);
        // Runs only after the tag matches. The position reset just above makes deciphering start
        // at offset 24 wherever the MAC step left it, and the output is sized to the ciphertext
        // length.
        i0.v0_2 streamCipher = cipher.a;
        streamCipher.getClass();
        ByteBuffer plaintext = ByteBuffer.allocate(payload.remaining());
        streamCipher.c(nonce, plaintext, payload);
        return plaintext.array();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through unchanged. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(...), which
        // satisfies the compiler's flow checks.
        throw (T) thrown;
    }
}
