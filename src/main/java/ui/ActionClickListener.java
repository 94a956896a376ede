/*
 * Handles the follow button. When offline it only shows a toast; an organization with a privacy
 * question goes to QuestionDialog. Otherwise it follows through the bound RestfulService, updates
 * the screen's state, menu and button, and broadcasts the new follow state.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renlario.renlario.R;
import com.renlario.renlario.Utils;
import com.renlario.renlario.activities.OrganizationDetailActivity;
import com.renlario.renlario.views.QuestionDialog;

import app.settings.SettingsStore;

/**
 * The follow button of the organization detail screen (kind 10). An organization with a privacy
 * question is followed through the question dialog; any other is followed at once, the same way
 * the screen's menu unfollows it.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final OrganizationDetailActivity activity;
    public final int kind;

    public ActionClickListener(OrganizationDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Bundle extras = activity.extras;
        if (!Utils.isOnline(activity)) {
            Toast.makeText(activity, activity.getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
            return;
        }
        // The question takes priority: the dialog gets the server id, widened to long, and the
        // question text, and no follow state changes here.
        if (extras.getInt("organizationHasPrivacyQuestion") == 1) {
            QuestionDialog questionDialog = new QuestionDialog();
            Bundle args = new Bundle();
            args.putLong("organizationServerId", extras.getInt("organizationServerID"));
            args.putString("question", extras.getString("organizationPrivacyQuestion"));
            questionDialog.setArguments(args);
            questionDialog.show(activity.getSupportFragmentManager(), "Question");
        } else if (activity.serviceBound) {
            // The number of messages to request when following; 30 if the setting is absent.
            long maxMessages = SettingsStore.getLong("max_messages_to_request", 30L);
            activity.restfulService.followOrganization(extras.getInt("organizationID"),
                    extras.getInt("organizationServerID"), maxMessages);

            activity.isFollowing = true;
            // Marks the extras as followed, so the screen's own state matches the broadcast sent
            // below.
            extras.putInt("organizationIsBeingFollowed", 1);
            activity.invalidateOptionsMenu();
            activity.findViewById(R.id.follow_button_view).setVisibility(View.GONE);

            Intent intent = new Intent();
            intent.putExtra("organizationIsBeingFollowed", 1);
            // ComponentHook receives this action and shows or hides its follow button from the
            // extra.
            intent.setAction("follow_receiver");
            activity.sendBroadcast(intent);
        }
    }
}
