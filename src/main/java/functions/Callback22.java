package functions;

/**
 * Maps one value to another, the second mapping type TaskCallbackDispatcher serves (apply).
 */
public interface Callback22 {
    /**
     * Same signature as Callback2, yet not interchangeable with it.
     */
    Object apply(Object obj);
}
