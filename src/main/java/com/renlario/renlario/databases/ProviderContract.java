package com.renlario.renlario.databases;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the content provider authority, URIs, tables and columns, shared by the ORM models, the
 * migrations and the queries.
 */
public final class ProviderContract implements BaseColumns {

    private ProviderContract() {
    }

    /**
     * The name of the content provider
     */
    public static final String AUTHORITY = "com.renlario.renlario";
    public static final String SCHEME = "content";
    /**
     * Content URI
     */
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + "://" + AUTHORITY);

    /**
     * Internal database version
     */
    public static final int DATABASE_VERSION = 7;

    /**
     * Name of the database.
     */
    public static final String DATABASE_NAME = "renlario";

    /**
     * La tabla de organizaciones
     */
    public static final class Organization {

        /**
         * Table Name
         */
        public static final String TABLE_NAME = "Organizations";
        /**
         * Name of the column containing the primary id number for
         * the entry in the table. This is an integer that can be
         * used to uniquely identify a row in this table.
         */
        public static final String _ID = BaseColumns._ID;
        /**
         * Name of the column containing the server primary id number for
         * the entry in the table. This is an integer that can be
         * used to uniquely identify a row in this table in the server.
         */
        public static final String SERVER_ID_COLUMN = "server_organization_id";
        /**
         * Name of the column containing the name of the organization.
         */
        public static final String NAME_COLUMN = "name";
        /**
         * Name of the column containing the description of the organization.
         */
        public static final String DESCRIPTION_COLUMN = "description";
        /**
         * Name of the column containing the email of the organization.
         */
        public static final String EMAIL_COLUMN = "email";
        /**
         * Name of the column containing the phone of the organization.
         */
        public static final String PHONE_COLUMN = "phone";
        /**
         * Name of the column containing the address of the organization.
         */
        public static final String ADDRESS_COLUMN = "address";
        /**
         * Name of the column containing the website of the organization.
         */
        public static final String WEB_COLUMN = "web";
        /**
         * Name of the column containing the logo image name of the organization.
         */
        public static final String LOGO_IMAGE_COLUMN = "logo_img_name";
        /**
         * Name of the column containing a flag that will be 1 if the
         * user is following the organization and 0 if he is no.
         */
        public static final String FOLLOWING_FLAG_COLUMN = "following_flg";
        /**
         * Name of the column containing a flag that will be 1 if the
         * organization is searchable and 0 if is not.
         */
        public static final String SEARCH_FLAG_COLUMN = "search_flg";
        /**
         * Name of the column containing the key of the RSS item.
         */
        public static final String RSS_KEY = "rss_key";
        /**
         * Name of the column containing the name of the RSS item.
         */
        public static final String RSS_NAME = "rss_name";
        /**
         * Name of the column containing the rss flag of the organization.
         */
        public static final String IS_RSS = "is_rss_flg";
        /**
         * Name of the column containing the flag parent of the organization.
         */
        public static final String IS_PARENT_COLUMN = "is_parent";
        /**
         * Name of the column containing the number of the children of the organization.
         */
        public static final String NUMBER_OF_CHILDREN_COLUMN = "children_no";
        /**
         * Name of the column containing the ID of the parent organization.
         */
        public static final String PARENT_ID_COLUMN = "parent_id";
        /**
         * Name of the column containing the organization visible flag.
         */
        public static final String VISIBLE_FLAG_COLUMN = "visible_flg";
        /**
         * Name of the column containing the opening hours of the organization.
         */
        public static final String OPENING_HOURS_COLUMN = "opening_hours";
        /**
         * Name of the column containing the cover image filename.
         */
        public static final String COVER_IMAGE_COLUMN = "cover_img_name";
        /**
         * Name of the column containing a flag that will be 1 if the
         * user have show banner publicity in his own organization and 0 if not.
         */
        public static final String SHOW_BANNER = "show_banner_flg";
        /**
         * Name of the column containing a flag that will be 1 if the
         * user have show interstitial publicity in his own organization and 0 if not.
         */
        public static final String SHOW_INTERSTITIAL = "show_interstitial_flg";
        /**
         * Name of the column containing a flag that will be 1 if the
         * user have set the organization as favorite and 0 means it is not marked yet.
         */
        public static final String IS_FAVORITE_COLUMN = "is_favorite";
        /**
         * Name of the column containing the flag that allows private access to the organization.
         */
        public static final String ALLOW_PRIVATE_FLAG_COLUMN = "allow_private_flg";
        /**
         * Name of the column containing the flag that allows questions to the organization.
         */
        public static final String ALLOW_QUESTIONS_FLAG_COLUMN = "allow_question_flg";

        /**
         * Name of the column containing a flag that will be 1 if the
         * answers of the question privacy is enabled.
         */
        public static final String QUESTION_PRIVACY_COLUMN = "question_privacy";//I will be able to answer users' questions privately
        /**
         * Name of the column containing the organization distance.
         */
        public static final String DISTANCE_COLUMN = "distance";
        /**
         * Column to store latitude of the organization.
         */
        public static final String LATITUDE_COLUMN = "latitude";
        /**
         * Column to store longitude of the organization.
         */
        public static final String LONGITUDE_COLUMN = "longitude";
        /**
         * Column to store the creation date of the organization.
         */
        public static final String CREATION_DATE_COLUMN = "creation_date";
        /**
         * Column to store the last modification date of the organization.
         */
        public static final String MODIFICATION_DATE_COLUMN = "modification_date";
        /**
         * Column to store the connection date of the organization.
         */
        public static final String CONNECTION_DATE_COLUMN = "connection_date";
        /**
         * Column to indicate the last operation pending to the organization
         */
        public static final String SYNC_OPERATION_COLUMN = "sync_operation";

        public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderContract.CONTENT_URI, TABLE_NAME);
        /**
         * MIME types follow the platform pattern of vnd.android.cursor.dir for row sets and
         * vnd.android.cursor.item for a single row.
         */
        public static final String MIME_TYPE_ORGANIZATIONS_ROWS =
                "vnd.android.cursor.dir/vnd." + ProviderContract.AUTHORITY + "." + TABLE_NAME;
        public static final String MIME_TYPE_ORGANIZATIONS_SINGLE_ROW =
                "vnd.android.cursor.item/vnd." + ProviderContract.AUTHORITY + "." + TABLE_NAME;

        /**
         * Extra path segments name custom provider operations instead of row ids, so they must not
         * clash with numeric ids.
         */
        public static final String SUBORGANIZATION_OPERATION_ID = "subOrganizations";
        public static final Uri SUBORGANIZATION_OPERATION_URI = Uri.withAppendedPath(CONTENT_URI, SUBORGANIZATION_OPERATION_ID);

        public static final String FAVORITE_OPERATION_ID = "favoriteOrganizations";
        public static final Uri FAVORITE_OPERATION_URI = Uri.withAppendedPath(CONTENT_URI, FAVORITE_OPERATION_ID);

        public static final String BATCH_OPERATION_ID = "bulkUpdateOrganizationId";
        public static final Uri BATCH_OPERATION_ID_URI = Uri.withAppendedPath(CONTENT_URI, BATCH_OPERATION_ID);

        public static final String BATCH_OPERATION = "bulkInsertOrUpdate";
        public static final Uri BATCH_OPERATION_URI = Uri.withAppendedPath(CONTENT_URI, BATCH_OPERATION);

        public static final String CHILDREN_COUNT_OPERATION_ID = "childrenNumber";
        public static final Uri CHILDREN_COUNT_URI = Uri.withAppendedPath(CONTENT_URI, CHILDREN_COUNT_OPERATION_ID);
    }

    /**
     * Tabla de mensajes
     */
    public static final class Message {

        /**
         * Table name
         */
        public static final String TABLE_NAME = "Messages";
        /**
         * Name of the column containing the primary id number for
         * the entry in the table. This is an integer that can be
         * used to uniquely identify a row in this table.
         */
        public static final String _ID = BaseColumns._ID;
        /**
         * Name of the column containing the id number of
         * for the message in the server.
         */
        public static final String SERVER_ID_COLUMN = "server_message_id";
        /**
         * Name of the column containing the local id of the organization of the message.
         */
        public static final String FK_ORGANIZATION_COLUMN = "organization_fk";
        /**
         * Name of the column containing the id number of
         * for the organization of the message in the server.
         */
        public static final String FK_SERVER_ORGANIZATION_COLUMN = "server_organization_fk";
        /**
         * Name of the column containing the name of the title.
         */
        public static final String TITLE_COLUMN = "title";
        /**
         * Name of the column containing the name of the description.
         */
        public static final String DESCRIPTION_COLUMN = "description";
        /**
         * Name of the column that shows if the message has offer information.
         */
        public static final String HAS_OFFER = "has_offer";
        /**
         * Name of the column that shows the payment type.
         */
        public static final String PAY_TYPE = "pay_type";
        /**
         * Name of the column that shows the title of goods or services offered.
         */
        public static final String PAY_TITLE = "pay_title";
        /**
         * Name of the column that shows the price of goods or services offered.
         */
        public static final String PAY_PRICE = "pay_price";
        /**
         * Name of the column containing the image name.
         */
        public static final String IMAGE_NAME_COLUMN = "image_name";
        /**
         * Name of the column containing the read flag of the message.
         */
        public static final String READ_FLAG_COLUMN = "read_flg";
        /**
         * Name of the column containing the received flag of the message.
         */
        public static final String RECEIVED_FLAG_COLUMN = "received_flg";
        /**
         * Name of the column containing the visible flag of the message.
         */
        public static final String VISIBLE_FLAG_COLUMN = "visible_flg";
        /**
         * Name of the column containing the number of reads of the message.
         */
        public static final String NUM_READS_COLUMN = "num_reads";
        /**
         * Name of the column containing the date when the message was received.
         */
        public static final String RECEIVED_DATE_COLUMN = "received_date";
        /**
         * Name of the column containing the date when the message was read.
         */
        public static final String READ_DATE_COLUMN = "first_read_date";
        /**
         * Name of the column containing the date the user last read the message.
         */
        public static final String LAST_READ_DATE__COLUMN = "last_read_date";
        /**
         * Column to store the start date of the message.
         */
        public static final String START_DATE_COLUMN = "start_date";
        /**
         * Column to store the date the message finish.
         */
        public static final String END_DATE_COLUMN = "end_date";
        /**
         * Column to store the date the creation date of the message.
         */
        public static final String CREATION_DATE_COLUMN = "creation_date";
        /**
         * Column to store the date the last modification date of the message.
         */
        public static final String MODIFICATION_DATE_COLUMN = "modification_date";
        /**
         * Column to indicate the last operation pending to the message
         */
        public static final String SYNC_OPERATION_COLUMN = "sync_operation";
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderContract.CONTENT_URI, TABLE_NAME);
        /**
         * The MIME type for a content:// URI
         */
        public static final String MIME_TYPE_MESSAGES_ROWS =
                "vnd.android.cursor.dir/vnd." + ProviderContract.AUTHORITY + "." + TABLE_NAME;
        /**
         * The MIME type for a content:// URI
         */
        public static final String MIME_TYPE_MESSAGES_SINGLE_ROW =
                "vnd.android.cursor.item/vnd.s." + ProviderContract.AUTHORITY + "." + TABLE_NAME;

        public static final String BATCH_OPERATION_WITH_ORGANIZATION_FK = "bulkInsertWithOrganizationFk";
        public static final Uri BATCH_OPERATION_WITH_ORGANIZATION_FK_URI = Uri.withAppendedPath(CONTENT_URI, BATCH_OPERATION_WITH_ORGANIZATION_FK);

        public static final String BATCH_OPERATION = "bulkInsert";
        public static final Uri BATCH_OPERATION_URI = Uri.withAppendedPath(CONTENT_URI, BATCH_OPERATION);

        public static final String BATCH_OPERATION_ID = "bulkUpdatemessagesId";
        public static final Uri BATCH_OPERATION_ID_URI = Uri.withAppendedPath(CONTENT_URI, BATCH_OPERATION_ID);
    }

    /**
     * Tabla de usuarios
     */
    public static final class User {

        /**
         * Table Name
         */
        public static final String TABLE_NAME = "Users";
        /**
         * Name of the column containing the primary id number for
         * the entry in the table. This is an integer that can be
         * used to uniquely identify a row in this table.
         */
        public static final String _ID = BaseColumns._ID;
        /**
         * Name of the column containing the server primary id number for
         * the entry in the table. This is an integer that can be
         * used to uniquely identify a row in this table in the server.
         */
        public static final String SERVER_USER_ID = "server_user_id";
        /**
         * Name of the column containing the UUID number for
         * the entry in the table. This is an alphanumeric that can be
         * used to uniquely identify a row in this table in the server.
         */
        public static final String UUID_COLUMN = "uuid";
        /**
         * Column to indicate the last operation pending to the user
         */
        public static final String SYNC_OPERATION_COLUMN = "sync_operation";
        /**
         * Name of the column containing a flag that will be 1 if the user wants to receive push notifications and
         * 0 if he does not want it.
         */
        public static final String NOTIFICATION_FLAG_COLUMN = "show_notifications";
        /**
         * Name of the column containing the latitude of the user.
         */
        public static final String LATITUDE_COLUMN = "latitude";
        /**
         * Name of the column containing the longitude of the user.
         */
        public static final String LONGITUDE_COLUMN = "longitude";
        /**
         * Column to store the date the creation date.
         */
        public static final String CREATION_DATE_COLUMN = "creation_date";
        /**
         * Column to store the date the last modification date.
         */
        public static final String MODIFICATION_DATE_COLUMN = "modification_date";
        /**
         * Column to store the tokenPush of the token assigned to the device (for push messages).
         */
        public static final String TOKEN_PUSH_COLUMN = "tokenPush";
        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(ProviderContract.CONTENT_URI, TABLE_NAME);
        /**
         * The MIME type for a content:// URI
         */
        public static final String MIME_TYPE_USERS_ROWS =
                "vnd.android.cursor.dir/vnd." + ProviderContract.AUTHORITY + "." + TABLE_NAME;
        /**
         * The MIME type for a content:// URI
         */
        public static final String MIME_TYPE_USERS_SINGLE_ROW =
                "vnd.android.cursor.item/vnd.s." + ProviderContract.AUTHORITY + "." + TABLE_NAME;
    }

}
