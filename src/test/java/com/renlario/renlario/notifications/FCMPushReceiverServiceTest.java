/*
 * Robolectric tests of push handling: push() builds a RECEIVE intent whose extras are the data
 * pairs and hands it to the messaging service's onStartCommand on a worker thread, and the tests
 * then check stored messages, organizations and posted notifications. MessageServer.addMessage
 * controls whether the server can serve message 16000 at the time of the push, and the test
 * comments show that an unserved message is not stored at push time. start() runs AppHost.start
 * and returns the authorization code saved in the default shared preferences, which
 * MessageServer.follow needs. stored() checks the content provider for one server message id, and
 * AppHost.reset runs after every test.
 */
package com.renlario.renlario.notifications;

import static com.renlario.renlario.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.renlario.renlario.AppHost;
import com.renlario.renlario.R;
import com.renlario.renlario.activities.MessageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.MessageContract;
import app.data.OrganizationContract;
import server.MessageServer;

/** Pushes on a fresh install (no notified_message_url), delivered as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class FCMPushReceiverServiceTest {

    /**
     * JUnit makes a new test instance for each test method, so this is read once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void newMessagePushStoresItAndItsTapOpensIt() throws Exception {
        start();
        // Added before the push, so the server can serve the message when the push is handled; the
        // second test adds it only after the push.
        MessageServer.addMessage(MESSAGE_16000);

        push("notification", "true", "idnotification", "16000", "idorganization", "1", "title", "Road closed");

        assertTrue(stored(16000));
        // The notification is looked up by the id 16000, the same number as the push's
        // idnotification.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(16000);
        // Firing the notification's PendingIntent; Robolectric records the activity it starts,
        // which getNextStartedActivity returns.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(16000, opened.getIntExtra("messageID", 0));
        // setup() takes the activity through create, start and resume; the title is then checked
        // through waitFor rather than at once.
        TextView title = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get().findViewById(R.id.message_title);
        waitFor(() -> title.getText().toString().equals("Road closed"));
    }

    @Test
    public void tapOfMessageNotFetchedAtPushFetchesStoresAndOpensIt() throws Exception {
        start();
        // The push comes before the server publishes the message: it can't be fetched yet.
        push("notification", "true", "idnotification", "16000", "idorganization", "1", "title", "Road closed");
        assertFalse(stored(16000));
        MessageServer.addMessage(MESSAGE_16000);

        // Drops services recorded earlier in the test, so getNextStartedService returns the one
        // the tap starts.
        shadowOf(app).clearStartedServices();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(16000).contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedService();
        // Robolectric does not run a started service by itself, so the test creates
        // OpenMessageIntentService and calls onHandleIntent off the main thread, as an
        // IntentService does.
        OpenMessageIntentService service = Robolectric.setupService(OpenMessageIntentService.class);
        runOnWorker(() -> service.onHandleIntent(tap));

        assertTrue(stored(16000));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(16000, opened.getIntExtra("messageID", 0));
    }

    @Test
    public void secondPushOnTheSameServiceDoesNotStoreTheFirstPushsMessage() throws Exception {
        start();
        MessageServer.addMessage(MESSAGE_16000);
        // One instance receives both pushes; 16001 must stay unstored, so nothing from the first
        // push may be stored again by the second.
        FCMPushReceiverService service = Robolectric.setupService(FCMPushReceiverService.class);

        push(service, "notification", "true", "idnotification", "16000", "idorganization", "1", "title", "Road closed");
        // The server has not published 16001 yet: it can't be fetched.
        push(service, "notification", "true", "idnotification", "16001", "idorganization", "1", "title", "Market moved");

        assertTrue(stored(16000));
        assertFalse(stored(16001));
    }

    @Test
    public void organizationFollowedOnServerIsStoredAsFollowed() throws Exception {
        String code = start();
        // Follows organization 6 on the server under the code from start(); the push names only
        // the organization, so the following_flg of 1 asserted below cannot come from the push
        // itself.
        MessageServer.follow(code, 6);

        push("saveOrganization", "true", "idorganization", "6");

        try (Cursor c = app.getContentResolver().query(Uri.withAppendedPath(OrganizationContract.organizationsUri, "6"),
                new String[]{"following_flg"}, "server_organization_id = ?", new String[]{"6"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void deletePushRemovesTheStoredMessage() throws Exception {
        start();
        // Message 101 is present after start() alone; the delete push removes it, and message 102
        // must remain.
        assertTrue(stored(101));

        push("deleteMessage", "true", "idnotification", "101", "idorganization", "1");

        assertFalse(stored(101));
        assertTrue(stored(102));
    }

    /**
     * The message as the server serves it: serverID 16000 matches the pushes' idnotification, and
     * its title matches both the push title and the text the detail screen must show.
     */
    private static final String MESSAGE_16000 = "{\"serverID\": 16000, \"serverOrganizationFk\": 1, \"title\": \"Road closed\","
            + " \"description\": \"Elm Street is closed on Monday.\", \"startDate\": \"2024-05-08T08:00:00.000+0000\","
            + " \"creationDate\": \"2024-05-08T08:00:00.000+0000\"}";

    /** The app's start on a fresh install; returns the authorization code the server handed out. */
    private String start() throws Exception {
        // The server's authorization code is read from the default shared preferences file once
        // start has finished.
        assertNotNull(AppHost.start());
        return app.getSharedPreferences("com.renlario.renlario_preferences", Context.MODE_PRIVATE).getString("authorizationCode", null);
    }

    /** Delivers a data push to the manifest's messaging service as Android does, off the main thread. */
    private void push(String... data) throws Exception {
        // A new service is set up for each such push.
        push(Robolectric.setupService(FCMPushReceiverService.class), data);
    }

    /** Delivers a data push to this instance of the messaging service, as Android does when it is still running. */
    private void push(FCMPushReceiverService service, String... data) throws Exception {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // The varargs are key, value pairs: ("notification", "true", "idnotification", "16000")
        // gives extras notification=true and idnotification=16000; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        // onStartCommand gets flags 0 and start id 1.
        runOnWorker(() -> service.onStartCommand(intent, 0, 1));
    }

    /**
     * Returns only once the thread has ended; an exception thrown by work ends the thread without
     * reaching the caller, so the later assertions are what detect a failed handling.
     */
    private void runOnWorker(Runnable work) throws Exception {
        Thread worker = new Thread(work);
        worker.start();
        waitFor(() -> !worker.isAlive());
    }

    /**
     * True when at least one row has this server message id; the query URI carries the id as its
     * last path segment and the selection filters on it as well.
     */
    private boolean stored(int messageServerId) {
        try (Cursor c = app.getContentResolver().query(Uri.withAppendedPath(MessageContract.messagesUri, String.valueOf(messageServerId)),
                null, "server_message_id = ?", new String[]{String.valueOf(messageServerId)}, null)) {
            return c.getCount() > 0;
        }
    }
}
