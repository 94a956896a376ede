/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. It hands the intents Android
 * delivers to the service to its callbacks the way the library does (message received, messages
 * deleted, message sent, send error, new token), on the calling thread, then stops itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Hands each delivered intent to the matching callback directly inside onStartCommand, so in this
 * stub the callbacks run on the main thread, unlike the library, which handles intents on a
 * background executor; the service then stops itself.
 */
public class FirebaseMessagingService extends Service {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_RECEIVE.equals(action)) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            String messageType = intent.getStringExtra("message_type");
            String messageId = intent.getStringExtra("google.message_id");
            if (messageType == null || "gcm".equals(messageType)) {
                onMessageReceived(new RemoteMessage(extras));
            } else if ("deleted_messages".equals(messageType)) {
                onDeletedMessages();
            } else if ("send_event".equals(messageType)) {
                onMessageSent(messageId);
            } else if ("send_error".equals(messageType)) {
                onSendError(messageId, new Exception(intent.getStringExtra("error")));
            }
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
