package accessibility;

/**
 * Accessibility node provider of the dispatcher from API 26 (O) on; it holds the dispatcher.
 */
public final class ModernHelper {
    /**
     * The dispatcher served from API 26 on; final, so it is fixed at construction.
     */
    public final Object owner;

    public ModernHelper(Object owner) {
        this.owner = owner;
    }
}
