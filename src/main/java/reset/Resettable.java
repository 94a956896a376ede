package reset;

/**
 * Something that can be reset.
 */
public interface Resettable {
    /**
     * Returns nothing; the reset acts on the implementer's own state.
     */
    void onReset();
}
