package androidx.appcompat.widget;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.renlario.renlario.models.AlertMessaje;

import app.callbacks2.BaseLocationActivity;
import app.organization.map.MessagesAdapter;
import app.organizations.MessageViewHolder;

/**
 * The app's click listener for several screens, picked by kind:
 * 5 and 10 the alert button (MainOrganizationsActivity, OrganizationMessagesActivity): shows the alert;
 * 9 the organization's address (OrganizationDetailActivity, the organization's cursor): opens it on a map;
 * 11 and 12 the action bar title (OrganizationRSSActivity, SubOrganizationsActivity): starts the intent;
 * 13 a message row (MessageListAdapter, the row's holder): opens the message and marks it read.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public c_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        // kind decides how target and arg are cast, so a listener built with a mismatched pair
        // throws ClassCastException on click.
        switch (kind) {
            case 5:
            case 10: {
                BaseLocationActivity activity = (BaseLocationActivity) target;
                activity.showAlertMessage(activity, (AlertMessaje) arg);
                return;
            }
            case 9: {
                Cursor data = (Cursor) arg;
                // Reads the cursor's current row, so the cursor must still be on this organization
                // when clicked. Example: 10.5 and -3.25 give "geo:10.5,-3.25?q=" plus the encoded
                // address.
                String geo = "geo:" + data.getDouble(data.getColumnIndex("latitude")) + ","
                        + data.getDouble(data.getColumnIndex("longitude"))
                        + "?q=" + Uri.encode(data.getString(data.getColumnIndex("address")));
                ((BaseLocationActivity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
                return;
            }
            case 11:
            case 12:
                ((BaseLocationActivity) target).startActivity((Intent) arg);
                return;
            // Every kind not listed above is handled as a message row, not only 13.
            default: {
                MessagesAdapter adapter = (MessagesAdapter) target;
                MessageViewHolder holder = (MessageViewHolder) arg;
                // The read state is taken before markRead runs, so the detail screen learns
                // whether the message was already read.
                adapter.owner.openMessageDetail(holder.messageServerId, holder.position, adapter.isMessageRead(holder.position));
                adapter.markRead(holder.position);
            }
        }
    }
}
