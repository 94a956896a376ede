/*
 * Push message types, each paired with a fixed integer that getNumber returns when the value is
 * encoded as a protobuf enum.
 */
package messaging;

/**
 * Enum used for messages types
 *
 */
public enum MessageType implements com.google.firebase.encoders.proto.ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    MessageType(int code) {
        this.code = code;
    }

    public final int code;

    @Override
    public final int getNumber() {
        return code;
    }
}
