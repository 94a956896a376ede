package app.display;

import android.view.View;
import android.view.WindowManager;

import com.google.firebase.inappmessaging.display.internal.SwipeDismissTouchListener;
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper;

/**
 * Firebase In-App Messaging's swipe listener for a popup narrower than the screen (an anonymous
 * subclass in the library), which moves the popup's window instead of the view; it keeps the
 * window's layout params, manager and popup for that.
 */
public final class WindowSwipeDismissTouchListener extends SwipeDismissTouchListener {
    public final WindowManager.LayoutParams params;
    public final WindowManager manager;
    public final BindingWrapper popup;

    public WindowSwipeDismissTouchListener(View view, DismissCallbacks callbacks, WindowManager.LayoutParams params, WindowManager manager, BindingWrapper popup) {
        // The token is null, so any token the callbacks receive is null; DispatchCallback ignores
        // it anyway.
        super(view, null, callbacks);
        this.params = params;
        this.manager = manager;
        this.popup = popup;
    }
}
