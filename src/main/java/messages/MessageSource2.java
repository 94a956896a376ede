package messages;

/**
 * Hands on the messages it holds.
 */
public interface MessageSource2 {
    /**
     * Returned as Object; callers cast to the type they expect.
     */
    Object messages();
}
