/*
 * Holds one color catalog entry, pairing a numeric id with its color name.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoColor {
    public int id;
    public String color;

    public CatalogoColor(int id,String color){
        this.id=id;
        this.color=color;
    }
}
