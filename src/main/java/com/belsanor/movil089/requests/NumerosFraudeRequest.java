/*
 * Builds the SOAP 1.1 envelope text for the RegistrarNumerosFraude operation from one Telefonos
 * record, reading its fields only when toString is called.
 */
package com.belsanor.movil089.requests;

import com.belsanor.movil089.util.Telefonos;

/**
 * Builds the SOAP envelope that records one phone number used in a fraud or extortion.
 */
public class NumerosFraudeRequest {
    /**
     * The constructor keeps this reference without copying it, so changes made to the record
     * before toString runs show up in the envelope.
     */
    Telefonos telefonos;

    public NumerosFraudeRequest(Telefonos telefonos){
        this.telefonos=telefonos;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // String.valueOf turns a null field into the text null instead of throwing; the ampersand
        // is replaced first so the ampersands added by the later replacements are not escaped
        // again.
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // Each field goes into its own child element under the operation's namespace, in the order
        // folio, consec_ext, tipoLlamada, numeroTelefonico, userReg and borrado.
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <RegistrarNumerosFraude xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <folio>"+escapeXml(telefonos.folio)+"</folio>\n" +
                "      <consec_ext>"+escapeXml(telefonos.consecExt)+"</consec_ext>\n" +
                "      <tipoLlamada>"+escapeXml(telefonos.tipoLlamada)+"</tipoLlamada>\n" +
                "      <numeroTelefonico>"+escapeXml(telefonos.numeroTelefonico)+"</numeroTelefonico>\n" +
                "      <userReg>"+escapeXml(telefonos.userReg)+"</userReg>\n" +
                "      <borrado>"+escapeXml(telefonos.borrado)+"</borrado>\n" +
                "    </RegistrarNumerosFraude>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
