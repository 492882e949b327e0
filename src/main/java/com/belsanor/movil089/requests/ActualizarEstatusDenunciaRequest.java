package com.belsanor.movil089.requests;

/**
 * Builds the SOAP envelope that changes the status of a sent report.
 */
public class ActualizarEstatusDenunciaRequest {
    int idDenuncia;
    int estatus;

    public ActualizarEstatusDenunciaRequest(int idDenuncia, int estatus){
        this.idDenuncia=idDenuncia;
        this.estatus=estatus;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // "&" is replaced first so the entities added afterwards are not escaped again: "<"
        // becomes "&lt;", not "&amp;lt;". Values sit in element text, where quotes need no
        // escaping.
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // The ints also pass through escapeXml, which leaves digits and the minus sign unchanged.
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <ActualizarEstatusDenuncia xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <idDenuncia>"+escapeXml(idDenuncia)+"</idDenuncia>\n" +
                "      <estatus>"+escapeXml(estatus)+"</estatus>\n" +
                "    </ActualizarEstatusDenuncia>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
