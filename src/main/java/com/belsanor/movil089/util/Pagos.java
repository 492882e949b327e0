/*
 * Plain record with public fields; the numbers start at zero, and every String, including
 * cantidad, starts at null.
 */
package com.belsanor.movil089.util;

public class Pagos
{
	public int folio = 0,
			consecExt = 0,
			conceptoPago = 0,
			borrado = 0,			
			tipoMoneda = 0;
	public String cantidad = null, 
				  cuentaBanco = null,
				  propietarioCuenta = null,
				  pagoConsumado = null;
}
