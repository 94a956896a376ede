/*
 * Decodes fields of a size-prefixed Parcel layout and also gathers static helpers for Android
 * resource attributes, edge effects, zip end records, HTTP header lists, serial descriptors,
 * map-state bundles and Play services tasks. A parcel object is read in a fixed order. First,
 * readObjectHeader returns the object's end position. Then one typed reader is called per field,
 * and each decodes its field size from the header int through readSize. Last, enforceNoOverread
 * checks that end. Variable-length readers return null for a zero size and move to the field start
 * plus its size after reading, so each field's declared size, not the bytes the decoder consumed,
 * decides where the next read begins. Every helper lives in the companion object with @JvmStatic,
 * so Java callers reach them as static methods.
 */
package app.parcel3

import androidx.emoji2.text.ZipCentralDirectory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import checks.Checks
import color.ComplexColor
import com.google.android.gms.tasks.Task
import contracts.BaseContract
import descriptors.ClassKind
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.DescriptorKind
import descriptors.PrimitiveType
import edge.EdgeEffectApi31
import edge.GlowEdgeEffect
import executors.ImmediateExecutor
import headers.HeaderList
import http.HttpFormat
import kotlinx.coroutines.suspendCancellableCoroutine
import model.ModelEntry
import model.ModelItem
import org.xmlpull.v1.XmlPullParser
import parcel.ParcelOverreadException
import pool.ObjectPool
import serialinternal.InlineDescriptor
import serialinternal.InlineSerializerWrapper
import serialinternal.PrimitiveSerializers
import serialinternal.ZoomState
import serializers.ValueSerializer
import wrappers.PackageInfoSource
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Base64
import android.util.TypedValue
import android.widget.EdgeEffect
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.zip.ZipException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Subclasses supply convert and accept. The class holds no instance state, and all shown logic
 * sits in the companion.
 */
abstract class ParcelReader : BaseContract {

    abstract fun convert(item: ModelItem): Any?

    abstract fun accept(entry: ModelEntry): Boolean

    companion object {
        @JvmField
        val HEADER_SIZE: Int = 9


        @JvmField
        val NULL_SIZE: Int = 0


        @JvmField
        val INTERPOLATOR_NAMES: Array<String> = arrayOf<String>("standard", "accelerate", "decelerate", "linear")


        @JvmField
        val POOL: ObjectPool = ObjectPool(3)

        /**
         * Unshuffles the interleaved bits of [x] and stores the two resulting words,
         * masked to the odd bit positions, at out[interleave] and out[interleave + 1].
         */
        @JvmStatic
        fun deinterleave(interleave: Int, x: Long, out: LongArray): Unit {
            // Each step below is a delta swap: t marks the bits where a block and its neighbour d
            // positions away differ, and xoring in t and t shifted by d exchanges the two blocks.
            // Going from 16-bit blocks down to single bits spreads the low 32 bits onto even
            // positions and the high 32 bits onto odd positions. Traced through the steps, x = 1L
            // shl 32 ends as value 2, while x = 1 stays 1.
            var value: Long = x
            var t: Long = ((value ushr 16) xor value) and 0xffff0000L
            value = value xor (t xor (t shl 16))
            t = ((value ushr 8) xor value) and 0xff000000ff00L
            value = value xor (t xor (t shl 8))
            t = ((value ushr 4) xor value) and 0xf000f000f000f0L
            value = value xor (t xor (t shl 4))
            t = ((value ushr 2) xor value) and 0xc0c0c0c0c0c0c0cL
            value = value xor (t xor (t shl 2))
            t = ((value ushr 1) xor value) and 0x2222222222222222L
            value = value xor (t xor (t shl 1))
            // -0x5555555555555556L is 0xaaaaaaaaaaaaaaaa
            out[interleave] = value and -0x5555555555555556L
            // Shifting left by one moves the even bits, taken from the low half of x, onto odd
            // positions; for x = 1 this stores 2. The out array must have room at interleave + 1.
            out[interleave + 1] = (value shl 1) and -0x5555555555555556L
        }

        /**
         * Scans backwards from the end of the file (at most 64 KiB past the minimal
         * record) for the zip end-of-central-directory record.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readEndOfCentralDirectory(raf: RandomAccessFile): ZipCentralDirectory {
            // The record cannot start later than its minimal length before the end, so the scan
            // begins there. A file shorter than that length makes off negative and is rejected.
            var off: Long = raf.length() - (22)
            if (off < (0).toLong()) {
                throw ZipException("File too short to be a zip file: " + (raf.length()))
            }
            // Limits the backward scan to 65536 bytes before the first candidate, enough to step
            // over the largest trailing zip comment. For a 100-byte file off is 78 and stopAt is
            // 0.
            val stopAt: Long = (off - (65536)).coerceAtLeast(0L)
            // RandomAccessFile.readInt reads big-endian while zip fields are little-endian, so the
            // signature constant is byte-reversed once here instead of reversing every int read in
            // the loop.
            val sig: Int = Integer.reverseBytes(101010256)
            while (true) {
                raf.seek(off)
                if (raf.readInt() == sig) {
                    // Skips the four 2-byte fields after the signature (disk numbers and entry
                    // counts), so the next read lands on the central directory size.
                    raf.skipBytes((2))
                    raf.skipBytes((2))
                    raf.skipBytes((2))
                    raf.skipBytes((2))
                    val eocd: ZipCentralDirectory = ZipCentralDirectory(1)
                    // Both 4-byte fields are little-endian and unsigned, so each is byte-reversed
                    // and then masked, which keeps values above Int.MAX_VALUE positive.
                    eocd.size = Integer.reverseBytes(raf.readInt()).toLong() and 0xffffffffL
                    eocd.offset = Integer.reverseBytes(raf.readInt()).toLong() and 0xffffffffL
                    return eocd
                }
                // The post-decrement compares before stepping back, so stopAt itself is the last
                // offset tried. With off 78 and stopAt 0, every offset from 78 down to 0 is probed
                // before the exception.
                if (off-- <= stopAt) {
                    throw ZipException("End Of Central Directory signature not found")
                }
            }
        }

        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31 no stretch distance is tracked, so callers always see 0 there.
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0.0f
        }

        /**
         * Reads the android "tint" attribute as a ColorStateList, always from TypedArray index 1.
         * Returns null when the attribute is absent from the XML or the referenced color resource
         * cannot be inflated.
         */
        @JvmStatic
        fun readColorStateList(
            a: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
        ): ColorStateList? {
            if (hasAndroidAttribute(parser, "tint")) {
                val value: TypedValue = TypedValue()
                a.getValue(1, value)
                // TypedValue type 2 is TYPE_ATTRIBUTE, an unresolved theme reference that cannot
                // become a color here, so this case throws instead of returning null.
                if (value.type == 2) {
                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: " + value)
                } else if ((value.type >= 28) && (value.type <= 31)) {
                    return ColorStateList.valueOf(value.data)
                } else {
                    // Any other type is treated as a resource reference. A 0 id or a failing XML
                    // inflation lands in the catch and yields null.
                    val id: Int = a.getResourceId((1), 0)
                    val r: Resources = a.resources
                    try {
                        return ColorStateListInflater.createFromXml(r, r.getXml(id), theme)
                    } catch (ignored: Exception) {
                        return null
                    }
                }
            }
            return null
        }

        /**
         * Resolves attrName at index into a ComplexColor. A direct color-int value is wrapped as
         * is, and a reference is inflated. An absent attribute, a failed inflation and a null
         * result all yield the same ComplexColor with 0 in the color position.
         */
        @JvmStatic
        fun readComplexColor(
            a: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
            attrName: String,
            index: Int,
        ): ComplexColor {
            if (hasAndroidAttribute(parser, attrName)) {
                val value: TypedValue = TypedValue()
                a.getValue(index, value)
                if ((value.type >= 28) && (value.type <= 31)) {
                    return ComplexColor(null, null, value.data, (1))
                } else {
                    val r: Resources = a.resources
                    val id: Int = a.getResourceId(index, 0)
                    try {
                        // Exceptions from inflation are swallowed, so one bad resource gives the
                        // fallback below rather than failing the caller.
                        val result: ComplexColor? = ComplexColor.inflate(r, id, theme)
                        if (result != null) {
                            return result
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            return ComplexColor(null, null, (0), (1))
        }

        /**
         * The XML check guards the TypedArray read: when the attribute is not written in the
         * android namespace, defaultValue is returned without touching index. attrName and index
         * must name the same attribute.
         */
        @JvmStatic
        fun readFloatAttr(
            a: TypedArray,
            parser: XmlPullParser,
            attrName: String,
            index: Int,
            defaultValue: Float,
        ): Float {
            if (!hasAndroidAttribute(parser, attrName)) {
                return defaultValue
            }
            return a.getFloat(index, defaultValue)
        }

        /**
         * Uses the same guard as readFloatAttr and returns default when the android-namespace
         * attribute is missing.
         */
        @JvmStatic
        fun readIntAttr(
            a: TypedArray,
            parser: XmlPullParser,
            attrName: String,
            index: Int,
            default: Int,
        ): Int {
            if (!hasAndroidAttribute(parser, attrName)) {
                return default
            }
            return a.getInt(index, default)
        }

        /**
         * Null means the attribute is absent from the XML, although a present attribute may still
         * give null from getString.
         */
        @JvmStatic
        fun readStringAttr(
            a: TypedArray,
            parser: XmlResourceParser,
            attrName: String,
            index: Int,
        ): String? {
            if (!hasAndroidAttribute(parser, attrName)) {
                return null
            }
            return a.getString(index)
        }

        /**
         * Returns the 20-byte SHA-1 digest of the package's signing certificate. Returns null when
         * the package reports no signatures or more than one. A missing package surfaces as
         * NameNotFoundException.
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getSigningSha1(context: Context, packageName: String): ByteArray? {
            val packageManager: PackageInfoSource = PackageInfoSource.from(context)
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                (PackageManager.GET_SIGNATURES),
                packageName
            )
            if ((packageInfo.signatures == null) || (packageInfo.signatures.size != (1))) {
                return null
            }
            var digest: MessageDigest? = null
            // Makes up to two attempts to obtain the digest. A NoSuchAlgorithmException moves on
            // to the next try, and if both attempts fail the method returns null.
            for (i in 0..2 - (1)) {
                try {
                    digest = MessageDigest.getInstance("SHA1")
                    if (digest != null) {
                        break
                    }
                } catch (ignored: NoSuchAlgorithmException) {
                    continue
                }
            }
            if (digest == null) {
                return null
            }
            // Reached only when exactly one signature exists, so index 0 is that signature.
            val signature: Signature = packageInfo.signatures.get(0)
            return digest!!.digest(signature.toByteArray())
        }

        /**
         * Only attributes in the android namespace count; the same name under another namespace
         * gives false.
         */
        @JvmStatic
        fun hasAndroidAttribute(parser: XmlPullParser, attrName: String): Boolean {
            return (parser.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                attrName
            )) != null
        }

        /**
         * Locale.ENGLISH keeps the result independent of the device locale; a Turkish locale would
         * otherwise map "I" to a dotless i. Null becomes the empty string.
         */
        @JvmStatic
        fun toLowerOrEmpty(s: String?): String {
            if (s != null) {
                val r: String = s.lowercase(Locale.ENGLISH)!!
                return r
            } else {
                return ""
            }
        }

        /**
         * Without a theme, values come from the resources alone and theme references stay
         * unresolved. With a theme, no default style attribute or resource is applied (both are
         * 0).
         */
        @JvmStatic
        fun obtainStyledAttributes(
            resources: Resources,
            theme: Resources.Theme?,
            set: AttributeSet,
            attrs: IntArray,
        ): TypedArray {
            return if (theme == null) resources.obtainAttributes(
                set,
                attrs
            ) else theme.obtainStyledAttributes(set, attrs, (0), (0))
        }

        /**
         * Trims alternating name/value strings, validates them and wraps them in a HeaderList.
         * Throws IllegalArgumentException for an odd count, a null entry or a disallowed
         * character.
         */
        @JvmStatic
        fun buildHeaders(vararg inputNamesAndValues: String): HeaderList {
            if (inputNamesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }


            // Cloning leaves the caller's vararg array unchanged when entries are trimmed in place
            // below.
            @Suppress("UNCHECKED_CAST")
            val namesAndValues: Array<String> = inputNamesAndValues.clone() as Array<String>
            for (i in namesAndValues.indices) {
                val cs: String? = namesAndValues.get(i)
                // Kotlin's types rule out null here, but a Java caller can still pass one, so the
                // check is needed.
                if (cs == null) {
                    throw IllegalArgumentException("Headers cannot be null")
                }
                // Trimming runs before validation, so the spaces around " X-Id " never reach
                // checkHeaderName.
                namesAndValues[i] = cs.trim()
            }
            // Walks the even indexes. For an empty input the progression has first 0 and last -1,
            // the guard below fails, and an empty HeaderList is returned. For ("A", " b ") the
            // loop runs once, with name "A" and value "b".
            val progression: IntProgression =
                (0 until namesAndValues.size) step 2
            var first: Int = progression.first
            val last: Int = progression.last
            val step: Int = progression.step
            if ((if (step > 0) first <= last else first >= last)) {
                while (true) {
                    val name: String = namesAndValues.get(first)
                    val value: String = namesAndValues.get(first + 1)
                    checkHeaderName(name)
                    checkHeaderValue(value, name)
                    // Comparing with last before stepping stops exactly on the final name index,
                    // so first + 1 never goes past the array.
                    if (first == last) {
                        break
                    }
                    first += step
                }
            }

            return HeaderList(namesAndValues)
        }

        /**
         * Below API 31 the platform onPull is used, and from 31 on the stretch-aware call is used.
         * Both pass 0 as the displacement.
         */
        @JvmStatic
        fun pullEdge(edgeEffect: EdgeEffect, deltaDistance: Float) {
            if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, 0.0f)
            } else {
                edgeEffect.onPull(deltaDistance, 0.0f)
            }
        }

        /**
         * Read a boolean from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readBoolean(expectedSize: Int, parcel: Parcel): Boolean {
            // A fixed-size field must declare exactly 4 bytes, or validateFixedSize throws. Any
            // nonzero int counts as true.
            validateFixedSize(parcel, expectedSize, 4)
            return if (parcel.readInt() != (0)) true else false
        }

        /**
         * Read a [Boolean] from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readBooleanObject(headerInt: Int, parcel: Parcel): Boolean? {
            // A zero size encodes null; any other size must be 4.
            val size: Int = readSize(headerInt, parcel)
            if (size == (0)) {
                return null
            }
            checkSize(parcel, size, 4)
            return if (parcel.readInt() != (0)) true else false
        }

        @JvmStatic
        fun readByte(expectedSize: Int, parcel: Parcel): Byte {
            // A byte is stored as a full int, and toByte keeps only the low 8 bits, so 0x1FF
            // becomes -1.
            validateFixedSize(parcel, expectedSize, 4)
            return parcel.readInt().toByte()
        }

        /**
         * Read a double from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readDouble(expectedSize: Int, parcel: Parcel): Double {
            // Doubles must declare exactly 8 bytes.
            validateFixedSize(parcel, expectedSize, 8)
            return parcel.readDouble()
        }

        /**
         * Read a [Double] from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readDoubleObject(headerSize: Int, parcel: Parcel): Double? {
            // Size 0 means null, and any size other than 8 throws.
            val size: Int = readSize(headerSize, parcel)
            if (size == (0)) {
                return null
            }
            checkSize(parcel, size, 8)
            return parcel.readDouble()
        }

        /**
         * Read a float from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readFloat(expectedSize: Int, parcel: Parcel): Float {
            // Floats must declare exactly 4 bytes.
            validateFixedSize(parcel, expectedSize, 4)
            return parcel.readFloat()
        }

        /**
         * Read a [Float] from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readFloatObject(headerSize: Int, parcel: Parcel): Float? {
            // Size 0 means null; otherwise the size must be 4.
            val size: Int = readSize(headerSize, parcel)
            if (size == (0)) {
                return null
            }
            checkSize(parcel, size, 4)
            return parcel.readFloat()
        }



        /**
         * Returns null for a zero size. After the binder is read, the position is set to start
         * plus size, so the next field begins where this one's declared size ends.
         */
        @JvmStatic
        fun readBinder(headerSize: Int, parcel: Parcel): IBinder? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val binder: IBinder? = parcel.readStrongBinder()
            parcel.setDataPosition(start + (size))
            return binder
        }

        /**
         * Read an integer from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readInt(expectedSize: Int, parcel: Parcel): Int {
            // The header must declare 4 bytes.
            validateFixedSize(parcel, expectedSize, 4)
            return parcel.readInt()
        }

        /**
         * Read an [Int] from the parcel at the current data position.
         */
        @JvmStatic
        fun readIntObject(headerSize: Int, parcel: Parcel): Int? {
            // Size 0 means null; otherwise the size must be 4.
            val size: Int = readSize(headerSize, parcel)
            if (size == (0)) {
                return null
            }
            checkSize(parcel, size, 4)
            return parcel.readInt()
        }

        /**
         * Read a long from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readLong(expectedSize: Int, parcel: Parcel): Long {
            // The header must declare 8 bytes.
            validateFixedSize(parcel, expectedSize, 8)
            return parcel.readLong()
        }

        /**
         * Read a long from the parcel at the current [Parcel.dataPosition].
         */
        @JvmStatic
        fun readLongObject(headerSize: Int, parcel: Parcel): Long? {
            // Works like readLong, except that size 0 yields null.
            val size: Int = readSize(headerSize, parcel)
            if (size == (0)) {
                return null
            }
            checkSize(parcel, size, 8)
            return parcel.readLong()
        }

        /**
         * Writes v into d from o onward, least significant byte first: 0x01020304 puts 0x04 at
         * d[o] and 0x01 at d[o + 3]. Throws if fewer than 4 bytes follow o.
         */
        @JvmStatic
        fun writeIntLittleEndian(v: Int, d: ByteArray, o: Int): Unit {
            var offset: Int = o
            d[offset++] = v.toByte()
            d[offset++] = (v ushr (8)).toByte()
            d[offset++] = (v ushr (16)).toByte()
            d[offset] = (v ushr (24)).toByte()
        }

        /**
         * The field size is kept in the upper 16 bits of the header; when those bits
         * are all set, the size follows as a separate int.
         */
        @JvmStatic
        fun readSize(headerSize: Int, parcel: Parcel): Int {
            // The lower 16 bits play no part in the size. Header 0x00080003 gives size 8 without a
            // read. Header 0xFFFF0003 reads the next int from the parcel as the size, which
            // advances the position by 4.
            return if ((headerSize and ((0xffff).inv())) != (0xffff0000).toInt()) {
                (headerSize shr (16) and (0xffff))
            } else {
                parcel.readInt()
            }
        }

        /**
         * Reverses writeIntLittleEndian. The 0xff masks stop sign extension; without them, byte
         * 0x80 would become 0xFFFFFF80 and overwrite the higher bytes.
         */
        @JvmStatic
        fun readIntLittleEndian(offset: Int, source: ByteArray): Int {
            var offset: Int = offset
            var result: Int = (source.get(offset++).toInt() and (0xff))
            result = result or (((source.get(offset++).toInt()) and (0xff)) shl (8))
            result = result or (((source.get(offset++).toInt()) and (0xff)) shl (16))
            result = result or (((source.get(offset++).toInt()) and (0xff)) shl (24))
            return result
        }

        /**
         * Reads an object header and returns the data position where the object ends.
         */
        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The header int is read first, and readSize may consume a second int, so start points
            // at the first byte of the object's contents.
            val type: Int = parcel.readInt()
            val size: Int = readSize(type, parcel)
            val start: Int = parcel.dataPosition()
            // toChar keeps only the low 16 bits of the header, so only those bits are compared;
            // the upper bits hold the size.
            if (type.toChar() != '\u4f45'
            ) {
                throw ParcelOverreadException(
                    "Expected object header. Got 0x" + java.lang.Integer.toHexString(type),
                    parcel
                )
            }
            val end: Int = start + (size)
            // end < start catches int overflow from a huge size, and end > dataSize catches a size
            // running past the parcel. The returned end is later passed to enforceNoOverread.
            if ((end < start) || (end > parcel.dataSize())) {
                throw ParcelOverreadException(
                    "Size read is invalid start=" + (start) + " end=" + (end),
                    parcel
                )
            }
            return end
        }

        @JvmStatic
        fun newSerialDescriptor(serialName: String): ZoomState {
            // The descriptor kind is always STRING; only the name varies.
            val kind: PrimitiveType = PrimitiveType.STRING
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // The name must not clash with one of the built-in primitive serializers.
            for (primitive in PrimitiveSerializers.BUILTIN.keys) {
                // simpleName is asserted non-null for every built-in key.
                val simpleName: String = primitive.simpleName!!
                val capitalized: String = PrimitiveSerializers.capitalize(simpleName)
                // Both the bare capitalized name and its "kotlin."-prefixed form are compared
                // ignoring case. If capitalized is "Int", both "int" and "KOTLIN.INT" are
                // rejected.
                if (serialName.equals("kotlin." + capitalized, ignoreCase = true) || serialName.equals(capitalized, ignoreCase = true)) {
                    throw IllegalArgumentException(
                        ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                                serialName + " there already exist " + PrimitiveSerializers.capitalize(capitalized) +
                                "Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                            .trimIndent()
                    )
                }
            }
            return ZoomState(
                serialName,
                kind
            )
        }

        /**
         * Reads key from the nested "map_state" bundle. Returns null when that bundle or the key
         * is missing.
         */
        @JvmStatic
        fun getMapParcelable(parcelable: Bundle, key: String): Parcelable? {
            // Both bundles get this class's loader before any access, so that Parcelable values
            // can be unparcelled with it. Checks.checkNotNull runs on the loader first.
            val loader: ClassLoader? = ParcelReader::class.java.classLoader
            Checks.checkNotNull(loader)
            parcelable.classLoader = loader
            val mapState: Bundle = parcelable.getBundle("map_state") ?: return null
            mapState.classLoader = loader
            return mapState.getParcelable<Parcelable>(key)
        }

        /**
         * Suspends until the task finishes and returns its result. A failure rethrows the task's
         * own exception, and a cancelled task ends in CancellationException.
         */
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // A finished task is answered at once, without registering a listener. The exception
            // is checked before cancellation, so a failed task always reports its own exception.
            if (task.isComplete) {
                val exception: Exception? = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task " + task + " was cancelled normally.")
                }
                return task.result
            }
            // Otherwise a completion listener resumes the continuation, checking failure, then
            // cancellation, then result, in the same order as the fast path.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(ImmediateExecutor) { completed ->
                    val failure: Exception? = completed.exception
                    if (failure != null) {
                        continuation.resumeWithException(failure)
                    } else if (completed.isCanceled) {
                        // cancel() makes the suspended call throw CancellationException, which
                        // matches the fast path for a cancelled task.
                        continuation.cancel()
                    } else {
                        continuation.resume(completed.result)
                    }
                }
            }
        }

        /**
         * Stores value under key inside the nested "map_state" bundle. Creates that bundle when it
         * is absent and writes it back to the parent.
         */
        @JvmStatic
        fun putMapParcelable(parcelable: Bundle, key: String, value: Parcelable?) {
            val loader: ClassLoader? = ParcelReader::class.java.classLoader
            Checks.checkNotNull(loader)
            parcelable.classLoader = loader
            var mapState: Bundle? = parcelable.getBundle("map_state")
            if (mapState == null) {
                mapState = Bundle()
            }
            mapState.classLoader = loader
            mapState.putParcelable(key, value)
            // A freshly created mapState is not yet inside parcelable, so it must be put back
            // here; an existing one is stored again under the same key.
            parcelable.putBundle("map_state", mapState!!)
        }

        /**
         * Does nothing unless both bundles are non-null. Three Parcelable entries are copied
         * through the nested map-state bundle, while the position string and the low-bit ambient
         * flag are copied at the top level. Entries missing from source leave target untouched.
         */
        @JvmStatic
        fun copyMapState(source: Bundle?, target: Bundle?) {
            if (source != null && target != null) {
                val mapOptions: Parcelable? = getMapParcelable(source, "MapOptions")
                if (mapOptions != null) {
                    putMapParcelable(target, "MapOptions", mapOptions)
                }
                val panoramaOptions: Parcelable? = getMapParcelable(source, "StreetViewPanoramaOptions")
                if (panoramaOptions != null) {
                    putMapParcelable(target, "StreetViewPanoramaOptions", panoramaOptions)
                }
                val camera: Parcelable? = getMapParcelable(source, "camera")
                if (camera != null) {
                    putMapParcelable(target, "camera", camera)
                }
                if (source.containsKey("position")) {
                    target.putString("position", source.getString("position"))
                }
                // The flag is copied only when the key exists, so target never gains a value the
                // source did not hold.
                if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                    target.putBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                    )
                }
            }
        }

        /**
         * Wraps kind in InlineSerializerWrapper and pairs it with the name. Unlike the other
         * descriptor builders here, this one does no name validation.
         */
        @JvmStatic
        fun createDescriptor(serialName: String, kind: ValueSerializer): InlineDescriptor {
            return InlineDescriptor(
                serialName,
                InlineSerializerWrapper(kind)
            )
        }

        /**
         * Compares a size that is already decoded. Use validateFixedSize when the size still has
         * to be read from the header.
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, size: Int, expectedSize: Int): Unit {
            if (size != expectedSize) {
                throw ParcelOverreadException(
                    "Expected size " + (expectedSize) + " got " + (size) + " (0x" + (Integer.toHexString(
                        size
                    )) + ")", parcel
                )
            }
        }

        /**
         * Moves past the field using only its declared size, which lets a reader skip fields it
         * does not handle. When the header holds the escape value, readSize first consumes the
         * extra size int.
         */
        @JvmStatic
        fun skipField(headerSize: Int, parcel: Parcel): Unit {
            val size: Int = readSize(headerSize, parcel)
            val currentPos: Int = parcel.dataPosition()
            val newPos: Int = currentPos + size
            parcel.setDataPosition(newPos)
        }

        /**
         * Despite its name, headerSize must be the end position returned by readObjectHeader. Any
         * position other than exactly that end throws, whether short of it or past it.
         */
        @JvmStatic
        fun enforceNoOverread(headerSize: Int, parcel: Parcel): Unit {
            if (parcel.dataPosition() != headerSize) {
                throw ParcelOverreadException(
                    "Overread allowed size end=" + (headerSize),
                    parcel
                )
            }
        }

        /**
         * Rejects blank names and ClassKind before builder runs. It then runs builder on a fresh
         * DescriptorBuilder before building the result, so the element count taken from
         * elementNames covers everything the lambda added.
         */
        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<Descriptor>,
            builder: (DescriptorBuilder) -> Unit,
        ): DescriptorImpl {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            } else if (kind == ClassKind) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            } else {
                val sdBuilder: DescriptorBuilder = DescriptorBuilder(serialName)
                builder.invoke(sdBuilder)
                return DescriptorImpl(
                    serialName,
                    kind,
                    sdBuilder.elementNames.size,
                    typeParameters.toList(),
                    sdBuilder
                )
            }
        }

        @JvmStatic
        fun buildSimpleSerialDescriptor(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<Descriptor>,
        ): DescriptorImpl {
            // Passes a lambda that adds nothing, so the element count is whatever
            // DescriptorBuilder starts with.
            return buildSerialDescriptor(serialName, kind, typeParameters) { }
        }

        /**
         * Names must be non-empty and hold only '!' through '~', which is printable ASCII without
         * space. "X Y" fails at index 1 with 0x20.
         */
        @JvmStatic
        fun checkHeaderName(name: String): Unit {
            if (name.isEmpty()) {
                throw IllegalArgumentException("name is empty")
            }
            for (i in 0..name.length - (1)) {
                val c: Char = name.get(i)
                if ((c < '!') || (c > '~')) {
                    throw IllegalArgumentException(
                        HttpFormat.format(
                            "Unexpected char %#04x at %d in header name: %s",
                            Integer.valueOf(c.code),
                            Integer.valueOf(i),
                            name
                        )
                    )
                }
            }
        }

        /**
         * Values may be empty and may contain tab, space and '!' through '~'. Any other char, such
         * as a newline, throws with its code and index.
         */
        @JvmStatic
        fun checkHeaderValue(value: String, name: String): Unit {
            for (i in 0..value.length - (1)) {
                val c: Char = value.get(i)
                if ((c != '\t') && ((c < ' ') || (c > '~'))) {
                    throw IllegalArgumentException(
                        HttpFormat.format(
                            "Unexpected char %#04x at %d in %s value: %s",
                            Integer.valueOf(c.code),
                            Integer.valueOf(i),
                            name,
                            value
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun createEdgeEffect(context: Context): EdgeEffect {
            // From API 31 on, the platform effect is created with no attribute set; older versions
            // get GlowEdgeEffect.
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.create(context, null) else GlowEdgeEffect(context)
        }

        /**
         * The field holds the unscaled value as a big-endian two's-complement byte array, followed
         * by the scale. Bytes 0x04 0xD2 with scale 2 give 12.34. Size 0 means null.
         */
        @JvmStatic
        fun readBigDecimal(headerSize: Int, parcel: Parcel): BigDecimal? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val unscaledValue: ByteArray? = parcel.createByteArray()
            val scale: Int = parcel.readInt()
            parcel.setDataPosition(start + (size))
            // A null array from createByteArray makes the !! throw NullPointerException.
            return BigDecimal(BigInteger(unscaledValue!!), scale)
        }

        /**
         * Follows the same pattern: null on a zero size, and a move to start plus size after the
         * read.
         */
        @JvmStatic
        fun readBundle(headerSize: Int, parcel: Parcel): Bundle? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val bundle: Bundle? = parcel.readBundle()
            parcel.setDataPosition(start + (size))
            return bundle
        }

        /**
         * Size 0 means null; the position then moves past the declared size whatever
         * createByteArray consumed.
         */
        @JvmStatic
        fun readByteArray(headerSize: Int, parcel: Parcel): ByteArray? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val bytes: ByteArray? = parcel.createByteArray()
            parcel.setDataPosition(start + (size))
            return bytes
        }

        @JvmStatic
        fun readIntArray(headerSize: Int, parcel: Parcel): IntArray? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val ints: IntArray? = parcel.createIntArray()
            parcel.setDataPosition(start + (size))
            return ints
        }

        /**
         * The field holds a count followed by that many ints. A zero or negative count gives an
         * empty list; only size 0 yields null.
         */
        @JvmStatic
        fun readIntList(headerSize: Int, parcel: Parcel): ArrayList<Int?>? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val result: java.util.ArrayList<Int?> = java.util.ArrayList()
            val count: Int = parcel.readInt()
            for (i in 0..count - (1)) {
                result.add(parcel.readInt())
            }
            // Moving by the declared size means a count that disagrees with the size does not
            // shift later fields.
            parcel.setDataPosition(start + (size))
            return result
        }

        /**
         * Takes parcel first, unlike most readers here. The creator's result must be a Parcelable,
         * or the cast throws ClassCastException.
         */
        @JvmStatic
        fun readParcelable(
            parcel: Parcel,
            headerSize: Int,
            creator: Parcelable.Creator<*>,
        ): Parcelable? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val p: Parcelable? = creator.createFromParcel(parcel) as Parcelable?
            parcel.setDataPosition(start + (size))
            return p
        }

        /**
         * Size 0 means null; otherwise the string is read and the position moved past the declared
         * size.
         */
        @JvmStatic
        fun readString(headerSize: Int, parcel: Parcel): String? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val string: String? = parcel.readString()
            parcel.setDataPosition(start + (size))
            return string
        }

        /**
         * Follows the same null-on-zero and move-by-size pattern for a string array.
         */
        @JvmStatic
        fun readStringArray(headerSize: Int, parcel: Parcel): Array<String?>? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val array: Array<String?>? = parcel.createStringArray()
            parcel.setDataPosition(start + (size))
            return array
        }

        /**
         * Follows the same pattern, returning an ArrayList of strings.
         */
        @JvmStatic
        fun readStringList(headerSize: Int, parcel: Parcel): ArrayList<String?>? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val list: java.util.ArrayList<String?>? = parcel.createStringArrayList()
            parcel.setDataPosition(start + (size))
            return list
        }

        /**
         * Takes parcel first. Elements are built by creator, and the position then moves past the
         * declared size.
         */
        @JvmStatic
        fun <T> readTypedArray(
            parcel: Parcel,
            headerSize: Int,
            creator: Parcelable.Creator<T>,
        ): Array<T?>? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val array: Array<T?>? = parcel.createTypedArray<T>(creator)
            parcel.setDataPosition(start + (size))
            return array
        }

        /**
         * Works like readTypedArray but returns an ArrayList.
         */
        @JvmStatic
        fun <T> readTypedList(
            parcel: Parcel,
            headerSize: Int,
            creator: Parcelable.Creator<T>,
        ): ArrayList<T?>? {
            val size: Int = readSize(headerSize, parcel)
            val start: Int = parcel.dataPosition()
            if (size == (0)) {
                return null
            }
            val list: java.util.ArrayList<T?>? = parcel.createTypedArrayList<T>(creator)
            parcel.setDataPosition(start + (size))
            return list
        }

        /**
         * Owners without a default factory get CreationExtras.Empty.
         */
        @JvmStatic
        fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras {
            return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        }

        /**
         * Null stays null. Base64.DEFAULT pads with '=' and inserts line breaks into long output.
         */
        @JvmStatic
        fun encodeBase64(bytes: ByteArray?): String? {
            if (bytes == null) {
                return null
            }
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        /**
         * Decodes the size through readSize, which may consume one int, then requires it to equal
         * expectedSize exactly.
         */
        @JvmStatic
        fun validateFixedSize(
            parcel: Parcel,
            headerSize: Int,
            expectedSize: Int,
        ): Unit {
            val size: Int = readSize(headerSize, parcel)
            if (size != expectedSize) {
                throw ParcelOverreadException(
                    "Expected size " + (expectedSize) + " got " + (size) + " (0x" + (Integer.toHexString(
                        size
                    )) + ")", parcel
                )
            }
        }

    }
}
