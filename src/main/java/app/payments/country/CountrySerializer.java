/*
 * Serializes Country as a structure with two elements: "code" at index 0, encoded through
 * CountryCodeSerializer, and "name" at index 1 as a plain string. Deserializing takes element
 * indices in whatever order the decoder supplies them until it signals the end. It then builds the
 * Country from the collected values and a bitmask of which elements were seen. The serializer
 * instance and descriptor are created once in the static block.
 */
package app.payments.country;

import com.stripe.android.core.model.Country;
import com.stripe.android.core.model.CountryCode;

import codec.CompositeDecoder;
import codec.CompositeEncoder;
import codec.Decoder;
import codec.Encoder;

import intrinsics.Intrinsics;

import serialization.KSerializer;
import serialization.UnknownFieldException;

import descriptors.SerialDescriptor;

import internal.GeneratedSerializer;
import internal.PluginGeneratedSerialDescriptor;
import internal.StringSerializer;

public final class CountrySerializer implements GeneratedSerializer {
    public static final CountrySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Array order follows the descriptor indices: the code serializer for index 0, the string
        // serializer for index 1.
        return new KSerializer[] {CountryCodeSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        input.z();
        int reading = 1;
        String name = null;
        Object code = null;
        int seenElements = 0;
        while (reading != 0)
        {
            int index = input.decodeElementIndex(serialDescriptor);
            if (index != -1)
            {
                if (index != 0)
                {
                    // Index -1 ends the loop, 0 is code and 1 is name; any other index throws
                    // UnknownFieldException.
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    name = input.decodeStringElement(serialDescriptor, 1);
                    // Bit 0x2 marks name and 0x1 marks code, so reading only the name gives a mask
                    // of 2 and reading both gives 3.
                    seenElements |= 0x2;
                } else {
                    // The code read so far is passed along as the previous value, which is null
                    // the first time index 0 appears.
                    code = input.decodeSerializableElement(serialDescriptor, 0, CountryCodeSerializer.INSTANCE, code);
                    seenElements |= 0x1;
                }
            }
            else {
                reading = 0;
            }
        }
        input.endStructure(serialDescriptor);
        return new Country(seenElements, (CountryCode)code, name);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void a() {}

    @Override
    public final void serialize(Encoder encoder, Object value)
    {
        Country country = (Country)value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(country, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = rh.a_2.n(encoder, serialDescriptor, "output", serialDescriptor, "serialDesc");
        // Elements are written in descriptor order, code first and then name.
        output.encodeSerializableElement(serialDescriptor, 0, CountryCodeSerializer.INSTANCE, country.code);
        output.e(1, country.name, serialDescriptor);
        output.endStructure(serialDescriptor);
    }

    static {
        CountrySerializer serializer = new CountrySerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.stripe.android.core.model.Country", serializer, 2);
        // Both elements are added in index order and marked required with false.
        serialDescriptor.addElement("code", false);
        serialDescriptor.addElement("name", false);
        descriptor = serialDescriptor;
    }
}
