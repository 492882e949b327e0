/*
 * Builds the SOAP envelope that registers one payment in a fraud case, filled from the wrapped
 * Pagos when toString is called. The constructor keeps only the reference, so the output reflects
 * the object's current values. All values are escaped before they are inserted.
 */
package com.belsanor.movil089.requests;

import com.belsanor.movil089.util.Pagos;

public class PagosFraudeRequest {
    Pagos pagos;

    public PagosFraudeRequest(Pagos pagos){
        this.pagos=pagos;
    }

    // Escapes XML markup characters so field values cannot break the SOAP body
    private static String escapeXml(Object value){
        // The & replacement runs first so the entities produced afterwards stay single-escaped;
        // null becomes the text "null".
        return String.valueOf(value).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

    @Override
    public String toString() {
        // Several element names differ from the Pagos fields: consecExt goes to consec_ext,
        // conceptoPago to concepto, cuentaBanco to cta_banco, propietarioCuenta to cta_prop and
        // pagoConsumado to consumado.
        return
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <RegistrarPagosFraude xmlns=\"http://066movilbc.seguridadbc.gob.mx/\">\n" +
                "      <folio>"+escapeXml(pagos.folio)+"</folio>\n" +
                "      <consec_ext>"+escapeXml(pagos.consecExt)+"</consec_ext>\n" +
                "      <concepto>"+escapeXml(pagos.conceptoPago)+"</concepto>\n" +
                "      <cantidad>"+escapeXml(pagos.cantidad)+"</cantidad>\n" +
                "      <cta_banco>"+escapeXml(pagos.cuentaBanco)+"</cta_banco>\n" +
                "      <cta_prop>"+escapeXml(pagos.propietarioCuenta)+"</cta_prop>\n" +
                "      <tipo_moneda>"+escapeXml(pagos.tipoMoneda)+"</tipo_moneda>\n" +
                "      <consumado>"+escapeXml(pagos.pagoConsumado)+"</consumado>\n" +
                "    </RegistrarPagosFraude>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
    }
}
