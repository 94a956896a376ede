/*
 * Handles a tap on a sub-organization's follow button, using values captured when the row was
 * bound. When N reports false, it only shows a long toast with the no-network string. Otherwise,
 * for an organization not yet followed, it does one of two things. If questions are allowed, it
 * opens a privacy question dialog. If the activity's service is bound, it marks the button pending
 * and sends a follow request.
 */
package app.organizations;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renlario.renlario.R;
import com.renlario.renlario.activities.SubOrganizationsActivity;

import app.settings.SettingsStore;

import compat.ColorResolver;
import config.RemoteConfig;
import dialogs.PrivacyQuestionDialog;
import kotlinx.coroutines.j2_2;

public final class FollowClickListener2 implements View.OnClickListener {
    public final SubOrganizationsAdapter owner;
    /**
     * Receives 1 when the organization is already followed. Any non-zero value makes the tap do
     * nothing.
     */
    public final int type;
    /**
     * Receives 1 when the organization allows questions, which sends the tap to the dialog instead
     * of the follow request.
     */
    public final int subtype;
    public final long organizationId;
    public final String question;
    public final OrganizationViewHolder2 holder;
    /**
     * SubOrganizationsAdapter.f passes the organization's local id here, while organizationId gets
     * its server id.
     */
    public final long messageId;

    public FollowClickListener2(SubOrganizationsAdapter owner, int type, int subtype, long organizationId, String question, OrganizationViewHolder2 holder, long messageId) {
        this.owner = owner;
        this.type = type;
        this.subtype = subtype;
        this.organizationId = organizationId;
        this.question = question;
        this.holder = holder;
        this.messageId = messageId;
    }

    @Override
    public final void onClick(View view) {
        SubOrganizationsAdapter subOrganizationsAdapter = this.owner;
        Context context = subOrganizationsAdapter.context;
        if (j2_2.N(context)) {
            if (this.type == 0) {
                if (this.subtype == 1) {
                    PrivacyQuestionDialog privacyQuestionDialog = new PrivacyQuestionDialog();
                    Bundle bundle = new Bundle();
                    // The dialog receives the server id and the question text through its argument
                    // bundle, handed over by e0 before j0 is called.
                    bundle.putLong("organizationServerId", this.organizationId);
                    bundle.putString("question", this.question);
                    privacyQuestionDialog.e0(bundle);
                    privacyQuestionDialog.j0(((SubOrganizationsActivity) subOrganizationsAdapter.context).B(), "Question");
                    return;
                }
                Context activityContext = subOrganizationsAdapter.context;
                // When the service is not bound, the tap is ignored and the button stays as it
                // was.
                if (((SubOrganizationsActivity) activityContext).serviceBound) {
                    OrganizationViewHolder2 organizationViewHolder = this.holder;
                    // The button shows the pending text in gray and is disabled, so further taps
                    // cannot send another request from this row.
                    organizationViewHolder.followButton.setText(activityContext.getString(R.string.follow_button_text_pending));
                    Button button = organizationViewHolder.followButton;
                    button.setTextColor(ColorResolver.getColor(subOrganizationsAdapter.context, R.color.gray));
                    organizationViewHolder.followButton.setEnabled(false);
                    SettingsStore settingsStore = new SettingsStore(subOrganizationsAdapter.context, RemoteConfig.getInstance());
                    // The setting is read as a long, narrowed by intValue and widened back to
                    // long. With nothing stored it is 30.
                    long maxMessages = settingsStore.readLongOrDefault("max_messages_to_request", 30L).intValue();
                    ((SubOrganizationsActivity) subOrganizationsAdapter.context).restfulService.requestFollow(this.messageId, this.organizationId, maxMessages);
                    return;
                }
                return;
            }
            return;
        }
        Context toastContext = subOrganizationsAdapter.context;
        Toast.makeText(toastContext, toastContext.getString(R.string.no_network_found), 1).show();
    }
}
