package inbox;

/**
 * A fetched message as the message stream hands it on; its priority decides whether it is kept.
 */
public interface MessageHolder {
    Message getMessage();

    interface Message {
        /**
         * The only message property this interface exposes to the stream.
         */
        int getPriority();
    }
}
