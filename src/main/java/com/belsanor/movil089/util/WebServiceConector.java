/*
 * Sends each kind of report to a SOAP web service and keeps the reply in public fields. Each
 * constructor builds a request object from its argument, turns it into an XML body with toString,
 * and calls ejecutarConexionSSL at once, so a new instance has already made its call and callers
 * read respuesta or resultado afterwards. ejecutarConexionSSL posts the body over
 * HttpURLConnection and hands the reply stream to parseSimpleResponse, which returns the text of
 * the first element whose name matches the method name plus "Result". ejecutarConexion is a second
 * route that sends a prebuilt SoapObject through ksoap2 and reads the first property of the reply
 * body. For a registered report, both routes also store the returned number in the local HISTORICO
 * table through Conexion.
 */
package com.belsanor.movil089.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.requests.ActualizarEstatusDenunciaRequest;
import com.belsanor.movil089.requests.ConsultarDenunciaRequest;
import com.belsanor.movil089.requests.DenunciaMultimediaRequest;
import com.belsanor.movil089.requests.DenunciaRequest;
import com.belsanor.movil089.requests.DenunciaSospechosoRequest;
import com.belsanor.movil089.requests.DenunciaVehiculoRequest;
import com.belsanor.movil089.requests.FraudeRequest;
import com.belsanor.movil089.requests.NumerosFraudeRequest;
import com.belsanor.movil089.requests.PagosFraudeRequest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The public fields hold the reply of the call made in the constructor; a later call on the same
 * instance overwrites them only when it gets a usable reply.
 */
public class WebServiceConector {

    /**
     * SOAP operation names: each one forms the SOAPAction header as NAMESPACE plus the name, and
     * with "Result" appended it is the element searched for in the reply.
     */
    final String METHOD_REGISTRAR_DENUNCIA = "RegistrarDenunciaConEstatus";
    final String METHOD_REGISTRAR_SOSPECHOSO = "RegistrarSospechoso";
    final String METHOD_REGISTRAR_VEHICULO = "RegistrarVehiculo";
    final String METHOD_REGISTRAR_MULTIMEDIA = "RegistrarDenunciaMultimedia";
    final String METHOD_CONSULTAR_DENUNCIA = "ConsultarDenuncia";
    final String METHOD_REGISTRAR_FRAUDE = "RegistrarFraude";
    final String METHOD_REGISTRAR_NUMEROS_FRAUDE = "RegistrarNumerosFraude";
    final String METHOD_REGISTRAR_PAGOS_FRAUDE = "RegistrarPagosFraude";
    final String METHOD_ACTUALIZAR_ESTATUS = "ActualizarEstatusDenuncia";

    /**
     * Prefix of every SOAPAction header, e.g. RegistrarFraude gives this value followed by
     * RegistrarFraude.
     */
    final String NAMESPACE = "http://denuncias.example/";


    final String SOAP_ACTION = "http://denuncias.example/RegistrarDenunciaConEstatus";

    /**
     * ejecutarConexionSSL always posts here, while ejecutarConexion chooses between this and
     * URL_DEBUG.
     */
    final String URL = "https://denuncias.example:8081/089WebService/089WebService.asmx?wsdl";
    final String URL_DEBUG = "http://10.3.15.40:8081/089WebServiceDebug/089WebService.asmx?wsdl";

    /**
     * Values for tipo that decide how a reply is read; ejecutarConexionSSL gives special handling
     * only to SEND_DELITO and SEND_FRAUDE and stores the raw text in resultado for every other
     * value.
     */
    final int SEND_DELITO = 0;
    final int SEND_SOSPECHOSO = 1;
    final int SEND_VEHICULO = 2;
    final int SEND_MULTIMEDIA = 3;
    final int SEND_CONSULTA = 4;
    final int SEND_FRAUDE = 5;
    final int SEND_NUMEROS_FRAUDE = 6;
    final int SEND_PAGOS_FRAUDE = 7;
    final int SEND_ESTATUS = 8;

    /**
     * Numeric reply for report and fraud registrations; it stays 0 when there is no network, the
     * status is not 200, or the reply text is not a number.
     */
    public int respuesta = 0;
    /**
     * Text reply for the other calls; null until a call gets HTTP 200, and an empty string if that
     * reply has no matching element.
     */
    public String resultado;

    Context context;

    /***************************
     * Constructor de denuncia *
     ***************************/
    public WebServiceConector(Context context, Denuncia denuncia) {
        this.context = context;

        // Every report is sent with estatus 3, overwriting the caller's value before the request
        // body is built.
        denuncia.estatus = 3;

        // A municipio of 0 is replaced by 1, so the request never carries 0 in that field.
        if (denuncia.municipio == 0) {
            denuncia.municipio = 1;
        }

        ejecutarConexionSSL(context, METHOD_REGISTRAR_DENUNCIA, new DenunciaRequest(denuncia).toString(), SEND_DELITO);
    }

    /**********************************************
     * Constructor de prueba de conexion (isAlive) *
     **********************************************/
    public WebServiceConector(Context context) {
        // Sends NAMESPACE as the body with tipo -1, so the reply takes the general branch and any
        // isAliveResult text lands in resultado; context is passed to the call but not kept in the
        // field.
        ejecutarConexionSSL(context, "isAlive", NAMESPACE, -1);
    }

    /***************************************************
     * Constructor de denuncia de pagos a delincuentes *
     ***************************************************/
    public WebServiceConector(Context context, Pagos pagos) {
        this.context = context;
        ejecutarConexionSSL(context, METHOD_REGISTRAR_PAGOS_FRAUDE, new PagosFraudeRequest(pagos).toString(), SEND_PAGOS_FRAUDE);
    }

    /*************************************************
     * Constructor de numeros telefonicos de fraude *
     *************************************************/
    public WebServiceConector(Context context, Telefonos telefonos) {
        this.context = context;
        ejecutarConexionSSL(context, METHOD_REGISTRAR_NUMEROS_FRAUDE, new NumerosFraudeRequest(telefonos).toString(), SEND_NUMEROS_FRAUDE);
    }

    public WebServiceConector(Context context, Fraude fraude) {
        this.context = context;
        ejecutarConexionSSL(context, METHOD_REGISTRAR_FRAUDE, new FraudeRequest(fraude).toString(), SEND_FRAUDE);
    }

    /**************************************
     * Constructor de denuncia sospechoso *
     **************************************/
    public WebServiceConector(Context context, Sospechoso sospechoso) {
        this.context = context;
        ejecutarConexionSSL(context, METHOD_REGISTRAR_SOSPECHOSO, new DenunciaSospechosoRequest(sospechoso).toString(), SEND_SOSPECHOSO);
    }

    /***********************************
     * Constructor de denuncia vehiculo *
     ***********************************/
    public WebServiceConector(Context context, Vehiculo vehiculo) {
        this.context = context;
        ejecutarConexionSSL(context, METHOD_REGISTRAR_VEHICULO, new DenunciaVehiculoRequest(vehiculo).toString(), SEND_VEHICULO);
    }

    /****************************************
     * Constructor de denuncia multimedia  *
     ****************************************/
    public WebServiceConector(Context context, Multimedia multimedia) {
        // As in the isAlive constructor, context is passed to the call but not stored.
        ejecutarConexionSSL(context, METHOD_REGISTRAR_MULTIMEDIA, new DenunciaMultimediaRequest(multimedia).toString(), SEND_MULTIMEDIA);
    }

    /***********************************
     * Constructor de consulta denuncia *
     ***********************************/
    public WebServiceConector(Context context, int idDenuncia, String folio) {
        this.context = context;
        // SEND_CONSULTA takes the general branch, so the answer is read as text into resultado.
        ejecutarConexionSSL(context, METHOD_CONSULTAR_DENUNCIA, new ConsultarDenunciaRequest(idDenuncia, folio).toString(), SEND_CONSULTA);
    }

    /**********************************************
     * Constructor de actualizacion de estatus *
     **********************************************/
    public WebServiceConector(Context context, int idDenuncia, int estatus) {
        this.context = context;
        ejecutarConexionSSL(context, METHOD_ACTUALIZAR_ESTATUS, new ActualizarEstatusDenunciaRequest(idDenuncia, estatus).toString(), SEND_ESTATUS);
    }

    private static void aceptarCertificado() {
        // la verificacion de certificados y de nombre de host queda con los valores por defecto de la plataforma
    }

    /**
     * Returns at once without an active network. Otherwise it posts body and, on HTTP 200, reads
     * the element named method plus "Result"; any exception, from I/O or from parsing a number,
     * ends here and leaves the reply fields as they were.
     */
    public void ejecutarConexionSSL(Context context, String method, String body, int tipo) {
        if (!isNetworkConnected(context))
            return;

        try  {
            URL url = new URL(URL);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            aceptarCertificado();

            conn.setRequestMethod("POST");
            // setDoOutput must be set before getOutputStream, or the connection will not accept a
            // request body.
            conn.setDoOutput(true);
            conn.setRequestProperty("SOAPAction", NAMESPACE + method);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            // The writer is flushed and closed before getResponseCode, which sends the request and
            // waits for the reply.
            writer.write(body);
            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();

            // HttpsURLConnection.HTTP_OK is the inherited value 200; any other status leaves both
            // reply fields unchanged.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                if(tipo == SEND_DELITO) {
                    String result = parseSimpleResponse(conn.getInputStream(), METHOD_REGISTRAR_DENUNCIA + "Result");

                    // A reply element holding 57 gives respuesta 57; an empty or non-numeric
                    // result makes parseInt throw, so the HISTORICO insert below is skipped.
                    respuesta = Integer.parseInt(result);

                    Conexion con = new Conexion(context);
                    con.conectar();
                    // The row gets the next ID_FOLIO from getNextId and the returned number as
                    // quoted text, e.g. '57'.
                    con.actualizar("INSERT INTO HISTORICO VALUES("+con.getNextId("HISTORICO","ID_FOLIO")+", '"+respuesta+"')");
                    con.desconectar();
                }
                else if(tipo == SEND_FRAUDE) {
                    String result = parseSimpleResponse(conn.getInputStream(), METHOD_REGISTRAR_FRAUDE + "Result");
                    respuesta = Integer.parseInt(result);
                }
                else {
                    // Every other accepted call, the status query among them, leaves the service's answer;
                    // resultado stays null when it fails
                    resultado = parseSimpleResponse(conn.getInputStream(), method + "Result");
                }
            }
        }
        catch (Exception e) {
        }
    }

    // Simple parser for the expected small result value
    private static String parseSimpleResponse(Object response, String toparse) {
        // Returned as is when nothing matches or parsing fails, so callers get an empty string,
        // never null.
        String output = "";

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces enabled, getName returns the local name without a prefix, so reply
            // elements compare directly with toparse.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            if (response instanceof String) {
                // parse a String
                xpp.setInput(new StringReader( (String) response ));
            }
            else if (response instanceof File) {
                // parse a File
                FileInputStream fileInputStream = new FileInputStream( (File) response );
                // A null encoding lets the parser work out the encoding from the document itself.
                xpp.setInput(fileInputStream, null);
            }
            else if (response instanceof InputStream) {
                // parse a InputStream, convert it to string first
                InputStreamReader isr = new InputStreamReader( (InputStream) response );
                // The stream is read with the platform's default charset and the lines are joined
                // with their line breaks removed.
                BufferedReader br = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                xpp.setInput(new StringReader(sb.toString()));
            }

            // Walks events until END_DOCUMENT or the first start tag that matches.
            int eventType = xpp.getEventType();
            boolean done = false;

            while (!done) {
                String name = null;
                switch (eventType){
                    case XmlPullParser.END_DOCUMENT:
                        done = true;
                        break;
                    case XmlPullParser.START_TAG:
                        name = xpp.getName();

                        // An exact, case-insensitive match is taken first; failing that, a name
                        // that contains toparse, compared case-sensitively, is also accepted, e.g.
                        // toparse RegistrarFraudeResult matches a tag RegistrarFraudeResultado.
                        if (name.equalsIgnoreCase(toparse)) {
                            done = true;
                            // nextText reads the element's text and stops on its end tag; if the
                            // element has child elements it throws, and output stays empty.
                            output = xpp.nextText();
                        }
                        else if( name.contains(toparse) ) {
                            output = xpp.nextText();
                            done = true;
                        }
                        break;
                }
                // Still runs once after a match; if it throws, the catch below is reached and the
                // text already in output is returned.
                eventType = xpp.next();
            }
        }
        catch (XmlPullParserException | IOException e){
        }

        return output;
    }

    /**
     * Sends ped as a SOAP 1.1 envelope through ksoap2, with SOAP_REQUEST as the action; in this
     * route resultado is filled only for SEND_CONSULTA.
     */
    public void ejecutarConexion(Context context, SoapObject ped, String SOAP_REQUEST, int tipo) {
        if (!isNetworkConnected(context))
            return;
        aceptarCertificado();

        SoapSerializationEnvelope sp = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 write the envelope in the form .NET services expect.
        sp.dotNet = true;
        sp.setOutputSoapObject(ped);

        try {
            HttpTransportSE android_http;

            // Util.isDebugEnabled picks the endpoint only on this route.
            if( Util.isDebugEnabled() ) {
                android_http = new HttpTransportSE(URL_DEBUG);
            }
            else {
                android_http = new HttpTransportSE(URL);
            }

            android_http.call(SOAP_REQUEST, sp);
            android_http.debug = true;
            SoapObject _Result = (SoapObject) sp.bodyIn;

            if( _Result != null ) {
                if (tipo == SEND_DELITO) {
                    String result = _Result.getProperty(0).toString();

                    // The first property of the reply body is the folio number, e.g. 57, which is
                    // logged and stored in HISTORICO like in the other route.
                    respuesta = Integer.parseInt(_Result.getProperty(0).toString());
                    Conexion con = new Conexion(context);
                    con.conectar();
                    con.actualizar("INSERT INTO HISTORICO VALUES("+con.getNextId("HISTORICO","ID_FOLIO")+", '"+respuesta+"')");

                    Util.printDebugLog("si regresa resultado " + result);
                    Util.printDebugLog("si regresa resultado " + respuesta);

                    con.desconectar();
                }
                // These checks are separate ifs, but tipo can match at most one of them.
                if (tipo == SEND_FRAUDE) {
                    respuesta = Integer.parseInt(_Result.getProperty(0).toString());
                }
                if (tipo == SEND_CONSULTA) {
                    resultado = _Result.getProperty(0).toString();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks only that some network is active, not that the service can be reached.
        return cm.getActiveNetworkInfo() != null;
    }
}
