/*
 * Animates a TouchImageView from its current zoom to a target zoom over 500 ms. The animation
 * reposts itself on each animation frame until it is finished. While zooming, the tapped image
 * point is moved from where it was touched to the centre of the view. The view's state is set to
 * ANIMATE_ZOOM on construction and back to NONE on the last frame, which lets the next double tap
 * toggle again.
 */
package app.callbacks2;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.renlario.renlario.activities.TouchImageView;

public final class ZoomAnimation implements Runnable
{
    public final long startTime;
    public final TouchImageView view;
    public final AccelerateDecelerateInterpolator interpolator;
    public final float startZoom;
    public final float targetZoom;
    public final float focusX;
    public final float focusY;
    public final PointF startFocus;
    public final PointF centerPoint;
    public final boolean stretch;

    public ZoomAnimation(TouchImageView imageView, float targetZoom, float focusX, float focusY, boolean stretch)
    {
        this.view = imageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        TouchImageView.setState(imageView, TouchState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = this.view.currentZoom;
        this.targetZoom = targetZoom;
        this.stretch = stretch;
        // The focus is stored as a point on the bitmap, so the same image point can be followed as
        // the scale changes. startFocus is that point's screen position before any zoom.
        PointF focusPoint = this.view.transformTouchToBitmap(focusX, focusY, false);
        this.focusX = focusPoint.x;
        this.focusY = focusPoint.y;
        this.startFocus = TouchImageView.transformBitmapToTouch(this.view, this.focusX, this.focusY);
        // Integer division, so an odd width such as 1081 gives a centre x of 540.
        this.centerPoint = new PointF((float) (this.view.viewWidth / 2), (float) (this.view.viewHeight / 2));
    }

    @Override
    public final void run()
    {
        // t is clamped to 1 so a late frame still ends exactly on the target. At 250 ms, t is 0.5,
        // and the accelerate-decelerate curve also gives 0.5 at its midpoint.
        float t = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 500.0f);
        float interpolatedAlpha = this.interpolator.getInterpolation(t);
        double zoom = (this.targetZoom - this.startZoom) * interpolatedAlpha + this.startZoom;
        // The absolute zoom for this frame is turned into a factor relative to currentZoom. For
        // example, start 1, target 3 and alpha 0.5 give zoom 2; with a current zoom of 1.6 the
        // factor is 1.25.
        this.view.scaleImage(zoom / this.view.currentZoom, this.focusX, this.focusY, this.stretch);
        float interpolatedX = (this.centerPoint.x - this.startFocus.x) * interpolatedAlpha + this.startFocus.x;
        float interpolatedY = (this.centerPoint.y - this.startFocus.y) * interpolatedAlpha + this.startFocus.y;
        PointF currentFocus = TouchImageView.transformBitmapToTouch(this.view, this.focusX, this.focusY);
        // After scaling, the focus point has moved. This translation puts it back on its
        // interpolated path between the tap position and the view centre, before fixTranslation
        // adjusts the matrix and it is applied.
        this.view.matrix.postTranslate(interpolatedX - currentFocus.x, interpolatedY - currentFocus.y);
        this.view.fixTranslation();
        this.view.setImageMatrix(this.view.matrix);
        // Alpha reaches 1 only after t is clamped, at 500 ms. Until then the animation reposts
        // itself, and the final frame hands the view back to NONE.
        if(interpolatedAlpha < 1.0f)
        {
            this.view.postOnAnimation(this);
        }
        else
        {
            TouchImageView.setState(this.view, TouchState.NONE);
        }
    }
}
