/*
 * Stand-in for Firebase In-App Messaging's SwipeDismissTouchListener: swiping an in-app message away.
 * No message is shown here, so a touch is never consumed and the callbacks are only kept.
 */
package com.google.firebase.inappmessaging.display.internal;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    public final View view;
    public final Object token;
    public final DismissCallbacks callbacks;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }
}
