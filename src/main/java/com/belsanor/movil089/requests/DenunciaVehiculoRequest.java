/*
 * Builds the SOAP envelope that registers a vehicle tied to a report folio, using the Vehiculo
 * from the util package and not the catalog Vehiculo in db.objetos. The constructor stores only
 * the reference, and toString reads the fields at call time, escaping each one before placing it
 * in its element.
 */
package com.belsanor.movil089.requests;

import com.belsanor.movil089.util.Vehiculo;

public class DenunciaVehiculoRequest {
    Vehiculo vehiculo;

    public DenunciaVehiculoRequest(Vehiculo vehiculo){
        this.vehiculo=vehiculo;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // Escaping & first matters: "R&D<1>" becomes "R&amp;D&lt;1&gt;", with nothing escaped
        // twice.
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // Every element name matches the field name it reads, so a renamed field needs the same
        // change in its tag.
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <RegistrarVehiculo xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <folio>"+escapeXml(vehiculo.folio)+"</folio>\n" +
                "      <clase>"+escapeXml(vehiculo.clase)+"</clase>\n" +
                "      <tipo>"+escapeXml(vehiculo.tipo)+"</tipo>\n" +
                "      <comentarios>"+escapeXml(vehiculo.comentarios)+"</comentarios>\n" +
                "      <placa>"+escapeXml(vehiculo.placa)+"</placa>\n" +
                "      <serie>"+escapeXml(vehiculo.serie)+"</serie>\n" +
                "      <marca>"+escapeXml(vehiculo.marca)+"</marca>\n" +
                "      <modelo>"+escapeXml(vehiculo.modelo)+"</modelo>\n" +
                "      <estado>"+escapeXml(vehiculo.estado)+"</estado>\n" +
                "      <color>"+escapeXml(vehiculo.color)+"</color>\n" +
                "    </RegistrarVehiculo>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
