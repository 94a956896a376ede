/*
 * Robolectric tests that check the app's sync adapter and account authenticator services as
 * Android finds them: each test resolves a service by its intent action with service(), reads its
 * XML metadata with metaData(), and creates it and takes its binder with bind(). The sync test
 * first calls AppHost.start and marks message 101 as read on the device. It then starts a sync
 * through the binder and waits for onFinished before reading the row back. AppHost.reset runs
 * after every test.
 */
package com.renlario.renlario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import com.renlario.renlario.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.data.MessageContract;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * getAttributeValue matches an attribute by namespace URI and local name, so
     * android:accountType in the metadata XML is looked up as this URI plus "accountType".
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed, so that what AppHost.start set up
        // does not reach the next test.
        AppHost.reset();
    }

    @Test
    public void boundSyncAdapterSendsPendingReadMark() throws Exception {
        // Must come before the update, because the update below expects the row for server message
        // 101 to exist already.
        AppHost.start();
        // Message 101 read on the device only.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues read = new ContentValues();
        read.put("read_flg", 1);
        read.put("num_reads", 1);
        read.put("first_read_date", "2024-05-08T10:00:00.000+0000");
        read.put("last_read_date", "2024-05-08T10:00:00.000+0000");
        // The test expects the sync to turn this PENDING into OK.
        read.put("sync_operation", "PENDING");
        // update returns the number of rows changed, so 1 shows that message 101 existed and that
        // it was the only row matched.
        assertEquals(1, resolver.update(MessageContract.messagesUri, read, "server_message_id = ?", new String[]{"101"}));

        // Android's sync manager uses an adapter only for the authority and account type its
        // metadata names, so these must equal the arguments given to startSync below.
        ServiceInfo info = service("android.content.SyncAdapter");
        assertEquals("com.renlario.renlario", metaData(info, "android.content.SyncAdapter", "contentAuthority"));
        assertEquals("com.renlario.renlario.account", metaData(info, "android.content.SyncAdapter", "accountType"));
        // onFinished counts this down; await returns false if 20 seconds pass first, which fails
        // the test.
        CountDownLatch finished = new CountDownLatch(1);
        // Android's sync manager calls the adapter as the system; the adapter ignores other callers.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // The binder comes from the service's own onBind, so startSync reaches the adapter the
        // same way the sync manager's call would; sendHeartbeat is left empty because the test
        // only waits for the finish.
        ISyncAdapter.Stub.asInterface(bind(info)).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.countDown();
            }
        }, "com.renlario.renlario", new Account("Renlario", "com.renlario.renlario.account"), new Bundle());
        // The row is read only after onFinished, so the assertions see the state at the end of the
        // sync.
        assertTrue(finished.await(20, TimeUnit.SECONDS));

        try (Cursor row = resolver.query(MessageContract.bulkInsertUri, null, "server_message_id = ?", new String[]{"101"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("OK", row.getString(row.getColumnIndex("sync_operation")));
            // read_flg now holds the server's answer, which is read only if the server stored the mark.
            assertEquals(1, row.getInt(row.getColumnIndex("read_flg")));
        }
    }

    @Test
    public void authenticatorServiceAnswersAccountType() throws Exception {
        ServiceInfo info = service("android.accounts.AccountAuthenticator");

        assertEquals("com.renlario.renlario.account", metaData(info, "android.accounts.AccountAuthenticator", "accountType"));
        // A generated asInterface returns null only for a null binder, so this checks that onBind
        // gave a binder.
        assertNotNull(IAccountAuthenticator.Stub.asInterface(bind(info)));
    }

    /** The app's one service for this action, as Android finds it. */
    private static ServiceInfo service(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // GET_META_DATA makes serviceInfo carry the meta-data entries, which loadXmlMetaData reads
        // in metaData().
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(action).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        // Exactly one service must answer the action inside this package; zero or two fail here
        // rather than testing the wrong one.
        assertEquals(1, found.size());
        return found.get(0).serviceInfo;
    }

    /**
     * Returns an attribute of the root element of the XML resource that the service's meta-data
     * entry `name` points to.
     */
    private static String metaData(ServiceInfo info, String name, String attribute) throws Exception {
        XmlResourceParser parser = info.loadXmlMetaData(RuntimeEnvironment.getApplication().getPackageManager(), name);
        // Skips the start of the document and anything else before the first start tag, which is
        // the root element.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        return parser.getAttributeValue(ANDROID_NS, attribute);
    }

    /**
     * Creates the service class named in the manifest and returns what its onBind gives for an
     * explicit intent naming that class.
     */
    private static IBinder bind(ServiceInfo info) throws ClassNotFoundException {
        Intent intent = new Intent().setClassName(info.packageName, info.name);
        // asSubclass throws ClassCastException if the manifest names a class that is not a
        // Service; create() runs onCreate before onBind is called.
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
        return service.onBind(intent);
    }
}
