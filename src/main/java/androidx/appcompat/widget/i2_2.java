package androidx.appcompat.widget;

import android.widget.AbsListView;

import com.renlario.renlario.activities.OrganizationSearchActivity;

import app.organization.map.OrganizationSearchFragment;

/**
 * Scrolling of the organization search grid (kind 1, the only one the app uses): when the last
 * visible cell is within 5 of the end and the fragment expects more results (loading, set by the
 * activity after a full page), it asks the activity for the next page once.
 */
public final class i2_2 implements AbsListView.OnScrollListener {
    public final OrganizationSearchFragment fragment;
    public final int kind;

    public i2_2(OrganizationSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 40 results, first visible 30, 6 visible: 40 <= 41, so the next page is
        // requested.
        if (fragment.loading && totalItemCount <= (firstVisibleItem + visibleItemCount + 5)) {
            // Cleared before the request, so further scroll events cannot start a second one.
            fragment.loading = false;
            ((OrganizationSearchActivity) fragment.getActivity()).performSearch();
        }
    }
}
