/*
 * Hands out the single shared ConsentPaneBodySerializer instance, used to serialize
 * ConsentPaneBody values.
 */
package cysadex;

import serialization.KSerializer;

public final class ConsentPaneBodyCompanion {
    public final KSerializer serializer() {
        return ConsentPaneBodySerializer.INSTANCE;
    }
}
