/*
 * Two unrelated uses share this class, chosen by constructor. The no-arg form registers a
 * screen-state receiver, and the string forms build a linked list of name/value nodes printed by
 * toString. Fields change meaning per mode: receivers is a WeakHashMap or the list's sentinel
 * head, receiver is the broadcast receiver or the leading name, and head is the context or the
 * list tail. In mode 0, register must run before unregister so that skipEmpty reflects the flag.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.internal.ads.zzbbe;
import com.google.android.gms.internal.ads.zzbbm;

import ads.ClientSettings;
import compat.ReceiverCompat;
import objects.ProtoSerializer;
import uicompat.ScreenStateReceiver;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * In mode 0, registers a receiver for screen on/off and user-present broadcasts.
 * In mode 1, builds a {@code name{key=value, ...}} string from a chain of value holders.
 */
public final class ScreenEventTracker {
    /**
     * Mode 0: the context used for registration. Mode 1: the last node, where every add method
     * appends.
     */
    public Object head;
    /**
     * Mode 0: makes register run only once. Mode 1: when true, toString drops null values.
     */
    public boolean registered;
    public final Object receiver;
    public int mode;
    /**
     * Mode 0: read from a flag in register, and when true unregister only drops the map entry.
     * Mode 1: when true, toString drops empty strings, collections, maps and arrays.
     */
    public boolean skipEmpty;
    /**
     * Mode 1 keeps the sentinel here. It is never printed, and iteration starts at its next node.
     */
    public final Object receivers;

    public ScreenEventTracker() {
        mode = 0;
        registered = false;
        receivers = new WeakHashMap<>();
        receiver = new ScreenStateReceiver(this, 3);
    }

    /**
     * Appends a node with an arbitrary value, which toString may skip when it is null or empty.
     */
    public final void addValue(final Object value, final String name) {
        ProtoSerializer newHead = new ProtoSerializer();
        ((ProtoSerializer) head).next = newHead;
        head = newHead;
        newHead.value = value;
        newHead.name = name;
    }

    public final void addBoolean(final String name, final boolean value) {
        addEntry(String.valueOf(value), name);
    }

    public final void addLong(final long value, final String name) {
        addEntry(String.valueOf(value), name);
    }

    /**
     * Uses the Defaults node type, which toString prints regardless of the skip settings.
     * addBoolean and addLong route here, so their text is never filtered.
     */
    public final void addEntry(final String value, final String name) {
        ProtoSerializer newHead = new ProtoSerializer.Defaults();
        ((ProtoSerializer) head).next = newHead;
        head = newHead;
        newHead.value = value;
        newHead.name = name;
    }

    public final synchronized void register(final Context context) {
        if (registered) {
            return;
        }
        // Falls back to the given context when getApplicationContext returns null.
        head = context.getApplicationContext();
        if (head == null) {
            head = context;
        }
        zzbbm.zza((Context) head);
        final zzbbe zzdzVal = zzbbm.zzdz,
        zzjAVal = zzbbm.zzjA;
        ClientSettings settings = ClientSettings.instance;
        skipEmpty = (Boolean) settings.flags.zzb(zzdzVal);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registration goes through ReceiverCompat only on API 33 and above with the flag on.
        // Otherwise it uses the plain Context call.
        if ((Boolean) settings.flags.zzb(zzjAVal) && Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver((Context) head, (BroadcastReceiver) receiver, filter);
        } else ((Context) head).registerReceiver((BroadcastReceiver) receiver, filter);
        registered = true;
    }

    public final synchronized void unregister(final Context context, final BroadcastReceiver receiver) {
        // When the flag was on at registration, the receiver is only removed from the map, and
        // unregisterReceiver is not called.
        if (skipEmpty) {
            ((Map<?, ?>)receivers).remove(receiver);
            return;
        }
        context.unregisterReceiver(receiver);
    }

    public ScreenEventTracker(String tag) {
        mode = 1;
        receivers = new ProtoSerializer();
        head = receivers;
        registered = false;
        skipEmpty = false;
        receiver = tag;
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 1: {
                final boolean skipNulls = registered,
                checkForEmptiness = skipEmpty;
                final StringBuilder result = new StringBuilder(32);
                result.append((String) this.receiver);
                result.append('{');
                String separator = "";
                for (ProtoSerializer cursor = (ProtoSerializer) ((ProtoSerializer) receivers).next; cursor != null; cursor = (ProtoSerializer) cursor.next) {
                    final Object value = cursor.value;
                    if (!(cursor instanceof ProtoSerializer.Defaults)) {
                        if (value == null) {
                            if (skipNulls) continue;
                        }
                        else if (checkForEmptiness) {
                            boolean isEmpty = false;
                            if (value instanceof CharSequence) {
                                isEmpty = ((CharSequence)value).length() == 0;
                            } else if (value instanceof Collection) {
                                isEmpty = ((Collection)value).isEmpty();
                            } else if (value instanceof Map) {
                                isEmpty = ((Map)value).isEmpty();
                            } else if (value.getClass().isArray()) isEmpty = Array.getLength(value) == 0;
                            if (isEmpty) continue;
                        }
                    }
                    result.append(separator);
                    final String key = (String) cursor.name;
                    // A node with a null name prints only its value, with no "=".
                    if (key != null) {
                        result.append(key).append('=');
                    }
                    // Arrays are printed by deepToString on a one-element wrapper with the outer
                    // brackets trimmed. int[]{1,2} gives "[[1, 2]]", which is trimmed to "[1, 2]".
                    if (value != null && value.getClass().isArray()) {
                        final String stringValue = Arrays.deepToString(new Object[] { value });
                        result.append(stringValue,  1, stringValue.length() - 1);
                    } else result.append(value);
                    // The separator becomes ", " only after the first printed entry, so skipped
                    // nodes leave no stray commas. The result looks like tag{a=1, b=true}.
                    separator = ", ";
                }
                return result.append('}').toString();
            } default: {
                return super.toString();
            }
        }
    }

    /**
     * The int is ignored. Mode is already 1 from the delegated constructor.
     */
    public ScreenEventTracker(String str, final int ignored) {
        this(str);
        mode = 1;
    }
}
