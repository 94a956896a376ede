/*
 * Creates, upgrades and opens the app's SQLite database through OrmLite at schema version 8,
 * building the Organization, Message and User tables on first use. onUpgrade brings an older
 * schema forward with ALTER TABLE statements chosen by the old version alone, and versions 1 to 5
 * share addMessagePaymentColumns for their final batch of columns. Errors are logged and reported
 * to Crashlytics and then rethrown, except non-SQL errors in onCreate, which are only logged and
 * reported. onOpen enables foreign key checks on every connection.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.User;

import com.j256.ormlite.support.ConnectionSource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Only the versions handled in onUpgrade keep their data; any other old version loses every
 * table.
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Not assigned anywhere in this class, so it stays null until outside code sets it.
     */
    public static DatabaseHelper instance;

    /**
     * Adds the offer, payment and note columns.
     */
    public static void addMessagePaymentColumns(SQLiteDatabase db) {

        // Each statement runs on its own. If a column already exists, SQLite throws, the remaining
        // statements are skipped, and onUpgrade rethrows the failure.
        db.execSQL("ALTER TABLE Messages ADD has_offer SMALLINT default 0");
        db.execSQL("ALTER TABLE Messages ADD pay_type VARCHAR default ''");
        db.execSQL("ALTER TABLE Messages ADD pay_title VARCHAR default ''");
        db.execSQL("ALTER TABLE Messages ADD pay_price REAL default '0.0'");
        // This statement alters Organizations, not Messages, which is why the version 6 branch
        // repeats it separately.
        db.execSQL("ALTER TABLE Organizations ADD allow_private_flg SMALLINT default 0");
        db.execSQL("ALTER TABLE Messages ADD pay_need_address VARCHAR default ''");
        db.execSQL("ALTER TABLE Messages ADD note_description SMALLINT default 0");
    }

    /**
     * initiates the tables
     */
    @Override
    public final void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Organization.class);
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, User.class);

        } catch (SQLException e) {
            // A failed create is wrapped unchecked, so opening the database fails too.
            FirebaseCrashlytics.getInstance().log("pf.a" + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Any other exception is only logged and reported, so onCreate returns normally even
            // if later tables in the list were not created.
            FirebaseCrashlytics.getInstance().log("pf.a" + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Migrates from the given old version; any other version recreates the tables.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Branches are not chained: each one adds every column the given old version lacks, up
            // to version 8. For example, oldVersion 4 adds is_favorite and cover_img_name, then
            // the seven columns of addMessagePaymentColumns.
            if (oldVersion == 1) {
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

            } else if (oldVersion == 2) {

                // Version 2 already has received_flg and received_date, so only the Organizations
                // columns and the payment batch are added.
                db.execSQL("ALTER TABLE Organizations ADD is_parent SMALLINT");
                db.execSQL("ALTER TABLE Organizations ADD children_no INT");
                db.execSQL("ALTER TABLE Organizations ADD parent_id INT");
                db.execSQL("ALTER TABLE Organizations ADD show_banner_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD show_interstitial_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD is_favorite SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD cover_img_name VARCHAR default ''");

                addMessagePaymentColumns(db);

            } else if (oldVersion == 3) {

                db.execSQL("ALTER TABLE Organizations ADD show_banner_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD show_interstitial_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD is_favorite SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD cover_img_name VARCHAR default ''");

                addMessagePaymentColumns(db);

            } else if (oldVersion == 4) {

                db.execSQL("ALTER TABLE Organizations ADD is_favorite SMALLINT default 0");
                db.execSQL("ALTER TABLE Organizations ADD cover_img_name VARCHAR default ''");

                addMessagePaymentColumns(db);

            } else if (oldVersion == 5) {

                addMessagePaymentColumns(db);

            } else if (oldVersion == 6) {

                // Version 6 already has the first four payment columns, so only the last three
                // statements of addMessagePaymentColumns are repeated here.
                db.execSQL("ALTER TABLE Organizations ADD allow_private_flg SMALLINT default 0");
                db.execSQL("ALTER TABLE Messages ADD pay_need_address VARCHAR default ''");
                db.execSQL("ALTER TABLE Messages ADD note_description SMALLINT default 0");
            } else if (oldVersion == 7) {

                // Version 7 lacks only these two columns.
                db.execSQL("ALTER TABLE Messages ADD pay_need_address VARCHAR default ''");
                db.execSQL("ALTER TABLE Messages ADD note_description SMALLINT default 0");
            }else {
                // Any other old version drops all three tables and recreates them, so their rows
                // are lost; the true argument keeps a missing table from being an error.
                TableUtils.dropTable(connectionSource,
                        Organization.class, true);
                TableUtils.dropTable(connectionSource,
                        Message.class, true);
                TableUtils.dropTable(connectionSource,
                        User.class, true);
                onCreate(db, connectionSource);
            }

        } catch (SQLException e) {
            FirebaseCrashlytics.getInstance().log("pf.a" + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Unlike onCreate, both catches here rethrow, so a failed upgrade stops the database
            // from opening.
            FirebaseCrashlytics.getInstance().log("pf.a" + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void close() {
        super.close();
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // SQLite keeps the foreign key setting per connection, so it is set on every open rather
        // than once at creation.
        super.onOpen(db);

        // Enable foreign key constraints.
        db.execSQL("PRAGMA FOREIGN_KEYS=1");
    }

    public DatabaseHelper(Context context) {
        // Raising this version needs a new onUpgrade branch for version 8, or databases at 8 fall
        // to the else branch and lose their tables; the null argument selects the default cursor
        // factory.
        super(context, "renlario", null, 8);
    }
}
