/*
 * Holds one offense catalog entry, an id and a description, and offers static checks that sort an
 * offense id by comparing it with fixed ids.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoDelitos {
    public int id;
    public String desc;

    public CatalogoDelitos(int id, String desc){
        this.id=id;
        this.desc=desc;
    }

    /**
     * A negative sentinel that only isOtroDelito compares against; the other constants are matched
     * by the checks below.
     */
    private final static int OTRO_DELITO=-1;
    private final static int MALTRATO_DE_MENORES=196;
    private final static int EXTORSION_TELEFONICA=247;
    private final static int FRAUDE_TELEFONICO=248;

    public static boolean isMaltratoMenores(int idDelito){
        return idDelito==MALTRATO_DE_MENORES;
    }

    /**
     * Returns true for either of two ids, so both telephone offenses are handled by one test.
     */
    public static boolean isFraudeExtorsion(int idDelito){
        return idDelito==EXTORSION_TELEFONICA || idDelito==FRAUDE_TELEFONICO;
    }

    public static boolean isOtroDelito(int idDelito){
        return idDelito==OTRO_DELITO;
    }
}
