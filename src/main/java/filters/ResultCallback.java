package filters;

/**
 * Decides whether a value passes on.
 */
public interface ResultCallback {
    /**
     * True lets the value pass on; false drops it.
     */
    boolean filter(Object obj);
}
