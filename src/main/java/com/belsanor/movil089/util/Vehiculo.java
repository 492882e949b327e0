/*
 * Plain data holder whose public fields are read and written directly, with numbers starting at
 * zero and text empty.
 */
package com.belsanor.movil089.util;

public class Vehiculo {

	public int folio = 0;
	public int clase = 0;
	public int tipo = 0;
	public String comentarios = "";
	public String placa = "";
	public String serie = "";
	public String marca = "";
	public String modelo = "";
	public int estado = 0;
	public int color = 0;
	
	public Vehiculo() {
		super();
	}
	
	
}
