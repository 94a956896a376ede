/*
 * A desktop-run main writes ORMLite's table configuration file for the Message, Organization and
 * User models. DBHelper then loads that file as the raw ormlite_config resource.
 */
package com.renlario.renlario.databases;

import android.database.SQLException;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.renlario.renlario.models.Message;
import com.renlario.renlario.models.Organization;
import com.renlario.renlario.models.User;

import java.io.File;
import java.io.IOException;

/**
 * Aquí se le indica los objetos de ormLite que se desean indexar
 */
public class DatabaseConfigUtil extends OrmLiteConfigUtil {
    /**
     * A newly persisted model has to be added here and the file regenerated, or ORMLite will have
     * no mapping for it.
     */
    private static final Class<?>[] classes = new Class[]{
            Message.class,
            Organization.class,
            User.class
    };

    public static void main(String[] args) throws SQLException, IOException, java.sql.SQLException {
        writeConfigFile(new File("/Users/developer/konvokoandroid/app/src/main/res/raw/ormlite_config.txt"), classes);
    }
}
