/*
 * Holds one type catalog entry, pairing a numeric id with its type name.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoTipo {
    public int id;
    public String tipo;

    public CatalogoTipo(int id,String tipo){
        this.id=id;
        this.tipo=tipo;
    }
}
