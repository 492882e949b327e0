/*
 * Plain record with public fields; the numbers start at zero and every String starts empty.
 */
package com.belsanor.movil089.util;

public class Sospechoso {
	public int folio = 0,
			   pielColor = 0,
			   ojosColor = 0,
			   complexion = 0,
			   cabelloColor = 0,
			   senasPart = 0;
	public String nombre = "",
			 	  paterno = "",
			      materno = "",
			      sexo = "",
			      edad = "",
			      apodo = "",
			      localizacion = "",
			      usaAnteojos = "",
			      descripcion = "";
}
