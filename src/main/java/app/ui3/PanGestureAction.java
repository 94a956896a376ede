/*
 * Keeps a platform overlay in step with observed state each time j runs: while visible it
 * recomputes the overlay's position and zoom and reports size changes, otherwise it dismisses the
 * overlay. lastSize is a mutable holder kept across calls, so the size listener fires only when
 * the size differs from the previous run.
 */
package app.ui3;

public final class PanGestureAction extends en.k_2 implements dn.a_2 {
    public final PlatformOverlay overlay;
    public final f2.b_2 density;
    public final i0.v2_2 visibleState;
    public final i0.v2_2 sourceCenterState;
    public final i0.v2_2 centerProviderState;
    public final i0.e1_2 anchorState;
    public final i0.v2_2 zoomState;
    public final en.v_2 lastSize;
    public final i0.v2_2 sizeListenerState;

    public PanGestureAction(PlatformOverlayImpl overlay, f2.b_2 density, i0.v2_2 visibleState, i0.v2_2 sourceCenterState,
            i0.v2_2 centerProviderState, i0.e1_2 anchorState, i0.v2_2 zoomState, en.v_2 lastSize, i0.v2_2 sizeListenerState) {
        super(0);
        this.overlay = overlay;
        this.density = density;
        this.visibleState = visibleState;
        this.sourceCenterState = sourceCenterState;
        this.centerProviderState = centerProviderState;
        this.anchorState = anchorState;
        this.zoomState = zoomState;
        this.lastSize = lastSize;
        this.sizeListenerState = sizeListenerState;
    }

    @Override
    public final Object j() {
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            long sourceCenter = ((x0.c_2) this.sourceCenterState.getValue()).a;
            dn.c_2 centerProvider = (dn.c_2) this.centerProviderState.getValue();
            f2.b_2 density = this.density;
            long center = ((x0.c_2) centerProvider.invoke(density)).a;
            // Defaults to x0.c_2.d; only when le.l_2.p1 accepts the provided center is it replaced
            // by x0.c_2.h of the anchor and that center.
            long overlayCenter = x0.c_2.d;
            if (le.l_2.p1(center)) {
                overlayCenter = x0.c_2.h(((x0.c_2) this.anchorState.getValue()).a, center);
            }
            this.overlay.update(sourceCenter, overlayCenter, ((Number) this.zoomState.getValue()).floatValue());
            long size = ((PlatformOverlayImpl) this.overlay).size();
            en.v_2 lastSize = this.lastSize;
            // Compared through f2.i_2.a with the last stored size: two runs with the same size
            // update lastSize once and call the listener once, and a null listener still lets
            // lastSize update.
            if (!f2.i_2.a(size, lastSize.a)) {
                lastSize.a = size;
                dn.c_2 sizeListener = (dn.c_2) this.sizeListenerState.getValue();
                if (sizeListener != null) {
                    long scaledSize = density.o(d0.i1_2.y1(size));
                    sizeListener.invoke(new f2.f_2(scaledSize));
                }
            }
        } else {
            ((PlatformOverlayImpl) this.overlay).dismiss();
        }
        return tm.u_2.a;
    }
}
