/*
 * Keys match only when their packed long values are equal.
 */
package input;

/**
 * Compares two keys.
 */
public final class KeyMatcher {
    private KeyMatcher() {
    }

    public static boolean matches(long key, long other) {
        return key == other;
    }
}
