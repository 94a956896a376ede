/*
 * Identifies color models by packed long constants compared with plain equality. modelName maps
 * each of the four known constants to a label and every other value, including UNSPECIFIED, to
 * Unknown.
 */
package colors;

public abstract class ColorModel {
    public static final int UNSPECIFIED = 0;
    public static final long RGB = (3L << 32) | (0 & 0xFFFFFFFFL);
    public static final long XYZ = (3L << 32) | (1 & 0xFFFFFFFFL);
    public static final long LAB = (2L & 0xFFFFFFFFL) | (3L << 32);
    public static final long CMYK = (4L << 32) | (3 & 0xFFFFFFFFL);

    public static final boolean sameModel(long a, long b) {
        return a == b;
    }

    public static String modelName(long model) {
        return sameModel(model, RGB) ? "Rgb" : sameModel(model, XYZ) ? "Xyz" : sameModel(model, LAB) ? "Lab" : sameModel(model, CMYK) ? "Cmyk" : "Unknown";
    }
}
