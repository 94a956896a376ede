/*
 * Gesture callbacks shared by two kinds of owner, selected by mode. Mode 0 serves a
 * TouchImageView: double tap toggles zoom through ZoomAnimation, fling posts a FlingRunnable, and
 * taps and long presses are forwarded to the view or its listener. Mode 1 serves a
 * MessageSwipeListener: every down event is accepted, and a long, fast horizontal fling shows the
 * previous or next message. Other callbacks, and other modes, fall back to the default behaviour,
 * except onFling, whose swipe branch serves every mode but 0.
 */
package app.callbacks2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.gestures.FlingRunnable;
import com.renlario.renlario.activities.TouchImageView;

public final class TouchImageGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * 0 when the owner is a TouchImageView and 1 when it is a MessageSwipeListener. Each branch
     * casts owner on that basis.
     */
    public int mode;
    public final Object owner;

    public TouchImageGestureListener(TouchImageView imageView)
    {
        this((Object) imageView, 0);
    }

    public TouchImageGestureListener(MessageSwipeListener messageListener)
    {
        this((Object) messageListener, 1);
    }

    public TouchImageGestureListener(Object object, int conditional)
    {
        this.mode = conditional;
        this.owner = object;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent)
    {
        // The view's own double-tap listener is called first. The method then returns true
        // whenever the zoom toggle starts, even if that listener returned false.
        switch (this.mode)
        {
            case 0:
                TouchImageView imageView = (TouchImageView) this.owner;
                boolean handled = false;
                if (imageView.doubleTapListener != null)
                {
                    handled = imageView.doubleTapListener.onDoubleTap(motionEvent);
                }
                // The toggle runs only when the view is idle, so a double tap during another touch
                // state or a running animation changes nothing here.
                if (imageView.state == TouchState.NONE)
                {
                    float targetZoom;
                    // This is an exact float comparison, so any zoom other than minZoom goes back
                    // to minZoom. For example, with min 1, max 3 and current 1.7, the target is 1.
                    if (imageView.currentZoom == imageView.minZoom)
                    {
                        targetZoom = imageView.maxZoom;
                    }
                    else
                    {
                        targetZoom = imageView.minZoom;
                    }
                    imageView.postOnAnimation(new ZoomAnimation(imageView, targetZoom, motionEvent.getX(), motionEvent.getY(), false));
                    handled = true;
                }
                return handled;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent)
    {
        switch (this.mode)
        {
            case 0:
                TouchImageView imageView = (TouchImageView) this.owner;
                boolean handled = false;
                if (imageView.doubleTapListener != null)
                {
                    handled = imageView.doubleTapListener.onDoubleTapEvent(motionEvent);
                }
                return handled;
            default:
                return super.onDoubleTapEvent(motionEvent);
        }
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent)
    {
        // In mode 1 every down event is claimed.
        switch (this.mode) {
            case 1:
                return true;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override
    public final boolean onFling(MotionEvent motionevent1, MotionEvent motionevent2, float velocityX, float velocityY)
    {
        int mode = this.mode;
        Object object = this.owner;
        switch(mode)
        {
            default:
            {
                if (motionevent2 != null && motionevent1 != null)
                {
                    try
                    {
                        // A swipe counts only when horizontal travel exceeds vertical travel, is
                        // over 380 pixels and the horizontal speed is over 380 pixels per second.
                        // For example, dx +400, dy 50 and vx 900 shows the previous message, while
                        // dx -400 shows the next one.
                        if (Math.abs(motionevent2.getX() - motionevent1.getX()) > Math.abs(motionevent2.getY() - motionevent1.getY()) && Math.abs(motionevent2.getX() - motionevent1.getX()) > 380.0F && Math.abs(velocityX) > 380.0F)
                        {
                            if (motionevent2.getX() - motionevent1.getX() > 0.0F)
                            {
                                ((MessageSwipeListener) object).showPreviousMessage();
                                return true;
                            }
                            else
                            {
                                ((MessageSwipeListener) object).showNextMessage();
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        // A failed swipe is treated as not handled
                    }

                }
                return false;
            }
            case 0: {
                TouchImageView imageView = (TouchImageView) object;
                // Any running fling is cancelled before the field is replaced, so only one fling
                // moves the image at a time. The velocities are truncated to int.
                if (imageView.fling != null)
                {
                    imageView.fling.cancel();
                }
                imageView.postOnAnimation(imageView.fling = new FlingRunnable(imageView, (int) velocityX, (int) velocityY));
                return super.onFling(motionevent1, motionevent2, velocityX, velocityY);
            }
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent)
    {
        switch (this.mode) {
            // A long press on the image is reported as the view's own long click.
            case 0:
                ((TouchImageView) this.owner).performLongClick();
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        switch (this.mode) {
            case 0:
                TouchImageView imageView = (TouchImageView) this.owner;
                // This callback only fires once the double-tap timeout has passed without a second
                // tap. It goes to the view's listener when one is set and falls back to
                // performClick otherwise.
                return imageView.doubleTapListener != null ? imageView.doubleTapListener.onSingleTapConfirmed(motionEvent) : imageView.performClick();
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
