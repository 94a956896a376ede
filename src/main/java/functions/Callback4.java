package functions;

/**
 * Takes one value and returns nothing (TaskCallbackDispatcher.consume).
 */
public interface Callback4 {
    /**
     * Used only for its effect; no result comes back.
     */
    void consume(Object obj);
}
