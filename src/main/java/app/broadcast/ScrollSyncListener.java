/*
 * On every scroll event, passes the list and the two views to ScrollHelper.updateScrollIndicators,
 * so the indicators follow the list position.
 */
package app.broadcast;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSyncListener implements AbsListView.OnScrollListener {
    public final View firstView;
    public final View secondView;

    public ScrollSyncListener(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ScrollHelper.updateScrollIndicators(absListView, this.firstView, this.secondView);
    }

    /**
     * Changes in scroll state are ignored, so the indicators update only through onScroll.
     */
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
