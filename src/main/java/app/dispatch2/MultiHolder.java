/*
 * Packs one of many unrelated data structures into a kind number and two untyped slots, first and
 * second, whose contents depend on which constructor built the object. Each instance method casts
 * the slots to the types it expects, so it only works on a holder laid out for it; used on another
 * layout it typically fails at a cast or on a null slot. Kind 10 keeps a ring of GroupEntry groups
 * behind a sentinel head plus a key-to-group map, which pollValue, putValue, evictValue and
 * toString share; kind 11 pairs a digest cache with a pool of digest holders for getCachedDigest
 * and computeDigest; kind 13 keeps registered names in order with one bucket list per name for
 * getOrCreateList and findAssignableClasses. For pointer input, dispatchPointerInput grows the
 * NodeTreeParent hit tree and checkAndApply then runs its dispatch passes over it.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.WindowInsetsAnimation;
import android.widget.TextView;

import com.airbnb.mvrx.MavericksState;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import analytics.AnalyticsListener;
import app.lambdas.ValueState;
import availability.AvailabilityChecker;
import bitmaps.BitmapStore;
import bitmaps.ByteArrayPool;
import bitmaps.GroupEntry;
import bitmaps.PoolKey;
import callbacks.ResourceCallback;
import collections.CompactMap;
import decode.DecodeListener;
import decode.MarkableBufferedStream;
import digest.DigestHolder;
import identity.IdentityDetails;
import identity.IdentityRecord;
import imaging.CacheKey;
import imaging.HeaderParser;
import insets.InsetValues;
import layout.Coordinates;
import lookup.LookupCache;
import messaging.MessageListener;
import policy.BackoffPolicy;
import pointer.HitNode;
import pointer.NodeTreeParent;
import pointer.PointerEventBatch;
import pointer.PointerIdentifier;
import pooling.PoolFactory;
import pools.ObjectPool;
import receivers.EventReceiver;
import registry.ClassPairEntry;
import reporting.ReportController;
import runtime.KotlinChecks;
import state.StateContainer;
import storage.Database;
import support.ExceptionCapturingStream;
import support.HexChars;
import support.SizedCache;
import tasks.ContinuationState;
import uinode.HitNodeList;
import uinode.LayoutCoordinator;
import uinode.PointerInputNode;
import util.ScreenUtils;
import validation.Validator;
import vectors.GrowableVector;

public final class MultiHolder implements DecodeListener, MessageListener, AnalyticsListener, SuccessContinuation {
    /**
     * Set by every constructor; toString reads it to choose the kind 5 and kind 10 formats, while
     * the other methods never check it.
     */
    public int kind;
    public Object first;
    public Object second;

    /**
     * Keeps exactly one non-null slot: a Messenger in first or a zzd wrapper in second, chosen by
     * the binder's interface descriptor; reading the descriptor can itself throw RemoteException.
     */
    public MultiHolder(IBinder iBinder) throws RemoteException {
        this.kind = 18;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        boolean equals = "android.os.IMessenger".equals(interfaceDescriptor);
        if (equals) {
            this.first = new Messenger(iBinder);
            this.second = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.second = new zzd(iBinder);
            this.first = null;
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            if (valueOf.length() != 0) {
                "Invalid interface descriptor: ".concat(valueOf);
            }
            // Reached for every other descriptor, null included, and the exception carries no
            // message.
            throw new RemoteException();
        }
    }

    public MultiHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Leaves both slots null.
     */
    public MultiHolder(int i, int i2) {
        this.kind = i;
    }

    /**
     * Kind 2 links another holder in first with a value that must not be null in second.
     */
    public MultiHolder(MultiHolder multiHolder, ValueState valueState) {
        this.kind = 2;
        KotlinChecks.checkParameterNotNull(valueState, "value");
        this.first = multiHolder;
        this.second = valueState;
    }

    /**
     * Kind 7 keeps the initial state next to a StateContainer built from that same state.
     */
    public MultiHolder(MavericksState initialState) {
        this.kind = 7;
        KotlinChecks.checkParameterNotNull(initialState, "initialState");
        this.first = initialState;
        this.second = new StateContainer(initialState);
    }

    /**
     * Only kind 21 survives as given, and then str is stored without any check, even when null;
     * for example ("MyTag", 5) ends up as kind 19 with "MyTag" in first and no prefix.
     */
    public MultiHolder(String str, int i) {
        this.kind = i;
        if (i != 21) {
            // Any kind other than 21 becomes a log tag holder with no prefix
            this.kind = 19;
            if (str != null) {
                // A tag of 24 or more characters makes this check false; 23 is the longest that
                // passes.
                Validator.checkArgument(str.length() <= 23, "tag \"%s\" is longer than the %d character maximum", str, 23);
                this.first = str;
                this.second = null;
                return;
            }
            throw new NullPointerException("log tag cannot be null");
        }
        this.first = str;
    }

    public MultiHolder(TextView textView) {
        this.kind = 1;
        // Dereferences textView so that null fails with NullPointerException here rather than
        // later.
        textView.getClass();
        this.first = textView;
    }

    public MultiHolder(String str, String str2) {
        this.kind = 19;
        if (str != null) {
            Validator.checkArgument(str.length() <= 23, "tag \"%s\" is longer than the %d character maximum", str, 23);
            this.first = str;
            // Stores an empty prefix as null, so readers of second need only a null test.
            if (str2 == null || str2.length() <= 0) {
                this.second = null;
                return;
            } else {
                this.second = str2;
                return;
            }
        }
        throw new NullPointerException("log tag cannot be null");
    }

    /**
     * Kind 5 converts the platform lower and upper bounds, which toString prints in that order.
     */
    public MultiHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 5;
        this.first = InsetValues.fromPlatform(bounds.getLowerBound());
        this.second = InsetValues.fromPlatform(bounds.getUpperBound());
    }

    /**
     * Allocates per kind: 22 two Rects, 26 two AtomicIntegers, 9 two HashMaps, 13 a name list and
     * bucket map, 15 only a map in second, 16 a concurrent map and a counter starting at 0, 14 and
     * 27 nothing, and any other value a CompactMap with a LookupCache.
     */
    public MultiHolder(int i) {
        this.kind = i;
        if (i != 22) {
            if (i != 26) {
                if (i != 27) {
                    switch (i) {
                        case 9:
                            this.first = new HashMap();
                            this.second = new HashMap();
                            return;
                        case 10:
                            // Sentinel head of the group ring; it is the node that the ring walks
                            // in evictValue and toString stop at.
                            this.first = new GroupEntry(null);
                            this.second = new HashMap();
                            return;
                        case 11:
                            // Backs getCachedDigest; the pool of 10 supplies the DigestHolder
                            // objects that computeDigest borrows and returns.
                            this.first = new SizedCache(1000L);
                            this.second = PoolFactory.threadSafePool(10, new ResourceCallback(this, 11));
                            return;
                        default:
                            switch (i) {
                                case 13:
                                    this.first = new ArrayList();
                                    this.second = new HashMap();
                                    return;
                                case 14:
                                    return;
                                case 15:
                                    this.second = new HashMap();
                                    return;
                                case 16:
                                    this.first = new ConcurrentHashMap();
                                    this.second = new AtomicInteger(0);
                                    return;
                                default:
                                    this.first = new CompactMap();
                                    this.second = new LookupCache();
                                    return;
                            }
                    }
                }
                return;
            }
            this.first = new AtomicInteger();
            this.second = new AtomicInteger();
            return;
        }
        this.first = new Rect();
        this.second = new Rect();
    }

    /**
     * Kind 6 pairs the database with a set that compares members by reference, since it is backed
     * by an IdentityHashMap; every other kind gets an EntityAdapter built with 3.
     */
    public MultiHolder(Database database, int i) {
        this.kind = i;
        if (i != 6) {
            this.first = database;
            this.second = new EntityAdapter(this, database, 3);
            return;
        }
        KotlinChecks.checkParameterNotNull(database, "database");
        this.first = database;
        Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
        KotlinChecks.checkExpressionNotNull(newSetFromMap, "newSetFromMap(IdentityHashMap())");
        this.second = newSetFromMap;
    }

    /**
     * Kind 3 starts with an empty hit tree under the given root coordinates.
     */
    public MultiHolder(LayoutCoordinator rootCoordinates) {
        this.kind = 3;
        KotlinChecks.checkParameterNotNull(rootCoordinates, "rootCoordinates");
        this.first = rootCoordinates;
        this.second = new NodeTreeParent();
    }

    public MultiHolder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * The SparseIntArray caches checkPlayServices results keyed by minimum APK version.
     */
    public MultiHolder(AvailabilityChecker availabilityChecker) {
        this.kind = 20;
        this.first = new SparseIntArray();
        Validator.requireNonNull(availabilityChecker);
        this.second = availabilityChecker;
    }

    /**
     * Walks the hit nodes in order from the root, reusing matching children of the current parent
     * and marking them in; at the first node with no match it builds a fresh chain for the rest.
     * With an existing tree A to B, the list [A, B, C] reuses A and B and adds C under B, while
     * [A, D, B] reuses A, then creates D and a new B beneath it.
     */
    public final void dispatchPointerInput(long pointerId, HitNodeList hitNodes) {
        KotlinChecks.checkParameterNotNull(hitNodes, "pointerInputNodes");
        NodeTreeParent parent = (NodeTreeParent) this.second;
        int count = hitNodes.size;
        boolean merging = true;
        for (int i2 = 0; i2 < count; i2++) {
            PointerInputNode inputNode = (PointerInputNode) hitNodes.values[i2];
            // Once merging turns false it stays false, because children of a freshly created node
            // are empty and searching them would find nothing.
            if (merging) {
                // Reuse an existing child for the same node while the path still matches
                HitNode existing = null;
                Object[] content = parent.children.content;
                int childCount = parent.children.size;
                for (int i3 = 0; i3 < childCount; i3++) {
                    if (KotlinChecks.areEqual(((HitNode) content[i3]).modifierNode, inputNode)) {
                        existing = (HitNode) content[i3];
                        break;
                    }
                }
                if (existing != null) {
                    existing.isIn = true;
                    PointerIdentifier pointerIdentifier = new PointerIdentifier(pointerId);
                    GrowableVector pointerIds = existing.pointerIds;
                    if (!pointerIds.contains(pointerIdentifier)) {
                        pointerIds.add(new PointerIdentifier(pointerId));
                    }
                    parent = existing;
                    continue;
                }
                merging = false;
            }
            HitNode created = new HitNode(inputNode);
            PointerIdentifier pointerIdentifier = new PointerIdentifier(pointerId);
            created.pointerIds.add(pointerIdentifier);
            // A new node is appended after any existing children of its parent.
            parent.children.add(created);
            parent = created;
        }
    }

    @Override
    public final void onDecodeComplete(Bitmap bitmap, BitmapStore bitmapStore) {
        IOException exception = ((ExceptionCapturingStream) this.second).exception;
        if (exception != null) {
            if (bitmap != null) {
                bitmapStore.put(bitmap);
            }
            // sneakyThrow throws by itself; the throw keyword only lets the compiler treat this
            // line as ending the method.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Borrows a DigestHolder from the pool in second, feeds the key into its MessageDigest and
     * hex-encodes the result; the finally block returns the holder even when writeTo or digest
     * throws.
     */
    public final java.lang.String computeDigest(CacheKey cacheKey) {
        java.lang.String str;
        Object acquired = ((ObjectPool) this.second).acquire();
        ScreenUtils.requireNotNull(acquired);
        DigestHolder holder = (DigestHolder) acquired;
        try {
            cacheKey.writeTo(holder.messageDigest);
            byte[] digest = holder.messageDigest.digest();
            char[] buffer = HexChars.DIGEST_BUFFER;
            // Each byte becomes two hex characters in the shared buffer
            synchronized (buffer) {
                for (int i = 0; i < digest.length; i++) {
                    // Masking removes sign extension: byte -89 becomes 167, giving digit indices
                    // 167 >>> 4 = 10 and 167 & 15 = 7.
                    int i2 = digest[i] & 255;
                    int i3 = i * 2;
                    char[] hexDigits = HexChars.HEX_DIGITS;
                    buffer[i3] = hexDigits[i2 >>> 4];
                    buffer[i3 + 1] = hexDigits[i2 & 15];
                }
                // Converts the whole shared buffer, so the string length is the buffer length, not
                // twice the digest length.
                str = new String(buffer);
            }
            return str;
        } finally {
            ((ObjectPool) this.second).release(holder);
        }
    }

    /**
     * Runs three passes over the hit tree with the root coordinates in first. When buildCache
     * returns false nothing is dispatched and false is returned; otherwise the result is true if
     * either dispatch pass reports true. The final pass is called before e is tested, so it always
     * runs once the main pass has run.
     */
    public final boolean checkAndApply(PointerEventBatch eventBatch, boolean z) {
        Map map = (Map) eventBatch.changes;
        boolean a = ((NodeTreeParent) this.second).buildCache(map, (Coordinates) this.first, eventBatch, z);
        boolean z2 = false;
        if (!a) {
            return false;
        }
        boolean e = ((NodeTreeParent) this.second).dispatchMainPass(map, (Coordinates) this.first, eventBatch, z);
        if (((NodeTreeParent) this.second).dispatchFinalPass(eventBatch) || e) {
            z2 = true;
        }
        return z2;
    }

    /**
     * Expects a String id in first and IdentityDetails in second, as stored through the generic
     * three-argument constructor.
     */
    public final IdentityRecord buildIdentity() {
        return new IdentityRecord((java.lang.String) this.first, (IdentityDetails) this.second);
    }

    /**
     * Returns 0 at once for clients that do not need Google Play services. Otherwise the answer is
     * cached per minimum version: on a miss, a higher cached version with result 0 counts as
     * available, giving 0, and only when none exists is the checker asked. Both outcomes are
     * cached. With a cache of {12000: 0}, a request for 11000 yields 0 without asking the checker,
     * while a request for 13000 asks it.
     */
    public final int checkPlayServices(Context context, com.google.android.gms.common.api.g_2 client) {
        Validator.requireNonNull(context);
        Validator.requireNonNull(client);
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        android.util.SparseIntArray sparseIntArray = (android.util.SparseIntArray) this.first;
        // -1 is the default that marks a version with no cached result.
        int i = sparseIntArray.get(minApkVersion, -1);
        if (i == -1) {
            // A higher known version that is available means this one is available too
            boolean foundAvailable = true;
            int i2 = 0;
            while (true) {
                if (i2 >= sparseIntArray.size()) {
                    foundAvailable = false;
                    break;
                }
                int keyAt = sparseIntArray.keyAt(i2);
                if (keyAt <= minApkVersion || sparseIntArray.get(keyAt) != 0) {
                    i2++;
                } else {
                    break;
                }
            }
            if (!foundAvailable) {
                i = ((AvailabilityChecker) this.second).checkAvailability(context, minApkVersion);
            } else {
                i = 0;
            }
            sparseIntArray.put(minApkVersion, i);
        }
        return i;
    }

    /**
     * Reads the orientation from the stream in first with the byte pool in second; the finally
     * block resets the stream to its last mark even when reading fails, so the next reader starts
     * from that mark again.
     */
    public final int decodeAndReset(HeaderParser headerParser) throws IOException {
        try {
            return headerParser.readOrientation((java.io.InputStream) this.first, (ByteArrayPool) this.second);
        } finally {
            ((java.io.InputStream) this.first).reset();
        }
    }

    /**
     * Walks the names in their registration order and, in each bucket, keeps the resource classes
     * whose entry accepts cls as data and whose resource class is a subtype of cls2. For an entry
     * (Object, Bitmap) with cls String and cls2 Object, both tests pass and Bitmap is added.
     * Duplicates are skipped, so the result keeps first-seen order. It shares the holder's lock
     * with getOrCreateList.
     */
    public final synchronized ArrayList findAssignableClasses(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        for (java.lang.String str : (java.util.List<java.lang.String>) this.first) {
            java.util.List list = (java.util.List) ((java.util.Map) this.second).get(str);
            if (list != null) {
                java.util.Iterator it = list.iterator();
                while (it.hasNext()) {
                    ClassPairEntry entry = (ClassPairEntry) it.next();
                    if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Reads and writes the cache under its own lock but computes a missing digest outside it, so
     * hashing does not block other callers; two threads missing the same key both compute and both
     * put.
     */
    public final java.lang.String getCachedDigest(CacheKey cacheKey) {
        java.lang.String str;
        synchronized (((SizedCache) this.first)) {
            str = (java.lang.String) ((SizedCache) this.first).get(cacheKey);
        }
        if (str == null) {
            str = computeDigest(cacheKey);
        }
        synchronized (((SizedCache) this.first)) {
            ((SizedCache) this.first).put(cacheKey, str);
        }
        return str;
    }

    /**
     * Records each name only once in the ordered list and returns the bucket list stored for it,
     * creating an empty one on first request, so later calls return that same list object.
     */
    public final java.util.List getOrCreateList(java.lang.String str) {
        java.util.List result;
        synchronized (this) {
            if (!((java.util.List) this.first).contains(str)) {
                ((java.util.List) this.first).add(str);
            }
            java.util.List list = (java.util.List) ((java.util.Map) this.second).get(str);
            if (list == null) {
                list = new java.util.ArrayList();
                ((java.util.Map) this.second).put(str, list);
            }
            result = list;
        }
        return result;
    }

    /**
     * A key already in the map is released, because the map keeps the first equal key. The group
     * moves to the front, just after the head, and yields its most recently added value, or null
     * when it has none. A key seen for the first time is also inserted at the front.
     */
    public final Object pollValue(PoolKey key) {
        Object obj;
        GroupEntry entry = (GroupEntry) ((java.util.Map) this.second).get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            ((java.util.Map) this.second).put(key, entry);
        } else {
            key.release();
        }
        // Unlink the entry and move it right after the head
        GroupEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        entry.prev = (GroupEntry) this.first;
        entry.next = ((GroupEntry) this.first).next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        java.util.ArrayList arrayList = entry.values;
        int size = arrayList != null ? arrayList.size() : 0;
        if (size > 0) {
            java.util.ArrayList values = entry.values;
            // Removing from the end avoids shifting the rest of the ArrayList.
            obj = values.remove(values.size() - 1);
        } else {
            obj = null;
        }
        return obj;
    }

    /**
     * A new group goes just before the head, at the tail end that evictValue scans first, until
     * pollValue moves it forward; a known key is released and the value is appended to its group.
     */
    public final void putValue(PoolKey key, Object obj) {
        GroupEntry entry = (GroupEntry) ((java.util.Map) this.second).get(key);
        if (entry == null) {
            entry = new GroupEntry(key);
            // Unlink the new entry and insert it right before the head
            GroupEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            entry.prev = ((GroupEntry) this.first).prev;
            entry.next = (GroupEntry) this.first;
            entry.next.prev = entry;
            entry.prev.next = entry;
            ((java.util.Map) this.second).put(key, entry);
        } else {
            key.release();
        }
        if (entry.values == null) {
            entry.values = new java.util.ArrayList();
        }
        entry.values.add(obj);
    }

    /**
     * Scans from the tail toward the head and returns the last value of the first group that has
     * one. Empty groups met on the way are unlinked, dropped from the map and have their keys
     * released. With head, A holding 2 values, B empty, it removes B, then returns A's last value.
     * It returns null only after emptying the map.
     */
    public final Object evictValue() {
        for (GroupEntry entry = ((GroupEntry) this.first).prev; !entry.equals((GroupEntry) this.first); entry = entry.prev) {
            java.util.ArrayList arrayList = entry.values;
            int size = arrayList != null ? arrayList.size() : 0;
            Object remove = size > 0 ? entry.values.remove(size - 1) : null;
            if (remove != null) {
                return remove;
            }
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
            ((java.util.Map) this.second).remove(entry.key);
            ((PoolKey) entry.key).release();
        }
        return null;
    }

    /**
     * Reads the log tag kept by the kind 19 and kind 21 constructors.
     */
    public final java.lang.String getTag() {
        return (java.lang.String) this.first;
    }

    public final Map getMap() {
        return (Map) this.second;
    }

    @Override
    public final void onAnalyticsMessage(int i, Bundle bundle) {
        String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle);
        // Messages without a name are ignored, and missing params become an empty Bundle.
        String string = bundle.getString("name");
        if (string != null) {
            EventReceiver receiver;
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            // Params whose _o entry equals "clx" go to the receiver in first and all others to
            // second; a null receiver drops the event.
            if ("clx".equals(bundle2.getString("_o"))) {
                receiver = (EventReceiver) this.first;
            } else {
                receiver = (EventReceiver) this.second;
            }
            if (receiver != null) {
                receiver.onEvent(string, bundle2);
            }
        }
    }

    @Override
    public final void resetSlots() {
        MarkableBufferedStream stream = (MarkableBufferedStream) this.first;
        synchronized (stream) {
            // Sets the mark limit to the current buffer length, under the stream's own lock.
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final Task then(Object obj) {
        if (((BackoffPolicy) obj) != null) {
            ReportController.logPendingEvents((ReportController) ((DispatchHandler) ((ContinuationState) this.second).owner).second);
            ((ReportController) ((DispatchHandler) ((ContinuationState) this.second).owner).second).reportSender.sendReports(null, (Executor) this.first);
            ((ReportController) ((DispatchHandler) ((ContinuationState) this.second).owner).second).reportsHandled.trySetResult(null);
        }
        return Tasks.forResult(null);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                return "Bounds{lower=" + this.first + " upper=" + this.second + "}";
            case 10:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                GroupEntry entry = ((GroupEntry) this.first).next;
                boolean z = false;
                while (!entry.equals((GroupEntry) this.first)) {
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    java.util.ArrayList arrayList = entry.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    entry = entry.next;
                    z = true;
                }
                if (z) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the return type
        // only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
