/*
 * Holds one catalog entry for a fraud or extortion modality: a numeric id and its description.
 */
package com.belsanor.movil089.db.objetos;

public class CatalogoModalidadesFraudeExtorsion {
    public int id;
    public String desc;

    public CatalogoModalidadesFraudeExtorsion(int id,String desc){
        this.id=id;
        this.desc=desc;
    }

}
