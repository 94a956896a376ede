/*
 * Immutable holder of one push message. Loading the class also builds one envelope with a null
 * message.
 */
package messaging;

/**
 * Holds a push message.
 *
 */
public final class PushEnvelope {

    public static final int DEFAULT_TTL = 0;

    static {
        new PushEnvelope(null);
    }

    public final PushMessage message;

    public PushEnvelope(final PushMessage message) {
        this.message = message;
    }
}
