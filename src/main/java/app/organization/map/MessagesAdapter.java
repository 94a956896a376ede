/*
 * Adds a back reference to the owning fragment and a fixed span count to the message list adapter.
 * The context, message list and listener go straight to the base constructor.
 */
package app.organization.map;

import android.content.Context;

import app.organizations.MessageListAdapter;
import app.organizations.MessageListener;

import java.util.List;

/**
 * Message list adapter owned by the organization messages fragment.
 * <p>
 */
public final class MessagesAdapter extends MessageListAdapter {
    public final OrganizationMessagesFragment owner;

    public final int spanCount;

    public MessagesAdapter(OrganizationMessagesFragment owner, Context context, List messages, MessageListener listener, int spanCount) {
        super(context, messages, listener);
        this.spanCount = spanCount;
        this.owner = owner;
    }
}
