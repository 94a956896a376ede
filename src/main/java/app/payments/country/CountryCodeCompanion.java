/*
 * Builds CountryCode values from text and returns their serializer. fromValue rejects a null value
 * and upper-cases with Locale.ROOT, so "us" becomes "US" on every device locale, including locales
 * with special casing rules.
 */
package app.payments.country;

import com.stripe.android.core.model.CountryCode;

import java.util.Locale;

import intrinsics.Intrinsics;

import serialization.KSerializer;

public final class CountryCodeCompanion {
    public CountryCodeCompanion() {}

    public static CountryCode fromValue(String value)
    {
        Intrinsics.checkNotNullParameter(value, "value");
        Object companion = CountryCode.Companion;
        value = value.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return new CountryCode(value);
    }

    public final KSerializer serializer() {
        return CountryCodeSerializer.INSTANCE;
    }
}
