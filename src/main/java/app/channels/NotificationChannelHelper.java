package app.channels;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Creates the notification channel the push notifications are posted to (Android 8 and later).
 * The caller sets notificationManager before calling createChannel.
 */
public class NotificationChannelHelper extends ContextWrapper {

    public NotificationManager notificationManager;

    public NotificationChannelHelper(Context context) {
        super(context);
    }

    /**
     * Creating a channel that already exists only updates its name, so this is safe on every
     * notification.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createChannel(String channelId, String channelName) {
        // IMPORTANCE_DEFAULT lets the notification make a sound without popping up on screen.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        // The notifications ask for lights and vibration, which the channel decides from Android 8.
        channel.enableLights(true);
        channel.enableVibration(true);
        notificationManager.createNotificationChannel(channel);
    }
}
