/*
 * Handles a tap on the follow button of one organization row in the search list, using the row
 * values the adapter captured when it bound the row. A tap does nothing while the search activity
 * is in editing mode or when the row is already followed. With no network it shows a long toast
 * instead. For an organization with a privacy question it opens a QuestionDialog carrying the
 * server id and question text. Otherwise, and only when the activity's service is bound, it greys
 * out and disables the button, then asks that service to follow with a message limit taken from
 * remote settings.
 */
package app.organization.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renlario.renlario.R;

import com.renlario.renlario.Utils;

import app.callbacks2.ViewMode;

import app.settings.SettingsStore;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.core.content.ContextCompat;

import com.renlario.renlario.views.QuestionDialog;

public final class FollowClickListener implements View.OnClickListener {

    public final OrganizationViewHolder holder;
    public final Context context;

    /**
     * Follow flag read from the row cursor; only 0 lets a tap start a follow.
     */
    public final int following;
    /**
     * 1 means a privacy question must be answered before following; any other value follows
     * straight away.
     */
    public final int allowQuestion;
    public final long serverId;
    public final String privacyQuestion;
    public final OrganizationCursorAdapter adapter;
    public final long organizationId;

    public FollowClickListener(OrganizationCursorAdapter adapter, int followed, int allowQuestion, long serverId, String privacyQuestion, OrganizationViewHolder ho, Context context, long organizationId) {
        this.adapter = adapter;
        this.following = followed;
        this.allowQuestion=allowQuestion;
        this.serverId=serverId;
        this.privacyQuestion=privacyQuestion;
        this.holder=ho;
        this.context=context;
        this.organizationId =organizationId;
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity.viewState != ViewMode.EDITING) {
            //we are in normal mode
            if (Utils.isOnline(adapter.context)) {
                if (following == 0) {
                    if(allowQuestion==1){
                        //the organisation requires the user to answer a privacy question before following it
                        QuestionDialog dialogFragment = new QuestionDialog();
                        Bundle args = new Bundle();
                        args.putLong("organizationServerId", serverId);
                        args.putString("question", privacyQuestion);
                        dialogFragment.setArguments(args);
                        dialogFragment.show(adapter.activity.getSupportFragmentManager(), "Question");
                    }else{
                        //we dont need any further information - follow straight away
                        if(adapter.activity.serviceBound){
                            //disable the button until we know follow has completed
                            holder.followButton.setText(context.getString(R.string.follow_button_text_pending));
                            holder.followButton.setTextColor(ContextCompat.getColor(context, R.color.gray));
                            // Disabling the button blocks a second request for the same row while
                            // the first is pending; bindView enables it again whenever the rebound
                            // row's following flag is not 1.
                            holder.followButton.setEnabled(false);

                            final SettingsStore configUtil = new SettingsStore(adapter.context, FirebaseRemoteConfig.getInstance());
                            // 30 is the default passed to the settings lookup when no remote value
                            // is set.
                            final long limit = configUtil.getLong("max_messages_to_request", 30L).intValue();
                            adapter.activity.restfulService.followOrganization(organizationId, serverId, limit);
                        }
                    }
                }
            } else {
                // The network check comes before the following check, so an offline tap on an
                // already followed row also shows this toast.
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.no_network_found), Toast.LENGTH_LONG).show();
            }
        }
    }
}
