package com.belsanor.movil089.requests;

import com.belsanor.movil089.util.Fraude;

/**
 * Builds the SOAP envelope that registers the fraud or extortion data of a report folio.
 */
public class FraudeRequest {
    Fraude fraude;

    /**
     * Only the reference is kept, so the fraude fields are read when toString runs, and changes
     * made before then are what gets sent.
     */
    public FraudeRequest(Fraude fraude){
        this.fraude=fraude;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // Replacing "&" first keeps "&lt;" and "&gt;" from becoming "&amp;lt;" and "&amp;gt;".
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // Every field is escaped; a null one is sent as the text "null", as String.valueOf gives.
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <RegistrarFraude xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <folio>"+escapeXml(fraude.folio)+"</folio>\n" +
                "      <modalidad>"+escapeXml(fraude.modalidad)+"</modalidad>\n" +
                "      <notas>"+escapeXml(fraude.notas)+"</notas>\n" +
                "      <userReg>"+escapeXml(fraude.userReg)+"</userReg>\n" +
                "      <borrado>"+escapeXml(fraude.borrado)+"</borrado>\n" +
                "    </RegistrarFraude>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
