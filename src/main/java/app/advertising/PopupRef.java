package app.advertising;

import app.display.TimerCallback;

/**
 * Timer callback tied to an image callback; {@code position} tells which of the two popup timers it serves.
 */
public final class PopupRef implements TimerCallback {
    /**
     * Only 0 and 1 are passed when these are built, marking the five-second timer and the
     * twenty-second auto-dismiss timer.
     */
    public final int position;
    public final OverlayImageCallback owner;

    public PopupRef(OverlayImageCallback owner, int position) {
        this.position = position;
        this.owner = owner;
    }
}
