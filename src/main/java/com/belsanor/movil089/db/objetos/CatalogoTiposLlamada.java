/*
 * Holds one call-type catalog entry, pairing a numeric id with its description text.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoTiposLlamada {
    public int id;
    public String desc;

    public CatalogoTiposLlamada(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }
}
