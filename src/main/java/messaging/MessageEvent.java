/*
 * Message event kinds, each carrying the integer code that getNumber reports when the value is
 * encoded as a protobuf enum.
 */
package messaging;

/**
 * Enum used for messages events 
 *
 */
public enum MessageEvent implements com.google.firebase.encoders.proto.ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    MessageEvent(int code) {
        this.code = code;
    }

    public final int code;

    @Override
    public final int getNumber() {
        return code;
    }
}
