package androidx.recyclerview.widget;

import com.renlario.renlario.Utils;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.activities.OrganizationMessagesActivity;

import app.organization.map.OrganizationMessagesFragment;

/**
 * The app's endless-scroll listener, one per list (kind): once the last visible row is within 5
 * of the end, the next page is asked for, and the owner's flag stays off until the answer turns it
 * back on. Kind 1 pages the nearby organizations of MainOrganizationsActivity, kind 2 the messages
 * of OrganizationMessagesFragment (as the old AllMessagesFragment did).
 */
public final class l_2 extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public l_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Kind 1 casts owner to MainOrganizationsActivity; every other kind casts it to
        // OrganizationMessagesFragment.
        switch (kind) {
            case 1: {
                MainOrganizationsActivity activity = (MainOrganizationsActivity) owner;
                if (activity.canLoadMoreSearch && Utils.isOnline(activity.appContext)) {
                    // The list must use a LinearLayoutManager, otherwise the cast throws.
                    LinearLayoutManager manager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItemCount = manager.getItemCount();
                    // Example: 20 rows, last visible at index 15: 15 + 5 >= 20, so the next page
                    // is asked for.
                    boolean loadMore = manager.findLastVisibleItemPosition() + 5 >= totalItemCount;
                    // An empty list never pages. The flag is cleared before the request, so only
                    // one request is in flight.
                    if (totalItemCount > 0 && loadMore && activity.canLoadMoreSearch) {
                        activity.canLoadMoreSearch = false;
                        activity.searchNearbyOrganizations();
                    }
                }
                return;
            }
            default: {
                OrganizationMessagesFragment fragment = (OrganizationMessagesFragment) owner;
                if (fragment.isFullPage && Utils.isOnline(fragment.context)) {
                    LinearLayoutManager manager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                    int totalItemCount = manager.getItemCount();
                    boolean loadMore = manager.findLastVisibleItemPosition() + 5 >= totalItemCount;
                    if (totalItemCount > 0 && loadMore && fragment.isFullPage) {
                        // Cleared before fetching, as in kind 1, so repeated scroll events ask
                        // only once.
                        fragment.isFullPage = Boolean.FALSE;
                        ((OrganizationMessagesActivity) fragment.getActivity()).fetchMessages();
                    }
                }
                return;
            }
        }
    }
}
