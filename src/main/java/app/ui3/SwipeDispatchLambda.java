/*
 * Turns a two-float drag callback into work handed to dg.f_2.D0 on the captured scope and returns
 * TRUE right after. The constructor used sets the variant: variant 0 hands both deltas to
 * ScrollByEffect for a ScrollPosition, and variant 1 hands one delta to z.d0_2 for a z.b0_2.
 */
package app.ui3;

public final class SwipeDispatchLambda extends en.k_2 implements dn.e_2 {
    public final int variant;
    public final kotlinx.coroutines.d0_2 scope;
    public final boolean vertical;
    public final Object target;

    public SwipeDispatchLambda(kotlinx.coroutines.d0_2 scope, boolean vertical, ScrollPosition scrollPosition) {
        super(2);
        this.variant = 0;
        this.scope = scope;
        this.vertical = vertical;
        this.target = scrollPosition;
    }

    public final Boolean scrollBy(float x, float y) {
        switch (this.variant) {
            case 0:
                // ScrollByEffect receives y before x.
                dg.f_2.D0(this.scope, null, 0, new ScrollByEffect(this.vertical, (ScrollPosition) this.target, y, x, null), 3);
                return Boolean.TRUE;
            default:
                // Only one axis is kept: with x = 3 and y = -12, vertical gives -12 and horizontal
                // gives 3.
                float delta = this.vertical ? y : x;
                dg.f_2.D0(this.scope, null, 0, new z.d0_2((z.b0_2) this.target, delta, null), 3);
                return Boolean.TRUE;
        }
    }

    @Override
    public final Object invoke(Object x, Object y) {
        switch (this.variant) {
            case 0:
                return scrollBy(((Number) x).floatValue(), ((Number) y).floatValue());
            default:
                return scrollBy(((Number) x).floatValue(), ((Number) y).floatValue());
        }
    }

    public SwipeDispatchLambda(boolean vertical, kotlinx.coroutines.d0_2 scope, z.b0_2 state) {
        super(2);
        this.variant = 1;
        this.vertical = vertical;
        this.scope = scope;
        this.target = state;
    }
}
