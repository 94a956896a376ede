/*
 * Converts ConsentPaneBody to and from a structured format through the serialization framework's
 * encoder and decoder. It describes the type as one required element named bullets, which is a
 * list of bullet points. The static block builds one shared instance and one descriptor once. Both
 * directions open a structure with that descriptor, handle element 0 with a list serializer over
 * BulletPointSerializer, and then close the structure.
 */
package cysadex;

import com.stripe.android.financialconnections.model.ConsentPaneBody;

import java.util.List;

import kotlinsupport.KotlinChecks;
import kotlinsupport.MessageBuilder;
import serialdescriptors.SerialDescriptor;
import serialencoding.CompositeDecoder;
import serialencoding.CompositeEncoder;
import serialencoding.Decoder;
import serialencoding.Encoder;
import serialinternal.GeneratedSerializer;
import serialinternal.ListSerializer;
import serialinternal.PluginSerialDescriptor;
import serialization.KSerializer;
import serialization.UnknownFieldException;

public final class ConsentPaneBodySerializer implements GeneratedSerializer {
    public static final ConsentPaneBodySerializer INSTANCE;
    public static final PluginSerialDescriptor descriptor;

    static {
        ConsentPaneBodySerializer consentPaneBodySerializer = new ConsentPaneBodySerializer();
        INSTANCE = consentPaneBodySerializer;
        // The descriptor is created with an element count of 1, which matches the single
        // addElement call below; the false argument marks bullets as not optional.
        PluginSerialDescriptor pluginSerialDescriptor = new PluginSerialDescriptor("com.stripe.android.financialconnections.model.ConsentPaneBody", consentPaneBodySerializer, 1);
        pluginSerialDescriptor.addElement("bullets", false);
        descriptor = pluginSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Element serializers are listed in descriptor index order, so index 0 here is the bullets
        // list.
        return new KSerializer[]{new ListSerializer(BulletPointSerializer.INSTANCE, 0)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        KotlinChecks.checkNotNullParam(decoder, "decoder");
        PluginSerialDescriptor pluginSerialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(pluginSerialDescriptor);
        compositeDecoder.decodeSequentially();
        boolean reading = true;
        Object bullets = null;
        // Bit 0 records that the "bullets" element was read.
        int seenMask = 0;
        // Element indices are read until the decoder returns -1. For example, input holding only
        // bullets yields index 0 and then -1, which leaves seenMask at 1 and ends the loop.
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(pluginSerialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The bullets value decoded so far is passed back in as the previous value for
                // element 0; it is null on the first read.
                bullets = compositeDecoder.decodeSerializableElement(pluginSerialDescriptor, 0, new ListSerializer(BulletPointSerializer.INSTANCE, 0), bullets);
                seenMask |= 1;
            } else {
                // Any index other than 0 or -1 is rejected, so the descriptor's single element is
                // the only field accepted.
                throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(pluginSerialDescriptor);
        // seenMask tells the constructor which elements were present. If no bullets element
        // arrived, the mask stays 0 and bullets stays null.
        return new ConsentPaneBody(seenMask, (List) bullets);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ConsentPaneBody consentPaneBody = (ConsentPaneBody) obj;
        KotlinChecks.checkNotNullParam(encoder, "encoder");
        KotlinChecks.checkNotNullParam(consentPaneBody, "value");
        PluginSerialDescriptor pluginSerialDescriptor = descriptor;
        // Opens the output structure for the descriptor before element 0 is written; endStructure
        // has to follow the element writes to close it.
        CompositeEncoder compositeEncoder = MessageBuilder.beginEncoding(encoder, pluginSerialDescriptor, "output", pluginSerialDescriptor, "serialDesc");
        compositeEncoder.encodeSerializableElement(pluginSerialDescriptor, 0, new ListSerializer(BulletPointSerializer.INSTANCE, 0), consentPaneBody.bullets);
        compositeEncoder.endStructure(pluginSerialDescriptor);
    }
}
