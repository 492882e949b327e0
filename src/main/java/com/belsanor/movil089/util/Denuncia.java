/*
 * Plain data holder with public fields and no behavior. The numbers start at fixed values and most
 * text fields at a single space, while the two _denunciante fields start empty.
 */
package com.belsanor.movil089.util;

public class Denuncia 
{
	public int delito = 0,
			   fuente = 9,
			   estatus = -1,
			   estado = 0,
			   municipio = 0;

	public String delitoDescripcion = " ",
				  notas = " ",
				  fechaHora = " ",
				  direccion = " ",
				  numCasa = " ",
				  colonia = " ",	
				  municipioDescripcion = " ",
				  descripcion = " ",
				  entreCalles = " ",
				  clave = " ";
	public String nombre_denunciante = "",
				  telefono_denunciante = "";
}
