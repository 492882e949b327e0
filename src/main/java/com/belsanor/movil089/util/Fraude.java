/*
 * Plain record with public fields; the numbers start at zero and notas at null.
 */
package com.belsanor.movil089.util;

public class Fraude
{
	public int folio = 0,
			modalidad = 0,
			userReg = 0,
			borrado = 0;
	public String notas = null;
}
