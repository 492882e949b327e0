/*
 * Holds one vehicle-line catalog entry, pairing a numeric id with its line name.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoLinea {
    public int id;
    public String linea;

    public CatalogoLinea(int id,String linea){
        this.id=id;
        this.linea=linea;
    }
}
