/*
 * A SQLiteOpenHelper subclass that Conexion uses to open the database file by path in read-write
 * mode and to migrate its schema by direct calls.
 */
package com.belsanor.movil089.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB089 extends SQLiteOpenHelper
{
	Context context;
	
	public DB089(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) 
	{
		super(context, name, factory, version);
		this.context = context;
	}
	
	public SQLiteDatabase openDB(String path) {
		return SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	public synchronized void close() {
		super.close();
    }


	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only a file at version 0 is migrated, and DENUNCIA gains three columns; any other older
		// version passes through unchanged before Conexion stamps version 2.
		if (oldVersion == Conexion.DB_OLD_VERSION) {

			db.execSQL("ALTER TABLE DENUNCIA ADD DENUNCIA_ANONIMA NUMERIC");
			db.execSQL("ALTER TABLE DENUNCIA ADD NOMBRE_DENUNCIANTE TEXT");
			db.execSQL("ALTER TABLE DENUNCIA ADD TELEFONO_DENUNCIANTE TEXT");

		}

	}

}
