/*
 * Immutable point of two doubles; toString hands off to describe, which renders it as Point{x=...,
 * y=...}.
 */
package geo;

public final class Point2 {
    public final double x;
    public final double y;

    public Point2(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public final String describe() {
        return "Point{" +
                "x=" + this.x +
                ", y=" + this.y +
                '}';
    }

    @Override
    public final String toString() {
        return this.describe();
    }
}
