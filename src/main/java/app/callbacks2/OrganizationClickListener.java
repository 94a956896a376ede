/*
 * Handles clicks on the organization messages screen: kind 0 follows the organization, and any
 * other kind opens OrganizationDetailActivity with the screen's organization extras, expecting a
 * result under request code 2.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.renlario.renlario.activities.OrganizationDetailActivity;
import com.renlario.renlario.activities.OrganizationMessagesActivity;

public final class OrganizationClickListener implements View.OnClickListener {
    public final int kind;
    public final OrganizationMessagesActivity activity;

    public OrganizationClickListener(OrganizationMessagesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        if (kind == 0) {
            this.activity.followOrganization();
            return;
        }
        OrganizationMessagesActivity activity = this.activity;
        Intent intent = new Intent(activity.getBaseContext(), OrganizationDetailActivity.class);
        intent.putExtras(activity.organizationData);
        activity.startActivityForResult(intent, 2);
    }
}
