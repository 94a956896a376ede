/*
 * Same-space transform: the four channel values go unchanged to a_2.a together with the
 * destination space.
 */
package colors;

public final class DirectColorTransform extends ColorTransform {
    public DirectColorTransform(ColorSpace colorSpace) {
        super(colorSpace, colorSpace, 1);
    }

    @Override
    public final long transform(float r, float g, float b, float a) {
        return androidx.compose.ui.graphics.a_2.a(r, g, b, a, this.destination);
    }
}
