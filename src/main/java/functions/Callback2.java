package functions;

/**
 * Maps one value to another (TaskCallbackDispatcher.apply).
 */
public interface Callback2 {
    /**
     * The result may be of a different type than the input.
     */
    Object apply(Object obj);
}
