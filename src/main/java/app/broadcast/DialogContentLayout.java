/*
 * Acts as a content frame for a panel owned by a CompatDelegate. Key events go to the delegate
 * first. A touch that goes down just outside the frame closes panel 0. Background resources are
 * resolved through a helper that takes the view's context.
 */
package app.broadcast;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import theming.ThemedContext;

public final class DialogContentLayout extends ContentFrameLayout {
    public final CompatDelegate owner;

    public DialogContentLayout(CompatDelegate delegate, ThemedContext themedContext) {
        super(themedContext, null);
        this.owner = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The delegate sees each key event first; the normal view dispatch runs only when the
        // delegate does not consume it.
        return this.owner.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so only the start of a gesture is tested; later moves pass
        // through unchanged.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // a touch outside the content bounds closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                // The bounds allow 5 pixels of slack: with a width of 100, a down at x=104 stays
                // inside, while one at x=106 closes panel 0.
                CompatDelegate delegate = this.owner;
                delegate.closePanel(delegate.getPanelState(0), true);
                // Returning true consumes the gesture, so child views never receive the touch that
                // dismissed the panel.
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        // The drawable is looked up by kotlinx.coroutines.e0_2.I using this view's context and
        // then set directly.
        setBackgroundDrawable(kotlinx.coroutines.e0_2.I(getContext(), resId));
    }
}
