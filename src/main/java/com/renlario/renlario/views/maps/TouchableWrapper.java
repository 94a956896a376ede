package com.renlario.renlario.views.maps;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps the map view to tell the listener when the user has moved the map: a touch held longer
 * than SCROLL_TIME counts as a pan or zoom.
 */
public class TouchableWrapper extends FrameLayout {

    private static final long SCROLL_TIME = 200L;

    /**
     * Stays 0 until the first ACTION_DOWN. An UP with no DOWN seen therefore almost always counts
     * as a long touch.
     */
    private long lastTouched = 0;
    private UpdateMapAfterUserInteraction updateMapAfterUserInteraction;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public void setUpdateMapAfterUserInteraction(UpdateMapAfterUserInteraction listener) {
        updateMapAfterUserInteraction = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger down and the last finger up match these cases; pointer events from
        // extra fingers are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouched = SystemClock.uptimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                final long now = SystemClock.uptimeMillis();
                // Down at 1000 ms and up at 1250 ms gives 250 > 200, so the listener runs. A 150
                // ms tap does not.
                if (now - lastTouched > SCROLL_TIME && updateMapAfterUserInteraction != null) {
                    updateMapAfterUserInteraction.onUpdateMapAfterUserInteraction();
                }
                break;
        }
        // Always passed on, so the timing never takes gestures away from the map.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Implemented by the screen that shows the map.
     */
    public interface UpdateMapAfterUserInteraction {
        void onUpdateMapAfterUserInteraction();
    }
}
