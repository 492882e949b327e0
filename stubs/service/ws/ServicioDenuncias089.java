/*
 * Stand-in for the 089 SOAP web service that the app posts its reports to (the real service can't
 * be had here). A small HTTPS server on 127.0.0.1:8081 at /089WebService/089WebService.asmx that
 * reads the envelopes written by the app's requests/ classes and keeps everything in memory. Its
 * key and certificate (for denuncias.example) are the ones the build writes to ALMACEN.
 *
 * Run on its own, after a build: java stubs/service/ws/ServicioDenuncias089.java
 * The app's fixed host denuncias.example must resolve to 127.0.0.1 (the tests use
 * -Djdk.net.hosts.file=src/test/resources/hosts) and the app must trust that certificate (the
 * tests use it as javax.net.ssl.trustStore).
 */
package ws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public class ServicioDenuncias089 {
    public static final String RUTA = "/089WebService/089WebService.asmx";
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ALMACEN = "target/servicio089.p12";
    static final char[] CLAVE = "servicio089".toCharArray();

    /** One registered report: its own fields, its status and what was sent with it. */
    public static class Denuncia {
        public final int folio;
        public final Map<String, String> campos;
        public int estatus;
        /** Fraud data by the consecutive that RegistrarFraude answered. */
        public final Map<Integer, Map<String, String>> fraudes = new LinkedHashMap<>();
        /** Items sent under this folio, by method name (RegistrarSospechoso, ...). */
        public final Map<String, List<Map<String, String>>> anexos = new LinkedHashMap<>();

        Denuncia(int folio, Map<String, String> campos) {
            this.folio = folio;
            this.campos = campos;
            this.estatus = Integer.parseInt(campos.get("estatus"));
        }

        public List<Map<String, String>> anexos(String metodo) {
            return anexos.getOrDefault(metodo, new ArrayList<>());
        }
    }

    public final Map<Integer, Denuncia> denuncias = new LinkedHashMap<>();
    private int ultimoFolio = 1000;
    private int ultimoConsecutivo = 0;
    private HttpsServer server;

    public synchronized ServicioDenuncias089 iniciar() throws IOException, GeneralSecurityException {
        KeyStore almacen = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ALMACEN)) {
            almacen.load(in, CLAVE);
        }
        KeyManagerFactory llaves = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        llaves.init(almacen, CLAVE);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(llaves.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(RUTA, this::atender);
        server.start();
        return this;
    }

    public synchronized void detener() {
        server.stop(0);
    }

    private void atender(HttpExchange exchange) throws IOException {
        int codigo = 200;
        String cuerpo;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(SOAP, "Body").item(0);
            Element metodo = hijos(body).get(0);
            Map<String, String> campos = new LinkedHashMap<>();
            for (Element campo : hijos(metodo)) {
                campos.put(campo.getLocalName(), campo.getTextContent());
            }
            String resultado = procesar(metodo.getLocalName(), campos);
            cuerpo = "<" + metodo.getLocalName() + "Response xmlns=\"" + metodo.getNamespaceURI() + "\"><"
                    + metodo.getLocalName() + "Result>" + escapar(resultado) + "</" + metodo.getLocalName()
                    + "Result></" + metodo.getLocalName() + "Response>";
        } catch (Exception e) {
            codigo = 500;
            cuerpo = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escapar(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] respuesta = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP
                + "\"><soap:Body>" + cuerpo + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(codigo, respuesta.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(respuesta);
        }
    }

    /** Does the method's work; an envelope it cannot use throws, which answers a SOAP fault. */
    protected synchronized String procesar(String metodo, Map<String, String> campos) {
        switch (metodo) {
            case "RegistrarDenunciaConEstatus":
                requeridos(campos, "delito", "fechaHora", "clave", "estatus", "municipio");
                Integer.parseInt(campos.get("delito"));
                ultimoFolio++;
                denuncias.put(ultimoFolio, new Denuncia(ultimoFolio, campos));
                return String.valueOf(ultimoFolio);
            case "RegistrarFraude": {
                requeridos(campos, "modalidad");
                Denuncia denuncia = denuncia(campos.get("folio"));
                ultimoConsecutivo++;
                denuncia.fraudes.put(ultimoConsecutivo, campos);
                return String.valueOf(ultimoConsecutivo);
            }
            case "RegistrarNumerosFraude":
            case "RegistrarPagosFraude": {
                Denuncia denuncia = denuncia(campos.get("folio"));
                if (!denuncia.fraudes.containsKey(entero(campos.get("consec_ext")))) {
                    throw new IllegalArgumentException("consecutivo desconocido: " + campos.get("consec_ext"));
                }
                return anexar(denuncia, metodo, campos);
            }
            case "RegistrarSospechoso":
            case "RegistrarVehiculo":
            case "RegistrarDenunciaMultimedia":
                return anexar(denuncia(campos.get("folio")), metodo, campos);
            case "ActualizarEstatusDenuncia": {
                requeridos(campos, "estatus");
                Denuncia denuncia = denuncia(campos.get("idDenuncia"));
                denuncia.estatus = entero(campos.get("estatus"));
                return "1";
            }
            case "ConsultarDenuncia": {
                Denuncia denuncia = denuncia(campos.get("idDenuncia"));
                StringBuilder texto = new StringBuilder("Folio " + denuncia.folio + ": estatus " + denuncia.estatus
                        + ", delito " + denuncia.campos.get("delito"));
                for (Map.Entry<String, List<Map<String, String>>> anexo : denuncia.anexos.entrySet()) {
                    texto.append(", ").append(anexo.getKey().replace("Registrar", "")).append(' ').append(anexo.getValue().size());
                }
                return texto.toString();
            }
            default:
                throw new IllegalArgumentException("metodo desconocido: " + metodo);
        }
    }

    private String anexar(Denuncia denuncia, String metodo, Map<String, String> campos) {
        List<Map<String, String>> lista = denuncia.anexos.computeIfAbsent(metodo, k -> new ArrayList<>());
        lista.add(campos);
        return String.valueOf(lista.size());
    }

    private Denuncia denuncia(String folio) {
        Denuncia denuncia = denuncias.get(entero(folio));
        if (denuncia == null) {
            throw new IllegalArgumentException("folio desconocido: " + folio);
        }
        return denuncia;
    }

    private static int entero(String valor) {
        if (valor == null) {
            throw new IllegalArgumentException("falta un campo numerico");
        }
        return Integer.parseInt(valor.trim());
    }

    private static void requeridos(Map<String, String> campos, String... nombres) {
        for (String nombre : nombres) {
            if (campos.get(nombre) == null || campos.get(nombre).trim().isEmpty()) {
                throw new IllegalArgumentException("falta el campo " + nombre);
            }
        }
    }

    private static List<Element> hijos(Node padre) {
        List<Element> hijos = new ArrayList<>();
        for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                hijos.add((Element) n);
            }
        }
        return hijos;
    }

    private static String escapar(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws Exception {
        new ServicioDenuncias089().iniciar();
        System.out.println("Servicio 089 en https://127.0.0.1:8081" + RUTA);
    }
}
