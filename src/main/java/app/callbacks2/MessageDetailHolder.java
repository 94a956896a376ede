package app.callbacks2;

import com.renlario.renlario.activities.MessageDetailActivity;

/**
 * Holds a reference to the message detail screen.
 */
public final class MessageDetailHolder {

    public final MessageDetailActivity activity;

    public MessageDetailHolder(MessageDetailActivity a) {
        activity = a;
    }
}
