package spring;

/**
 * Per-index visibility thresholds of an animated vector.
 */
public interface SpringProvider {
    /**
     * The number of indices in the vector, with one threshold for each.
     */
    int size();

    float get(int index);
}
