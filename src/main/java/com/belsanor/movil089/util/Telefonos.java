/*
 * Plain record with public fields; the numbers start at zero and both Strings at null.
 */
package com.belsanor.movil089.util;

public class Telefonos {
		public int tipoLlamada = 0,
				   folio = 0,
				   borrado = 0,
				   consecExt = 0;
		public String numeroTelefonico = null,
					  userReg = null;
}
