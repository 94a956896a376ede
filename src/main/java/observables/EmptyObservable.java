package observables;

/**
 * The shared empty source: it emits nothing.
 */
public final class EmptyObservable {
    /**
     * The only instance, since the constructor is private, so it can be compared by identity.
     */
    public static final EmptyObservable instance = new EmptyObservable();

    private EmptyObservable() {
    }
}
