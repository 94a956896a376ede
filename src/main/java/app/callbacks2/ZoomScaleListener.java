/*
 * Turns pinch gestures on a TouchImageView into zoom. A pinch enters ZOOM, each step scales the
 * image by the detector's factor around the fingers' focus point, and the end returns the state to
 * NONE and, when the zoom ended outside minZoom to maxZoom, posts a ZoomAnimation back to the
 * nearest limit.
 */
package app.callbacks2;

import android.view.ScaleGestureDetector;

import com.renlario.renlario.activities.TouchImageView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final TouchImageView imageView;

    public ZoomScaleListener(TouchImageView h) {
        this.imageView = h;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector d) {
        // ZOOM stops ImageTouchListener from panning while the pinch lasts; returning true lets
        // the gesture continue.
        TouchImageView.setState(imageView, TouchState.ZOOM);
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector d) {
        // The factor is relative to the previous step, for example 1.1 enlarges by ten percent
        // around the focus point.
        imageView.scaleImage(d.getScaleFactor(), d.getFocusX(), d.getFocusY(), true);
        imageView.getClass();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector d) {
        super.onScaleEnd(d);
        TouchImageView h = imageView;
        // The state is reset before any animation is posted, so a new touch can start right away.
        TouchImageView.setState(h, TouchState.NONE);
        float targetZoom;
        float dt = h.currentZoom;
        boolean animateToZoomBoundary = false;
        // For example with maxZoom 3 and a pinch ending at 3.5, the image animates back to 3
        // around the view centre.
        if (dt > h.maxZoom) {
            targetZoom = h.maxZoom;
            animateToZoomBoundary = true;
        } else if (dt < h.minZoom) {
            targetZoom = h.minZoom;
            animateToZoomBoundary = true;
        } else {
            targetZoom = dt;
        }

        if (animateToZoomBoundary) {
            h.postOnAnimation(new ZoomAnimation(h, targetZoom, h.viewWidth / 2, h.viewHeight / 2, true));
        }
    }
}
