package outcomes;

/**
 * The shared empty outcome that stands for "no value" after an error is swallowed.
 */
public final class EmptyOutcome {
    /**
     * One shared instance, so results can be compared to it by identity.
     */
    public static final EmptyOutcome instance = new EmptyOutcome();

    private EmptyOutcome() {
    }
}
