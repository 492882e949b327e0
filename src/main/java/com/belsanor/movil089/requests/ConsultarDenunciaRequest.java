package com.belsanor.movil089.requests;

/**
 * Builds the SOAP envelope that asks for the status of a sent report.
 */
public class ConsultarDenunciaRequest {
    int idDenuncia;
    String folio;

    public ConsultarDenunciaRequest(int idDenuncia, String folio){
        this.idDenuncia=idDenuncia;
        this.folio=folio;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // "&" goes first so later entities are not escaped twice; for example "a<b" becomes
        // "a&lt;b".
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // String.valueOf turns a null folio into the text "null" instead of an empty element.
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <ConsultarDenuncia xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <idDenuncia>"+escapeXml(idDenuncia)+"</idDenuncia>\n" +
                "      <folio>"+escapeXml(folio)+"</folio>\n" +
                "    </ConsultarDenuncia>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
