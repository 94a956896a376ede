/*
 * Supplies minimal implementations of several bitmap-pool, drawing, cache-key, listener and loader
 * interfaces, plus a companion of shared constants and stand-alone static helpers. Bitmap requests
 * always allocate a new bitmap and returned bitmaps are recycled at once, so nothing is pooled.
 * The cache, trim and clear hooks do nothing. The static helpers build request parameter maps and
 * API URLs, pick a bank icon from a bank's name, parse JSON string arrays, choose billing form
 * fields and clear or open shared preferences; none of them depend on each other's state.
 */
package app.payments.util

import alignment.Alignment2D
import alignment.HorizontalAlignment
import alignment.VerticalAlignment
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import cache.CacheKeyUpdater
import collectors.FlowTransform
import collectors.HolderCollector
import com.renlario.renlario.R
import com.stripe.android.networking.FraudDetectionData
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration
import coroutines.ContextKey
import drawing.DrawHook
import effects.Effect
import flows.FlowOps
import forms.AddressFieldSpec
import forms.CountryFieldSpec
import forms.EmailFieldSpec
import forms.FieldIdentifier
import forms.FieldSpec
import forms.NameFieldSpec
import holder.ValueHolder
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.flow.r_2
import layout.Dimension
import listeners.Listener
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.UnitLoader
import operators.FlowOperator
import org.json.JSONArray
import org.json.JSONException
import scopes.DrawContentScope
import validation.InputPatterns

class PaymentUtils : BitmapPool, Effect, ContextKey, DrawHook, CacheKeyUpdater, Listener, LoaderFactory {
    /**
     * Recycles at once instead of keeping the bitmap, so the caller must not touch it after
     * handing it back.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Always allocates, since put keeps nothing to hand out again.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Leaves the digest untouched, so the value adds nothing to any cache key built with it.
     */
    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Behaves exactly like get, because there are no reused bitmaps whose contents could be dirty.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    /**
     * Draws the content as it is and adds nothing before or after it.
     */
    override fun DrawContentScope.release() {
        drawContent()
    }

    override fun trimMemory(level: Int) {}

    /**
     * Returns the same shared loader whatever factory is passed.
     */
    override fun getDefaultConfig(factory: MultiLoaderFactory): Loader = UnitLoader.instance

    override fun clearMemory() {}

    /**
     * Collects the flow twice into one ValueHolder, first through FlowOperator and then through
     * the wrapped transform chain, tagging the collectors 0 and 1 so their results can be told
     * apart.
     */
    suspend fun collectFlow(flow: kotlinx.coroutines.flow.h_2) {
        val holder = ValueHolder()
        FlowOperator(flow, 9).b(HolderCollector(holder, 0))
        val flowDefault = r_2.a
        FlowOps.toSource(FlowOps.wrap(kotlinx.coroutines.flow.k_2(1, FlowTransform(null), flow))).b(HolderCollector(holder, 1))
    }

    companion object {
        @JvmField
        var Last: PaymentUtils? = null

        @JvmField
        val INSTANCE = PaymentUtils()

        /**
         * Pairs are (horizontal, vertical) on a -1 to 1 scale: -1 is start or top, 0 is center, 1
         * is end or bottom.
         */
        @JvmField
        val TopStart = Alignment2D(-1.0f, -1.0f)

        @JvmField
        val TopCenter = Alignment2D(0.0f, -1.0f)

        @JvmField
        val TopEnd = Alignment2D(1.0f, -1.0f)

        @JvmField
        val CenterStart = Alignment2D(-1.0f, 0.0f)

        @JvmField
        val Center = Alignment2D(0.0f, 0.0f)

        @JvmField
        val CenterEnd = Alignment2D(1.0f, 0.0f)

        @JvmField
        val BottomStart = Alignment2D(-1.0f, 1.0f)

        @JvmField
        val BottomCenter = Alignment2D(0.0f, 1.0f)

        @JvmField
        val BottomEnd = Alignment2D(1.0f, 1.0f)

        /**
         * Single-axis alignments use the same -1 to 1 scale as the pairs above.
         */
        @JvmField
        val Top = VerticalAlignment(-1.0f)

        @JvmField
        val CenterVertically = VerticalAlignment(0.0f)

        @JvmField
        val Bottom = VerticalAlignment(1.0f)

        @JvmField
        val Start = HorizontalAlignment(-1.0f)

        @JvmField
        val CenterHorizontally = HorizontalAlignment(0.0f)

        @JvmField
        val End = HorizontalAlignment(1.0f)

        /**
         * These are separate instances, but they behave the same because the class holds no
         * per-instance state.
         */
        @JvmField
        val DEFAULT = PaymentUtils()

        @JvmField
        val EMPTY = PaymentUtils()

        @JvmField
        val NO_OP = PaymentUtils()

        @JvmField
        val STUB = PaymentUtils()

        @JvmField
        val PLACEHOLDER = PaymentUtils()

        @JvmField
        val FALLBACK = PaymentUtils()

        @JvmField
        val BLANK = PaymentUtils()

        @JvmField
        val BASIC = PaymentUtils()

        @JvmField
        val ZERO_DIMENSION = Dimension(0)

        @JvmField
        val PLAIN = PaymentUtils()

        @JvmField
        val SIMPLE = PaymentUtils()

        @JvmField
        val IDLE = PaymentUtils()

        /**
         * The takeIf tests the whole list: ["data"] gives {"expand": ["data"]}, while [] gives an
         * empty map, so no expand key is sent.
         */
        @JvmStatic
        fun toExpandParams(list: List<String>): Map<String, Any> {
            val map = list.takeIf { item -> item.isNotEmpty() }
                ?.let { notEmpty -> mapOf("expand" to notEmpty) }

            return map ?: emptyMap()
        }

        @JvmStatic
        fun attachFraudData(map: LinkedHashMap<String, Any?>, data: FraudDetectionData?): Map<String, Any?> {
            // source_data is checked before payment_method_data, and the first one present is
            // used. If neither is present, the original map is returned unchanged.
            val key = listOf("source_data", "payment_method_data")
                .firstOrNull { candidate -> map.containsKey(candidate) }
                ?: return map

            // A value that is null or not a map stops here and returns the input. The cast does
            // not check key types.
            @Suppress("UNCHECKED_CAST")
            val nested = map[key]
                .let { obj -> obj as? Map<String, Any?> }
                ?: return map

            val fraudData: Map<String, Any?>? = data?.b()
            // Fraud entries come last in the plus, so they replace nested entries with the same
            // name. A null data leaves the nested entries as they are.
            val merged = nested + (fraudData ?: emptyMap())

            // Builds a new map and leaves the input LinkedHashMap unchanged. The replaced key
            // keeps its original position.
            return map + mapOf(key to merged)
        }

        @JvmStatic
        fun buildApiUrl(path: String): String = "https://api.stripe.com/v1/$path"

        /**
         * Locale.ENGLISH keeps the formatted digits ASCII on every device locale before the path
         * is prefixed.
         */
        @JvmStatic
        fun formatApiUrl(format: String, vararg args: Any?): String {
            val formatted = String.format(Locale.ENGLISH, format, *args)

            return buildApiUrl(formatted)
        }

        /**
         * Patterns are case-sensitive and match anywhere in the name. The map keeps insertion
         * order, so the first listed match wins. For example, "JP MORGAN CHASE" gives the
         * morganchase icon, while "wells fargo" or null gives the default icon.
         */
        @JvmStatic
        fun getBankIconResId(bankName: String?): Int {
            val defaultIcon = R.drawable.stripe_ic_bank

            return bankName?.let { notNull ->
                val bool = mapOf(
                    Regex("Bank of America") to R.drawable.stripe_ic_bank_boa,
                    Regex("Capital One") to R.drawable.stripe_ic_bank_capitalone,
                    Regex("Citibank") to R.drawable.stripe_ic_bank_citi,
                    Regex("BBVA|COMPASS") to R.drawable.stripe_ic_bank_compass,
                    Regex("MORGAN CHASE|JP MORGAN|Chase") to R.drawable.stripe_ic_bank_morganchase,
                    Regex("NAVY FEDERAL CREDIT UNION") to R.drawable.stripe_ic_bank_nfcu,
                    Regex("PNC\\s?BANK|PNC Bank") to R.drawable.stripe_ic_bank_pnc,
                    Regex("SUNTRUST|SunTrust Bank") to R.drawable.stripe_ic_bank_suntrust,
                    Regex("Silicon Valley Bank") to R.drawable.stripe_ic_bank_svb,
                    Regex("Stripe|TestInstitution") to R.drawable.stripe_ic_bank_stripe,
                    Regex("TD Bank") to R.drawable.stripe_ic_bank_td,
                    Regex("USAA FEDERAL SAVINGS BANK|USAA Bank") to R.drawable.stripe_ic_bank_usaa,
                    Regex("U\\.?S\\. BANK|US Bank") to R.drawable.stripe_ic_bank_usbank,
                    Regex("Wells Fargo") to R.drawable.stripe_ic_bank_wellsfargo
                ).filter { (regex, _) -> regex.findAll(notNull).any() }

                bool.values.firstOrNull()
            } ?: defaultIcon
        }

        /**
         * matches() requires the whole string to fit the pattern, not just part of it.
         */
        @JvmStatic
        fun matchesPattern(value: String): Boolean = InputPatterns.PATTERN.matcher(value).matches()

        /**
         * A null array gives an empty list. Otherwise elements are read in index order, and a
         * JSONException from getString propagates.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseStringList(array: JSONArray?): List<String> = array
            ?.let { jsonArray -> (0 until jsonArray.length()).map { int -> jsonArray.getString(int) } }
            .orEmpty()

        /**
         * Each field gets a spec only when its configuration property equals 3. City and Line1
         * share the address setting, but only Line1 gets the extended spec. Every other identifier
         * yields null.
         */
        @JvmStatic
        fun createFieldSpec(field: FieldIdentifier, configuration: BillingDetailsCollectionConfiguration): FieldSpec? {
            val addressCollection = configuration.d

            return when (field) {
                FieldIdentifier.Country -> if (configuration.a == 3) CountryFieldSpec() else null
                FieldIdentifier.Email -> if (configuration.c == 3) EmailFieldSpec() else null
                FieldIdentifier.Name -> if (configuration.b == 3) NameFieldSpec() else null
                FieldIdentifier.City -> if (addressCollection == 3) AddressFieldSpec() else null
                FieldIdentifier.Line1 -> if (addressCollection == 3) AddressFieldSpec(extended = true) else null
                else -> null
            }
        }

        /**
         * Queues removal of every key present in the current snapshot on one editor. apply() then
         * writes asynchronously.
         */
        @JvmStatic
        fun clearPreferences(preferences: SharedPreferences) { val editor = preferences.edit(); preferences.all.keys.forEach { it -> editor.remove(it) }; editor.apply() }

        /**
         * The suffix is inserted into a fixed name, so the same suffix always opens the same file.
         * Mode 0 is MODE_PRIVATE.
         */
        @JvmStatic
        fun getSessionPreferences(context: Context, suffix: String): SharedPreferences = context.getSharedPreferences(String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", suffix), 0)
    }
}
