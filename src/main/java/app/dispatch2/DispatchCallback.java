package app.dispatch2;

import android.view.View;

import com.google.firebase.inappmessaging.display.internal.FiamWindowManager;
import com.google.firebase.inappmessaging.display.internal.SwipeDismissTouchListener;
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper;

/**
 * Dismiss callbacks of a swiped in-app message (Firebase In-App Messaging's window manager, kind
 * 28): any swipe may dismiss, and a dismissal runs the popup's dismiss listener.
 */
public final class DispatchCallback implements SwipeDismissTouchListener.DismissCallbacks {
    public final FiamWindowManager windowManager;
    public final BindingWrapper popup;
    public final int kind;

    public DispatchCallback(FiamWindowManager windowManager, BindingWrapper popup, int kind) {
        this.windowManager = windowManager;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final boolean canDismiss(Object token) {
        // The token is ignored, and every swipe may dismiss.
        return true;
    }

    @Override
    public final void onDismiss(View view, Object token) {
        // Without a dismiss listener, a dismissal runs nothing here.
        if (popup.getDismissListener() != null) {
            popup.getDismissListener().onClick(view);
        }
    }
}
