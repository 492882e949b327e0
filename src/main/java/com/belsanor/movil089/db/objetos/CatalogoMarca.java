/*
 * Holds one brand catalog entry, pairing a numeric id with its brand name.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoMarca {
    public int id;
    public String marca;

    public CatalogoMarca(int id,String marca){
        this.id=id;
        this.marca=marca;
    }
}
