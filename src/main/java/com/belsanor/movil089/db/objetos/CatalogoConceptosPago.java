/*
 * Holds one payment-concept catalog entry, pairing a numeric id with its description text.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoConceptosPago {
    public int id;
    public String desc;

    public CatalogoConceptosPago(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }
}
