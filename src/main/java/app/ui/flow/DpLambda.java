/*
 * Converts the captured float layoutOffset to a dp value through the density scope given as the
 * first argument; the numeric second argument is unboxed and ignored.
 */
package app.ui.flow;

public final class DpLambda extends lambdas.BaseLambda implements functions.TwoArgFunction {
    public final float layoutOffset;

    public DpLambda(float r) {
        super(2);
        layoutOffset = r;
    }

    @Override
    public final Object invoke(Object input, Object context) {
        dimension.DensityScope density = (dimension.DensityScope) input;
        ((Number) context).floatValue();

        support.KotlinChecks.checkParameter(density, "$this$null");
        return density.toDp(layoutOffset);
    }
}
