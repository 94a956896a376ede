/*
 * Exposes the shared ModelSerializer singleton as the serializer handed out here.
 */
package cysadex;

import serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return com.stripe.android.financialconnections.model.ModelSerializer.INSTANCE;
    }
}
