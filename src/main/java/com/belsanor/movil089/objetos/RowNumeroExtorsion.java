/*
 * Holds one row that describes an extortion phone number: its id, a numeric type, a description
 * and the number as text, read and changed through getters and setters.
 */
package com.belsanor.movil089.objetos;

public class RowNumeroExtorsion {
    /**
     * The fields are package-private, so classes in the same package can reach them without going
     * through the accessors.
     */
    int id;
    int tipo;
    String descr;
    String numero;

    /**
     * The parameters come in the order id, tipo, descr, numero; descr and numero are both Strings,
     * so swapping them still compiles without any error.
     */
    public RowNumeroExtorsion(int id, int tipo, String descr, String numero){
        this.id=id;
        this.descr=descr;
        this.numero=numero;
        this.tipo=tipo;
    }

    public String getDescr() {
        return descr;
    }

    public int getId() {
        return id;
    }

    public String getNumero() {
        return numero;
    }

    public int getTipo() {
        return tipo;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }


}
