/*
 * Client platforms, each with the integer code that getNumber hands to the protobuf enum encoder.
 */
package messaging;

/**
 * Enum used for platform types
 *
 */
public enum Platform implements com.google.firebase.encoders.proto.ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    Platform(int code) {
        this.code = code;
    }

    public final int code;

    @Override
    public final int getNumber() {
        return code;
    }
}
