/*
 * Animates a fling on a TouchImageView. The constructor marks the view as flinging and starts an
 * OverScroller at the image's current translation, bounded so the image cannot leave the view.
 * Each run call moves the view's matrix by the distance covered since the previous frame and posts
 * itself for the next frame until the scroller stops. cancel resets the state to NONE and stops
 * the scroller.
 */
package app.gestures;

import android.graphics.Matrix;
import android.widget.OverScroller;

import app.callbacks2.TouchState;
import com.renlario.renlario.activities.TouchImageView;

/**
 * Keeps a zoomed image moving after a fling, slowing down until it stops or reaches an edge.
 */
public final class FlingRunnable implements Runnable {

    public final TouchImageView view;
    public OverScroller scroller;
    public int currX;
    public int currY;

    public FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        TouchImageView.setState(view, TouchState.FLING);
        scroller = new OverScroller(view.getContext());
        view.matrix.getValues(view.m);
        // MTRANS_X and MTRANS_Y hold the image's current offset, which is the fling's start point.
        int startX = (int) view.m[Matrix.MTRANS_X];
        int startY = (int) view.m[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;
        // An axis where the image fits inside the view does not move.
        if (TouchImageView.getImageWidth(view) > view.viewWidth) {
            // For example, a view 1000 wide with an image 1500 wide gives minX -500 and maxX 0.
            minX = view.viewWidth - (int) TouchImageView.getImageWidth(view);
            maxX = 0;
        } else {
            // Equal bounds pin this axis at its current offset.
            minX = maxX = startX;
        }
        if (TouchImageView.getImageHeight(view) > view.viewHeight) {
            minY = view.viewHeight - (int) TouchImageView.getImageHeight(view);
            maxY = 0;
        } else {
            minY = maxY = startY;
        }
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        currX = startX;
        currY = startY;
    }

    public void cancel() {
        if (scroller != null) {
            TouchImageView.setState(view, TouchState.NONE);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (scroller == null) {
            return;
        }
        if (scroller.isFinished()) {
            // The scroller is dropped, so later run or cancel calls return early.
            scroller = null;
            return;
        }
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // postTranslate is relative, so only the change since the last frame is applied.
            int transX = newX - currX;
            int transY = newY - currY;
            currX = newX;
            currY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            // The loop ends when computeScrollOffset returns false, because then nothing is
            // reposted.
            view.postOnAnimation(this);
        }
    }
}
