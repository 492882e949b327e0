/*
 * Stand-in for ksoap2-android (not served by any registry here): posts the envelope's SoapObject
 * as a SOAP 1.1 request and reads the first element of the answer's body into bodyIn.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    /**
     * Ignored in this stub, which keeps no dump of the request or response, unlike ksoap2, which
     * fills requestDump and responseDump when debug is set.
     */
    public boolean debug;
    final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        SoapObject out = (SoapObject) envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<soap:Envelope xmlns:soap=\"" + SoapEnvelope.ENV + "\"><soap:Body>");
        xml.append('<').append(out.getName()).append(" xmlns=\"").append(escape(out.getNamespace())).append("\">");
        for (int i = 0; i < out.getPropertyCount(); i++) {
            String n = out.getPropertyName(i);
            xml.append('<').append(n).append('>').append(escape(String.valueOf(out.getProperty(i))))
                    .append("</").append(n).append('>');
        }
        xml.append("</").append(out.getName()).append("></soap:Body></soap:Envelope>");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("SOAPAction", soapAction);
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        try (OutputStream os = conn.getOutputStream()) {
            os.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body;
        try (InputStream in = conn.getInputStream()) {
            body = (Element) factory.newDocumentBuilder().parse(in)
                    .getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
        }
        Element result = primero(body);
        SoapObject in = new SoapObject(result.getNamespaceURI(), result.getLocalName());
        for (Node n = result.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                // Each child value is stored here as its plain text String, whereas ksoap2 gives a
                // SoapPrimitive for a simple value.
                in.addProperty(n.getLocalName(), n.getTextContent());
            }
        }
        envelope.bodyIn = in;
    }

    private static Element primero(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalStateException("empty SOAP body");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
