/*
 * Plain record with public fields; the image can be held either as a ByteArrayOutputStream or as a
 * raw byte array.
 */
package com.belsanor.movil089.util;

import java.io.ByteArrayOutputStream;

public class Multimedia 
{
	public int folio = 0,	   
	           sospechoso = 0,
	           vehiculo = 0;
	public String nombre = "",
				  extension = "",
				  id = "";
	public ByteArrayOutputStream imagen = null;
	public byte[] imagenBytes;
	
}
