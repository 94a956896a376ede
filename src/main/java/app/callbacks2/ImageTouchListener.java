/*
 * Routes each touch on a TouchImageView to its scale and gesture detectors first, then handles
 * one-finger panning itself while the view's state is NONE, DRAG or FLING. A press records the
 * point, cancels any running fling and enters DRAG; a move shifts the view's shared matrix by the
 * finger's travel and calls fixTranslation; a release returns to NONE. The matrix is applied to
 * the view on every event, and the event is then passed on to the view's userTouchListener when
 * one is set.
 */
package app.callbacks2;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.renlario.renlario.activities.TouchImageView;

public final class ImageTouchListener implements View.OnTouchListener {

    public final PointF lastPoint;
    public final TouchImageView imageView;

    public ImageTouchListener(TouchImageView h) {
        this.imageView = h;
        this.lastPoint = new PointF();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The detectors run before the state check below, so a state change made in their
        // callbacks (such as ZOOM from a pinch) already decides whether this event pans.
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);
        PointF point = new PointF(event.getX(), event.getY());
        if (imageView.state == TouchState.NONE ||
                imageView.state == TouchState.DRAG ||
                imageView.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(point);
                    if (imageView.fling != null) {
                        imageView.fling.cancel();
                    }
                    TouchImageView.setState(imageView, TouchState.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchState.DRAG) {
                        float deltaX = point.x - lastPoint.x;
                        float deltaY = point.y - lastPoint.y;
                        // An axis on which the image fits inside the view does not scroll; for
                        // example, an image 300 wide in a view 400 wide gives scrollX 0 while
                        // scrollY can still follow the finger.
                        float scrollX = TouchImageView.getImageWidth(imageView) <= imageView.viewWidth ? 0 : deltaX;
                        float scrollY = TouchImageView.getImageHeight(imageView) <= imageView.viewHeight ? 0 : deltaY;
                        imageView.matrix.postTranslate(scrollX, scrollY);
                        imageView.fixTranslation();
                        // Saving the point after each move makes the next delta relative to this
                        // event rather than to the first touch.
                        lastPoint.set(point.x, point.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    TouchImageView.setState(imageView, TouchState.NONE);
                    break;
                default:
            }
        }

        // Applied even when panning was skipped, so matrix changes made by the detectors are shown
        // as well.
        imageView.setImageMatrix(imageView.matrix);

        if (imageView.userTouchListener != null) {
            imageView.userTouchListener.onTouch(v, event);
        }

        // indicate event was handled
        return true;
    }
}
