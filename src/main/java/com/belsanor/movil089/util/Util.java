package com.belsanor.movil089.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;

public class Util {
	
	/** Modo Debug. */
	private static final boolean DEBUG = false;
	
	/** Nombre de la DB. */
	public static final String DB_NAME = "DB089.db";
	
	/** Nombre para las imagen. */
	public static final String NOMBRE_IMAGEN = "/%s";
	
	/** Nombre para la preview de la imagen. */
	public static final String NOMBRE_IMAGEN_PREVIEW = "/%s_PREVIEW";

	
	/** [DEBUG] La guardado del log. */
	private static File rootDirLocation = Environment.getExternalStorageDirectory();
	/** [DEBUG] La guardado del log. */
	private static File dirLocation = new File(rootDirLocation.getAbsolutePath() +"/089MovilBC");
	/** [DEBUG] El stream del archivo. */
	private static FileOutputStream fosLocation = null;
	/** [DEBUG] El archivo del log. */
	private static File fileLocation = new File(dirLocation, "log.txt");
	/** [DEBUG] El string del log. */
	private static String logStringLocation = "";
	/** [DEBUG] El output stream del log. */
	private static OutputStreamWriter oswLocation;
	
	
	/**
	 * Revisa si existe conexion a internet.
	 * @param context El contexto de la aplicacion.
	 * @return true si existe y false si no.
	 */
	public static boolean haveNetworkConnection(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
		boolean tieneConexionWifi = false;
		boolean tieneConexionMobil = false;

		// Only networks whose type name is WIFI or MOBILE count; any other connected type is
		// ignored.
		for (NetworkInfo network : networkInfo) {
			if (network.getTypeName().equalsIgnoreCase("WIFI")) {
				if (network.isConnected())
					tieneConexionWifi = true;
			}
			if (network.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (network.isConnected())
					tieneConexionMobil = true;
			}
		}
		return tieneConexionWifi || tieneConexionMobil;
	}
	

	/**
	 * Metodo que retorna el arreglo de bytes de la imagen.
	 * 
	 * @param folio El folio del reporte.
	 * @return El arreglo bytes de la imagen, o null si el archivo falta o no se puede leer.
	 */
	public static byte[] ObtenerImagenArchivo(Context cntx ,String folio) {
		// The name is the folio placed into NOMBRE_IMAGEN under the app's external files folder,
		// matching where GrabarImagenReducida writes.
		byte[] buffer = loadFileToByteArray(String.format(cntx.getExternalFilesDir(null)+"/089MovilBC"+Util.NOMBRE_IMAGEN, folio));
		if (buffer == null)
			return null;
		Bitmap bmp1 = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
		if (bmp1 == null)
			return null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The file is decoded and re-encoded as JPEG at quality 100, so the bytes returned differ
		// from those stored.
		bmp1.compress(Bitmap.CompressFormat.JPEG, 100 , baos);
		return baos.toByteArray();
	}
	

	/**
	 * Metodo que retorna la imagen reducida.
	 * 
	 * @param path El path de la imagen.
	 * @return La imagen reducida.
	 */
	public static Bitmap reducirImagen(String path) {
		Bitmap bmp1 = BitmapFactory.decodeFile(path);

		if (bmp1.getWidth() > 640) {
			// The outer check only guarantees width above 640, so an image wider than 640 but
			// shorter than 640 in height is returned at full size.
			if (bmp1.getWidth() >= 640 && bmp1.getHeight() >= 640) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				// Each pass raises inSampleSize by one and decodes the whole file again, so the
				// loop stops only once one side drops below 640; a 2000x1500 image decodes at
				// sample 2 (1000x750), then at 3 (667x500) and stops.
				while (bmp1.getWidth() >= 640 && bmp1.getHeight() >= 640) {
					options.inSampleSize++;
					bmp1 = BitmapFactory.decodeFile(path, options);
				}
			}
		}

		return bmp1;
	}
	

	/**
	 * Metodo que carga y guarda la imagen reducida.
	 * 
	 * @param path El path de la imagen.
	 * @return El id unico de la imagen, o null si no se pudo grabar.
	 */
	public synchronized static String GrabarImagenReducida(Context context, String path, boolean nofoto, Uri capturedImage) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		int calidadjpeg = 100;

		if (nofoto) { 
			options.inSampleSize = 2;
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inDither = true;

			calidadjpeg = 50;
		}

		Bitmap bmp1 = null;
		// A content Uri, when one is given and decodes, is written instead of the file at path;
		// any failure to open it is ignored and the path decode is used.
		if (capturedImage != null) {
			try (InputStream entrada = context.getContentResolver().openInputStream(capturedImage)) {
				bmp1 = BitmapFactory.decodeStream(entrada);
		
			} catch (Exception e) {}
		}

		File f = new File(path);

		// With nofoto the file decodes at half size in RGB_565 and is later saved at JPEG quality
		// 50; otherwise it uses the default options and quality 100.
		Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
		System.out.println("path " + path);

		Util.CrearFolder089(context);
		String[] rutaImagen = Util.getRutaImagen(context,false);

		try (FileOutputStream out = new FileOutputStream(rutaImagen[0])) {
			
			if (bmp1 != null)
				bmp1.compress(Bitmap.CompressFormat.JPEG, calidadjpeg, out);
			else
				bmp.compress(Bitmap.CompressFormat.JPEG, calidadjpeg, out);
			
			out.flush();
			out.close();

			// The preview is built from the JPEG just written, so the stream must be closed before
			// this call.
			grabarImagenPreview(rutaImagen[0]);

		} catch (Exception e) {
			System.out.println("Exception e: " + e.toString());
			return null;
		}
		
		// Returns only the stamp name, not the full path.
		return rutaImagen[1];
	}
	

	/**
	 * Metodo que guarda la preview de la imagen.
	 * 
	 * @param desRutaImagen El path de la imagen.
	 */
	public synchronized static void grabarImagenPreview(String desRutaImagen) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// first just decode the image to prevent memory overhead
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set this call only fills outWidth and outHeight and returns no
		// bitmap, so the size is known before any pixels are loaded.
		BitmapFactory.decodeFile(desRutaImagen, options);
		int width = options.outWidth;
		int height = options.outHeight;

		// then calculate the sample size so the larger side ends near 240 px
		int sampleSize;
		if (width > height) {
			// Integer division drops the remainder: a 1000x600 image gives 1000/240 = 4, so the
			// preview decodes at about 250x150; the decoder may round the sample size down to a
			// power of two.
			sampleSize = width / 240;
		} else {
			sampleSize = height / 240;
		}
		// Images under 240 px on their larger side give 0 here, and a sample size below 1 is
		// raised to 1 so the preview stays at full size.
		if (sampleSize < 1)
			sampleSize = 1;

		// then decode the file
		Bitmap bitmap;
		options.inSampleSize = sampleSize;
		options.inPurgeable = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(desRutaImagen, options);

		try {
			FileOutputStream out = new FileOutputStream(desRutaImagen
					+ "_PREVIEW");
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}
	

	/**
	 * Metodo que regresa el arreglo de bytes del archivo. 
	 * 
	 * @param file El path del archivo.
	 * @return El arreglo de bytes del archivo.
	 */
	private static byte[] loadFileToByteArray(String file) {
		int size;
		byte[] buffer = null;
		File f = new File(file);
		try {
			FileInputStream fi = new FileInputStream(f);
			// The whole file is read into one array sized from its length; a single read call is
			// relied on to fill it.
			size = (int) f.length();
			buffer = new byte[size];
			fi.read(buffer);
			fi.close();
			return buffer;
		} catch (IOException ex) {
			return null;
		}
	}
	

	/**
	 * Metodo que crea el folder para las imágenes.
	 */
	public static void CrearFolder089(Context cntx){
		File folder = new File(cntx.getExternalFilesDir(null)+"/089MovilBC");
		if(!folder.exists()){
			folder.mkdir();
		}
	}
	
	/**
	 * Metodo que regresa la ruta donde se guarda el archivo.
	 * @param context El contexto del Switch.
	 * @param preview si es un preview o no.
	 * @return La ruta donde se guardo la imagen.
	 */
	public static String[] getRutaImagen(Context context, boolean preview){
		Calendar fecha = Calendar.getInstance();
		// The stamp joins day, month, 24-hour hour, minute, second and millisecond, each padded to
		// its full width, so distinct times of the year give distinct names.
		String marcaTiempo = String.format("%1$td%1$tm%1$tH%1$tM%1$tS%1$tL", fecha);

	    if (!preview) {
	      // The second element is the bare stamp, used as the image id; the first is the full path
	      // built from the same stamp.
	      return new String[] {String.format(context.getExternalFilesDir(null)+"/089MovilBC"+NOMBRE_IMAGEN, marcaTiempo), marcaTiempo};
	    } else {	
	      return new String[] {String.format(context.getExternalFilesDir(null)+"/089MovilBC"+NOMBRE_IMAGEN_PREVIEW, marcaTiempo), marcaTiempo};
	    }
	}

	
	/**
	 * Método de log sin efecto.
	 *
	 * @param str El caracter que se hará debug.
	 */
	public static void printDebugLog(int str){
	}
	
	
	/**
	 * Método de log sin efecto.
	 *
	 * @param str La cadena que se hará debug.
	 */
	public static void printDebugLog(String str){
	}
	

	/**
	 * Graba el texto en el archivo log
	 * @param texto El texto que se va a escribir en el log
	 */
	public static void Debug(String texto) {
		if (!isDebugEnabled()) {	
			return;
		}
		
		try {
			// The log stream is opened once and kept for later calls; an existing log.txt is
			// appended to.
			if(fosLocation == null){
				dirLocation.mkdirs();  
				try {
					if(fileLocation.exists()){
						fosLocation = new FileOutputStream(fileLocation, true);
					}
					else{
						fosLocation = new FileOutputStream(fileLocation);
					}
					
					oswLocation = new OutputStreamWriter(fosLocation);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}  

			// A null text writes the previous line again.
			if(texto != null){
				logStringLocation = new Date().toString() + "\t" + texto + "\n";
			}
						
			oswLocation.write(logStringLocation);
			oswLocation.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Obtiene si el modo de depuracion se encuentra activado
	 * @return true si el DEBUG esta activado y false si no
	 */
	public static boolean isDebugEnabled() {
		return DEBUG;
	}


}
