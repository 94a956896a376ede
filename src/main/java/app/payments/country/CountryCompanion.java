/*
 * Returns the single shared Country serializer instance.
 */
package app.payments.country;

import serialization.KSerializer;

public final class CountryCompanion {
    public CountryCompanion() {}

    public final KSerializer serializer() {
        return CountrySerializer.INSTANCE;
    }
}
