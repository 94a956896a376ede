/*
 * Reads one primitive per call. openStruct moves to a CompositeDecoder for multi-element values,
 * while readStruct returns another Decoder and readObject delegates to a Deserializer strategy.
 */
package codec;

import descriptors.SerialDescriptor;

import serializers.Deserializer;

/**
 * Reads primitive values and opens decoders for nested structures.
 *
 */
public interface Decoder {
	CompositeDecoder openStruct(SerialDescriptor descriptor);

	float readFloat();

	short readShort();

	Decoder readStruct(SerialDescriptor descriptor);

	Object readObject(Deserializer strategy);

	void reset();

	byte readByte();

	long readLong();

	boolean isNull();

	int readSize(SerialDescriptor descriptor);

	char readChar();

	int readInt();

	boolean readBoolean();

	double readDouble();

	String readString();
}
