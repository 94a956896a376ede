/*
 * Content provider over the Organizations, Messages and Users tables of a shared DatabaseHelper. A
 * static UriMatcher turns each incoming URI into an integer code, and every operation switches on
 * that code. Organization list queries are hand-written SQL that add unread counts and
 * latest-message columns per row. Inserts are upserts keyed on server ids. Cursors register for
 * change notifications, and writes send them for some paths only. applyBatch runs a whole batch of
 * these operations in one database transaction.
 */
package com.renlario.renlario.controllers;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Objects;

import app.data.DatabaseHelper;
import app.data.MessageContract;
import app.data.OrganizationContract;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DataContentProvider extends ContentProvider {

    /**
     * Set in onCreate to the process-wide DatabaseHelper, so this provider and any other user of
     * DatabaseHelper.instance share one database connection.
     */
    public DatabaseHelper dbHelper;

    /**
     * Paths ending in # match digits only, so "Organizations/search" and the other literal paths
     * never collide with "Organizations/#". "Messages/bulkInsert" maps to MESSAGES_UPDATE, not to
     * a code of its own.
     */
    public static final UriMatcher URI_MATCHER;

    private static final int ORGANIZATIONS = 1;
    private static final int ORGANIZATION = 2;
    private static final int MESSAGES = 3;
    private static final int MESSAGE = 4;
    private static final int ORGANIZATIONS_SEARCH = 5;
    private static final int ORGANIZATIONS_FAVORITES = 6;
    private static final int ORGANIZATIONS_BULK_INSERT_UPDATE = 8;
    private static final int MESSAGES_BULK_INSERT_WITH_ORGANIZATION_FK = 9;
    private static final int MESSAGES_UPDATE = 14;
    private static final int MESSAGES_BULK_UPDATE_WITH_SERVER_ORGANIZATION_FK = 15;
    private static final int ORGANIZATION_BULK_UPDATE_ORGANIZATION_ID = 12;
    private static final int USER = 16;
    private static final int SUB_ORGANIZATIONS = 17;
    private static final int SUB_ORGANIZATIONS_NUMBER = 18;


    static {

        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations", ORGANIZATIONS);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations/#", ORGANIZATION);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations/search", ORGANIZATIONS_SEARCH);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations/bulkInsertOrUpdate", ORGANIZATIONS_BULK_INSERT_UPDATE);
        URI_MATCHER.addURI("com.renlario.renlario", "Messages/bulkInsert", MESSAGES_UPDATE);
        URI_MATCHER.addURI("com.renlario.renlario", "Messages/bulkInsertWithOrganizationFk", MESSAGES_BULK_INSERT_WITH_ORGANIZATION_FK);
        URI_MATCHER.addURI("com.renlario.renlario", "Messages", MESSAGES);
        URI_MATCHER.addURI("com.renlario.renlario", "Messages/#", MESSAGE);
        URI_MATCHER.addURI("com.renlario.renlario", "Messages/bulkUpdatemessagesId/#", MESSAGES_BULK_UPDATE_WITH_SERVER_ORGANIZATION_FK);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations/bulkUpdateOrganizationId/#", ORGANIZATION_BULK_UPDATE_ORGANIZATION_ID);
        URI_MATCHER.addURI("com.renlario.renlario", "Users", USER);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations/subOrganizations/#", SUB_ORGANIZATIONS);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations/childrenNumber/#", SUB_ORGANIZATIONS_NUMBER);
        URI_MATCHER.addURI("com.renlario.renlario", "Organizations/favoriteOrganizations", ORGANIZATIONS_FAVORITES);
    }

    public DataContentProvider() {
    }

    @Override
    public final boolean onCreate() {

        Context context = getContext();
        DatabaseHelper helper;
        // Shared helper instance, created on first use
        synchronized (DatabaseHelper.class) {
            if (DatabaseHelper.instance == null) {
                DatabaseHelper.instance = new DatabaseHelper(context);
            }
            helper = DatabaseHelper.instance;
        }
        dbHelper = helper;

        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {

        // Opens the database readable only; unmatched URIs reach the default branch and throw
        // after that.
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        boolean notification = false;
        switch(URI_MATCHER.match(uri)) {
            case ORGANIZATIONS:
                // Lists followed, visible top-level organizations, where parent_id is null or 0.
                // Server organization 2684 is excluded from that rule and shown only when it has
                // at least one visible message not pending DELETE. unreadMessages counts messages
                // of the organization and of its children, matched by parent_id equal to the
                // organization's server id. A message counts when it is unread, visible, not
                // pending DELETE, has a null end date or one on or after today, and has an
                // effective time at or after the organization's connection_date. The effective
                // time is creation_date when start and creation fall on the same calendar day, and
                // start_date otherwise. substr 1..10 keeps the date part and 1..23 the full
                // timestamp. Rows sort by newest active start, then newest creation; organizations
                // with no active message give NULL there, and NULL sorts last under DESC in
                // SQLite.
                String allOrganizationsQuery = "SELECT _id, server_organization_id, name, logo_img_name, following_flg, allow_private_flg, allow_question_flg, question_privacy, " +
                        "is_parent, children_no, show_banner_flg, show_interstitial_flg, " +
                        "( SELECT COUNT(*)" +
                        " FROM Messages AS M" +
                        " INNER JOIN Organizations AS ORG2" +
                        " ON M.organization_fk = ORG2._id" +
                        " AND M.read_flg = 0 " +
                        " AND M.visible_flg = 1 " +
                        " AND ifnull ( date(substr( M.end_date, 1, 10) ) >= date('now'), 1) " +
                        " AND (SELECT CASE WHEN date(substr(start_date, 1, 10)) = date(substr(creation_date, 1, 10)) THEN datetime(substr(creation_date, 1, 23),'localtime') ELSE datetime(substr(start_date, 1, 23), 'localtime') END" +
                                " FROM Messages WHERE server_message_id = M.server_message_id)" +
                        "  >= datetime(substr(ORG.connection_date, 1, 23), 'localtime' ) " +
                        " AND ifnull( M.sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " WHERE ORG2._id = ORG._id OR ORG2.parent_id = ORG.server_organization_id" +
                        " ) AS unreadMessages" +
                        " , " +
                        "( SELECT title FROM Messages WHERE organization_fk = ORG. _id AND visible_flg = 1 " +
                        " AND ifnull(sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ORDER BY start_date DESC, creation_date DESC, end_date IS NULL, end_date ASC" +
                        " LIMIT 1 ) AS latestMessage" +
                        " , " +
                        "( SELECT datetime(substr(start_date, 1, 23) ) " +
                        " FROM Messages WHERE organization_fk = ORG._id AND ifnull ( date(substr( end_date, 1, 10) ) >= date('now') , 1) " +
                        " AND visible_flg = 1 " +
                        " AND ifnull(sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ORDER BY start_date DESC, title LIMIT 1 ) AS latestMessageByStartDate" +
                        " , " +
                        "( SELECT datetime(substr(creation_date, 1, 23) ) " +
                        " FROM Messages WHERE organization_fk = ORG._id AND ifnull ( date(substr( end_date, 1, 10) ) >= date('now') , 1) " +
                        " AND visible_flg = 1 " +
                        " AND ifnull(sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ORDER BY creation_date DESC, title LIMIT 1 ) AS latestMessageByCreationDate " +
                        " FROM Organizations AS ORG " +
                        " WHERE ((ORG.following_flg = 1 " +
                        " AND server_organization_id != 2684 AND visible_flg = 1 AND (parent_id IS NULL OR parent_id = 0))" +
                        "  OR (server_organization_id = 2684 AND EXISTS( SELECT title FROM Messages WHERE organization_fk = ORG. _id AND visible_flg = 1 " +
                        " AND ifnull(sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ORDER BY start_date DESC, creation_date DESC, end_date IS NULL, end_date ASC LIMIT 1 )))" +
                        "  ORDER BY " +
                        "latestMessageByStartDate DESC, " +
                        "latestMessageByCreationDate DESC, " +
                        "name DESC ";
                cursor = database.rawQuery(allOrganizationsQuery, null);
                // Marks the cursor to be tied to this URI at the end, so a notifyChange on it
                // prompts observers to reload.
                notification = true;
                break;
            case ORGANIZATION:
                // Uses the caller's projection, selection and sort as given; the numeric id in the
                // URI is not added to the WHERE clause, so the selection has to pick the row.
                cursor = database.query("Organizations", projection, selection, selectionArgs, null, null, sortOrder);
                notification = true;
                break;
            case MESSAGES_UPDATE:
                // Active is 1 when end_date is null or later than today, so still-running messages
                // come first. A caller's sortOrder is added verbatim after "title ASC ", with no
                // comma in between.
                cursor = queryMessages(database, new String[]{"*", "ifnull((end_date > date('now')), 1) AS Active"},
                    selection, selectionArgs, "Active DESC, start_date DESC, title ASC "
                    + (sortOrder != null ? sortOrder : ""));
                break;
            case MESSAGES:
                // The projection is ignored here, so all columns come back. A null end_date sorts
                // before a set one because "end_date IS NULL" is 0 for set dates and 1 for null
                // ones, and ascending puts 0 first.
                cursor = queryMessages(database, null, selection, selectionArgs,
                        "start_date DESC, creation_date DESC," +
                        "end_date IS NULL, end_date ASC " + (sortOrder != null ? sortOrder : ""));
                notification = true;
                break;
            case MESSAGE:
                cursor = database.query("Messages", projection, selection, selectionArgs, null, null, sortOrder);
                notification = true;
                break;
            case MESSAGES_BULK_UPDATE_WITH_SERVER_ORGANIZATION_FK:
                // This query path never registers a notification URI.
                cursor = database.query("Messages", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case USER:
                cursor = database.query("Users", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case ORGANIZATIONS_SEARCH:
                // The selection string "empty" serves as a marker: the result is an empty cursor
                // with the expected columns, and the database is not queried.
                if(selection != null && "empty".equals(selection)) {
                    cursor = new MatrixCursor(new String[] {
                            "_id",
                            "server_organization_id",
                            "address",
                            "name",
                            "logo_img_name",
                            "latitude",
                            "longitude",
                            "distance",
                            "allow_private_flg",
                            "allow_question_flg",
                            "is_parent",
                            "question_privacy",
                            "following_flg",
                            "children_no",
                            "unreadMessages",
                            "unreadMessages"
                    });
                } else {
                    // Only organizations with a non-zero search_flg that are visible and top level
                    // are returned, in search_flg order; selection and selectionArgs are otherwise
                    // ignored. Unlike the main list, the unread count here covers the
                    // organization's own messages only, not its children's.
                    String unreadMessagesQuery =
                    "SELECT _id, server_organization_id, address, name, logo_img_name, latitude, longitude, distance, allow_private_flg, allow_question_flg, question_privacy, following_flg, is_parent, children_no, show_banner_flg, show_interstitial_flg, " +
                            "( SELECT COUNT(*)" +
                            " FROM Messages AS M WHERE M.organization_fk = ORG._id AND M.read_flg = 0 " +
                            " AND M.visible_flg = 1 " +
                            " AND ifnull ( date(substr( M.end_date, 1, 10) ) >= date('now'), 1) " +
                            " AND (SELECT CASE WHEN date(substr(start_date, 1, 10)) = date(substr(creation_date, 1, 10)) THEN datetime(substr(creation_date, 1, 23),'localtime') ELSE datetime(substr(start_date, 1, 23), 'localtime') END" +
                            " FROM Messages WHERE server_message_id = M.server_message_id)" +
                            "  >= datetime(substr(ORG.connection_date, 1, 23), 'localtime' ) " +
                            " AND ifnull( M.sync_operation, 'OK') " +
                            " != 'DELETE' " +
                            " ) AS unreadMessages" +
                            " , " +
                            "( SELECT title FROM Messages WHERE organization_fk = ORG. _id AND visible_flg = 1 " +
                            " AND ifnull(sync_operation, 'OK') " +
                            " != 'DELETE' " +
                            " ORDER BY start_date DESC, creation_date DESC, end_date IS NULL, end_date ASC" +
                            " LIMIT 1 ) AS latestMessage " +
                            " FROM Organizations AS ORG WHERE ORG.search_flg <> 0 AND ORG.visible_flg = 1 AND (ORG.parent_id IS NULL OR parent_id = 0) ORDER BY ORG.search_flg";

                    cursor = database.rawQuery(unreadMessagesQuery, null);
                }
                notification = true;
                break;
            case ORGANIZATIONS_FAVORITES:

                // Returns organizations that are both favorite and followed, most recently
                // connected first; selectionArgs is passed even though the SQL has no
                // placeholders.
                String favoritesQuery = "SELECT * FROM Organizations WHERE is_favorite = 1 AND following_flg = 1 ORDER BY connection_date DESC";

                cursor = database.rawQuery(favoritesQuery, selectionArgs);
                notification = true;
                break;
            case SUB_ORGANIZATIONS:
                // The # in the matched path ensures this segment is all digits, so it can be put
                // straight into the SQL below as a number.
                String sub = uri.getLastPathSegment();
                // Returns the organization with this server id together with every organization
                // whose parent_id equals it. "is_parent DESC" places the parent row above its
                // children. The latest-message and unread columns are computed the same way as in
                // the main list, but per row only.
                String SubOrganizationsQuery =
                        "SELECT _id, server_organization_id, name, logo_img_name, following_flg, allow_private_flg, allow_question_flg, question_privacy, " +
                        "is_parent, parent_id, children_no, show_banner_flg, show_interstitial_flg, " +
                        "( SELECT title FROM Messages WHERE organization_fk = ORG. _id AND visible_flg = 1 " +
                        " AND ifnull(sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ORDER BY start_date DESC, creation_date DESC, end_date IS NULL, end_date ASC" +
                        " LIMIT 1 ) AS latestMessage" +
                        " , " +
                        "( SELECT datetime(substr(start_date, 1, 23) ) " +
                        " FROM Messages WHERE organization_fk = ORG._id AND ifnull ( date(substr( end_date, 1, 10) ) >= date('now') , 1) " +
                        " AND visible_flg = 1 " +
                        " AND ifnull(sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ORDER BY start_date DESC, title LIMIT 1 ) AS latestMessageByStartDate" +
                        " , " +
                        "( SELECT datetime(substr(creation_date, 1, 23) ) " +
                        " FROM Messages WHERE organization_fk = ORG._id AND ifnull ( date(substr( end_date, 1, 10) ) >= date('now') , 1) " +
                        " AND visible_flg = 1 " +
                        " AND ifnull(sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ORDER BY creation_date DESC, title LIMIT 1 ) AS latestMessageByCreationDate" +
                        " , " +
                        "( SELECT COUNT(*)" +
                        " FROM Messages AS M WHERE M.organization_fk = ORG._id AND M.read_flg = 0 " +
                        " AND M.visible_flg = 1 " +
                        " AND ifnull ( date(substr( M.end_date, 1, 10) ) >= date('now'), 1) " +
                        " AND (SELECT CASE WHEN date(substr(start_date, 1, 10)) = date(substr(creation_date, 1, 10)) THEN datetime(substr(creation_date, 1, 23),'localtime') ELSE datetime(substr(start_date, 1, 23), 'localtime') END" +
                        " FROM Messages WHERE server_message_id = M.server_message_id)" +
                        "  >= datetime(substr(ORG.connection_date, 1, 23), 'localtime' ) " +
                        " AND ifnull( M.sync_operation, 'OK') " +
                        " != 'DELETE' " +
                        " ) AS unreadMessages " +
                        " FROM Organizations AS ORG WHERE server_organization_id = " + sub + " OR parent_id = " + sub +
                        " ORDER BY is_parent DESC";
                cursor = database.rawQuery(SubOrganizationsQuery, null);
                break;
            case SUB_ORGANIZATIONS_NUMBER:
                String subOrganizations = uri.getLastPathSegment();
                // One row per child; callers get the child count from the cursor's row count.
                String subOrganizationsNumberQuery =
                        "SELECT server_organization_id FROM Organizations WHERE parent_id = " + subOrganizations;
                cursor = database.rawQuery(subOrganizationsNumberQuery, null);
                break;
            default :
                // Converts the URI to a string and drops the result; the exception message does
                // not include the URI.
                Objects.toString(uri);
                throw new IllegalArgumentException("Requested URI is not managed by this method");
        }
        // Branches that leave notification false, such as USER and SUB_ORGANIZATIONS, return a
        // cursor that is not watched for changes.
        if(notification)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Strict mode makes SQLiteQueryBuilder check the selection on its own before running the
     * query. Passing null columns selects every column.
     */
    private static Cursor queryMessages(SQLiteDatabase database, String[] columns, String selection,
                                        String[] selectionArgs, String orderBy) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("Messages");
        builder.setStrict(true);
        return builder.query(database, columns, selection, selectionArgs, null, null, orderBy);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        // Starts as the request URI; collection updates swap in the contract URI, so observers of
        // the whole list are notified.
        Uri notificationUri = uri;
        // Only set by the ORGANIZATIONS, ORGANIZATION, MESSAGES and MESSAGE branches. The other
        // branches leave it at 0, so they neither report a count nor notify through the check
        // below.
        int updatedRows = 0;

        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            switch(URI_MATCHER.match(uri)) {
                case ORGANIZATIONS:
                    notificationUri = OrganizationContract.organizationsUri;
                    updatedRows = database.update("Organizations", values, selection, selectionArgs);
                    break;
                case ORGANIZATION:
                    updatedRows = database.update("Organizations", values, selection, selectionArgs);
                    break;
                case ORGANIZATIONS_BULK_INSERT_UPDATE:
                case ORGANIZATION_BULK_UPDATE_ORGANIZATION_ID:
                    database.update("Organizations", values, selection, selectionArgs);
                    break;
                case MESSAGES:
                    notificationUri = MessageContract.messagesUri;
                    updatedRows = database.update("Messages", values, selection, selectionArgs);
                    break;
                case MESSAGES_BULK_UPDATE_WITH_SERVER_ORGANIZATION_FK:
                    // The organization's server id travels as a query parameter. If it is missing,
                    // Long.valueOf(null) throws NumberFormatException; that is logged and rethrown
                    // below, and the update has not yet run.
                    Long serverOrganizationId = Long.valueOf(uri.getQueryParameter("serverOrganizationId"));
                    database.update("Messages", values, selection, selectionArgs);
                    // Notifies the organization URI carrying that id, so a screen showing that
                    // organization's message counts reloads.
                    getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(OrganizationContract.organizationsUri, serverOrganizationId), null);
                    break;
                case MESSAGES_UPDATE:
                    database.update("Messages", values, selection, selectionArgs);
                    break;
                case MESSAGE:
                    // The same parameter is required here. Because the row count is also recorded,
                    // both the organization URI and the message URI get notified.
                    serverOrganizationId = Long.valueOf(uri.getQueryParameter("serverOrganizationId"));
                    updatedRows = database.update("Messages", values, selection, selectionArgs);
                    getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(OrganizationContract.organizationsUri, serverOrganizationId), null);
                    break;
                case USER:
                    database.update("Users", values, selection, selectionArgs);
                    break;
            }
            // Unmatched URIs fall through the switch untouched and return 0 without notifying.
            if (updatedRows > 0)
                getContext().getContentResolver().notifyChange(notificationUri, null);

        } catch (Exception ex) {
            // Logs to Crashlytics and then rethrows, so the caller still sees the original
            // failure.
            FirebaseCrashlytics.getInstance().log("com.renlario.renlario.controllers.DataContentProvider: " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw ex;
        }
        return updatedRows;
    }

    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {

        SQLiteDatabase database = dbHelper.getWritableDatabase();

        int numOperations = operations.size();
        database.beginTransaction();
        ContentProviderResult[] results;

        try {
            // super.applyBatch runs each operation through this provider's insert, update and
            // delete. All of them share the one transaction opened above.
            results = super.applyBatch(operations);
            // Reached only if every operation succeeded. If any throws, endTransaction in finally
            // runs without this flag and the whole batch is rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return results;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {

        int uriType = URI_MATCHER.match(uri);
        int numberOfRows = 0;

        // Only the ORGANIZATIONS, MESSAGES and MESSAGES_UPDATE deletes record their row count. The
        // bulk organization delete and unmatched URIs return 0 and send no notification.
        switch (uriType) {
            case ORGANIZATIONS:
                numberOfRows = dbHelper.getWritableDatabase().delete("Organizations", selection, selectionArgs);
                break;
            case MESSAGES:
                numberOfRows = dbHelper.getWritableDatabase().delete("Messages", selection, selectionArgs);
                break;
            case MESSAGES_UPDATE:
                numberOfRows = dbHelper.getWritableDatabase().delete("Messages", selection, selectionArgs);
                break;
            case ORGANIZATIONS_BULK_INSERT_UPDATE:
                dbHelper.getWritableDatabase().delete("Organizations", selection, selectionArgs);
                break;
            default :
                break;
        }
        if(numberOfRows > 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return numberOfRows;
    }

    @Override
    public final String getType(Uri uri) {
        // MIME types exist only for the four basic collection and item paths; every other path
        // returns null.
        switch(URI_MATCHER.match(uri)) {
            case ORGANIZATIONS:
                return "vnd.android.cursor.dir/vnd.com.renlario.renlario.Organizations";
            case ORGANIZATION:
                return "vnd.android.cursor.item/vnd.com.renlario.renlario.Organizations";
            case MESSAGES:
                return "vnd.android.cursor.dir/vnd.com.renlario.renlario.Messages";
            case MESSAGE:
                return "vnd.android.cursor.item/vnd.s.com.renlario.renlario.Messages";
            default :
                return null;
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {

        int uriType = URI_MATCHER.match(uri);
        Uri notificationUri = uri;
        SQLiteDatabase database;
        // Acts as a skip flag: branches that set it send no notification at the end. Only the
        // plain MESSAGES path and unmatched URIs notify.
        boolean notify = false;

        switch (uriType) {
            case MESSAGES:
                long id = 0;
                database = dbHelper.getWritableDatabase();
                // With CONFLICT_IGNORE, a row that breaks a constraint is skipped and id comes
                // back as -1, so the returned URI then ends in /-1.
                id = database.insertWithOnConflict("Messages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                notificationUri = ContentUris.withAppendedId(uri, id);
                break;
            case MESSAGES_UPDATE:
                database = dbHelper.getWritableDatabase();
                // Upsert: insert first and, if a constraint blocked it (result -1), update the
                // existing row by server id. For example, server_message_id 42 already stored
                // gives -1, then an UPDATE WHERE server_message_id = '42'. The value must be
                // stored as an Integer, or the cast throws ClassCastException.
                long insert = database.insertWithOnConflict("Messages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                if (insert == -1) {
                    database.update("Messages", values, "server_message_id=?", new String[]{String.valueOf(((Integer) values.get("server_message_id")).intValue())});
                }
                notify = true;
                break;
            case ORGANIZATIONS_BULK_INSERT_UPDATE:
                database = dbHelper.getWritableDatabase();
                // Same insert-then-update pattern, keyed on server_organization_id.
                long organizationInsertion = database.insertWithOnConflict("Organizations", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                if (organizationInsertion == -1) {
                    database.update("Organizations", values, "server_organization_id=?", new String[]{String.valueOf(((Integer) values.get("server_organization_id")).intValue())});
                }
                notify = true;
                break;
            case MESSAGES_BULK_INSERT_WITH_ORGANIZATION_FK:
                database = dbHelper.getWritableDatabase();
                // Finds the local organization whose server id matches the message's
                // server_organization_fk, so the local _id can be stored as organization_fk.
                Cursor c = database.query(
                        "Organizations",
                        null,
                        "server_organization_id = ?",
                        new String[]{values.getAsString("server_organization_fk")},
                        null,
                        null,
                        null
                );

                // If no organization matches, the message is not stored at all and no error is
                // raised.
                if(c != null && c.getCount() > 0) {
                    c.moveToFirst();
                    // Copies the local key and also writes back the server id as an integer,
                    // replacing whatever form the caller supplied.
                    values.put("organization_fk", c.getInt(c.getColumnIndex("_id")));
                    values.put("server_organization_fk", c.getInt(c.getColumnIndex("server_organization_id")));
                    Long l = database.insertWithOnConflict("Messages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                    // Same upsert on server_message_id as the MESSAGES_UPDATE path.
                    if(l == -1)
                        database.update("Messages", values, "server_message_id=?", new String[]{String.valueOf(((Integer) values.get("server_message_id")).intValue())});
                }
                if(c != null) {
                    // Closed on both outcomes, whether or not a match was found.
                    c.close();
                }
                notify = true;
                break;
        }
        if(notify == false)
            getContext().getContentResolver().notifyChange(notificationUri, null);

        // For the bulk paths this is the request URI unchanged; only the plain MESSAGES path
        // returns a URI with the new row id appended.
        return notificationUri;
    }
}
