/*
 * Seeds the app's database by copying the bundled raw renlario resource into the databases
 * directory when createDataBase finds no openable database file there. checkDataBase probes by
 * opening read-only and closing at once; any failure is reported to Crashlytics and treated as
 * absent.
 */
package com.renlario.renlario.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain SQLiteOpenHelper that can seed the database by copying the bundled raw renlario resource;
 * onCreate and onUpgrade do nothing.
 */
public class Helper extends SQLiteOpenHelper {

    private Context context;
   	/**
   	 * Built from the app package name so the copied file lands where this helper opens
   	 * ProviderContract.DATABASE_NAME.
   	 */
   	private static String DB_PATH = "/data/data/com.renlario.renlario/databases/";
	private static final String TAG = Helper.class.getName();

    public Helper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, ProviderContract.DATABASE_NAME, factory, ProviderContract.DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private boolean checkDataBase() {

		SQLiteDatabase myDataBase = null;
		try{
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + ProviderContract.DATABASE_NAME,
					null, SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e) {
			FirebaseCrashlytics.getInstance().log(TAG + ": " +  e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		catch(Exception e) {
			FirebaseCrashlytics.getInstance().log(TAG + ": " +  e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		if(myDataBase!=null)
		{
			myDataBase.close();
		} 
		// True only when the read-only open succeeded; a file that exists but cannot be opened
		// counts as missing and is overwritten.
		return myDataBase!=null ? true : false;
	}

	public void createDataBase() throws IOException{
		
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Runs only when no openable database exists, so an existing file, even an older one,
			// is never replaced.
			InputStream myInput = context.getResources().openRawResource(R.raw.renlario);
			File file = new File(DB_PATH);
			if(!file.exists()){
				// mkdir creates only the last level, which is enough because the package's data
				// directory already exists.
				file.mkdir();
			}		

			String outFileName = DB_PATH + ProviderContract.DATABASE_NAME;
			OutputStream myOutput = new FileOutputStream(outFileName);
			
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks until read returns -1; a 2500-byte resource takes reads
			// of 1024, 1024 and 452 bytes.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}
	}

}
