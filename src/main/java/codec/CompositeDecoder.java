/*
 * Decoder.openStruct yields this interface, and readStruct hands back a Decoder for one element,
 * so nested values alternate between the two interfaces. Each read names its element by a
 * descriptor plus an index.
 */
package codec;

import descriptors.SerialDescriptor;

import modules.SerialModule;

import plugin.ElementDescriptor;
import plugin.PluginSerialDescriptor;

import serializers.Deserializer;
import serializers.KSerializer;

/**
 * Reads the elements of a composite value, one element at a time, by descriptor and element index.
 *
 */
public interface CompositeDecoder {
	SerialModule getLayout();

	String readString(SerialDescriptor descriptor, int index);

	Object readGeneric(SerialDescriptor descriptor, int index, Deserializer strategy, Object previousValue);

	int readCount(SerialDescriptor descriptor, int index);

	/**
	 * Byte, char, short, float, double and readStruct take an ElementDescriptor, while the other
	 * reads take a SerialDescriptor, so descriptors are not interchangeable across methods.
	 */
	byte readByte(ElementDescriptor descriptor, int index);

	void skipValue(SerialDescriptor descriptor);

	Object readRef(PluginSerialDescriptor descriptor, int index, KSerializer strategy, Object refOrNull);

	float readFloat(ElementDescriptor descriptor, int index);

	double readDouble(ElementDescriptor descriptor, int index);

	boolean readBoolean(SerialDescriptor descriptor, int index);

	char readChar(ElementDescriptor descriptor, int index);

	short readShort(ElementDescriptor descriptor, int index);

	Decoder readStruct(ElementDescriptor descriptor, int index);

	int readSize(SerialDescriptor descriptor);

	long readLong(SerialDescriptor descriptor, int index);

	void clearState();
}
