/*
 * Holds one history entry, pairing a numeric id with its history text.
 */
package com.belsanor.movil089.objetos;

public class HistoricoObject {
    public int id;
    public String historico;

    public HistoricoObject(int id, String historico){
        this.id=id;
        this.historico=historico;
    }
}
