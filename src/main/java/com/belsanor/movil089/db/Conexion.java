/*
 * Opens the app's SQLite file, copying it from the assets on first use and raising its schema
 * version, and offers thin wrappers that run raw SQL on that open handle. conectar must run before
 * any other method, because every query goes through the db field it sets; desconectar closes the
 * handle again, and BaseDatos brackets each operation this way. Most statements are built by
 * joining strings, so callers pass ready SQL fragments with text values already quoted.
 */
package com.belsanor.movil089.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Conexion implements ConstantsDB {
	
	public static final int DB_VERSION = 2;
	
	public static final int DB_OLD_VERSION = 0;
	
	private DB089 bdatos = null;

	private SQLiteDatabase db = null;

	private Context context;

	public Conexion(Context context) {

		this.context = context;

	}
	
	public boolean conectar() {
		
		// This is the directory of the database file, with a trailing slash so that DATABASE_NAME
		// can be appended.
		String fullpath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		
		String[] listaDatabases = context.databaseList();
		
		String dbName = "";
		
		// Any listed database name containing "DB089" counts as present; only whether a match
		// exists is used, not which one.
		for(int i=0 ; listaDatabases.length>i ; i++)
		{
			if(listaDatabases[i].contains("DB089"))
			{
				dbName = listaDatabases[i];
			}
		}
		boolean existDB = dbName.length() != 0;

		// Si la base no existe se copia desde los assets
		if(!existDB)
		{
			// A failed copy is only printed, and the code below still opens whatever file exists
			// at the path.
			try {
				InputStream mInput = context.getAssets().open(DATABASE_NAME);
				File carpeta = new File(fullpath);
				if(!carpeta.exists()){
					carpeta.mkdirs();
				}
				OutputStream mOutput = new FileOutputStream(fullpath + DATABASE_NAME);
				byte[] mBuffer = new byte[1024];
				int mLength;
				while ((mLength = mInput.read(mBuffer)) > 0) mOutput.write(mBuffer, 0, mLength);
				mOutput.flush();
				mOutput.close();
				mInput.close();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		
		// The helper supplies openDB and onUpgrade only; the file is opened directly by path
		// rather than through getWritableDatabase, so the helper's automatic version handling does
		// not run.
		bdatos = new DB089(context, DATABASE_NAME, null, DB_VERSION);
		this.db = bdatos.openDB(fullpath+DATABASE_NAME);

		// Example: a file reporting version 0 gets the version-0 migration in DB089.onUpgrade and
		// is then stamped 2, so its ALTER statements run only once.
		if (db.getVersion() < DB_VERSION) {
			bdatos.onUpgrade(this.db, db.getVersion(), DB_VERSION);
			db.setVersion(DB_VERSION);
		}

		return db != null;
	}

	
	/**
	 * Closes the handle opened by conectar; query methods must not be called after this until
	 * conectar runs again.
	 */
	public void desconectar() {
		db.close();
		bdatos.close();
	}

	
	public void update(String query) {
		db.execSQL(query);
	}
	
	/**
	 * Wraps valores in parentheses after the query, so QUERY_INSERTAR_SOSPECHOSO plus "1, 'x',
	 * ..." becomes "... VALUES ( 1, 'x', ... )".
	 */
	public void actualizar(String query, String valores)
	{
		String s = query + " ( " + valores + " )";
		db.execSQL(s);
		
	}

	
	public void actualizar(String query) 
	{
		db.execSQL(query);
	}
	
	/**
	 * The only execute method that binds arguments, one value for each ? placeholder in query.
	 */
	public void actualizar(String query, Object[] valores)
	{
		db.execSQL(query, valores);
	}
	
	public Cursor select(String query, String[] valores) {
		return db.rawQuery(query, valores);
	}
	
	public void consultar(String query) {
		db.rawQuery(query, null);
	}

	
	public Cursor selectAll(String table, String[] columns) {
		return db.query(table, columns, null, null, null, null, null);
	}
	
	
	public Cursor select(String query) {
		return db.rawQuery(query, null);
	}
	
	
	/**
	 * The second argument is used as the ID_SOSPECHOSO value and appended unchanged.
	 */
	public Cursor selectValor(String tabla, String columna)
	{
		String s = "SELECT * FROM " + tabla + " WHERE ID_SOSPECHOSO = "
					+ columna;
		return db.rawQuery(s, null);
	}

	/**
	 * An aggregate query always returns one row, so the branch runs; a highest value of 7 gives 8.
	 */
	public int getNextId(String table, String column) {
		int id = 1;
		String query = "SELECT Max(" + column + ") as nextId FROM " + table;
		Cursor c = db.rawQuery(query, null);
		if (c.moveToNext()) {
			id += c.getInt(0);
		}
		c.close();
		return id;
	}
	
	/**
	 * Counts rows by loading the whole table into a cursor.
	 */
	public int totalRenglones(String tabla)
	{
		int renglones = 0;
		String query = "SELECT * FROM "+tabla;
		Cursor c = db.rawQuery(query, null);
		renglones = c.getCount();
		c.close();
		return renglones;
	}
	
	public int totalRenglonesCampo(String tabla, String campo, int idDenuncia)
	{
		int renglones = 0;
		String query = "SELECT * FROM "+tabla + " WHERE "+ campo +" = " + idDenuncia;
		Cursor c = db.rawQuery(query, null);
		renglones = c.getCount();
		c.close();
		return renglones;
	}

	
	/**
	 * Returns the first column of each matching row in cursor order, or an empty array when
	 * nothing matches; arg2 is compared as a number.
	 */
	public String[] consultaTabla(String tabla, String campo, String arg1, int arg2)
	{
		String query = "SELECT " + campo + " FROM " + tabla + " WHERE "+arg1+" = "+arg2;
		
		Cursor c = db.rawQuery(query, null);
		
		String[] lista = new String[c.getCount()];
		
		int i = 0;
		while(c.moveToNext())
		{
			lista[i++] = c.getString(0);
		}
		c.close();
		return lista;
	}
	
	
	/**
	 * arg2 goes into the WHERE clause unchanged, so a text value must arrive already quoted; the
	 * result is the first row's first column, or "" when no row matches.
	 */
	public String valor(String campo, String tabla, String arg1, String arg2) 
	{
		Cursor cursor = db.rawQuery("SELECT "+campo+" FROM "+tabla+" WHERE "+arg1+" = "+arg2, null);
		
		String valor = "";
		
		if (cursor.moveToNext()) 
		{
			valor =  cursor.getString(0);
			cursor.close();
			return valor;
		}
		
		cursor.close();
		return "";
	}
	
	
	public String consulta(String query) 
	{
		Cursor cursor = db.rawQuery(query, null);
		
		String valor = "";
		if (cursor.moveToNext()) 
		{
			valor =  cursor.getString(0);
			cursor.close();
			return valor;
		}
		
		cursor.close();
		return "";
	}	
	
	/**
	 * Gives the same result as consulta: the first cell of the first row, or "".
	 */
	public String valor(String query, int pos)
	{
		Cursor c = db.rawQuery(query, null);
		String resultado = "";
		
		if(c.moveToNext())
		{
			resultado = c.getString(0);
			c.close();
			return resultado;
		}
		
		c.close();
		return "";
	}
	
	/**
	 * For SOSPECHOSOS and VEHICULOS the text and id columns are blanked first and then every row
	 * is deleted; any other table is simply emptied.
	 */
	public void eliminarTabla(String tabla)
	{
		if(tabla.equals("SOSPECHOSOS"))		
			db.execSQL("UPDATE SOSPECHOSOS SET NOMBRE = '', PATERNO = '', MATERNO = '', SEXO = '', EDAD = 0, APODO = '', LOCALIZACION = '', ID_COMPLEXION = 0, ID_CABELLO = 0, ID_OJOS = 0, ID_PIEL = 0, ANTEOJOS = '', ID_SENIA = 0, DESCRIPCION = ''");
		
		if(tabla.equals("VEHICULOS"))
			db.execSQL("UPDATE VEHICULOS SET PLACA = '', SERIE = '', MARCA = '', MODELO = '', ID_ESTADO = 0, ID_LINEA = 0, ID_COLOR_AUTO = 0, ID_CLASE = 0, ID_TIPO = 0, COMENTARIOS = ''");
		
		db.execSQL("DELETE FROM "+tabla);
	}
	
	public void eliminarTablas()
	{
		db.execSQL("DELETE FROM SOSPECHOSOS");
		db.execSQL("DELETE FROM VEHICULOS");
	}

	/**
	 * True when at least one row of tabla has this ID_DENUNCIA.
	 */
	public boolean existeId(int id, String tabla)
	{
		String query = "SELECT ID_DENUNCIA FROM "+tabla+" WHERE ID_DENUNCIA = "+id;
		Cursor c = db.rawQuery(query, null);
		boolean existe = c.moveToNext();
		c.close();
		return existe;
	}
	
}
