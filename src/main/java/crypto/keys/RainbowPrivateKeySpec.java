/*
 * KeySpec holding a private key as two matrix and vector pairs, per-layer sizes and layer
 * descriptions, all exposed as public final fields.
 */
package crypto.keys;

import java.security.spec.KeySpec;
import crypto.rainbow.RainbowLayerSpec;

public final class RainbowPrivateKeySpec implements KeySpec {
    public final int[] layerSizes;
    public final short[] s1Vector;
    public final short[] s2Vector;
    public final RainbowLayerSpec[] layers;
    public final short[][] s1Matrix;
    public final short[][] s2Matrix;

    public RainbowPrivateKeySpec(final short[][] s1Matrix, final short[] s1Vector,
                                 final short[][] s2Matrix, final short[] s2Vector,
                                 final int[] layerSizes, final RainbowLayerSpec[] layers) {
        // The arrays are stored by reference, not copied, so later changes made by the caller show
        // through this spec.
        this.s1Matrix = s1Matrix; this.s1Vector = s1Vector;
        this.s2Matrix = s2Matrix; this.s2Vector = s2Vector;
        this.layerSizes = layerSizes; this.layers = layers;
    }
}
