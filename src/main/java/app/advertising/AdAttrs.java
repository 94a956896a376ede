package app.advertising;

/**
 * Holds the attribute ids in the order their indices are read.
 */
public abstract class AdAttrs {

    // Attribute resource ids.
    public static final int[] attrIds = {2130969458, 2130969463};

}
