/*
 * Coroutine body that refreshes the captured overlay; create gives a new instance per
 * continuation, and invoke runs invokeSuspend on it directly and returns unit.
 */
package app.ui3;

public final class SuspendCallLambda extends zm.h_2 implements dn.e_2 {
    public final PlatformOverlay overlay;

    public SuspendCallLambda(PlatformOverlay overlay, xm.d_2 continuation) {
        super(2, continuation);
        this.overlay = overlay;
    }

    @Override
    public final xm.d_2 create(Object value, xm.d_2 continuation) {
        return new SuspendCallLambda(this.overlay, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SuspendCallLambda task = (SuspendCallLambda) create((tm.u_2) value, (xm.d_2) continuation);
        tm.u_2 unit = tm.u_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result goes through dg.f_2.X0 before refresh is called.
        dg.f_2.X0(result);
        ((PlatformOverlayImpl) this.overlay).refresh();
        return tm.u_2.a;
    }
}
