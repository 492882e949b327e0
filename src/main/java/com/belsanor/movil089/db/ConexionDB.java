/*
 * Extends SQLiteOpenHelper with no schema creation or migration, keeping the last database it
 * opened in myDataBase. leerDB or escribirDB must run first, because insertarValor, the lookup
 * methods and getSize all read that field.
 */
package com.belsanor.movil089.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

public class ConexionDB extends SQLiteOpenHelper implements ConstantsDB{

	private SQLiteDatabase myDataBase;
	
	public ConexionDB(Context context, String nombre, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, nombre, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public void leerDB() throws IOException{
		myDataBase = this.getReadableDatabase();
	}
	
	public void escribirDB() throws IOException{
		myDataBase = this.getWritableDatabase();
	}
	
	public void cerrarDB() throws IOException{
		this.close();
	}
	
	public void insertarValor(String tabla, String valor){
		
		// valor is placed inside VALUES as it is, so a text name must already carry its quotes.
		String query = "INSERT INTO " + tabla + " " +
				"(NOMBRE) Values (" + valor + ")";
		myDataBase.execSQL(query);
	}
	
	public void insertarValor(String table, int val1, int val2) {
		
	}
	
	public String obtenerValores(String table){
		
		String query = "SELECT * FROM " + table;
		myDataBase.rawQuery(query, null);
		return null;
	}
	
	public String obtenerValor(String tabla,String valor){
		String query = "SELECT " + valor + " FROM " + tabla;
		myDataBase.rawQuery(query, null);
		return null;
	}
	
	/**
	 * The maximum size SQLite allows for the open database, in bytes.
	 */
	public long getSize()
	{
		return myDataBase.getMaximumSize();
	}
}
