/*
 * Base for color spaces identified by name, packed model value and id. Equality requires the same
 * runtime class plus these three fields, and hashing and toString use the same three fields, while
 * conversion and range queries are left to subclasses.
 */
package colors;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColorSpace {
    public final String name;
    public final long model;
    public final int id;

    public abstract float convertToFloat(float component1, float component2, float component3);

    public abstract long convertToLong(float component1, float component2, float component3);

    public abstract float maxValue(int component);

    public abstract float minValue(int component);

    public abstract long transformColor(float component1, float component2, float component3, float alpha, ColorSpace colorSpace);

    /**
     * The fields are assigned before validation; an empty name, or an id outside -1 to 63 such as
     * 64, throws IllegalArgumentException.
     */
    public ColorSpace(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
        if (name.length() == 0) {
            throw new IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character");
        }
        if (id < -1 || id > 63) {
            throw new IllegalArgumentException("The id must be between -1 and 63");
        }
    }

    public boolean isWideGamut() {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ColorSpace that = (ColorSpace) other;
        if (this.id != that.id) {
            return false;
        }
        return Intrinsics.areEqual(this.name, that.name) && ColorModel.sameModel(this.model, that.model);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        // The model is folded to an int by XORing its two halves, so RGB (3 << 32) contributes 3
        // and XYZ (3 << 32 | 1) contributes 2.
        return (((result * 31) + ((int) (this.model ^ (this.model >>> 32)))) * 31) + this.id;
    }

    @Override
    public final String toString() {
        // A space named Test with id 5 and the RGB model prints as Test (id=5, model=Rgb).
        return this.name + " (id=" + this.id + ", model=" + ColorModel.modelName(this.model) + ")";
    }
}
