package com.belsanor.movil089.db.objetos;

/**
 * Suspect row of a report's list: its id with the name and alias that label it.
 */
public class Sospechoso {
    public int id;
    public String nombre;
    public String apodo;
    /**
     * Each value is stored as given; a null name or alias stays null.
     */
    public Sospechoso(int id, String nombre, String apodo){
        this.id=id;
        this.nombre=nombre;
        this.apodo=apodo;
    }
}
