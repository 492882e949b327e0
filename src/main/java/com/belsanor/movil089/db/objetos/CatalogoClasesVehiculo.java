/*
 * Holds one vehicle-class catalog entry: a numeric id paired with its description text.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoClasesVehiculo {
    public int id;
    public String desc;

    public CatalogoClasesVehiculo(int id,String desc){
        this.id=id;
        this.desc=desc;
    }
}
