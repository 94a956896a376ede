package com.renlario.renlario.activities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.callbacks2.ImageTouchListener;
import app.callbacks2.TouchImageGestureListener;
import app.callbacks2.TouchState;
import app.callbacks2.ZoomScaleListener;
import app.gestures.FlingRunnable;

/**
 * Image view that can be zoomed with a pinch or a double tap and moved with a drag or a fling.
 * The image first fits the view (zoom 1); the zoom stays between minZoom and maxZoom, and a pinch
 * may go a little beyond and eases back when it ends.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float SUPER_MIN_MULTIPLIER = 0.75f;
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;

    public Matrix matrix;
    public final float[] m = new float[9];
    public TouchState state;

    public float currentZoom = 1;
    public float minZoom = 1;
    public float maxZoom = 3;
    /**
     * These are computed once from the starting limits, giving 0.75 and 3.75. Changing minZoom or
     * maxZoom later leaves them unchanged.
     */
    public float superMinZoom = SUPER_MIN_MULTIPLIER * minZoom;
    public float superMaxZoom = SUPER_MAX_MULTIPLIER * maxZoom;

    public int viewWidth;
    public int viewHeight;
    /**
     * Size of the image drawn at zoom 1.
     */
    public float matchViewWidth;
    public float matchViewHeight;

    public FlingRunnable fling;
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    /**
     * A touch listener of the view's user, told of each event after the image handled it; none is
     * set in this app.
     */
    public View.OnTouchListener userTouchListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        gestureDetector = new GestureDetector(context, new TouchImageGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        matrix = new Matrix();
        setImageMatrix(matrix);
        // With MATRIX the view draws through this matrix, so every zoom and pan is done by
        // changing the matrix.
        setScaleType(ScaleType.MATRIX);
        setState(this, TouchState.NONE);
        setOnTouchListener(new ImageTouchListener(this));
    }

    public static void setState(TouchImageView view, TouchState state) {
        view.state = state;
    }

    /**
     * Zero until fitImageToView has run with a sized drawable, because matchViewWidth starts at 0.
     */
    public static float getImageWidth(TouchImageView view) {
        return view.matchViewWidth * view.currentZoom;
    }

    public static float getImageHeight(TouchImageView view) {
        return view.matchViewHeight * view.currentZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // No drawable, or one without an intrinsic size, measures as 0 by 0 and leaves viewWidth
        // and viewHeight unchanged.
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        viewWidth = viewSize(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec), drawable.getIntrinsicWidth());
        viewHeight = viewSize(MeasureSpec.getMode(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), drawable.getIntrinsicHeight());
        setMeasuredDimension(viewWidth, viewHeight);
        // The image is refit after every measure, since the view size is only known here.
        fitImageToView();
    }

    /**
     * EXACTLY takes the given size. AT_MOST caps the drawable's size, so a 500 px drawable in at
     * most 300 px gets 300. Otherwise the drawable's size is used.
     */
    private static int viewSize(int mode, int size, int drawableSize) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(drawableSize, size);
            default:
                return drawableSize;
        }
    }

    /**
     * Centres the image scaled to fit the view. A zoomed image is only kept inside the view.
     */
    public void fitImageToView() {
        Drawable drawable = getDrawable();
        // The constructor of ImageView may set a drawable before this view's fields exist.
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // The smaller ratio fits the whole image. A 1000x500 image in a 500x500 view gets scale
        // 0.5 and is drawn 500x250, with 125 px spare above and below.
        float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        float redundantXSpace = viewWidth - (scale * drawableWidth);
        float redundantYSpace = viewHeight - (scale * drawableHeight);
        matchViewWidth = viewWidth - redundantXSpace;
        matchViewHeight = viewHeight - redundantYSpace;
        // Resetting a zoomed matrix would drop the user's zoom and pan.
        if (currentZoom == 1) {
            matrix.setScale(scale, scale);
            matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
        }
        fixTranslation();
        setImageMatrix(matrix);
    }

    /**
     * Moves the image back so that no gap shows between an image edge and the view edge on an
     * axis where the image is larger than the view.
     */
    public void fixTranslation() {
        matrix.getValues(m);
        float fixTransX = fixTrans(m[Matrix.MTRANS_X], viewWidth, getImageWidth(this));
        float fixTransY = fixTrans(m[Matrix.MTRANS_Y], viewHeight, getImageHeight(this));
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Allowed range for the translation: smaller content may sit anywhere inside the view, and
     * larger content must cover it. With view 500 and content 800 the range is -300 to 0, so a
     * translation of 20 is moved by -20.
     */
    private static float fixTrans(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    /**
     * Scales by deltaScale around the focus point, keeping the zoom within the limits; with
     * stretch the wider limits used while pinching apply. An axis smaller than the view is
     * centred.
     */
    public void scaleImage(double deltaScale, float focusX, float focusY, boolean stretch) {
        float lowerScale = stretch ? superMinZoom : minZoom;
        float upperScale = stretch ? superMaxZoom : maxZoom;
        float origScale = currentZoom;
        // deltaScale is recomputed on clamping so the matrix lands exactly on the limit. At zoom
        // 2.8 with max 3, asking for 1.5 scales by 3 / 2.8, about 1.07.
        currentZoom *= deltaScale;
        if (currentZoom > upperScale) {
            currentZoom = upperScale;
            deltaScale = upperScale / origScale;
        } else if (currentZoom < lowerScale) {
            currentZoom = lowerScale;
            deltaScale = lowerScale / origScale;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        // currentZoom must already be updated here, because the image size that fixTranslation
        // uses is the matchView size times currentZoom.
        fixTranslation();
        matrix.getValues(m);
        // Centring comes after fixTranslation and overrides it on an axis smaller than the view,
        // where fixTranslation would only keep the image inside.
        if (getImageWidth(this) < viewWidth) {
            m[Matrix.MTRANS_X] = (viewWidth - getImageWidth(this)) / 2;
        }
        if (getImageHeight(this) < viewHeight) {
            m[Matrix.MTRANS_Y] = (viewHeight - getImageHeight(this)) / 2;
        }
        matrix.setValues(m);
    }

    /**
     * Converts a point on the view to a point on the drawable; with clipToBitmap the point is
     * kept inside the drawable.
     */
    public PointF transformTouchToBitmap(float x, float y, boolean clipToBitmap) {
        matrix.getValues(m);
        // A drawable must be set; without one this throws NullPointerException.
        float origW = getDrawable().getIntrinsicWidth();
        float origH = getDrawable().getIntrinsicHeight();
        // The offset from the image edge is scaled from drawn size to drawable size. At zoom 2, a
        // 100 px drawable fitted to 200 px is drawn 400 px wide, so a touch 200 px from its edge
        // maps to 50.
        float finalX = ((x - m[Matrix.MTRANS_X]) * origW) / getImageWidth(this);
        float finalY = ((y - m[Matrix.MTRANS_Y]) * origH) / getImageHeight(this);
        if (clipToBitmap) {
            finalX = Math.min(Math.max(finalX, 0), origW);
            finalY = Math.min(Math.max(finalY, 0), origH);
        }
        return new PointF(finalX, finalY);
    }

    /**
     * Converts a point on the drawable to a point on the view.
     */
    public static PointF transformBitmapToTouch(TouchImageView view, float bx, float by) {
        view.matrix.getValues(view.m);
        // This is the inverse of transformTouchToBitmap: the drawable point becomes a fraction of
        // the drawable, then a position on the drawn image.
        float px = bx / view.getDrawable().getIntrinsicWidth();
        float py = by / view.getDrawable().getIntrinsicHeight();
        return new PointF(view.m[Matrix.MTRANS_X] + getImageWidth(view) * px, view.m[Matrix.MTRANS_Y] + getImageHeight(view) * py);
    }
}
