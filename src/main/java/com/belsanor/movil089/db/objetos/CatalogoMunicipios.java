/*
 * Holds one municipality catalog entry, an id plus a description, and a static test for a single
 * fixed municipality id.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoMunicipios {
    public int id;
    public String desc;

    public CatalogoMunicipios(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    private static final int MEXICALI = 1;

    /**
     * Matches on the id alone; the description text plays no part.
     */
    public static boolean isMexicali(int idMunicipio) {
        return idMunicipio == MEXICALI;
    }
}
