/*
 * Holds a vehicle record keyed by three ids; the constructor sets only the ids, so the clase, tipo
 * and desc text fields stay null until they are assigned directly.
 */
package com.belsanor.movil089.db.objetos;

public class Vehiculo {
    public int idVehiculo;
    public int idClase;
    public int idTipo;
    public String clase;
    public String tipo;
    public String desc;

    public Vehiculo(int idVehiculo, int idClase, int idTipo){
        this.idVehiculo=idVehiculo;
        this.idClase=idClase;
        this.idTipo=idTipo;
    }
}
