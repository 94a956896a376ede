package app.data;

import android.database.sqlite.SQLiteDatabase;

import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.User;

import connection.ConnectionSource;

import logging.CrashLogger;

import orm.OrmOpenHelper;

import tables.TableHelper;

import java.sql.SQLException;

/**
 * Only the versions handled in upgradeDatabase keep their data; any other old version loses every
 * table.
 */
public final class DatabaseHelper extends OrmOpenHelper {

    public static DatabaseHelper instance;

    /**
     * Adds the offer, payment and note columns.
     */
    public static void addMessagePaymentColumns(SQLiteDatabase db) {

        // Each statement adds one column, so running this on a table that already has it fails and
        // the rest of the list is skipped.
        db.execSQL("ALTER TABLE Messages ADD has_offer SMALLINT default 0");
        db.execSQL("ALTER TABLE Messages ADD pay_type VARCHAR default ''");
        db.execSQL("ALTER TABLE Messages ADD pay_title VARCHAR default ''");
        db.execSQL("ALTER TABLE Messages ADD pay_price REAL default '0.0'");
        db.execSQL("ALTER TABLE Organizations ADD allow_private_flg SMALLINT default 0");
        db.execSQL("ALTER TABLE Messages ADD pay_need_address VARCHAR default ''");
        db.execSQL("ALTER TABLE Messages ADD note_description SMALLINT default 0");
    }

    /**
     * initiates the tables
     */
    @Override
    public final void createTables(ConnectionSource connectionSource) {
        try {
            TableHelper.createTable(connectionSource, Organization.class);
            TableHelper.createTable(connectionSource, Message.class);
            TableHelper.createTable(connectionSource, User.class);

        } catch (SQLException e) {
            // A table that cannot be created is fatal, but other errors are only logged and leave
            // the schema part built.
            CrashLogger.getInstance().log("pf.a" + ": " + e.getMessage());
            CrashLogger.getInstance().recordException(e);
            throw new RuntimeException(e);
        } catch (Exception e) {
            CrashLogger.getInstance().log("pf.a" + ": " + e.getMessage());
            CrashLogger.getInstance().recordException(e);
        }
    }

    /**
     * Migrates from the given old version; any other version recreates the tables.
     */
    @Override
    public final void upgradeDatabase(SQLiteDatabase db, ConnectionSource connectionSource, int i) {
        try {
            if (i == 1) {
                db.execSQL("ALTER TABLE Messages ADD received_flg SMALLINT");
                db.execSQL("ALTER TABLE Messages ADD received_date VARCHAR");
                db.execSQL("ALTER TABLE Organizations ADD is_parent SMALLINT");
                db.execSQL("ALTER TABLE Organizations ADD children_no INT");
                db.execSQL("ALTER TABLE Organizations ADD parent_id INT");
                db.execSQL("ALTER TABLE Organizations ADD show_banner_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD show_interstitial_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD is_favorite SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD cover_img_name VARCHAR default ''");

                addMessagePaymentColumns(db);

            } else if (i == 2) {

                db.execSQL("ALTER TABLE Organizations ADD is_parent SMALLINT");
                db.execSQL("ALTER TABLE Organizations ADD children_no INT");
                db.execSQL("ALTER TABLE Organizations ADD parent_id INT");
                db.execSQL("ALTER TABLE Organizations ADD show_banner_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD show_interstitial_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD is_favorite SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD cover_img_name VARCHAR default ''");

                addMessagePaymentColumns(db);

            } else if (i == 3) {

                db.execSQL("ALTER TABLE Organizations ADD show_banner_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD show_interstitial_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD is_favorite SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD cover_img_name VARCHAR default ''");

                addMessagePaymentColumns(db);

            } else if (i == 4) {

                db.execSQL("ALTER TABLE Organizations ADD is_favorite SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD cover_img_name VARCHAR default ''");

                addMessagePaymentColumns(db);

            } else if (i == 5) {

                addMessagePaymentColumns(db);

            } else if (i == 6) {

                // Versions 6 and 7 already have some of the payment columns, so only the later
                // ones are added here instead of calling addMessagePaymentColumns.
                db.execSQL("ALTER TABLE Organizations ADD allow_private_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Messages ADD pay_need_address VARCHAR default ''");
                db.execSQL("ALTER TABLE Messages ADD note_description SMALLINT default 0");
            } else if (i == 7) {

                db.execSQL("ALTER TABLE Messages ADD pay_need_address VARCHAR default ''");
                db.execSQL("ALTER TABLE Messages ADD note_description SMALLINT default 0");
            }else {
                // Dropping the tables discards all stored data before they are created again.
                TableHelper.dropTable(connectionSource,
                        Organization.class);
                TableHelper.dropTable(connectionSource,
                        Message.class);
                TableHelper.dropTable(connectionSource,
                        User.class);
                createTables(connectionSource);
            }

        } catch (SQLException e) {
            CrashLogger.getInstance().log("pf.a" + ": " + e.getMessage());
            CrashLogger.getInstance().recordException(e);
        } catch (Exception e) {
            CrashLogger.getInstance().log("pf.a" + ": " + e.getMessage());
            CrashLogger.getInstance().recordException(e);
        }
    }

    @Override
    public final void close() {
        super.close();
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Enable foreign key constraints.
        db.execSQL("PRAGMA FOREIGN_KEYS=1");
    }

    protected DatabaseHelper() {
        super(null);
    }
}
