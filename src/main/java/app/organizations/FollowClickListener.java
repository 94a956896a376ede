/*
 * Follow-button handler for an organization row in the main list. It marks the organization as
 * followed on the local model and shows a progress dialog. It then asks the activity's REST
 * service to follow the organization by server ID, with the activity as callback, and records the
 * row position on the activity. Last, it logs a follow_organization analytics event. The adapter's
 * listener must be a MainOrganizationsActivity.
 */
package app.organizations;

import android.os.Bundle;
import android.view.View;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.MainOrganizationsActivity;
import com.renlario.renlario.models.MainListItem;
import com.renlario.renlario.models.Organization;

public final class FollowClickListener implements View.OnClickListener {
    public final MainListAdapter adapter;
    public final int position;
    public final MainListItem item;

    public FollowClickListener(MainListAdapter adapter, int position, MainListItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MainOrganizationsActivity activity = (MainOrganizationsActivity) adapter.listener;
        final MainListItem rawItem = item;
        final Organization organization = (Organization) rawItem;
        // The flag is set before the request is sent, not in its callback.
        organization.setFollowingFlag(true);
        activity.showProgress(activity, activity.getString(R.string.search_dialog));
        organization.getId();
        // The message limit falls back to 30 when max_messages_to_request is unset.
        activity.restfulService.followOrganizationWithCallback(organization.getServerID(), activity.preferences.getLong("max_messages_to_request", 30L), activity);
        activity.followPosition = position;
        Bundle bundleEvent = new Bundle();
        bundleEvent.putInt("item_id", organization.getServerID());
        bundleEvent.putString("item_name", organization.getName());
        bundleEvent.putInt("item_position", position);
        bundleEvent.putString("from_element", "main_list");
        activity.logEvent(bundleEvent, "follow_organization");
    }
}
