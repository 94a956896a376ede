/*
 * Touch modes of the zoomable image; panning runs only in NONE, DRAG or FLING.
 */
package app.callbacks2;

public enum TouchState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
