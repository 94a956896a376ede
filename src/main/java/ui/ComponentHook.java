package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.OrganizationMessagesActivity;

/**
 * Receiver of OrganizationMessagesActivity's "follow_receiver" broadcast (kind 6), as
 * app.broadcast.EventReceiver's kind 6: the follow state sent by the organization detail screen
 * shows or hides the follow button and is stored in the screen's organization data.
 */
public final class ComponentHook extends BroadcastReceiver {
    public final OrganizationMessagesActivity activity;
    public final int kind;

    public ComponentHook(OrganizationMessagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0. Because the stored value is overwritten below, a repeated
        // broadcast with the same state leaves the UI alone.
        int intExtra = intent.getIntExtra("organizationIsBeingFollowed", 0);
        // The broadcast is compared with the screen's stored organization data, not with
        // isFollowing.
        if (intExtra != activity.organizationData.getInt("organizationIsBeingFollowed")) {
            // A value of 1 hides the follow button, any other value shows it.
            if (intExtra == 1) {
                activity.isFollowing = true;
                // 8 is View.GONE, and the 0 below is View.VISIBLE.
                activity.findViewById(R.id.follow_button).setVisibility(8);
            } else {
                activity.isFollowing = false;
                activity.findViewById(R.id.follow_button).setVisibility(0);
            }
            activity.organizationData.putInt("organizationIsBeingFollowed", intExtra);
            // The menu is rebuilt only after isFollowing and the stored value both match the
            // broadcast.
            activity.invalidateOptionsMenu();
        }
    }
}
