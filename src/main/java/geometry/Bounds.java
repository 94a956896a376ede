package geometry;

/**
 * Describes a bounded rectangular area
 */
public final class Bounds {
    /**
     * Left edge of the area.
     */
    public final double left;

    /**
     * Top edge of the area.
     */
    public final double top;

    /**
     * Right edge of the area.
     */
    public final double right;

    /**
     * Bottom edge of the area.
     */
    public final double bottom;

    /**
     * Calculated center of the area in x position.
     */
    public final double centerX;

    /**
     * Calculated center of the area in y position.
     */
    public final double centerY;

    /**
     * Note the argument order is left, right, top, bottom, not left, top, right, bottom.
     */
    public Bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Centers are averages, for example left 2 and right 10 give centerX 6; no ordering of
        // edges is required.
        this.centerX = (left + right) / 2;
        this.centerY = (top + bottom) / 2;
    }
}
