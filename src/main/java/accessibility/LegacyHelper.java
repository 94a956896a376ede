package accessibility;

/**
 * Accessibility node provider of the dispatcher below API 26 (O); it holds the dispatcher.
 */
public final class LegacyHelper {
    /**
     * The dispatcher this provider answers for; final, so it is fixed at construction.
     */
    public final Object owner;

    public LegacyHelper(Object owner) {
        this.owner = owner;
    }
}
