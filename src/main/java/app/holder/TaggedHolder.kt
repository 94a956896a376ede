/*
 * Wraps one payload object whose type is set by the constructor, and each method casts payload to
 * the type it expects, so a method works only on a holder built with the matching constructor and
 * otherwise fails at the cast. The roles include a protobuf field writer, a latch released by task
 * callbacks, a header list formatter, a regex pattern cache, a network type probe, a trace metric
 * builder, a preference reader and an event forwarder. Holders nest: kind 27 holds a kind 28
 * pattern cache, buildTraceMetric builds kind 12 holders for subtraces, and b wraps its emitter as
 * kind 8. Only size2 and toString read kind.
 */
package app.holder

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.LruCache
import cj.o0_2
import cj.p0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.protobuf.n1_2
import com.stripe.android.core.networking.ApiRequest.Options
import de.d0_2
import de.g0
import i0.g1_2
import java.io.IOException
import java.io.Writer
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import kl.e1_2
import kotlinx.coroutines.j2_2
import ll.e3_2
import org.json.JSONException
import org.json.JSONObject
import uk.z5_2

// kind selects the role this holder plays and decides what payload holds.
class TaggedHolder : zb.b_2, ac.a_2, zb.a_2, Continuation<Any?, Any?>, yl.f_2, ob.b_2, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, e3_2, cm.c_2 {
    /**
     * Every constructor assigns it, and only size2 and toString branch on it; the other methods
     * rely on payload's type alone.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Written only by the constructors and by d, never by any other method.
     */
    @JvmField
    var payload: Any? = null

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, name: String?): String {
            // For name "buy" and a bundle holding item to "x", the result is
            // {"name":"buy","parameters":{"item":"x"}}.
            val json = JSONObject()
            val paramJson = JSONObject()
            for (key in bundle.keySet()) {
                paramJson.put(key, bundle.get(key))
            }
            json.put("name", name)
            json.put("parameters", paramJson)
            return json.toString()
        }
    }

    /**
     * Default holder of kind 0 whose payload is a class reference, not an instance.
     */
    constructor() {
        payload = ComponentDiscoveryService::class.java
        kind = 0
    }

    /**
     * Code 14 gives a latch of count 1 that any one of onSuccess, onFailure or onCanceled
     * releases, code 27 nests a kind 28 pattern cache for matchesFilter, code 10 leaves payload
     * null, and every other code gets the object that the set methods write to.
     */
    constructor(count: Int) {
        payload = when (count) {
            10 -> null
            14 -> CountDownLatch(1)
            22 -> j2_2.e(nj.b_2.J)
            27 -> TaggedHolder(100, 28)
            else -> yc.i_2()
        }
        kind = count
    }

    /**
     * Count 28 picks the two argument object that getCompiledPattern reads through its c map and
     * fills through n.
     */
    constructor(size: Int, count: Int) {
        payload = if (count != 28) mg.p_2(size) else f.o_2(size, 10)
        kind = count
    }

    /**
     * Leaves payload null, so only members that never read payload can be used.
     */
    constructor(count: Int, unused: Any?) {
        kind = count
    }

    /**
     * Generic form used by the delegating constructors and by nested holders such as kind 8, 12
     * and 28.
     */
    constructor(obj: Any?, count: Int) {
        payload = obj
        kind = count
    }

    /**
     * Every count except 18 yields kind 17, so the count only chooses between the two branches.
     */
    constructor(context: Context, count: Int) {
        if (count != 18) {
            // Memory cache sized to one seventh of the app's memory class, in bytes.
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            val memoryClass = if (largeHeap) am.largeMemoryClass else am.memoryClass
            // The product is taken as Long so large memory classes do not overflow Int before
            // dividing; a memory class of 256 gives 268435456 / 7 = 38347922 bytes.
            payload = mg.p_2((memoryClass * 1048576L / 7L).toInt())
            kind = 17
        } else {
            // Kind 18 payload is what getNetworkType queries.
            payload = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            kind = 18
        }
    }

    /**
     * Sets out.D to this holder so that writeGroup can pass this writer back to the schema for
     * nested fields.
     */
    constructor(out: com.google.protobuf.q_2?) {
        kind = 15
        if (out == null) {
            throw NullPointerException("output")
        }
        payload = out
        out.D = this
    }

    constructor(channelBuilder: ml.i_2) : this(channelBuilder, 24)

    /**
     * Copies the flat list of alternating names and values into an array, which size2 and toString
     * read as pairs.
     */
    constructor(headers: i0.n1_2) {
        val namesAndValues = headers.a as List<String?>
        payload = namesAndValues.toTypedArray()
        kind = 26
    }

    constructor(headers: i0.n1_2, unused: Int) : this(headers)

    constructor(unused: Any?) : this(11, null)

    constructor(unused: rh.a_2) : this(14)

    constructor(o2: o0_2) {
        payload = o2
        kind = 20
    }

    constructor(application: Application) {
        // Holder read by getOverrideFlag; the file is opened private to the app.
        payload = application.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", Context.MODE_PRIVATE)
        kind = 19
    }

    /**
     * Runs against a kind 24 stream payload; xl.b_2.d and xl.b_2.f bracket the work, and the
     * finally block makes f run even when ml.k_2.k throws.
     */
    fun sendRequest(headers: e1_2?, bs: ByteArray?) {
        xl.b_2.d()
        val stream = payload as ml.l_2
        var urlStr = "/" + stream.V.b
        if (bs != null) {
            stream.c0 = true
            // Only non-null bytes set c0 and add a query part, so a null body leaves the path as
            // "/" plus V.b.
            urlStr = urlStr + "?" + cb.e_2.d.c(bs)
        }
        try {
            // The call holds the lock on Z.w, so it is serialized with other code that locks the
            // same object.
            synchronized(stream.Z.w) {
                ml.k_2.k(stream.Z, headers, urlStr)
            }
        } finally {
            xl.b_2.f()
        }
    }

    override fun a(): Int {
        // The ordinal of g chooses the port: 0 gives 443 and 1 gives 80, the standard HTTPS and
        // HTTP ports, and any other value throws AssertionError.
        val negotiationType = (payload as ml.i_2).g
        val ordinal = s.j_2.h(negotiationType)
        val port: Int
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw AssertionError(g1_2.Q(negotiationType) + " not handled")
            }
            port = 80
        } else {
            port = 443
        }
        return port
    }

    override fun apply(o1: Any?): Any? {
        val values = o1 as Array<*>
        // An input of three elements throws with the message ending "but got 3"; the first element
        // is the name and the second the value.
        if (values.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
        }
        val name = values[0] as String?
        val value = values[1] as kd.a_2?
        return ed.d_2(name, value)
    }

    fun lookupList(str: String): List<*> {
        // Empty input returns at once without reading payload.
        if (!str.isEmpty()) {
            var value: List<*> = emptyList<Any?>()
            try {
                value = (payload as yn.b_2).b(xn.d_2(z5_2.a, 0), str) as List<*>
            } catch (_: Exception) {
                // unparsable input yields an empty list
            }
            return value
        }
        return emptyList<Any?>()
    }

    /**
     * Delegates to the nested kind 28 holder of a kind 27 instance, and an empty pattern always
     * gives false.
     */
    fun matchesFilter(str: CharSequence?, desc: tl.i_2): Boolean {
        val regex = desc.b
        return if (regex.length == 0) {
            false
        } else {
            val m = (payload as TaggedHolder).getCompiledPattern(regex).matcher(str)
            // The result is true only when the whole input matches: pattern "12" on "123" passes
            // lookingAt but fails matches, giving false.
            if (m.lookingAt()) m.matches() else false
        }
    }

    fun getCompiledPattern(regex: String): Pattern {
        val cache = payload as f.o_2
        // Only the lookup holds the cache lock; compile and store happen outside it, so concurrent
        // misses for the same regex may each compile it before n stores the result.
        val cached = synchronized(cache) {
            (cache.c as LinkedHashMap<Any?, Any?>)[regex]
        } as Pattern?
        if (cached != null) {
            return cached
        }
        val pattern = Pattern.compile(regex)
        (payload as f.o_2).n(regex, pattern)
        return pattern
    }

    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        (payload as com.google.protobuf.q_2).M(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, value: com.google.protobuf.j_2?) {
        (payload as com.google.protobuf.q_2).O(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeDouble(fieldNumber: Int, value: Double) {
        // Doubles go out as their raw 64 bit pattern through the same S call as fixed64 and
        // sfixed64.
        val out = payload as com.google.protobuf.q_2
        out.S(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    @Throws(IOException::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        (payload as com.google.protobuf.q_2).U(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (payload as com.google.protobuf.q_2).Q(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (payload as com.google.protobuf.q_2).S(fieldNumber, value)
    }

    /**
     * Unlike the other writers this one takes the value before the field number.
     */
    @Throws(IOException::class)
    fun writeFloat(value: Float, fieldNumber: Int) {
        val out = payload as com.google.protobuf.q_2
        out.Q(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    // Group is framed by a start-group tag (wire type 3) and an end-group tag (wire type 4).
    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, schema: n1_2, message: Any?) {
        val out = payload as com.google.protobuf.q_2
        val msg = message as com.google.protobuf.b_2?
        out.a0(fieldNumber, 3)
        // Passes out.D, which the constructor set to this holder, so nested fields are written
        // through the same wrapper.
        schema.h(msg, out.D)
        out.a0(fieldNumber, 4)
    }

    /**
     * Shares U with writeEnum, while writeUInt32 and writeSInt32 go through b0.
     */
    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        (payload as com.google.protobuf.q_2).U(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (payload as com.google.protobuf.q_2).d0(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, schema: n1_2?, message: Any?) {
        (payload as com.google.protobuf.q_2).W(fieldNumber, message as com.google.protobuf.b_2?, schema)
    }

    @Throws(IOException::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (payload as com.google.protobuf.q_2).Q(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (payload as com.google.protobuf.q_2).S(fieldNumber, value)
    }

    // ZigZag encoding keeps small negative numbers short on the wire.
    @Throws(IOException::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (payload as com.google.protobuf.q_2).b0(fieldNumber, (value shr 31) xor (value shl 1))
    }

    /**
     * Worked values: -1 becomes 1, 1 becomes 2 and -2 becomes 3, then go through d0 like
     * writeInt64 and writeUInt64.
     */
    @Throws(IOException::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (payload as com.google.protobuf.q_2).d0(fieldNumber, (value shr 63) xor (value shl 1))
    }

    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (payload as com.google.protobuf.q_2).b0(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (payload as com.google.protobuf.q_2).d0(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeJson(writer: Writer?, value: Any?) {
        // Each call builds a fresh context from the four settings of the config, writes the value,
        // calls j and flushes, so nothing carries over between calls.
        val config = payload as pc.d_2
        val context = pc.e_2(writer, config.a, config.b, config.c, config.d)
        context.h(value)
        context.j()
        context.b.flush()
    }

    /**
     * Installs the logger that onEvent reads back from payload.
     */
    override fun d(logger: bc.p_2?) {
        payload = logger
    }

    override fun b(emitter: im.i_2) {
        val manager = payload as ed.b_2
        // The emitter is wrapped in a kind 8 holder before being registered under "fiam", and the
        // result is stored in manager.c.
        manager.c = manager.a.e("fiam", TaggedHolder(emitter, 8))
    }

    override fun g(bundle: Bundle?) {
        (payload as ob.d_2).c(bundle, "clx", "_ae")
    }

    override fun c(id: Int, bundle: Bundle?) {
        // Only id 2 is acted on; a null bundle there throws from the !! check.
        if (id == 2) {
            (payload as yl.e_2).e(bundle!!.getString("events"))
        }
    }

    override fun onEvent(name: String?, bundle: Bundle?) {
        val logger = payload as bc.p_2?
        if (logger != null) {
            try {
                // A null bundle throws NullPointerException here, which the JSONException handler
                // does not catch.
                val message = "\$A\$:" + eventToJson(bundle!!, name)
                val core = logger.a
                // The timestamp is relative to core.d, not the wall clock.
                val timestamp = System.currentTimeMillis() - core.d
                val worker = core.g
                worker.e.m(bc.l_2(worker, timestamp, message))
            } catch (_: JSONException) {
            }
        }
    }

    fun getOverrideFlag(): Boolean? {
        // Returns null when the key was never written, so callers can tell an unset flag from an
        // explicit false.
        val prefs = payload as SharedPreferences
        return if (prefs.contains("financial_connections_override_native")) {
            prefs.getBoolean("financial_connections_override_native", false)
        } else {
            null
        }
    }

    fun getNetworkType(): String? {
        val nm = (payload as ConnectivityManager).activeNetworkInfo
        // A missing or disconnected network returns null instead of a code.
        if (nm != null && nm.isConnected) {
            val type = nm.type
            // Wifi maps to 1, mobile maps by subtype (subtype 13 gives 4), and any other transport
            // gives 6.
            return x6.c_2.t(
                if (type == ConnectivityManager.TYPE_WIFI)
                    1
                else
                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        // TelephonyManager network subtypes grouped by generation
                        when (nm.subtype) {
                            1, 2, 4, 7, 11, 16 -> 2
                            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> 3
                            13, 18, 19 -> 4
                            20 -> 5
                            else -> 6
                        }
                    }
                    else {
                        6
                    }
            )
        }
        else {
            return null
        }
    }

    fun buildTraceMetric(): g0 {
        val m: d0_2 = g0.R()
        val trace = payload as Trace
        // Copies name-level fields, the start from L.a and a duration of M.b minus L.b, then each
        // counter's current count with its a value.
        m.o(trace.E)
        m.m(trace.L.a)
        m.n(trace.M.b - trace.L.b)
        for (counter in trace.F.values as Collection<Counter>) {
            m.l(counter.b.get(), counter.a)
        }
        val subtraces = trace.I as ArrayList<Trace>
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Each subtrace gets its own kind 12 holder, so nesting recurses to any depth.
                m.k(TaggedHolder(subtrace, 12).buildTraceMetric())
            }
        }
        val attributes: Map<String, String> = trace.attributes
        // i is called before each direct change to m.b.
        m.i()
        g0.C(m.b as g0).putAll(attributes)
        // The session list is copied under the lock on trace.H, and null entries are dropped
        // during the copy.
        val sessions = synchronized(trace.H) {
            val nonNull = ArrayList<PerfSession>()
            for (session in trace.H as List<PerfSession?>) {
                if (session != null) {
                    nonNull.add(session)
                }
            }
            Collections.unmodifiableList(nonNull)
        }
        // Sessions are added only when PerfSession.c returns a non-null array.
        val perfSessions = PerfSession.c(sessions)
        if (perfSessions != null) {
            m.i()
            g0.E(m.b as g0, perfSessions.asList())
        }
        return m.g() as g0
    }

    suspend fun fetchSuspend(appPk: String, str: String): Result<Any?> {
        val lsApi = payload as p0_2
        // The app key is wrapped in request options; the result comes straight from ki.c_2.d0.
        return ki.c_2.d0(lsApi, str, Options(appPk))
    }

    fun setFailure(e: Exception?) {
        val future = payload as wb.g_2
        val failure = i2.c_2(e)
        // d runs only when L returns true for the expected value null and the new failure.
        if (i2.h_2.C.L(future, null, failure)) {
            i2.h_2.d(future)
        }
    }

    /**
     * Each set method writes one field of the object made by the single-int constructor, and a
     * null argument stores null.
     */
    fun setOptionJ(j: Boolean?) {
        (payload as yc.i_2).j = j
    }

    fun setOptionK(k: Boolean?) {
        (payload as yc.i_2).k = k
    }

    fun setOptionI(i: Boolean?) {
        (payload as yc.i_2).i = i
    }

    fun setScaleB(b: Float?) {
        (payload as yc.i_2).b = b
    }

    fun setScaleA(a: Float?) {
        (payload as yc.i_2).a = a
    }

    fun setGap(g: Int?) {
        (payload as yc.i_2).g = g
    }

    fun setCountC(c: Int?) {
        (payload as yc.i_2).c = c
    }

    fun setCountD(d: Int?) {
        (payload as yc.i_2).d = d
    }

    fun setCountE(e: Int?) {
        (payload as yc.i_2).e = e
    }

    fun setCountF(f: Int?) {
        (payload as yc.i_2).f = f
    }

    fun setHeight(h: Int?) {
        (payload as yc.i_2).h = h
    }

    fun size2(): Int {
        // Kind 26 counts name-value pairs by halving the array, so five entries give 2 and the
        // last one is ignored.
        return when (kind) {
            16 -> (payload as com.google.protobuf.j_2).size()
            17 -> (payload as LruCache<*, *>).size()
            else -> (payload as Array<String?>).size / 2
        }
    }

    override fun toString(): String {
        val _kind = kind
        return if (_kind == 13) {
            (payload as URL).toString()
        } else if (_kind == 26) {
            // Names and values ["a","1","b","2"] print as "a: 1\nb: 2\n".
            val size = size2()
            val namesAndValues = payload as Array<String?>
            StringBuilder().apply {
                for (idx: Int in 0.rangeTo(size - 1)) {
                    val data1: String? =
                        if (idx * 2 in namesAndValues.indices) namesAndValues[idx * 2] else null
                    append(data1)
                    append(": ")
                    val data2: String? =
                        if (idx * 2 + 1 in namesAndValues.indices) namesAndValues[idx * 2 + 1] else null
                    append(data2)
                    append("\n")
                }
            }.toString()
        }
        else {
            // Kinds other than 13 and 26 fall back to the default object string.
            super.toString()
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Always yields null whatever the task result.
        return null
    }

    /**
     * Each callback counts the latch down once; with count 1 the first to arrive releases any
     * waiter.
     */
    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    override fun onSuccess(o: Any?) {
        (payload as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }
}
