/*
 * Holds one extortion-number catalog entry, pairing a numeric id with its description text.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoNumerosExtorsion {
    public int id;
    public String desc;

    public CatalogoNumerosExtorsion(int id,String desc){
        this.id=id;
        this.desc=desc;
    }
}
