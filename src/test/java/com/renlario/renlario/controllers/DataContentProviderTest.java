/*
 * Exercises DataContentProvider through the application's ContentResolver, on a fresh Robolectric
 * database per test. Rows are written with the organization and message values built below, mostly
 * in one applyBatch, then read back through the organization, message, search, favorite,
 * sub-organization and child-count URIs. The tests pin down several rules: upserts keyed by server
 * id, messages of unknown organizations dropped, bulk updates that change rows yet report 0 while
 * notifying the organization's URI, and URIs without a rule refused by query but left without
 * effect by update, delete and insert.
 */
package com.renlario.renlario.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import app.data.DatabaseHelper;
import app.data.MessageContract;
import app.data.OrganizationContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataContentProvider as the manifest registers it, reached through the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class DataContentProviderTest {

    /**
     * The batch is applied to this authority, so it must match the provider's registered one, or
     * applyBatch finds no provider.
     */
    private static final String AUTHORITY = "com.renlario.renlario";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @After
    public void closeDatabase() {
        // The helper is a process-wide singleton; each test gets a fresh app and database.
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        // Closing alone would leave the static reference pointing at a closed helper for the next
        // test.
        DatabaseHelper.instance = null;
    }

    @Test
    public void storesOrganizationsWithMessagesAndServesTheScreens() throws Exception {
        // As SplashScreenActivity.onResponse: one batch per organization, messages keyed by the
        // organization's server id.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Each organization is inserted before its messages, because a message whose organization
        // isn't stored is dropped.
        ops.add(insert(OrganizationContract.bulkInsertOrUpdateUri, organization(10, 0)));
        ops.add(insert(MessageContract.bulkInsertWithOrganizationFkUri, message(100, 10, "Old", "2024-02-01")));
        ops.add(insert(MessageContract.bulkInsertWithOrganizationFkUri, message(101, 10, "New", "2024-03-01")));
        // 11 has parent_id 10, so it is not top-level, and its message counts toward the parent's
        // unread total.
        ops.add(insert(OrganizationContract.bulkInsertOrUpdateUri, organization(11, 10)));
        ops.add(insert(MessageContract.bulkInsertWithOrganizationFkUri, message(110, 11, "Child", "2024-02-15")));
        resolver.applyBatch(AUTHORITY, ops);
        // A search result (OrganizationSearchActivity): not followed, with its search position.
        ContentValues found = organization(20, 0);
        // following_flg 0 keeps it off the main and favorite lists, and search_flg 1 puts it in
        // the search URI.
        found.put("following_flg", 0);
        found.put("search_flg", 1);
        resolver.insert(OrganizationContract.bulkInsertOrUpdateUri, found);

        // Main list: followed top-level organizations, unread counts including the children.
        try (Cursor c = resolver.query(OrganizationContract.organizationsUri, null, null, null, null)) {
            // Only 10 qualifies: 11 has a parent and 20 isn't followed. Unread is 3, from messages
            // 100 and 101 of 10 plus 110 of child 11, all unread; latestMessage is New, the later
            // start.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(10, c.getInt(c.getColumnIndex("server_organization_id")));
            assertEquals(3, c.getInt(c.getColumnIndex("unreadMessages")));
            assertEquals("New", c.getString(c.getColumnIndex("latestMessage")));
        }
        // An organization's messages, as OrganizationMessagesFragment asks for them: newest first.
        try (Cursor c = resolver.query(MessageContract.messagesUri, null,
                "server_organization_fk = ? AND visible_flg = ?  AND ifnull(sync_operation, 'OK')  != ? ",
                new String[]{"10", "1", "DELETE"}, null)) {
            // 101 starts later than 100, so it comes first.
            assertEquals(List.of(101, 100), column(c, "server_message_id"));
        }
        try (Cursor c = resolver.query(Uri.withAppendedPath(OrganizationContract.organizationsUri, "search"), null, null, null, null)) {
            // Only the search-flagged row 20 comes back.
            assertEquals(List.of(20), column(c, "server_organization_id"));
        }
        try (Cursor c = resolver.query(OrganizationContract.favoriteOrganizationsUri, null, null, null, null)) {
            // 20 is marked favorite too but isn't followed, and is left out; 11 is no favorite.
            assertEquals(List.of(10), column(c, "server_organization_id"));
        }
        try (Cursor c = resolver.query(Uri.withAppendedPath(OrganizationContract.subOrganizationsUri, "10"), null, null, null, null)) {
            // The list for 10 includes the parent itself, then its child 11.
            assertEquals(List.of(10, 11), column(c, "server_organization_id"));
        }
        try (Cursor c = resolver.query(Uri.withAppendedPath(OrganizationContract.organizationsUri, "childrenNumber/10"), null, null, null, null)) {
            // A single row comes back for parent 10.
            assertEquals(1, c.getCount());
        }

        // MessageDetailActivity marks a message read through Messages/#.
        ContentValues read = new ContentValues();
        read.put("read_flg", 1);
        // The message id goes in the path and the organization's server id in a query parameter;
        // one row changes.
        Uri messageUri = Uri.withAppendedPath(MessageContract.messagesUri, "101").buildUpon()
                .appendQueryParameter("serverOrganizationId", "10").build();
        assertEquals(1, resolver.update(messageUri, read,
                "server_message_id = ? AND ifnull(sync_operation,'OK') != 'DELETE' ", new String[]{"101"}));
        // FCMPushReceiverService deletes a message the server withdrew.
        assertEquals(1, resolver.delete(MessageContract.messagesUri,
                "server_message_id = ? AND server_organization_fk = ?", new String[]{"110", "11"}));

        try (Cursor c = resolver.query(OrganizationContract.organizationsUri, null, null, null, null)) {
            c.moveToFirst();
            // Marking 101 read and deleting 110 leaves only 100 unread: 3 minus 2 is 1.
            assertEquals(1, c.getInt(c.getColumnIndex("unreadMessages")));
        }
    }

    @Test
    public void upsertsKeepOneRowPerServerId() throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Two upserts of 10 leave one row with the later name. Message 100 is written through both
        // the FK and the plain bulk URI and keeps the second title.
        ops.add(insert(OrganizationContract.bulkInsertOrUpdateUri, organization(10, 0)));
        ContentValues renamed = organization(10, 0);
        renamed.put("name", "Renamed");
        ops.add(insert(OrganizationContract.bulkInsertOrUpdateUri, renamed));
        ops.add(insert(MessageContract.bulkInsertWithOrganizationFkUri, message(100, 10, "First", "2024-02-01")));
        ops.add(insert(MessageContract.bulkInsertUri, message(100, 10, "Second", "2024-02-01")));
        // A message of an organization that is not stored is dropped.
        ops.add(insert(MessageContract.bulkInsertWithOrganizationFkUri, message(900, 99, "Orphan", "2024-02-01")));
        resolver.applyBatch(AUTHORITY, ops);

        try (Cursor c = resolver.query(Uri.withAppendedPath(OrganizationContract.organizationsUri, "10"), null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Renamed", c.getString(c.getColumnIndex("name")));
        }
        // A query on bulkInsertUri lists every message; there is exactly one, since orphan 900 was
        // dropped and 100 was replaced.
        try (Cursor c = resolver.query(MessageContract.bulkInsertUri, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Second", c.getString(c.getColumnIndex("title")));
        }
    }

    @Test
    public void bulkUpdatesChangeRowsButReturnZero() throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(insert(OrganizationContract.bulkInsertOrUpdateUri, organization(10, 0)));
        ops.add(insert(MessageContract.bulkInsertWithOrganizationFkUri, message(100, 10, "First", "2024-02-01")));
        resolver.applyBatch(AUTHORITY, ops);
        List<Uri> notified = new ArrayList<>();
        resolver.registerContentObserver(Uri.withAppendedPath(OrganizationContract.organizationsUri, "10"), false,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        notified.add(uri);
                    }
                });

        ContentValues pending = new ContentValues();
        pending.put("sync_operation", "PENDING");
        Uri messagesOfOrganization = Uri.withAppendedPath(MessageContract.bulkUpdateMessagesIdUri, "10").buildUpon()
                .appendQueryParameter("serverOrganizationId", "10").build();
        // Returns 0 although a row changes, as the PENDING query below shows, so callers can't
        // rely on the count.
        assertEquals(0, resolver.update(messagesOfOrganization, pending, "server_organization_fk = ?", new String[]{"10"}));
        ContentValues unfollowed = new ContentValues();
        unfollowed.put("following_flg", 0);
        // Unfollowing through bulkUpdateOrganizationId also returns 0, yet empties the favorites.
        assertEquals(0, resolver.update(Uri.withAppendedPath(OrganizationContract.organizationsUri, "bulkUpdateOrganizationId/10"),
                unfollowed, "server_organization_id = ?", new String[]{"10"}));

        try (Cursor c = resolver.query(MessageContract.messagesUri, null, "sync_operation = ?", new String[]{"PENDING"}, null)) {
            assertEquals(1, c.getCount());
        }
        try (Cursor c = resolver.query(OrganizationContract.favoriteOrganizationsUri, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        // The two updates together produce exactly one notification on this URI.
        assertEquals(List.of(Uri.withAppendedPath(OrganizationContract.organizationsUri, "10")), notified);
    }

    @Test
    public void unknownUriIsRefusedByQueryAndIgnoredByTheRest() {
        Uri unknown = Uri.parse("content://com.renlario.renlario/Nothing");
        ContentValues values = new ContentValues();
        values.put("name", "x");

        // query throws IllegalArgumentException for the unmatched path, while update and delete
        // only return 0.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertEquals(0, resolver.update(unknown, values, null, null));
        assertEquals(0, resolver.delete(unknown, null, null));
        // Organizations has no insert rule: only bulkInsertOrUpdate stores organizations.
        resolver.insert(OrganizationContract.organizationsUri, organization(10, 0));
        try (Cursor c = resolver.query(Uri.withAppendedPath(OrganizationContract.organizationsUri, "10"), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    private static ContentProviderOperation insert(Uri uri, ContentValues values) {
        // Each insert becomes one operation of the batch.
        return ContentProviderOperation.newInsert(uri).withValues(values).build();
    }

    /** The values SplashScreenActivity.onResponse puts for an organization. */
    private static ContentValues organization(int serverId, int parentId) {
        ContentValues values = new ContentValues();
        values.put("server_organization_id", serverId);
        values.put("name", "Org " + serverId);
        values.put("email", "org" + serverId + "@renlario.com");
        values.put("search_flg", 0);
        values.put("connection_date", "2024-01-01T00:00:00.000+0000");
        values.put("following_flg", 1);
        values.put("visible_flg", true);
        values.put("sync_operation", "OK");
        values.put("creation_date", "2023-01-01T00:00:00.000+0000");
        values.put("modification_date", "2023-01-01T00:00:00.000+0000");
        // is_parent and is_favorite hold only for top-level rows (parentId 0); following_flg 1
        // makes each row followed unless a test overrides it.
        values.put("is_parent", parentId == 0);
        values.put("parent_id", parentId);
        values.put("children_no", 0);
        values.put("is_favorite", parentId == 0);
        return values;
    }

    /** The values SplashScreenActivity.onResponse puts for a message. */
    private static ContentValues message(int serverId, int serverOrganizationId, String title, String day) {
        ContentValues values = new ContentValues();
        values.put("server_message_id", serverId);
        values.put("server_organization_fk", serverOrganizationId);
        values.put("title", title);
        values.put("start_date", day + "T10:00:00.000+0000");
        values.putNull("end_date");
        values.put("visible_flg", true);
        // read_flg false makes each new message unread; start_date decides the newest-first order.
        values.put("read_flg", false);
        values.put("sync_operation", "OK");
        values.put("creation_date", day + "T09:00:00.000+0000");
        values.put("modification_date", day + "T09:00:00.000+0000");
        return values;
    }

    private static List<Integer> column(Cursor c, String name) {
        List<Integer> values = new ArrayList<>();
        while (c.moveToNext()) values.add(c.getInt(c.getColumnIndex(name)));
        return values;
    }
}
