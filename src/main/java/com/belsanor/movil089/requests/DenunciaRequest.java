/*
 * Builds the SOAP envelope that registers a report together with its status, taking every value
 * from the wrapped Denuncia. The constructor only keeps the reference, and toString reads the
 * fields each time it runs, so the output shows the object's state at that moment. Each value is
 * turned into text with String.valueOf inside escapeXml, so numbers, booleans and null all render
 * as text.
 */
package com.belsanor.movil089.requests;

import com.belsanor.movil089.util.Denuncia;

public class DenunciaRequest {
    Denuncia denuncia;

    public DenunciaRequest(Denuncia denuncia){
        this.denuncia=denuncia;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // Example: "A & B <x>" becomes "A &amp; B &lt;x&gt;"; replacing & first keeps the later
        // &lt; and &gt; from turning into &amp;lt; and &amp;gt;.
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // Element names are fixed text; the reporter's phone and name come from
        // telefono_denunciante and nombre_denunciante but go into elements named with the words
        // the other way round, so keep that mapping if fields are renamed.
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <RegistrarDenunciaConEstatus xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <delito>"+escapeXml(denuncia.delito)+"</delito>\n" +
                "      <delitoDescripcion>"+escapeXml(denuncia.delitoDescripcion)+"</delitoDescripcion>\n" +
                "      <notas>"+escapeXml(denuncia.notas)+"</notas>\n" +
                "      <fechaHora>"+escapeXml(denuncia.fechaHora)+"</fechaHora>\n" +
                "      <direccion>"+escapeXml(denuncia.direccion)+"</direccion>\n" +
                "      <numCasa>"+escapeXml(denuncia.numCasa)+"</numCasa>\n" +
                "      <colonia>"+escapeXml(denuncia.colonia)+"</colonia>\n" +
                "      <estado>"+escapeXml(denuncia.estado)+"</estado>\n" +
                "      <municipio>"+escapeXml(denuncia.municipio)+"</municipio>\n" +
                "      <municipioDescripcion>"+escapeXml(denuncia.municipioDescripcion)+"</municipioDescripcion>\n"+
                "      <descripcion>"+escapeXml(denuncia.descripcion)+"</descripcion>\n" +
                "      <entreCalles>"+escapeXml(denuncia.entreCalles)+"</entreCalles>\n" +
                "      <clave>"+escapeXml(denuncia.clave)+"</clave>\n" +
                "      <fuente>"+escapeXml(denuncia.fuente)+"</fuente>\n" +
                "      <estatus>"+escapeXml(denuncia.estatus)+"</estatus>\n" +
                "      <denunciante_telefono>"+escapeXml(denuncia.telefono_denunciante)+"</denunciante_telefono>\n" +
                "      <denunciante_nombre>"+escapeXml(denuncia.nombre_denunciante)+"</denunciante_nombre>\n" +
                "    </RegistrarDenunciaConEstatus>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
