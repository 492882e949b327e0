/*
 * Runs a report's send end to end against a ServicioDenuncias089 that is started before each test
 * and stopped after it. The enviar helper presses Send, confirms, and types the password; each
 * test then presses continue and inspects what the service recorded: the report's fields, its
 * attachments such as suspect, vehicle, photo, fraud numbers and payments, and its status. Other
 * tests check what stays in the local database when the service is down or rejects an attachment,
 * and the five-character password rule. AsyncTasks run inline, and Reporte.idle is called after
 * each click before the next check.
 */
package com.belsanor.movil089.actividades;

import static com.belsanor.movil089.actividades.Reporte.consulta;
import static com.belsanor.movil089.actividades.Reporte.cuenta;
import static com.belsanor.movil089.actividades.Reporte.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.belsanor.movil089.db.BaseDatos;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.util.Map;

import ws.ServicioDenuncias089;

@RunWith(RobolectricTestRunner.class)
public class EnvioTest {
    ServicioDenuncias089 servicio;

    @Before
    public void iniciar() throws Exception {
        // iniciar returns the service itself, so it is started and kept in one expression.
        servicio = new ServicioDenuncias089().iniciar();
        // The send runs on the AsyncTask's executor; here it runs the task right away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void detener() {
        servicio.detener();
    }

    /**
     * Writes one suspect, one vehicle and one JPEG photo for report id 1 directly to the local
     * database and the 089MovilBC folder, as if they had been added on the other tabs.
     */
    static void guardarSospechosoVehiculoYFoto() throws Exception {
        // A bare Activity serves only as the Context for the database and the file paths.
        Activity contexto = Robolectric.buildActivity(Activity.class).get();
        Conexion conexion = new Conexion(contexto);
        conexion.conectar();
        // ANTEOJOS is 1 here; the service is expected to receive it as usaAnteojos S.
        conexion.actualizar("INSERT INTO SOSPECHOSOS (ID_SOSPECHOSO, NOMBRE, PATERNO, MATERNO, SEXO, EDAD, APODO, LOCALIZACION, "
                + "ID_COMPLEXION, ID_CABELLO, ID_OJOS, ID_PIEL, ANTEOJOS, ID_SENIA, DESCRIPCION, ID_DENUNCIA) VALUES "
                + "(1, 'Juan', 'Perez', 'Lopez', 'M', 30, 'Flaco', 'Centro', 1, 2, 3, 4, 1, 0, 'Alto', 1)");
        conexion.actualizar("INSERT INTO VEHICULOS (I_SELECTED, ID_VEHICULO, ID_CLASE, ID_TIPO, COMENTARIOS, PLACA, SERIE, "
                + "MARCA, MODELO, ID_ESTADO, ID_LINEA, ID_COLOR_AUTO, ID_DENUNCIA, TIPO) VALUES "
                + "(1, 1, 1, 1, 'Sin placas traseras', 'ABC123', 'S1', 'Nissan', '2010', 2, 1, 1, 1, 1)");
        conexion.desconectar();
        // The folder has to exist before the photo file can be written into it.
        Util.CrearFolder089(contexto);
        Bitmap foto = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(contexto.getExternalFilesDir(null) + "/089MovilBC/foto1")) {
            foto.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Only the file name goes into the database; the missing-photo test registers a name that
        // has no file.
        new BaseDatos(contexto).InsertarMultimedia("foto1", 1);
    }

    /** Confirms the send and types the password; returns the password dialog's continue state before typing. */
    static AlertDialog enviar(Activity host, String clave) {
        host.findViewById(R.id.btn_Enviar).performClick();
        // The first dialog is the send confirmation; idle lets the password dialog appear before
        // it is taken as the latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText(clave);
        return password;
    }

    @Test
    public void enviarLaDenunciaGuardaElFolioYLlevaAlHistorico() throws Exception {
        // The test starts from the main menu so the report screen's result can be handed back to
        // it at the end.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.btnDenuncia).performClick();
        Intent aDenuncia = shadowOf(menu).getNextStartedActivity();
        DenunciaMenuTab tab = Robolectric.buildActivity(DenunciaMenuTab.class, aDenuncia).setup().get();
        Reporte.llenarDelito(tab.MyActivity);
        guardarSospechosoVehiculoYFoto();

        // The password dialog's positive button sends the report.
        enviar(tab, "clave").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, servicio.denuncias.size());
        ServicioDenuncias089.Denuncia denuncia = servicio.denuncias.values().iterator().next();
        assertEquals("clave", denuncia.campos.get("clave"));
        assertEquals("101", denuncia.campos.get("delito"));
        assertEquals("Av. Reforma", denuncia.campos.get("direccion"));
        assertEquals("1", denuncia.campos.get("municipio"));
        // Status 0 after a full send; the rejected-attachment test expects 3.
        assertEquals(0, denuncia.estatus);
        Map<String, String> sospechoso = denuncia.anexos("RegistrarSospechoso").get(0);
        assertEquals("Juan", sospechoso.get("nombre"));
        assertEquals("S", sospechoso.get("usaAnteojos"));
        assertEquals("ABC123", denuncia.anexos("RegistrarVehiculo").get(0).get("placa"));
        // The photo travels as image bytes, so a non-empty value shows that the file was read.
        assertFalse(denuncia.anexos("RegistrarDenunciaMultimedia").get(0).get("imagenBytes").isEmpty());

        // The success dialog shows the folio the service assigned; confirming it leads to one more
        // dialog, whose positive button closes the tab.
        AlertDialog folio = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(folio).getMessage().toString().startsWith("FOLIO: " + denuncia.folio));
        folio.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(tab.isFinishing());
        // After a successful send, the folio is kept in HISTORICO, and the report, suspects,
        // vehicles and images are removed from the local tables.
        assertEquals(String.valueOf(denuncia.folio), consulta("SELECT FOLIO FROM HISTORICO"));
        assertEquals(0, cuenta("DENUNCIA") + cuenta("SOSPECHOSOS") + cuenta("VEHICULOS") + cuenta("IMAGENES"));

        // The tab ends with RESULT_OK; handing that result to the main menu starts
        // ParticipacionMenu, which in turn opens Historico.
        assertEquals(Activity.RESULT_OK, shadowOf((Activity) tab).getResultCode());
        shadowOf(menu).receiveResult(aDenuncia, Activity.RESULT_OK, shadowOf((Activity) tab).getResultIntent());
        Intent aParticipacion = shadowOf(menu).getNextStartedActivity();
        ParticipacionMenu participacion = Robolectric.buildActivity(ParticipacionMenu.class, aParticipacion).setup().get();
        assertEquals(Historico.class.getName(), shadowOf(participacion).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fraudeEnviaSusNumerosYPagosConElConsecutivo() throws Exception {
        // Checks that the fraud record and its attachments share one consecutive number.
        DenunciaMenuTab tab = Reporte.abrir(false);
        Reporte.llenarFraude(tab.MyActivity, "6861234567", "6869876543");
        enviar(tab, "clave").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        ServicioDenuncias089.Denuncia denuncia = servicio.denuncias.values().iterator().next();
        assertEquals("247", denuncia.campos.get("delito"));
        assertEquals(1, denuncia.fraudes.size());
        // The fraudes map is keyed by consecutive; its only key is read as text to compare with
        // the consec_ext strings of the numbers and payments.
        String consecutivo = String.valueOf(denuncia.fraudes.keySet().iterator().next());
        assertEquals("1", denuncia.fraudes.get(Integer.valueOf(consecutivo)).get("modalidad"));
        assertEquals(2, denuncia.anexos("RegistrarNumerosFraude").size());
        assertEquals("6869876543", denuncia.anexos("RegistrarNumerosFraude").get(1).get("numeroTelefonico"));
        assertEquals(consecutivo, denuncia.anexos("RegistrarNumerosFraude").get(1).get("consec_ext"));
        assertEquals("5000", denuncia.anexos("RegistrarPagosFraude").get(0).get("cantidad"));
        assertEquals(consecutivo, denuncia.anexos("RegistrarPagosFraude").get(0).get("consec_ext"));
    }

    @Test
    public void sinServicioSeOfreceGuardarOSalir() throws Exception {
        // With the service stopped, sending ends in the error dialog; its neutral button closes
        // the tab and keeps the report in DENUNCIA.
        servicio.detener();
        DenunciaMenuTab tab = Reporte.abrir(false);
        Reporte.llenarDelito(tab.MyActivity);
        enviar(tab, "clave").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tab.getString(R.string.errorEnviarTitle), shadowOf(error).getTitle().toString());
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(tab.isFinishing());
        assertEquals("Av. Reforma", consulta("SELECT CALLE FROM DENUNCIA WHERE ID_DENUNCIA = 1"));

        // Reopens the report that was kept; this time the error dialog's negative button closes
        // the tab and discards the report, leaving DENUNCIA empty.
        DenunciaMenuTab otra = Reporte.abrir(true);
        enviar(otra, "clave").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(otra.isFinishing());
        assertEquals(0, cuenta("DENUNCIA"));
        servicio.iniciar();
    }

    static void verElError(DenunciaMenuTab tab) {
        // Identifies the send error dialog by its title.
        assertEquals(tab.getString(R.string.errorEnviarTitle), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void unAnexoRechazadoOUnaFotoQueFaltaConservanLaDenuncia() throws Exception {
        servicio.detener();
        // This service rejects every RegistrarSospechoso call and handles all other methods as
        // usual.
        servicio = new ServicioDenuncias089() {
            @Override
            protected synchronized String procesar(String metodo, Map<String, String> campos) {
                if (metodo.equals("RegistrarSospechoso")) {
                    throw new IllegalArgumentException("sospechoso rechazado");
                }
                return super.procesar(metodo, campos);
            }
        }.iniciar();
        DenunciaMenuTab tab = Reporte.abrir(false);
        Reporte.llenarDelito(tab.MyActivity);
        guardarSospechosoVehiculoYFoto();
        enviar(tab, "clave").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        verElError(tab);
        // The report itself was registered, but its status is 3 because an attachment failed; the
        // suspect stays in the local table.
        assertEquals(3, servicio.denuncias.values().iterator().next().estatus);
        assertEquals(1, cuenta("SOSPECHOSOS"));

        // A working service plus a photo name with no file: retrying from the error dialog's
        // positive button fails again, and both image rows are kept.
        servicio.detener();
        servicio = new ServicioDenuncias089().iniciar();
        new BaseDatos(tab).InsertarMultimedia("falta", 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        verElError(tab);
        assertEquals(3, servicio.denuncias.values().iterator().next().estatus);
        assertEquals(2, cuenta("IMAGENES"));
    }

    @Test
    public void laContrasenaNecesitaCincoCaracteres() throws Exception {
        DenunciaMenuTab tab = Reporte.abrir(false);
        Reporte.llenarDelito(tab.MyActivity);
        // With four characters the password dialog's continue button is disabled; five enable it.
        AlertDialog password = enviar(tab, "abcd");
        assertFalse(password.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) shadowOf(password).getView()).setText("abcde");
        assertTrue(password.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }
}
