/*
 * Serializes CountryCode as a structure with a single string element, "value", at index 0. The
 * shared instance and descriptor are built once in the static block. Deserializing reads element
 * indices until the decoder signals the end, keeps the string, and records in a bitmask that it
 * was seen, then passes both to the CountryCode constructor. Serializing writes the code's value
 * string at index 0.
 */
package app.payments.country;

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

public final class CountryCodeSerializer implements GeneratedSerializer {
    public static final CountryCodeSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] {StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        input.z();
        int reading = 1;
        String codeValue = null;
        int seenElements = 0;
        // The loop ends when decodeElementIndex returns -1, meaning there are no more elements;
        // any index other than 0 throws UnknownFieldException.
        while (reading != 0)
        {
            int index = input.decodeElementIndex(serialDescriptor);
            if (index != -1)
            {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                codeValue = input.decodeStringElement(serialDescriptor, 0);
                // Bit 0x1 marks "value" as read; if the input has no elements, the mask stays 0
                // and codeValue stays null.
                seenElements |= 0x1;
            }
            else {
                reading = 0;
            }
        }
        input.endStructure(serialDescriptor);
        return new CountryCode(seenElements, codeValue);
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
        CountryCode code = (CountryCode)value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(code, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        CountryCodeCompanion companion = CountryCode.Companion;
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
        output.e(0, code.value, serialDescriptor);
        output.endStructure(serialDescriptor);
    }

    static {
        CountryCodeSerializer serializer = new CountryCodeSerializer();
        INSTANCE = serializer;
        // The serial name is the model's fully qualified class name, and 1 is the element count,
        // matching the single addElement call below, where false marks the element as required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.stripe.android.core.model.CountryCode", serializer, 1);
        serialDescriptor.addElement("value", false);
        descriptor = serialDescriptor;
    }
}
