/*
 * Implements many callback, loader and helper interfaces in one class. Its public Int field a acts
 * as a mode switch: the constructors set it, and o, f, p, g and s branch on it to pick a version
 * rule, a byte conversion, a model loader or a scaling rule. Most other interface methods are
 * fixed no-ops or constants that ignore the mode. The companion object holds static helpers that
 * bind statement arguments, rebuild a SavedStateHandle from bundles, resolve navigator names
 * through a shared cache, compare parenthesized strings and build a backoff policy.
 */
package com.google.protobuf

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONObject

class h_2 : g6.RequestListener, n6.ResponseDecoder, a9.ValueResolver,
    Continuation<Any?, Any?>,
    ic.ConfigProvider, i0_2, df.EventSink, dg.CallbackHost, eg.ValueFormatter,
    mg.DataHolder, l1.EventListener, kl.TypeAdapter, k4.Observer,
    n6.ResourceLoader, z5.ModelLoaderFactory, c6.DataFetcherFactory {

    @JvmField
    var a: Int = 0

    constructor() : this(0)
    constructor(i: Int) : super() { a = i }
    /**
     * The second argument is ignored, and a becomes 1 only when i is 1, so a value such as 5
     * yields mode 0.
     */
    constructor(i: Int, ignored: Int) : super() {
        a = if (i == 1) 1 else 0
    }
    /**
     * The argument is ignored and the mode is always 28, which matches no explicit case. So o, g
     * and s take their default branches, p parses status codes and f throws.
     */
    constructor(o: Any?) : super() { a = 28 }

    override fun a(): Any = v5.DefaultState()

    override fun b(c: df.EventToken): Boolean = false
    /**
     * A method without the annotation, or with value false, passes; only a value of true excludes
     * it.
     */
    override fun c(method: Method): Boolean =
        method.getAnnotation(fg.ExcludeFromCheck::class.java)?.value != true
    override fun h() { }

    override fun k(retriever: MediaMetadataRetriever, data: Any?) {
        // data must be a ByteBuffer; anything else fails here with ClassCastException before the
        // retriever is touched.
        val buffer = data as ByteBuffer
        retriever.setDataSource(c6.ByteBufferDataSource(buffer))
    }
    fun y(arg: Boolean) { }
    override fun l(c: df.EventToken, s: String) { }
    override fun m(c: df.EventToken, s: String, e: RuntimeException) { }
    fun z(arg: Boolean) { }
    override fun i(i: Int, obj: Any?) { }
    override fun j(g: g6.LifecycleListener) { }
    override fun q(g: g6.LifecycleListener) { g.onStart() }

    /**
     * Returns false for null. It returns true for an empty string, surrounding whitespace, a
     * reserved or special first character, a later structural or special character, a reserved
     * word, or text that reads as a number. The checks run in that order and the first match wins.
     */
    override fun n(str: String?): Boolean {
        if (str == null) return false
        val length = str.length
        if (length == 0) return true
        if (str.trim() != str) return true
        // Reserved or special first character
        val f = str[0]
        if (eg.JsonCharUtil.isReservedFirstChar(f) || eg.JsonCharUtil.isSpecialChar(f)) return true
        var i = 1
        while (i < length) {
            val c = str[i]
            // Structural or special characters after the first one
            if (c == '}' || c == ']' || c == ','
                || c == ':' || eg.JsonCharUtil.isSpecialChar(c)) {
                return true
            }
            ++i
        }
        if (eg.JsonCharUtil.isReservedWord(str)) return true
        // Otherwise only strings that read as a number (optional fraction and exponent) return true
        var f2 = str[0]
        // For a string that gets this far, the scan reads digits, an optional dot with digits,
        // then an optional exponent. For 12.5e+3 the integer loop stops at the dot, the fraction
        // loop stops at e, the sign is skipped and the exponent digits reach the end, so it
        // returns true. 12.5e and 12e+ return false because the exponent has no digits, and 12.
        // returns true.
        if (f2 in '0'..'9' || f2 == '-') {
            i = 1
            while (i < length) {
                f2 = str[i]
                if (f2 < '0' || f2 > '9') break
                i++
            }
            if (i == length) return true
            if (f2 == '.') i++
            while (i < length) {
                f2 = str[i]
                if (f2 < '0' || f2 > '9') break
                i++
            }
            if (i == length) return true
            if (f2 == 'E' || f2 == 'e') {
                if (++i == length) return false
                f2 = str[i]
                if (f2 == '+' || f2 == '-') {
                    if (++i == length) return false
                    f2 = str[i]
                }
            }
            if (i == length) return false
            while (i < length) {
                f2 = str[i]
                if (f2 < '0' || f2 > '9') break
                i++
            }
            if (i == length) return true
        }
        return false
    }

    /**
     * The continuation yields null whether the task succeeded or failed.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful()) {
            task.getException()
        }
        return null
    }

    override fun d(error: Any?) { }

    /**
     * Reads a local and a remote version from ctx and stores 1 in selection for the remote side
     * and -1 for the local side. Mode 8 takes any non-zero remote version and asks for the local
     * one only when the remote is 0. Mode 9 queries both and lets local win ties, so local 3 and
     * remote 3 gives -1. The default mode passes false for the remote lookup when a local version
     * exists and lets remote win ties, so the same pair gives 1.
     */
    override fun o(context: Context, a: String, ctx: a9.ResolveSource): a9.ResolveResult {
        when (this.a) {
            8 -> {
                val result = a9.ResolveResult()
                result.remoteVersion = ctx.getRemoteVersion(context, a, true)
                if (result.remoteVersion != 0) {
                    result.selection = 1
                } else {
                    result.localVersion = ctx.getLocalVersion(context, a)
                    if (result.localVersion != 0) {
                        result.selection = -1
                    }
                }
                return result
            }
            9 -> {
                val result = a9.ResolveResult()
                result.localVersion = ctx.getLocalVersion(context, a)
                result.remoteVersion = ctx.getRemoteVersion(context, a, true)
                val localNight = when {
                    result.localVersion != 0 -> result.localVersion
                    result.remoteVersion == 0 -> {
                        result.selection = 0
                        return result
                    }
                    else -> 0
                }
                result.selection = if (localNight >= result.remoteVersion) -1 else 1
                return result
            }
            else -> {
                val result = a9.ResolveResult()
                result.localVersion = ctx.getLocalVersion(context, a)
                result.remoteVersion = if (result.localVersion != 0) {
                    ctx.getRemoteVersion(context, a, false)
                } else {
                    ctx.getRemoteVersion(context, a, true)
                }
                val localNight = when {
                    result.localVersion != 0 -> result.localVersion
                    result.remoteVersion == 0 -> {
                        result.selection = 0
                        return result
                    }
                    else -> 0
                }
                result.selection = if (result.remoteVersion >= localNight) 1 else -1
                return result
            }
        }
    }

    /**
     * Only mode 0 converts, and then obj must already be a ByteArray; every other mode throws.
     */
    override fun f(obj: Serializable): ByteArray = when (a) {
        0 -> obj as ByteArray
        else -> throw UnsupportedOperationException()
    }

    /**
     * obj is ignored and h is passed to u, which does not read it, so every call gets a fresh
     * policy.
     */
    override fun e(h: h_2, obj: JSONObject): ic.BackoffPolicy = u(h)

    // Mode 0 passes bytes through; otherwise reads a three-digit ASCII status code
    override fun p(b: ByteArray): Any = when (a) {
        0 -> b
        else -> {
            // The first three bytes are read as ASCII digits, so 404 gives 4*100+0*10+4 = 404, and
            // bytes after the third are ignored. Fewer than three bytes throws, with the bytes
            // decoded into the message.
            if (b.size < 3) {
                throw NumberFormatException("Malformed status code ${String(b, kl.TextEncoding.charset)}")
            }
            (b[0] - '0'.code) * 100 + (b[1] - '0'.code) * 10 + (b[2] - '0'.code)
        }
    }

    /**
     * Modes 23, 24 and 26 get their own loaders; every other mode, including 0 and 28, builds a
     * stream loader for z5.ResourceModel from the registry.
     */
    override fun g(z: z5.ModelLoaderRegistry): z5.ModelLoader<*, *> = when (a) {
        23 -> z5.ByteBufferFetcher(r4.ResourceCallback(this, 12), 0)
        24 -> z5.NullModelLoader(0)
        26 -> z5.StreamLoader(z.build(Uri::class.java, InputStream::class.java), 0)
        else -> z5.StreamLoader(z.build(z5.ResourceModel::class.java, InputStream::class.java), 1)
    }

    // Mode 0 scales to fill, mode 4 scales to fit, any other mode only scales down to fit
    fun s(l: Long, l2: Long): Long {
        // Each axis of l2 is divided by the matching axis of l, and one factor is passed for both
        // axes. For l = 100x50 and l2 = 200x200, mode 0 gives max(2, 4) = 4, mode 4 gives min(2,
        // 4) = 2, and other modes give 1 because l already fits.
        val scale: Float
        when (a) {
            0 -> {
                scale = Math.max(x0.SizeUtils.width(l2) / x0.SizeUtils.width(l),
                    x0.SizeUtils.height(l2) / x0.SizeUtils.height(l))
                return androidx.compose.ui.layout.a_2.a(scale, scale)
            }
            4 -> {
                scale = Math.min(x0.SizeUtils.width(l2) / x0.SizeUtils.width(l),
                    x0.SizeUtils.height(l2) / x0.SizeUtils.height(l))
                return androidx.compose.ui.layout.a_2.a(scale, scale)
            }
            else -> {
                // This branch never enlarges: when l is larger on some axis, that ratio is below
                // 1, so the minimum is too.
                scale = if (x0.SizeUtils.width(l) <= x0.SizeUtils.width(l2)
                    && x0.SizeUtils.height(l) <= x0.SizeUtils.height(l2)) {
                    1f
                } else {
                    Math.min(x0.SizeUtils.width(l2) / x0.SizeUtils.width(l),
                        x0.SizeUtils.height(l2) / x0.SizeUtils.height(l))
                }
                return androidx.compose.ui.layout.a_2.a(scale, scale)
            }
        }
    }

    fun w(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    companion object {
        @JvmField
        var b: h_2? = null

        @JvmStatic
        fun u(h: h_2): ic.BackoffPolicy {
            val impl = app.ui.flow.ExponentialBackoff(8, 4)
            val cond = v5.RetryCondition(true, false, false)
            val i = System.currentTimeMillis()
            return ic.BackoffPolicy((1000 * 3_600).toLong() + i, impl, cond, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun A(s: String?): Boolean = s != null && (s.length > 0)

        @JvmStatic
        fun r(binder: m4.StatementBinder, args: Array<Any?>?) {
            if (args == null) return
            var i = 0
            val size = args.size
            while (i < size) {
                val typed = args[i]
                // Bind indexes are 1-based
                val index = ++i
                if (typed == null) binder.bindNull(index)
                else when (typed) {
                    is ByteArray -> binder.bindBlob(index, typed)
                    is Float -> binder.bindDouble(index, typed.toDouble())
                    is Double -> binder.bindDouble(index, typed)
                    else -> {
                        var longValue: Long? = when (typed) {
                            is Long -> typed
                            is Int -> typed.toLong()
                            is Short -> typed.toLong()
                            is Byte -> typed.toLong()
                            else -> null
                        }
                        if (longValue != null) binder.bindLong(index, longValue)
                        else when (typed) {
                            is String -> binder.bindString(index, typed)
                            is Boolean -> {
                                longValue = if (typed) 1L else 0L
                                binder.bindLong(index, longValue)
                            }
                            else -> throw IllegalArgumentException(
                                "Cannot bind $typed at index $index Supported types: Null, " +
                                    "ByteArray, Float, Double, Long, Int, Short, Byte, String")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun t(bundle: Bundle?, bundle2: Bundle?): androidx.lifecycle.SavedStateHandle {
            if (bundle == null) {
                if (bundle2 == null) {
                    return androidx.lifecycle.SavedStateHandle()
                }
                val map = HashMap<String, Any?>()
                for (key in bundle2.keySet()) {
                    map.put(key, bundle2.get(key))
                }
                return androidx.lifecycle.SavedStateHandle(map)
            }
            val atomicState = bundle.getParcelableArrayList<Parcelable>("keys")
            val parcels = bundle.getParcelableArrayList<Parcelable>("values")
            if (!(atomicState != null && parcels != null && atomicState.size == parcels.size)) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            val m = LinkedHashMap<String, Any?>()
            val size = atomicState.size
            for (i in 0..<size) {
                val obj2: Any? = atomicState.get(i)
                m.put(obj2 as String, parcels.get(i))
            }
            return androidx.lifecycle.SavedStateHandle(m)
        }

        @JvmStatic
        fun x(c: Class<*>): String {
            val b = i4.NavigatorRegistry.annotationNames
            var navigatorName = b.get(c) as String?
            if (navigatorName == null) {
                val m: i4.NavigatorName? = c.getAnnotation(i4.NavigatorName::class.java)
                navigatorName = m?.value
                if (!A(navigatorName)) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + c.getSimpleName())
                }
                b.put(c, navigatorName)
            }
            return navigatorName!!
        }

        // True when the values are equal, or when current is wrapped in a single pair of
        // parentheses whose trimmed content equals s
        @JvmStatic
        fun v(current: String, s: String?): Boolean {
            if (current == s) return true
            val z2 = if (current.length != 0) {
                var i = 0
                var i2 = 0
                var i3 = 0
                var stopped = false
                // i2 counts scanned characters and i3 the nesting depth. The first character must
                // be '(', and reaching depth 0 before the final character stops the scan. (a)(b)
                // stops at index 2 and fails, and ((a) ends at depth 1 and also fails.
                while (i < current.length) {
                    val c = current.get(i)
                    if (i2 == 0 && c != '(') {
                        stopped = true
                        break
                    }
                    i2++
                    if (c == '(') {
                        i3++
                    } else if (c == ')') {
                        i3--
                        if (i3 == 0 && i2 != current.length) {
                            stopped = true
                            break
                        }
                    }
                    i++
                }
                !stopped && i3 == 0
            } else false
            if (z2) {
                // A passing scan leaves ')' as the last character, so dropping both ends leaves
                // the inner text: ( a ) matches a after trimming, and ((a)) matches (a).
                val substring = current.substring(1, current.length - 1)
                return nn.TextUtils.trim(substring).toString() == s
            }
            return false
        }
    }
}
