/*
 * Writes one primitive per call and mirrors Decoder: openStruct and openArray return a
 * CompositeEncoder, openNested returns another Encoder, and writeObject hands an object to a
 * KSerializer.
 */
package codec;

import descriptors.SerialDescriptor;

import modules.SerialModule;

import serializers.KSerializer;

/**
 * Writes primitive values and opens encoders for nested structures.
 *
 */
public interface Encoder {
	void writeSize(SerialDescriptor descriptor, int collectionSize);

	void writeInt(int value);

	void writeChar(char value);

	void writeBoolean(boolean value);

	Encoder openNested(SerialDescriptor descriptor);

	void writeDouble(double value);

	CompositeEncoder openArray(SerialDescriptor descriptor);

	void writeString(String value);

	void writeObject(KSerializer serializer, Object obj);

	void writeShort(short value);

	void writeFloat(float value);

	void writeByte(byte value);

	void writeLong(long value);

	void endStruct();

	/**
	 * Returns a SerialModule, the same type CompositeDecoder exposes through getLayout.
	 */
	SerialModule getTypeInfo();

	CompositeEncoder openStruct(SerialDescriptor descriptor);

	void flush();
}
