/*
 * Encoder.openStruct and openArray yield this interface. openChild returns an Encoder for one
 * element, and writeGeneric and writeValue pass whole objects to a KSerializer.
 */
package codec;

import descriptors.SerialDescriptor;

import plugin.ElementDescriptor;

import serializers.KSerializer;

/**
 * Writes the elements of a composite value, one element at a time, by descriptor and element index.
 *
 */
public interface CompositeEncoder {
	/**
	 * Double, short, char, float, byte and openChild take an ElementDescriptor rather than a
	 * SerialDescriptor.
	 */
	void writeDouble(ElementDescriptor descriptor, int index, double value);

	void writeGeneric(SerialDescriptor descriptor, int serialName, KSerializer serializer, Object obj);

	void writeBoolean(SerialDescriptor descriptor, int index, boolean value);

	/**
	 * Unlike the other writes, writeString and writeInt take the index first and the descriptor
	 * last, so their arguments are easy to swap by mistake.
	 */
	void writeString(int index, String value, SerialDescriptor descriptor);

	void writeShort(ElementDescriptor descriptor, int index, short value);

	Encoder openChild(ElementDescriptor descriptor, int index);

	void writeChar(ElementDescriptor descriptor, int index, char name);

	void writeLong(SerialDescriptor descriptor, int serialName, long value);

	void writeFloat(ElementDescriptor descriptor, int index, float value);

	void writeValue(SerialDescriptor descriptor, int serialName, KSerializer serializer, Object obj);

	void writeByte(ElementDescriptor descriptor, int index, byte value);

	boolean isEmpty(SerialDescriptor descriptor);

	void finish(SerialDescriptor descriptor);

	void writeInt(int serialName, int count, SerialDescriptor descriptor);
}
