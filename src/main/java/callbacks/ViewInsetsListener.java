package callbacks;

/**
 * Gives access to the object a callback was made for.
 */
public interface ViewInsetsListener {
    /**
     * Typed as Object, so callers cast it to the type they expect.
     */
    Object getPayload();
}
