/*
 * Builds the SOAP 1.1 envelope that registers one multimedia attachment of a report from a wrapped
 * Multimedia object. The constructor only stores the reference, and toString reads the fields at
 * call time, so later changes to the object appear in the XML. Text fields go through escapeXml,
 * while the image bytes are Base64-encoded instead.
 */
package com.belsanor.movil089.requests;

import com.belsanor.movil089.util.Multimedia;

import org.kobjects.base64.Base64;

public class DenunciaMultimediaRequest {
    Multimedia multimedia;

    public DenunciaMultimediaRequest(Multimedia multimedia){
        this.multimedia=multimedia;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // Order matters: & is replaced first so the & inside later &lt; and &gt; is not escaped
        // again; a null value becomes the text "null".
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <RegistrarDenunciaMultimedia xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <folio>"+escapeXml(multimedia.folio)+"</folio>\n" +
                "      <nombre>"+escapeXml(multimedia.nombre)+"</nombre>\n" +
                "      <extension>"+escapeXml(multimedia.extension)+"</extension>\n" +
                "      <imagenBytes>"+Base64.encode(multimedia.imagenBytes)+"</imagenBytes>\n" +
                "      <sospechoso>"+escapeXml(multimedia.sospechoso)+"</sospechoso>\n" +
                "      <vehiculo>"+escapeXml(multimedia.vehiculo)+"</vehiculo>\n" +
                "    </RegistrarDenunciaMultimedia>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
