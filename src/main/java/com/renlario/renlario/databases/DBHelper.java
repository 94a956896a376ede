/*
 * A singleton ORMLite helper creates and migrates the local SQLite database of organization,
 * message and user tables, and hands out cached DAOs for organizations and messages. Name and
 * version come from ProviderContract, and table mappings come from the raw ormlite_config
 * resource. Upgrading to version 7 from versions 1 to 6 runs a chain of ALTER TABLE steps that
 * keeps existing rows. Any other version pair drops and recreates all three tables, losing local
 * data. Every open turns on foreign key enforcement, and close clears the DAO cache so the getters
 * rebuild the DAOs.
 */
package com.renlario.renlario.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.renlario.renlario.R;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.User;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Shared by every caller; getInstance is synchronized so two threads cannot build two helpers,
     * and the context from the first call is the one kept.
     */
    private static DBHelper _instance;
    private static final String TAG = DBHelper.class.getName();

    private Dao<Organization, Integer> organizationDao = null;
    private RuntimeExceptionDao<Organization, Integer> organizationRuntimeDao = null;
    private Dao<Message, Integer> messageDao = null;
    private RuntimeExceptionDao<Message, Integer> messageRuntimeDao = null;

    private DBHelper(Context context) {
        // Passing the generated config resource lets ORMLite read table mappings from that file
        // instead of scanning annotations at runtime.
        super(context, ProviderContract.DATABASE_NAME, null, ProviderContract.DATABASE_VERSION, R.raw.ormlite_config);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (_instance == null) {
            _instance = new DBHelper(context);
        }
        return _instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Organization.class);
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, User.class);

        } catch (SQLException sqle) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " + sqle.getMessage());
            FirebaseCrashlytics.getInstance().recordException(sqle);
            Log.e(DBHelper.class.getName(), "Can't create database", sqle);
            // Only SQLException is rethrown, which makes the open fail; any other exception is
            // logged and swallowed, and onCreate returns with whichever tables were already
            // created.
            throw new RuntimeException(sqle);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        //Update database
        try {
            // Each step calls the next one, so a single entry point runs every migration up to
            // version 7. For example, 2 to 7 runs v2→v3, v3→v4 and onward through v6→v7.
            if (oldVersion == 1 && newVersion == 7) {
                upgrade_from_v1_to_v2(sqLiteDatabase);
            } else if (oldVersion == 2 && newVersion == 7) {
                upgrade_from_v2_to_v3(sqLiteDatabase);
            } else if (oldVersion == 3 && newVersion == 7) {
                upgrade_from_v3_to_v4(sqLiteDatabase);
            } else if (oldVersion == 4 && newVersion == 7) {
                upgrade_from_v4_to_v5(sqLiteDatabase);
            } else if (oldVersion == 5 && newVersion == 7) {
                upgrade_from_v5_to_v6(sqLiteDatabase);
            } else if (oldVersion == 6 && newVersion == 7) {
                upgrade_from_v6_to_v7(sqLiteDatabase);
            }else{
                // Reached only when newVersion is not 7, for example after raising
                // DATABASE_VERSION to 8 without adding a branch; ignoreErrors true lets a missing
                // table be skipped instead of aborting the drop.
                TableUtils.dropTable(connectionSource, Organization.class, true);
                TableUtils.dropTable(connectionSource, Message.class, true);
                TableUtils.dropTable(connectionSource, User.class, true);

                // after we drop the old database, we create the new ones
                onCreate(sqLiteDatabase, connectionSource);
            }
        } catch (SQLException sqle) {
            FirebaseCrashlytics.getInstance().log(TAG + ": " +  sqle.getMessage());
            FirebaseCrashlytics.getInstance().recordException(sqle);
            Log.e(TAG, "Can't drop database", sqle);
            throw new RuntimeException(sqle);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log((TAG + ": " +  e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Exception", e);
            // Unlike onCreate, every exception here is rethrown, so a failed migration stops the
            // database from opening.
            throw new RuntimeException(e);
        }
    }

    /**
     * Método que agrega la nueva columna que aparece en la versión 2 de la BD
     *
     * @param sqLiteDatabase DB SqLite
     */
    private void upgrade_from_v1_to_v2(SQLiteDatabase sqLiteDatabase) {
        // SQLite's ADD takes one column per statement, hence one execSQL each; with no default,
        // existing messages get NULL in both new columns.
        String sql = "ALTER TABLE " + ProviderContract.Message.TABLE_NAME + " ADD " + ProviderContract.Message.RECEIVED_FLAG_COLUMN + " SMALLINT";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Message.TABLE_NAME + " ADD " + ProviderContract.Message.RECEIVED_DATE_COLUMN + " VARCHAR";
        sqLiteDatabase.execSQL(sql);

        // Calling the next step from inside each step carries a version 1 database to version 7 in
        // one call; the log lines then print innermost first, so v6 to v7 is logged before v1 to
        // v2.
        this.upgrade_from_v2_to_v3(sqLiteDatabase);

        Log.d(TAG, "Actualización versión. De versión 1 a versión 2 finalizada");
    }

    /**
     * Método que agrega las nuevas columnas que aparecen en la versión 3 de la BD
     *
     * @param sqLiteDatabase DB SqLite
     */
    private void upgrade_from_v2_to_v3(SQLiteDatabase sqLiteDatabase) {
        // The three new organization columns have no default, so rows that already exist hold NULL
        // in them after the upgrade.
        String sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.IS_PARENT_COLUMN + " SMALLINT";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.NUMBER_OF_CHILDREN_COLUMN + " INT";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.PARENT_ID_COLUMN + " INT";
        sqLiteDatabase.execSQL(sql);

        this.upgrade_from_v3_to_v4(sqLiteDatabase);

        Log.d(TAG, "Device DB upgrade successfully from version 2 to version 3");
    }

    /**
     * Método que agreaga las nuevas columnas que aparecen en la versión 4 de la BD
     *
     * @param sqLiteDatabase
     */
    private void upgrade_from_v3_to_v4(SQLiteDatabase sqLiteDatabase) {
        // The default 0 fills rows that already exist with 0 instead of NULL.
        String sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.SHOW_BANNER + " SMALLINT default 0";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.SHOW_INTERSTITIAL + " SMALLINT default 0";
        sqLiteDatabase.execSQL(sql);

        this.upgrade_from_v4_to_v5(sqLiteDatabase);

        Log.d(TAG, "Device DB upgrade successfully from version 3 to version 4");
    }

    /**
     * Método que agreaga las nuevas columnas que aparecen en la versión 5 de la BD
     *
     * @param sqLiteDatabase
     */
    private void upgrade_from_v4_to_v5(SQLiteDatabase sqLiteDatabase) {
        String sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.IS_FAVORITE_COLUMN + " SMALLINT default 0";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.COVER_IMAGE_COLUMN + " VARCHAR default ''";
        sqLiteDatabase.execSQL(sql);

        this.upgrade_from_v5_to_v6(sqLiteDatabase);

        Log.d(TAG, "Device DB upgrade successfully from version 4 to version 5");
    }

    /**
     * Método que agreaga las nuevas columnas que aparecen en la versión 6 de la BD
     *
     * @param sqLiteDatabase
     */
    private void upgrade_from_v5_to_v6(SQLiteDatabase sqLiteDatabase) {
        String sql = "ALTER TABLE " + ProviderContract.Message.TABLE_NAME + " ADD " + ProviderContract.Message.HAS_OFFER + " SMALLINT default 0";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Message.TABLE_NAME + " ADD " + ProviderContract.Message.PAY_TYPE + " VARCHAR default ''";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Message.TABLE_NAME + " ADD " + ProviderContract.Message.PAY_TITLE + " VARCHAR default ''";
        sqLiteDatabase.execSQL(sql);

        sql = "ALTER TABLE " + ProviderContract.Message.TABLE_NAME + " ADD " + ProviderContract.Message.PAY_PRICE + " REAL default '0.0'";
        // The text default '0.0' is stored as the number 0.0 because the column has REAL affinity.
        sqLiteDatabase.execSQL(sql);

        this.upgrade_from_v6_to_v7(sqLiteDatabase);

        Log.d(TAG, "Device DB upgrade successfully from version 5 to version 6");
    }

    /**
     * Método que agreaga las nuevas columnas que aparecen en la versión 7 de la BD
     *
     * @param sqLiteDatabase
     */
    private void upgrade_from_v6_to_v7(SQLiteDatabase sqLiteDatabase) {
        // The last step of the chain; it calls nothing further, so a new version 8 step must be
        // chained from here and given its own branch in onUpgrade.
        String sql = "ALTER TABLE " + ProviderContract.Organization.TABLE_NAME + " ADD " + ProviderContract.Organization.ALLOW_PRIVATE_FLAG_COLUMN + " SMALLINT default 0";
        sqLiteDatabase.execSQL(sql);

        Log.e(TAG, "Device DB upgrade successfully from version 6 to version 7");
    }

    @Override
    public void onOpen(SQLiteDatabase db){
        super.onOpen(db);
        // SQLite leaves foreign key enforcement off on each new connection, so it is switched on
        // at every open rather than once at creation.
        db.execSQL("PRAGMA FOREIGN_KEYS=1");
    }

    public Dao<Organization, Integer> getOrganizationDao() throws SQLException {


        // Built on the first call and reused until close nulls it.
        if (organizationDao == null) {
            organizationDao = getDao(Organization.class);
        }
        return organizationDao;
    }

    /**
     * RuntimeExceptionDao wraps each SQLException in a RuntimeException, so callers of this getter
     * need no checked-exception handling.
     */
    public RuntimeExceptionDao<Organization, Integer> getOrganizationDataDao() {
        if (organizationRuntimeDao == null) {
            organizationRuntimeDao = getRuntimeExceptionDao(Organization.class);
        }
        return organizationRuntimeDao;
    }

    public Dao<Message, Integer> getMessageDao() throws SQLException {


        if (messageDao == null) {
            messageDao = getDao(Message.class);
        }
        return messageDao;
    }

    public RuntimeExceptionDao<Message, Integer> getMessageDataDao() {
        if (messageRuntimeDao == null) {
            messageRuntimeDao = getRuntimeExceptionDao(Message.class);
        }
        return messageRuntimeDao;
    }

    @Override
    public void close() {
        // The connection is closed first, and the cached DAOs are then dropped because they are
        // bound to the connection source that was just closed.
        super.close();
        // Always null DAO objects after close
        organizationDao = null;
        organizationRuntimeDao = null;
        messageDao = null;
        messageRuntimeDao = null;
    }

}
