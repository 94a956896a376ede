package lambdas;

/**
 * Tells whether a value matches the one held.
 */
public interface Consumer2 {
    /**
     * The name differs from Object.equals, so it neither overrides nor overloads it.
     */
    boolean equals2(Object obj);
}
