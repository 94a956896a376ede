/*
 * Listens for the end of Mobile Ads initialization for MessageDetailActivity; the callback body is
 * empty, so completion starts no work here, and the activity is only kept in a field.
 */
package app.callbacks2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renlario.renlario.activities.MessageDetailActivity;

public final class MessageDetailHolder implements OnInitializationCompleteListener {

    public final MessageDetailActivity activity;

    public MessageDetailHolder(MessageDetailActivity a) {
        activity = a;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
