/*
 * Bundles many unrelated helpers into one class: an int kind tag picks the role, and the two
 * untyped slots first and second hold whatever objects that role's methods later cast back. Each
 * constructor sets kind and fills the slots for one role. Roles include action-bar access for an
 * Activity, gradient color and stop arrays, campaign parameters from link data, ad sizes read from
 * XML attributes, backend lookup from service metadata, keyed lock release, an upload-result
 * callback that deletes or requeues queued rows, dependency queries, and task continuations. Only
 * toString and then(Task) branch on kind; other methods cast the slots directly, so calling one on
 * an instance built for another role fails with ClassCastException.
 */
package app.dispatch2;

import a5.w_2;
import a5.x_2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.lifecycle.r0_2;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.ads.zzbzj;
import com.google.android.gms.internal.firebase_auth_api.zzab;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzadt;
import com.google.android.gms.internal.firebase_auth_api.zzj;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import i0.g1_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import l9.b3_2;
import l9.d3_2;
import l9.h3_2;
import l9.o3_2;
import l9.t5_2;
import l9.u3_2;
import l9.z2;

import q7.h0_2;
import q7.l0_2;

import s.i0_2;

import v5.j0_2;

import z5.z_2;

public final class DispatchHandler implements f.d_2, x_2, t5.d_2, zzbzj, t7.d_2, Continuation, zzo, b3_2, SuccessContinuation {
    // Selects which of the roles below this instance plays.
    public int kind;
    /**
     * Holds the primary object for the current role; its type depends on which constructor ran.
     */
    public Object first;
    /**
     * Holds the secondary object for the current role; some roles leave it null, and
     * getBackendFactory fills it lazily.
     */
    public Object second;

    public DispatchHandler() {
        // Leaves both slots null with kind 28, so only methods that ignore the slots work on such
        // an instance.
        this(28, (DispatchToken) null);
    }

    public DispatchHandler(m4.x_2 database) {
        this.kind = 0;
        this.first = database;
        // queryWorkSpecIds and hasNoUnfinishedPrerequisites cast first to this database type, so
        // they need this constructor; the adapter is built with a reference back to this handler.
        this.second = new DependencyAdapter(this, database, 0);
    }

    public DispatchHandler(Activity activity) {
        this.kind = 1;
        this.first = activity;
    }

    /**
     * The lists are read in parallel: arrayList2 must have at least as many entries as arrayList,
     * or get throws IndexOutOfBoundsException, and a null element fails when unboxed. Lists [c1,
     * c2] and [0.0f, 1.0f] give first {c1, c2} and second {0.0, 1.0}.
     */
    public DispatchHandler(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 5;
        int size = arrayList.size();
        int[] iArr = new int[size];
        this.first = iArr;
        float[] fArr = new float[size];
        this.second = fArr;
        for (int i = 0; i < size; i++) {
            int[] colors = (int[]) this.first;
            Integer num = (Integer) arrayList.get(i);
            int intValue = num.intValue();
            colors[i] = intValue;
            float[] stops = (float[]) this.second;
            stops[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    public DispatchHandler(Object obj) {
        this.kind = 20;
        ko.d_2.r(obj);
        // The object is stored for toString, which starts its output with this object's simple
        // class name.
        this.second = obj;
        // Starts empty; appendParam adds one "name=value" string per call.
        this.first = new ArrayList();
    }

    public DispatchHandler(Object obj, Object obj2, int kind) {
        // The argument order is reversed here: obj goes to second and obj2 to first, unlike the
        // (int, Object, Object) constructor.
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }

    public DispatchHandler(int kind, g1_2 unused) {
        this.kind = kind;
        // Kind 7 builds an event recorder, kind 11 a lock map and pool for releaseLock, kind 14
        // leaves both slots null, and every other kind gets two LinkedHashMaps such as the pair
        // removeIndication works on.
        if (kind != 7) {
            if (kind != 11) {
                if (kind != 14) {
                    this.first = new LinkedHashMap();
                    this.second = new LinkedHashMap();
                    return;
                }
                return;
            }
            this.first = new HashMap();
            this.second = new x5.c_2(0);
            return;
        }
        this.first = new r0_2();
        this.second = new l5.j_2();
        // Runs only after both slots are set, because onEvent casts them; this records x_2.h as
        // the first event.
        onEvent(x_2.h);
    }

    /**
     * A two-color gradient: start sits at stop 0 and end at stop 1.
     */
    public DispatchHandler(int start, int end) {
        this.kind = 5;
        int[] iArr = new int[2];
        iArr[0] = start;
        iArr[1] = end;
        this.first = iArr;
        float[] fArr = new float[2];
        fArr[0] = 0.0F;
        fArr[1] = 1.0F;
        this.second = fArr;
    }

    /**
     * A three-color gradient with the center color at stop 0.5, halfway between start and end.
     */
    public DispatchHandler(int start, int center, int end) {
        this.kind = 5;
        int[] iArr = new int[3];
        iArr[0] = start;
        iArr[1] = center;
        iArr[2] = end;
        this.first = iArr;
        float[] fArr = new float[3];
        fArr[0] = 0.0F;
        fArr[1] = 0.5F;
        fArr[2] = 1.0F;
        this.second = fArr;
    }

    public DispatchHandler(DynamicLinkData dynamicLinkData) {
        this.kind = 27;
        this.first = dynamicLinkData;
        Bundle bundle = new Bundle();
        this.second = bundle;
        // Both the link data and its bundle may be null; in that case, or when scionData or its
        // nested _cmp bundle is missing, second stays an empty Bundle.
        if (dynamicLinkData != null && dynamicLinkData.w() != null) {
            Bundle bundle2 = dynamicLinkData.w().getBundle("scionData");
            if (bundle2 != null && (bundle2 = bundle2.getBundle("_cmp")) != null) {
                Object params = this.second;
                // Renames each campaign key to its utm_ form, so _cmp {medium="email"} gives
                // params {utm_medium="email"}; missing or empty values are left out.
                copyStringExtra("medium", "utm_medium", bundle2, (Bundle) params);
                copyStringExtra("source", "utm_source", bundle2, (Bundle) params);
                copyStringExtra("campaign", "utm_campaign", bundle2, (Bundle) params);
            }
        }
    }

    public DispatchHandler(da.b_2 left, da.b_2 right) {
        this.kind = 23;
        // The getClass calls throw NullPointerException for a null argument before either slot is
        // set.
        left.getClass();
        right.getClass();
        if (0.0F <= 0.0F) {
            this.first = left;
            this.second = right;
            return;
        }
        throw new IllegalArgumentException();
    }

    public DispatchHandler(int kind, DispatchToken token) {
        // The token is ignored and both slots stay null.
        this.kind = kind;
    }

    public DispatchHandler(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    public DispatchHandler(Context context, int kind) {
        this.kind = kind;
        // second starts as null so getBackendFactory builds its backend map on the first lookup.
        this.second = null;
        this.first = context;
    }

    public DispatchHandler(Context context, AttributeSet set) {
        this.kind = 16;
        // Attributes are read by index: 0 is adSize, 1 is supportedAdSizes, 2 is adUnitId.
        TypedArray array = context.getResources().obtainAttributes(set, g7.r_2.a);
        String adSize = array.getString(0);
        String supportedAdSizes = array.getString(1);
        boolean hasAdSize = !TextUtils.isEmpty(adSize);
        boolean hasSupportedAdSizes = !TextUtils.isEmpty(supportedAdSizes);
        // Exactly one size attribute must be non-empty: adSize alone or supportedAdSizes alone is
        // parsed, while both or neither throw after the array is recycled.
        if (hasAdSize && !hasSupportedAdSizes) {
            this.first = parseAdSizes(adSize);
        } else {
            if (hasAdSize || !hasSupportedAdSizes) {
                array.recycle();
                if (hasAdSize) {
                    throw new IllegalArgumentException("Either XML attribute \"adSize\" or XML attribute \"supportedAdSizes\" should be specified, but not both.");
                }
                throw new IllegalArgumentException("Required XML attribute \"adSize\" was missing.");
            }
            this.first = parseAdSizes(supportedAdSizes);
        }
        // The unit id is read before recycle, since the array must not be read after it is
        // recycled; it is checked only afterwards.
        this.second = array.getString(2);
        array.recycle();
        if (TextUtils.isEmpty((String) this.second)) {
            throw new IllegalArgumentException("Required XML attribute \"adUnitId\" was missing.");
        }
    }

    public DispatchHandler(f3.e_2 pool) {
        // Wraps the pool in a z_2 and delegates to the kind 12 constructor.
        this(new z_2(pool));
    }

    public DispatchHandler(j0.g_2 owner, i0_2 state) {
        this.kind = 4;
        this.first = owner;
        this.second = state;
    }

    public DispatchHandler(z_2 factory) {
        this.kind = 12;
        this.second = new i1.s_2(4);
        // getInstances reads this factory from first.
        this.first = factory;
    }

    /**
     * Needs the kind 20 layout with a List in first; appendParam(3, "count") adds "count=3", and a
     * null obj is written as "null".
     */
    public final void appendParam(Object obj, String str) {
        List list = (List) this.first;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(str);
        sb2.append("=");
        sb2.append(obj);
        list.add(sb2.toString());
    }

    /**
     * A missing key yields null, which TextUtils.isEmpty treats as empty, so the target bundle is
     * left untouched rather than given a null or blank value.
     */
    public static void copyStringExtra(String str, String str2, Bundle bundle, Bundle bundle2) {
        String value = bundle.getString(str);
        if (!TextUtils.isEmpty(value)) {
            bundle2.putString(str2, value);
        }
    }

    // Each comma-separated entry is either WIDTHxHEIGHT or a named size constant.
    public static g7.h_2[] parseAdSizes(String value) {
        // The pattern absorbs spaces around each comma, so "320x50 , BANNER" gives the entries
        // "320x50" and "BANNER".
        String[] parts = value.split("\\s*,\\s*");
        int length = parts.length;
        g7.h_2[] sizes = new g7.h_2[length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.matches("^(\\d+|FULL_WIDTH)\\s*[xX]\\s*(\\d+|AUTO_HEIGHT)$")) {
                // "FULL_WIDTH x 250" splits into "FULL_WIDTH " and " 250"; after trimming, width
                // is -1 and height is 250, while AUTO_HEIGHT gives a height of -2.
                String[] dimensions = part.split("[xX]");
                dimensions[0] = dimensions[0].trim();
                dimensions[1] = dimensions[1].trim();
                int width;
                int height;
                try {
                    width = "FULL_WIDTH".equals(dimensions[0]) ? -1 : Integer.parseInt(dimensions[0]);
                    height = "AUTO_HEIGHT".equals(dimensions[1]) ? -2 : Integer.parseInt(dimensions[1]);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": ".concat(part));
                }
                sizes[i] = new g7.h_2(width, height);
            } else if ("BANNER".equals(part)) {
                sizes[i] = g7.h_2.h;
            } else if ("LARGE_BANNER".equals(part)) {
                sizes[i] = g7.h_2.j;
            } else if ("FULL_BANNER".equals(part)) {
                sizes[i] = g7.h_2.i;
            } else if ("LEADERBOARD".equals(part)) {
                sizes[i] = g7.h_2.k;
            } else if ("MEDIUM_RECTANGLE".equals(part)) {
                sizes[i] = g7.h_2.l;
            } else if ("SMART_BANNER".equals(part)) {
                sizes[i] = g7.h_2.n;
            } else if ("WIDE_SKYSCRAPER".equals(part)) {
                sizes[i] = g7.h_2.m;
            } else if ("FLUID".equals(part)) {
                sizes[i] = g7.h_2.o;
            } else {
                // Any entry that is neither WIDTHxHEIGHT nor one of the listed names throws; an
                // empty entry between two commas also ends up here.
                if (!"ICON".equals(part)) {
                    throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": ".concat(part));
                }
                sizes[i] = g7.h_2.q;
            }
        }
        // split drops trailing empty strings, so input such as a lone comma yields no entries and
        // is rejected here.
        if (length == 0) {
            throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": ".concat(value));
        }
        return sizes;
    }

    @Override
    public final Context g() {
        // Prefers the action bar's themed context so attributes resolve against the bar's theme;
        // without an action bar the activity itself is used.
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        if (actionBar != null) {
            return actionBar.getThemedContext();
        }
        return (Activity) this.first;
    }

    @Override
    public final Drawable l() {
        // Reads homeAsUpIndicator through the actionBarStyle default, on the context g() returns,
        // and recycles the array once the drawable is taken.
        TypedArray obtainStyledAttributes = g().obtainStyledAttributes((AttributeSet) null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        return drawable;
    }

    public final void openUri(Context context, Uri uri) {
        ((Intent) this.first).setData(uri);
        t2.l_2.startActivity(context, (Intent) this.first, (Bundle) this.second);
    }

    @Override
    public final void j(g.i_2 indicator, int description) {
        // Sets both the indicator and its description; nothing happens when the activity has no
        // action bar.
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        if (actionBar != null) {
            f.f_2.b(actionBar, indicator);
            f.f_2.a(actionBar, description);
        }
    }

    @Override
    public final void m(int description) {
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        if (actionBar != null) {
            f.f_2.a(actionBar, description);
        }
    }

    @Override
    public final boolean a() {
        ActionBar actionBar = ((Activity) this.first).getActionBar();
        // Bit 4 is ActionBar.DISPLAY_HOME_AS_UP; with no action bar the answer is false.
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    public final CctBackendFactory getBackendFactory(String str) {
        // The name-to-class map is built once and cached in second, and even an empty result is
        // cached, so later calls never query the package manager again.
        Map map = (Map) this.second;
        if (map == null) {
            Context context = (Context) this.first;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled in; a missing service leaves bundle null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) { }
            if (bundle == null) {
                map = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                for (String key : bundle.keySet()) {
                    Object obj = bundle.get(key);
                    // Key "backend:pkg.Factory" with value "a, b" maps both "a" and "b" to
                    // "pkg.Factory"; substring(8) removes the eight-character prefix. If two keys
                    // list the same name, whichever is processed last wins.
                    if ((obj instanceof String) && key.startsWith("backend:")) {
                        // The -1 limit keeps empty pieces, such as one after a trailing comma, and
                        // the isEmpty check below then skips them.
                        String[] split = ((String) obj).split(",", -1);
                        for (String entry : split) {
                            String name = entry.trim();
                            if (!name.isEmpty()) {
                                hashMap.put(name, key.substring(8));
                            }
                        }
                    }
                }
                map = hashMap;
            } // if (bundle == null) 
            this.second = map;
        }
        String className = (String) map.get(str);
        if (className != null) {
            try {
                // Instantiates through the public no-argument constructor; a class that is not a
                // CctBackendFactory makes asSubclass throw ClassCastException, which is not
                // caught, while the caught failures below return null.
                return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (ClassNotFoundException unused2) {
                String.format("Class %s is not found.", new Object[]{className});
                return null;
            } catch (IllegalAccessException unused3) {
                String.format("Could not instantiate %s.", new Object[]{className});
                return null;
            } catch (InstantiationException unused4) {
                String.format("Could not instantiate %s.", new Object[]{className});
                return null;
            } catch (NoSuchMethodException unused5) {
                String.format("Could not instantiate %s", new Object[]{className});
                return null;
            } catch (InvocationTargetException unused6) {
                String.format("Could not instantiate %s", new Object[]{className});
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Synchronized on this handler, so concurrent calls reach the factory one at a time.
     */
    public final synchronized ArrayList getInstances(Class cls) {
        return ((z_2) this.first).d(cls);
    }

    public final void removeIndication(h0.a_2 indicationInstance) {
        rh.e_2.c0(indicationInstance, "indicationInstance");
        // first maps each indication to its interaction and second is keyed by that interaction;
        // both entries are removed so the maps stay in step.
        h0.r_2 interaction = (h0.r_2) ((Map) this.first).get(indicationInstance);
        if (interaction != null) {
            ((Map) this.second).remove(interaction);
        }
        ((Map) this.first).remove(indicationInstance);
    }

    @Override
    public final String zza_3(String str) {
        // Looks up the nested map for the key held in first; if there is no map, or the key is
        // absent, the result is null rather than an exception.
        Map map = (Map) ((o3_2) this.second).d.getOrDefault((String) this.first, (Object) null);
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }

    public final int readFromFileDescriptor(s5.e_2 parser) throws IOException {
        c6.q_2 stream = null;
        try {
            // Opens a fresh stream on the descriptor from first and buffers it with the pool from
            // second.
            FileInputStream fileInputStream = new FileInputStream(((r4.c_2) this.first).k().getFileDescriptor());
            stream = new c6.q_2(fileInputStream, (w5.h_2) this.second);
            int result = parser.b(stream, (w5.h_2) this.second);
            // Close errors are ignored on both the success and failure paths, so the parser's
            // result or its exception is what the caller sees; k() is called again after closing
            // on both paths.
            try {
                stream.close();
            } catch (IOException unused) {
            }
            ((r4.c_2) this.first).k();
            return result;
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException unused2) {
                }
            }
            ((r4.c_2) this.first).k();
            throw th;
        }
    }

    public final void onEvent(bc.g_2 event) {
        ((r0_2) first).j(event);
        if (event instanceof w_2) {
            ((l5.j_2) second).i((w_2) event);
        } else if (event instanceof a5.u_2) {
            a5.u_2 update = (a5.u_2) event;
            ((l5.j_2) second).j(update.r);
        }
    }

    @Override
    public final void c(String str, int responseCode, Throwable error, byte[] body, Map map) {
        // second holds the upload service; its U field lists the row ids sent in this upload.
        t5_2 service = (t5_2) this.second;
        service.zzaB().p();
        service.b();
        try {
            if (body == null) {
                body = new byte[0];
            }
            ArrayList arrayList = service.U;
            ko.d_2.r(arrayList);
            // The id list is cleared on the service before it is processed, so a later upload
            // starts with a fresh list.
            service.U = null;
            boolean succeeded = true;
            // Only 200 and 204 count as success, and only with a null error: 200 with an error, or
            // 500, takes the retry branch.
            if (responseCode != 200) {
                if (responseCode != 204) {
                    succeeded = false;
                } else {
                    responseCode = 204;
                }
            }
            if (succeeded && error == null) {
                try {
                    h3_2 lastSuccess = service.F.D;
                    ((w8.b_2) service.zzax()).getClass();
                    lastSuccess.b(System.currentTimeMillis());
                    // After a success the failure timestamp is reset to 0.
                    service.F.E.b(0);
                    service.x();
                    service.zzaA().K.d(responseCode, "Successful upload. Got network response. code, size", Integer.valueOf(body.length));
                    l9.g_2 store = service.c;
                    t5_2.C(store);
                    // All row deletions run between V() and W(); u() is reached only when every
                    // row has been handled, and W() runs in the finally block even after an
                    // exception.
                    store.V();
                    try {
                        Iterator it = arrayList.iterator();
                        while(it.hasNext()) {
                            Long rowId = (Long) it.next();
                            try {
                                l9.g_2 queueStore = service.c;
                                t5_2.C(queueStore);
                                long longValue = rowId;
                                queueStore.p();
                                queueStore.q();
                                SQLiteDatabase database = queueStore.I();
                                String[] strArr = {String.valueOf(longValue)};
                                try {
                                    // Each row id must delete exactly one row; zero rows is turned
                                    // into an SQLiteException, which is logged and rethrown.
                                    if (database.delete("queue", "rowid=?", strArr) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e10) {
                                    z2 logger = ((u3_2) queueStore.a).F;
                                    u3_2.f(logger);
                                    logger.C.c("Failed to delete a bundle in a queue table", e10);
                                    throw e10;
                                }
                            } catch (SQLiteException e11) {
                                ArrayList retained = service.V;
                                // A failed delete is tolerated only for ids listed in service.V;
                                // any other failure leaves the loop and reaches the outer catch.
                                if (retained == null || !retained.contains(rowId)) {
                                    throw e11;
                                }
                            }
                        }

                        l9.g_2 commitStore = service.c;
                        t5_2.C(commitStore);
                        commitStore.u();
                    } finally {
                        l9.g_2 endStore = service.c;
                        t5_2.C(endStore);
                        endStore.W();
                    }
                    service.V = null;
                    d3_2 network = service.b;
                    t5_2.C(network);
                    // Clears V and either calls o() when both network.E() and z() hold, or sets W
                    // to -1 and calls x(); L is then reset to 0.
                    if (network.E() && service.z()) {
                        service.o();
                    } else {
                        service.W = -1;
                        service.x();
                    }
                    service.L = 0;
                } catch (SQLiteException e12) {
                    service.zzaA().C.c("Database error while trying to delete uploaded bundles", e12);
                    ((w8.b_2) service.zzax()).getClass();
                    // A database failure stores the current elapsedRealtime in L, and the log line
                    // reports it as the time uploads are disabled.
                    service.L = SystemClock.elapsedRealtime();
                    service.zzaA().K.c("Disable upload, time", Long.valueOf(service.L));
                }
            } else {
                service.zzaA().K.d(responseCode, "Network upload failed. Will retry later. code, error", error);
                h3_2 lastFailure = service.F.E;
                ((w8.b_2) service.zzax()).getClass();
                lastFailure.b(System.currentTimeMillis());
                // 503 and 429 also stamp the C timestamp, on top of the failure stamp every failed
                // upload records.
                if (responseCode == 503 || responseCode == 429) {
                    h3_2 lastBackoff = service.F.C;
                    ((w8.b_2) service.zzax()).getClass();
                    lastBackoff.b(System.currentTimeMillis());
                }
                l9.g_2 retryStore = service.c;
                t5_2.C(retryStore);
                // On failure the same row ids are handed back to the store through X instead of
                // being deleted.
                retryStore.X(arrayList);
                service.x();
            } // if (succeeded && error == null) {
        } finally {
            // Runs on every path, including exceptions, so Q is always cleared and v() always
            // called.
            service.Q = false;
            service.v();
        }
    }

    @Override
    public final void d(Exception exc) {
        j0_2 owner = (j0_2) second;
        z5.s_2 pending = (z5.s_2) first;
        boolean isCurrent = false;
        z5.s_2 current = owner.C;
        // Compares by reference, so a failure for a request that is no longer owner.C is dropped
        // without notice.
        if (current != null && current == pending) {
            isCurrent = true;
        }
        if (isCurrent) {
            j0_2 target = (j0_2) second;
            z5.s_2 request = (z5.s_2) first;
            v5.f_2 tag = target.D;
            t5.e_2 fetcher = request.c;
            s5.a_2 source = fetcher.e();
            target.b.b(tag, exc, fetcher, source);
        }
    }

    @Override
    public final void f(Object obj) {
        j0_2 owner = (j0_2) this.second;
        z5.s_2 pending = (z5.s_2) this.first;
        boolean isCurrent = false;
        z5.s_2 current = owner.C;
        if (current != null && current == pending) {
            isCurrent = true;
        }
        // Only the request still held in owner.C is handled; results for older requests are
        // discarded.
        if (isCurrent) {
            j0_2 target = (j0_2) this.second;
            z5.s_2 request = (z5.s_2) this.first;
            v5.q_2 strategy = target.a.p;
            // Non-null data whose source the strategy accepts is kept in target.e and reported via
            // b.d(); null data or a rejected source goes to b.a with the request key and the tag
            // in D.
            if (obj != null && strategy.a(request.c.e())) {
                target.e = obj;
                target.b.d();
                return;
            }
            t5.e_2 fetcher = request.c;
            target.b.a(request.a, obj, fetcher, fetcher.e(), target.D);
        }
    }

    public final byte[] getBuffer(int size) {
        w5.h_2 pool = (w5.h_2) this.second;
        // Without a pool each call allocates a new array of the requested size.
        if (pool == null) {
            return new byte[size];
        }
        return (byte[]) pool.d(size, byte[].class);
    }

    public final void releaseLock(String safeKey) {
        x5.b_2 lock;
        // The count and map are changed while holding this handler's monitor, and the per-key lock
        // is unlocked only after leaving it.
        synchronized (this) {
            lock = (x5.b_2) ((Map) this.first).get(safeKey);
            ki.c_2.w(lock);
            int threads = lock.b;
            // With b = 2 the count drops to 1 and the entry stays; with b = 1 it drops to 0, the
            // entry is removed and passed back through second; b below 1 throws before any unlock
            // happens.
            if (threads >= 1) {
                int remaining = threads - 1;
                lock.b = remaining;
                if (remaining == 0) {
                    x5.b_2 removed = (x5.b_2) ((Map) this.first).remove(safeKey);
                    // The removed entry must be the one just looked up, or an
                    // IllegalStateException is thrown and the lock is never unlocked.
                    if (removed.equals(lock)) {
                        ((x5.c_2) this.second).b(removed);
                    } else {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                    }
                } // if (remaining == 0)
            } else {
                StringBuilder sb2 = new StringBuilder("Cannot release a lock that is not held, safeKey: ");
                sb2.append(safeKey);
                sb2.append(", interestedThreads: ");
                sb2.append(lock.b);
                throw new IllegalStateException(sb2.toString());
            }
        }
        lock.a.unlock();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            // Kind 20 prints the class name and the stored pairs, such as "Builder{count=3,
            // name=x}", with no separator after the last pair.
            case 20:
                StringBuilder sb2 = new StringBuilder(100);
                String simpleName = this.second.getClass().getSimpleName();
                sb2.append(simpleName);
                sb2.append('{');
                int size = ((List) this.first).size();
                for (int i = 0; i < size; i++) {
                    sb2.append((String) ((List) this.first).get(i));
                    if (i < size - 1) {
                        sb2.append(", ");
                    }
                }
                sb2.append('}');
                return sb2.toString();
        }
    }

    public final ArrayList queryWorkSpecIds(String s) {
        m4.z_2 query = m4.z_2.c(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (s == null) {
            // A null id is bound as SQL NULL, which never equals a row, so the result list is then
            // empty.
            query.d0(1);
        } else {
            query.m(1, s);
        }
        ((m4.x_2) this.first).b();
        Cursor cursor = ki.c_2.a0((m4.x_2) this.first, query);
        try {
            // NULL work_spec_id values are kept as null entries; the cursor and query are released
            // in finally even if reading fails.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.g();
        }
    }

    public final boolean hasNoUnfinishedPrerequisites(String str) {
        boolean result;
        // The query returns 1 only when no prerequisite of this work has a state other than 2;
        // with prerequisites in states 2 and 0 the count is 1, the expression is 0, and the method
        // returns false.
        m4.z_2 query = m4.z_2.c(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (str == null) {
            query.d0(1);
        } else {
            query.m(1, str);
        }
        ((m4.x_2) this.first).b();
        Cursor cursor = ki.c_2.a0((m4.x_2) this.first, query);
        try {
            // An empty cursor also gives false.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                result = true;
                return result;
            }
            result = false;
            return result;
        } finally {
            cursor.close();
            query.g();
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 19:
                // Kind 19 chains a second call with the stored bundle only if the first task
                // succeeded with a result holding "google.messenger"; any other outcome hands back
                // the original task.
                p8.a_2 messaging = (p8.a_2) this.first;
                Bundle bundle = (Bundle) this.second;
                messaging.getClass();
                if (task.isSuccessful()) {
                    boolean hasMessenger = false;
                    BaseBundle result = (Bundle) task.getResult();
                    if (result != null && result.containsKey("google.messenger")) {
                        hasMessenger = true;
                    }
                    if (hasMessenger) {
                        return messaging.a(bundle).onSuccessTask(p8.k_2.a, n.a_2.D);
                    }
                }
                return task;
            default:
                // A failed config task becomes a failed task carrying the original exception's
                // message.
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    ko.d_2.r(exception);
                    String message = exception.getMessage();
                    ko.d_2.r(message);
                    return Tasks.forException(new ub.h_2(message));
                }
                zzadt config = (zzadt) task.getResult();
                String siteKeyPath = config.zzb();
                if (zzac.zzd(siteKeyPath)) {
                    return Tasks.forException(new ub.h_2("No Recaptcha Enterprise siteKey configured for tenant/project ".concat(String.valueOf((String) this.first))));
                }
                // The site key path must have exactly four slash-separated parts, the last being
                // the key: "projects/p/keys/abc" gives "abc", while any other count fails with
                // "Invalid siteKey format".
                List segments = zzab.zzb(zzj.zzb('/')).zzd(siteKeyPath);
                String str = null;
                if (segments.size() == 4) {
                    str = (String) segments.get(3);
                }
                if (!TextUtils.isEmpty(str)) {
                    if (Log.isLoggable("RecaptchaHandler", 4)) {
                        "Successfully obtained site key for tenant ".concat(String.valueOf((String) this.first));
                    }
                    w0.e_2 handler = (w0.e_2) this.second;
                    // Keeps the config on the handler, then caches the client task under the
                    // tenant string from first, so later lookups for that tenant reuse the same
                    // task.
                    handler.c = config;
                    String siteKey = str;
                    kb.h_2 app = (kb.h_2) handler.d;
                    app.a();
                    Task<RecaptchaTasksClient> recaptchaTasksClient = Recaptcha.getTasksClient((Application) app.a, siteKey);
                    ((Map) ((w0.e_2) this.second).b).put((String) this.first, recaptchaTasksClient);
                    return recaptchaTasksClient;
                }
                return Tasks.forException(new Exception("Invalid siteKey format ".concat(String.valueOf(siteKeyPath))));
        } // switch (this.kind) {
    } // public final Object then(Task 

    @Override
    public final Task then(Object obj) {
        // Wraps this handler and the Boolean result in an e4.g_2 with tag 8, and returns the Task
        // produced by passing it to n on the stored object's e field.
        return ((bc.o_2) second).e.n(new e4.g_2(this, (Boolean) obj, 8));
    }

    @Override
    public final boolean zza(String str) {
        Context context = (Context) this.first;
        String data = (String) this.second;
        h0_2 handler = l0_2.i;
        l0_2 instance = n7.l_2.B.c;
        // Passes the context and string stored at construction along with the argument; the result
        // is true regardless of what that call does.
        l0_2.g(context, data, str);
        return true;
    }

}
