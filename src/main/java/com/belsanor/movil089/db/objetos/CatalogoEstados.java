/*
 * Holds one state catalog entry, an id plus a description, and a static test for a single fixed
 * state id.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoEstados {
    public int id;
    public String desc;

    public CatalogoEstados(int id, String desc){
        this.id=id;
        this.desc=desc;
    }

    private static final int BAJA_CALIFORNIA=2;

    /**
     * Compares the raw id only; no description is consulted.
     */
    public static boolean isBajaCalifornia(int idEstado){
        return idEstado==BAJA_CALIFORNIA;
    }
}
