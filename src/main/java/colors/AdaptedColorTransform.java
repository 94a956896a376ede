/*
 * Converts colors between two RGB spaces through one float array that the constructor builds once.
 * transform decodes each channel with the source's toLinear function, combines the three linear
 * values with that array through e0_2.V, W and X, re-encodes the results with the target's
 * fromLinear function, and hands them, with alpha unchanged, to a_2.a together with the target
 * space.
 */
package colors;

import common.Illuminants;

import java.util.Arrays;

import kotlinx.coroutines.e0_2;

public final class AdaptedColorTransform extends ColorTransform {
    public final RgbColorSpace source;
    public final RgbColorSpace target;
    public final float[] adaptation;

    public AdaptedColorTransform(RgbColorSpace source, RgbColorSpace target, int intent) {
        super(target, source, target, null);
        this.source = source;
        this.target = target;
        float[] adapTransform;
        // When e0_2.C holds for the two white points, the array comes straight from target.fromXyz
        // and source.toXyz. Otherwise, each side for which e0_2.C against Illuminants.D50 is false
        // is first combined with a Bradford-based array built from its own white and D50.
        if (e0_2.C(source.whitePoint, target.whitePoint)) {
            adapTransform = e0_2.S(target.fromXyz, source.toXyz);
        } else {
            float[] srcWhite = source.whitePoint.toXyz();
            float[] dstWhite = target.whitePoint.toXyz();
            boolean isD50Source = e0_2.C(source.whitePoint, Illuminants.D50);
            float[] whiteD50 = Illuminants.D50_XYZ;
            float[] bradford = ChromaticAdaptation.BRADFORD.transform;
            float[] srcToXYZ = source.toXyz;
            if (!isD50Source) {
                // Arrays.copyOf gives each call its own three-element copy of D50_XYZ rather than
                // the shared array.
                float[] sourceAdaptation = e0_2.B(bradford, srcWhite, Arrays.copyOf(whiteD50, 3));
                srcToXYZ = e0_2.S(sourceAdaptation, srcToXYZ);
            }
            float[] dstFromXYZ = target.fromXyz;
            if (!e0_2.C(target.whitePoint, Illuminants.D50)) {
                float[] targetAdaptation = e0_2.B(bradford, dstWhite, Arrays.copyOf(whiteD50, 3));
                dstFromXYZ = e0_2.O(e0_2.S(targetAdaptation, target.toXyz));
            }
            // With intent 3, srcToXYZ is first combined through e0_2.T with the per-channel ratios
            // of source to target white; whites (0.9, 1.0, 1.2) and (1.0, 1.0, 0.8) give (0.9,
            // 1.0, 1.5). Any other intent uses srcToXYZ as is.
            adapTransform = e0_2.S(dstFromXYZ, (intent == 3 ? 1 : 0) != 0 ? e0_2.T(new float[]{srcWhite[0] / dstWhite[0], srcWhite[1] / dstWhite[1], srcWhite[2] / dstWhite[2]}, srcToXYZ) : srcToXYZ);
        }
        this.adaptation = adapTransform;
    }

    @Override
    public final long transform(float r, float g, float b, float a) {
        RgbColorSpace source = this.source;
        float linR = (float) source.toLinear.transfer(r);
        float linG = (float) source.toLinear.transfer(g);
        float linB = (float) source.toLinear.transfer(b);

        float[] adap = this.adaptation;
        float x = e0_2.V(adap, linR, linG, linB);
        float y = e0_2.W(adap, linR, linG, linB);
        float z = e0_2.X(adap, linR, linG, linB);

        RgbColorSpace target = this.target;
        float dstR = (float) target.fromLinear.transfer(x);
        float dstG = (float) target.fromLinear.transfer(y);
        float dstB = (float) target.fromLinear.transfer(z);

        return androidx.compose.ui.graphics.a_2.a(dstR, dstG, dstB, a, target);
    }
}
