/*
 * Holds one read-only payment row for an extortion case: a payment id, a concept id and a
 * description, all set once in the constructor.
 */
package com.belsanor.movil089.objetos;

public class RowPagoExtorsion {
    int id_pago;
    int id_concepto;
    String descr;

    public RowPagoExtorsion(int id_pago, int id_concepto, String descr){
        this.id_pago=id_pago;
        this.id_concepto=id_concepto;
        this.descr=descr;
    }

    public String getDescr() {
        return descr;
    }

    /**
     * Reads the id_concepto field; the getters use camel case while the fields keep underscores.
     */
    public int getIdConcepto() {
        return id_concepto;
    }

    public int getIdPago() {
        return id_pago;
    }
}
