package app.data;

import android.net.Uri;

/**
 * Content URIs for the 'Messages' table.
 */
public abstract class MessageContract {

    /**
     * Every URI here is built under the provider base URI, so the provider must match these exact
     * path segments.
     */
    public static final Uri messagesUri = Uri.withAppendedPath(ProviderContract.baseUri, "Messages");
    public static final Uri bulkInsertWithOrganizationFkUri = Uri.withAppendedPath(messagesUri,
            "bulkInsertWithOrganizationFk");
    public static final Uri bulkInsertUri = Uri.withAppendedPath(MessageContract.messagesUri, "bulkInsert");

    /**
     * The segment is matched as written, including its mixed case.
     */
    public static final Uri bulkUpdateMessagesIdUri = Uri.withAppendedPath(messagesUri,
            "bulkUpdatemessagesId");

    /**
     * Column names of the 'Messages' table read by the sync of pending reads.
     */
    public static final String serverIdColumn = "server_message_id";
    public static final String syncOperationColumn = "sync_operation";
    public static final String numReadsColumn = "num_reads";
    public static final String readDateColumn = "first_read_date";
    public static final String lastReadDateColumn = "last_read_date";
}
