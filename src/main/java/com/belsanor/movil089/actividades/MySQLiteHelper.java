/*
 * Opens the sospechosos.db SQLite file at version 1 through SQLiteOpenHelper, with onCreate and
 * onUpgrade left empty.
 */
package com.belsanor.movil089.actividades;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String TABLA_SOSPECHOSOS = "sospechosos";
	public static final String COLUMNA_ID = "_id";
	public static final String COLUMNA_NOMBRE = "nombre";
	private static final String NOMBRE_BASE_DATOS = "sospechosos.db";
	/**
	 * Passed with the file name to the superclass constructor; the SQL constant below concatenates
	 * to "create table sospechosos(_id integer primary key autoincrement, nombre text not null);".
	 */
	private static final int VERSION_BASE_DATOS = 1;
	// Sentencia SQL para crear la tabla de Datos
	private static final String CREAR_BASE_DATOS = "create table "
			+ TABLA_SOSPECHOSOS + "(" + COLUMNA_ID
			+ " integer primary key autoincrement, " + COLUMNA_NOMBRE
			+ " text not null);";
	

	public MySQLiteHelper(Context context) {
		super(context, NOMBRE_BASE_DATOS, null, VERSION_BASE_DATOS);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	
}
