package messages;

/**
 * Hands on the messages it holds.
 */
public interface MessageSource3 {
    /**
     * Same shape as MessageSource2.messages, under another name.
     */
    Object toMessages();
}
