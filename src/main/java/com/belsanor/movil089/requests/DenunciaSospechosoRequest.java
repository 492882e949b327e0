/*
 * Builds the SOAP envelope that registers a suspect's description tied to a report folio, reading
 * every value from the wrapped Sospechoso when toString is called. The constructor only stores the
 * reference, so edits made to the Sospechoso after construction still appear in the output. Every
 * field is escaped before it is placed between its tags.
 */
package com.belsanor.movil089.requests;

import com.belsanor.movil089.util.Sospechoso;

public class DenunciaSospechosoRequest {
    Sospechoso sospechoso;

    public DenunciaSospechosoRequest(Sospechoso sospechoso){
        this.sospechoso=sospechoso;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // A null field renders as "null" through String.valueOf, and any non-String field is
        // written in its toString form.
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // Fourteen elements follow the folio in a fixed order; adding a field means adding both
        // its element here and its escapeXml call.
        return
            "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
            "  <soap:Body>\n" +
            "    <RegistrarSospechoso xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
            "      <folio>"+escapeXml(sospechoso.folio)+"</folio>\n" +
            "      <nombre>"+escapeXml(sospechoso.nombre)+"</nombre>\n" +
            "      <paterno>"+escapeXml(sospechoso.paterno)+"</paterno>\n" +
            "      <materno>"+escapeXml(sospechoso.materno)+"</materno>\n" +
            "      <sexo>"+escapeXml(sospechoso.sexo)+"</sexo>\n" +
            "      <edad>"+escapeXml(sospechoso.edad)+"</edad>\n" +
            "      <apodo>"+escapeXml(sospechoso.apodo)+"</apodo>\n" +
            "      <localizacion>"+escapeXml(sospechoso.localizacion)+"</localizacion>\n" +
            "      <ojosColor>"+escapeXml(sospechoso.ojosColor)+"</ojosColor>\n" +
            "      <pielColor>"+escapeXml(sospechoso.pielColor)+"</pielColor>\n" +
            "      <complexion>"+escapeXml(sospechoso.complexion)+"</complexion>\n" +
            "      <cabelloColor>"+escapeXml(sospechoso.cabelloColor)+"</cabelloColor>\n" +
            "      <usaAnteojos>"+escapeXml(sospechoso.usaAnteojos)+"</usaAnteojos>\n" +
            "      <senasPart>"+escapeXml(sospechoso.senasPart)+"</senasPart>\n" +
            "      <descripcion>"+escapeXml(sospechoso.descripcion)+"</descripcion>\n" +
            "    </RegistrarSospechoso>\n" +
            "  </soap:Body>\n" +
            "</soap:Envelope>";
    }
}
