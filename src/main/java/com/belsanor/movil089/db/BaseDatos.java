/*
 * Reads, adds and removes the image rows of a report in the IMAGENES table, sending every
 * statement through a Conexion. Each public method calls conectar, runs its SQL, then calls
 * desconectar. While listing a report's images, any stored path containing "/" is swapped for the
 * name of a reduced copy. That row is rewritten on the same open connection, and then the file is
 * decoded into JPEG bytes.
 */
package com.belsanor.movil089.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belsanor.movil089.util.Multimedia;
import com.belsanor.movil089.util.Util;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class BaseDatos {
	
	/**
	 * Format templates whose %s slots are pasted in as raw SQL text, so text values must already
	 * be quoted and escaped; the callers do this with DatabaseUtils.sqlEscapeString, which also
	 * adds the surrounding quotes.
	 */
	private final String CONSULTA_MULTIMEDIA 
								= "SELECT ID_IMAGEN, RUTA_IMAGEN FROM IMAGENES "
								+ "WHERE ID_DENUNCIA = %s";
	
	private final String INSERTAR_MULTIMEDIA 
								= "INSERT INTO IMAGENES (ID_IMAGEN, RUTA_IMAGEN, ID_DENUNCIA) VALUES "
								+ "(%s, %s, %s)";
	
	private final String ELIMINAR_MULTIMEDIA 
								= "DELETE FROM IMAGENES WHERE ID_IMAGEN = %s "
								+ "AND ID_DENUNCIA = %s";
	private final String ACTUALIZAR_MULTIMEDIA 
								= "UPDATE IMAGENES SET RUTA_IMAGEN = %s "
								+ "WHERE ID_IMAGEN = %s";
	Conexion conexion;
	private final Context context;
	
	public BaseDatos(Context context){
		conexion = new Conexion(context);
		this.context = context;
		
	}
	
	public ArrayList<Multimedia> ConsultarMultimedia(Context context, int idDenuncia){
		ArrayList<Multimedia> list = new ArrayList<Multimedia>();
		conexion.conectar();
		String query = String.format(CONSULTA_MULTIMEDIA, idDenuncia);
		Cursor cursor = conexion.select(query);
		
		// ActualizarMultimedia runs an UPDATE while this cursor is still open, and both use the
		// connection opened above, so the connection must stay open until the loop ends.
		while(cursor.moveToNext()){
			String ruta = cursor.getString(1) ;
			
			// Las rutas completas se reducen y se guardan solo con el nombre del archivo
			if(ruta.contains("/"))
			{Util.Debug("La ruta contiene /");
			// Example: a stored path "/sdcard/DCIM/a.jpg" is passed along with its ID_IMAGEN; the
			// name that comes back becomes the Multimedia name, or the same path if the reduced
			// copy could not be written.
			ruta = ActualizarMultimedia(ruta,cursor.getString(0));}
			else
			{Util.Debug("No contiene");}
			
			Util.Debug("Ya termino");
			
			Multimedia multimedia = new Multimedia();
			multimedia.nombre = ruta;
			multimedia.id = cursor.getString(0);
			multimedia.extension = "jpg";
			// The file is looked up by the possibly rewritten name under the 089MovilBC folder of
			// the app's external files directory; this uses the context parameter, not the field.
			Bitmap imagen = BitmapFactory.decodeFile(String.format(context.getExternalFilesDir(null) + "/089MovilBC/%s", ruta));
			// Un archivo que falta o no se decodifica se lista sin bytes
			if (imagen != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Re-encoding at quality 100 makes imagenBytes JPEG data whatever the file's own
				// format was, which matches the fixed "jpg" extension.
				imagen.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				multimedia.imagenBytes = stream.toByteArray();
			}
			list.add(multimedia);
		}
		// The cursor reads through the connection, so it is closed before disconnecting.
		cursor.close();
		conexion.desconectar();
		
		return list;
	}
	
	public void InsertarMultimedia(String nombreImagen, int idDenuncia){
		conexion.conectar();
		// The new ID_IMAGEN is MAX(ID_IMAGEN) + 1, read on this connection just before the insert;
		// for example, a highest id of 4 gives 5.
		String insert = String.format(INSERTAR_MULTIMEDIA, conexion.getNextId("IMAGENES", "ID_IMAGEN"), 
				DatabaseUtils.sqlEscapeString(nombreImagen), idDenuncia);
		conexion.actualizar(insert);
		conexion.desconectar();
	}
	
	public void BorrarMultimedia(String idImagen, String idDenuncia){
		conexion.conectar();
		// Both ids are quoted as SQL strings, and a row is removed only when it matches both.
		String borrar = String.format(ELIMINAR_MULTIMEDIA, DatabaseUtils.sqlEscapeString(idImagen),
				DatabaseUtils.sqlEscapeString(idDenuncia));
		conexion.actualizar(borrar);
		conexion.desconectar();
	}
	/**
	 * Expects the connection to be open already; it is only called from inside
	 * ConsultarMultimedia's loop.
	 */
	private String ActualizarMultimedia(String nombreImagen, String idImagen){
		String temp = "";
		
		// A path that already contains the 089MovilBC folder passes false to GrabarImagenReducida;
		// any other path takes the branch logged as a gallery image and passes true.
		if(nombreImagen.contains("089MovilBC"))
		{temp = Util.GrabarImagenReducida(context, nombreImagen, false,null);
		Util.Debug("Si contiene 089Movil");}
		
		else
		{temp = Util.GrabarImagenReducida(context, nombreImagen, true, null);
		Util.Debug("Es imagen de galeria");}
		
		// Si no se pudo grabar la copia reducida se conserva la ruta guardada
		if (temp == null)
			return nombreImagen;
		
		// Only RUTA_IMAGEN changes, matched by ID_IMAGEN alone, so the next listing finds a name
		// without "/" and skips this step.
		String act = String.format(ACTUALIZAR_MULTIMEDIA, DatabaseUtils.sqlEscapeString(temp),
				DatabaseUtils.sqlEscapeString(idImagen));
		conexion.actualizar(act);
		
		
		return temp;
	}

}
