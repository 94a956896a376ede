package spring;

/**
 * Returns the spring settings for the value at an index.
 */
public interface ItemLookup {
    /**
     * The result may be a SpringEntry or another SpringGroup subtype.
     */
    SpringGroup getEntry(int index);
}
