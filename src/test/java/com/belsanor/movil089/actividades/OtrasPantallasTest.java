/*
 * Drives several screens under Robolectric: MainMenu's call dialog, the vertical-tab report host,
 * two demo screens, and the multimedia and camera screens. The helpers set the simulated SIM
 * state, dial through the country dialog, or open DenunciaMenuTabVertical for report 1 through
 * Reporte.intent. Tests that send a report first start ServicioDenuncias089 and make paused
 * AsyncTasks run inline. They stop the service in finally, so a failed assertion does not leave it
 * running. Database checks use Reporte.consulta, which reads the same database the screens write.
 */
package com.belsanor.movil089.actividades;

import static com.belsanor.movil089.actividades.Reporte.consulta;
import static com.belsanor.movil089.actividades.Reporte.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.belsanor.movil089.db.BaseDatos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ws.ServicioDenuncias089;

@RunWith(RobolectricTestRunner.class)
public class OtrasPantallasTest {

    /**
     * Sets the SIM state that TelephonyManager reports and also declares the telephony feature, so
     * the device looks like it has telephony.
     */
    static void sim(int estado) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(estado);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    /**
     * Presses the call button, ticks the radio button whose id is passed in pais, and confirms. It
     * asserts that the dialog closed and returns the next started intent. getNextStartedActivity
     * removes that intent from the queue, so each call sees only its own intent.
     */
    static Intent llamar(MainMenu menu, int pais) {
        menu.findViewById(R.id.btnCall089).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((RadioButton) dialogo.findViewById(pais)).setChecked(true);
        dialogo.findViewById(R.id.btn_llamar_pais).performClick();
        assertFalse(dialogo.isShowing());
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void llamarAl089SegunElPais() {
        sim(TelephonyManager.SIM_STATE_READY);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        Intent mexico = llamar(menu, R.id.rb_mexico);
        assertEquals(Intent.ACTION_DIAL, mexico.getAction());
        assertEquals("tel:089", mexico.getDataString());
        // The first intent was already taken, so this reads only the one from the second press.
        assertEquals("tel:18005550100", llamar(menu, R.id.rb_usa).getDataString());

        menu.findViewById(R.id.btnCall089).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        dialogo.findViewById(R.id.btn_cancelar_pais).performClick();
        assertFalse(dialogo.isShowing());

        // A new MainMenu is built after the SIM is removed, and its call button comes up disabled.
        sim(TelephonyManager.SIM_STATE_ABSENT);
        MainMenu sinSim = Robolectric.buildActivity(MainMenu.class).setup().get();
        assertFalse(sinSim.findViewById(R.id.btnCall089).isEnabled());
    }

    /**
     * Opens the vertical host for report 1 and passes reLoad through the intent. It then drains
     * the main looper, so work posted during setup has run before the caller reads any views.
     */
    static DenunciaMenuTabVertical vertical(boolean reLoad) {
        DenunciaMenuTabVertical vertical = Robolectric.buildActivity(DenunciaMenuTabVertical.class,
                Reporte.intent(DenunciaMenuTabVertical.class, reLoad)).setup().get();
        idle();
        return vertical;
    }

    @Test
    public void denunciaConPestanasVerticalesGuardaYEnvia() throws Exception {
        ServicioDenuncias089 servicio = new ServicioDenuncias089().iniciar();
        try {
            // Each AsyncTask runs on the calling thread, so the send finishes inside performClick
            // and idle().
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            DenunciaMenuTabVertical vertical = vertical(false);
            // Tab 1 is identified by the label on the btnTab button inside its custom indicator.
            ViewGroup indicador = (ViewGroup) vertical.tabhost.getTabWidget().getChildTabViewAt(1);
            assertEquals(4, vertical.tabhost.getTabWidget().getTabCount());
            assertEquals("Sospechoso", ((Button) indicador.findViewById(R.id.btnTab)).getText().toString());
            Reporte.llenarDelito(vertical.MyActivity);
            vertical.findViewById(R.id.btn_Guardar).performClick();
            assertTrue(vertical.isFinishing());
            assertEquals("Av. Reforma", consulta("SELECT CALLE FROM DENUNCIA WHERE ID_DENUNCIA = 1"));

            // A second host with reLoad true reopens the saved report 1 and sends it with the key
            // "clave". The positive button confirms the send.
            DenunciaMenuTabVertical otra = vertical(true);
            EnvioTest.enviar(otra, "clave").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // Takes the first report the local service recorded. Its direccion field must carry
            // the saved street, and the result dialog must begin with its folio.
            ServicioDenuncias089.Denuncia denuncia = servicio.denuncias.values().iterator().next();
            assertEquals("Av. Reforma", denuncia.campos.get("direccion"));
            assertEquals("clave", denuncia.campos.get("clave"));
            String mensaje = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            assertTrue(mensaje.startsWith("FOLIO: " + denuncia.folio));
        } finally {
            servicio.detener();
        }
    }

    /** Native graphics, so that a missing file does not decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pestanasVerticalesNoEnvianUnaImagenQueNoSeLee() throws Exception {
        ServicioDenuncias089 servicio = new ServicioDenuncias089().iniciar();
        try {
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            DenunciaMenuTabVertical vertical = vertical(false);
            Reporte.llenarDelito(vertical.MyActivity);
            // Registers an image path for report 1 that has no file behind it, so the send meets
            // an attachment that cannot be read.
            new BaseDatos(vertical).InsertarMultimedia("/sdcard/DCIM/borrada.jpg", 1);
            EnvioTest.enviar(vertical, "clave").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(vertical.getString(R.string.errorEnviarTitle),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // The report itself is recorded, but no attachment arrives under that operation name.
            assertEquals(0, servicio.denuncias.values().iterator().next().anexos("RegistrarDenunciaMultimedia").size());
        } finally {
            servicio.detener();
        }
    }

    @Test
    public void pantallasDePruebaMuestranSuContenido() {
        testVerticalTabhost prueba = Robolectric.buildActivity(testVerticalTabhost.class).setup().get();
        TabHost tabHost = prueba.findViewById(R.id.tabHost);
        // The demo host has two tabs, and each content view is a TextView that names its tag.
        assertEquals(2, tabHost.getTabWidget().getTabCount());
        assertEquals("Content for tab with tag tab1", ((TextView) tabHost.getCurrentView()).getText().toString());
        tabHost.setCurrentTab(1);
        assertEquals("Content for tab with tag tab2", ((TextView) tabHost.getCurrentView()).getText().toString());

        MainActivity2 main2 = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The first child of android.R.id.content is the root of the layout that was given to
        // setContentView.
        View raiz = ((ViewGroup) main2.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("ConstraintLayout", raiz.getClass().getSimpleName());
    }

    @Test
    public void nuevaMultimediaConPermisoLoConfirma() {
        // The permission is granted up front, so the button takes its granted branch, which the
        // toast text confirms.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewDenunciaMenuMultimedia multimedia = Robolectric.buildActivity(NewDenunciaMenuMultimedia.class).setup().get();
        multimedia.findViewById(R.id.btn_camara).performClick();
        assertEquals("Permiso concedido", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nuevaCamaraTomaLaFotoYLaGuarda() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewCustomCamera camara = Robolectric.buildActivity(NewCustomCamera.class,
                new Intent().putExtra("idDenuncia", 1)).setup().get();
        SurfaceView superficie = camara.findViewById(R.id.surfaceCamera);
        // The surface is never created on its own here, so each registered callback's
        // surfaceCreated is called by hand. This runs what the activity does once its surface
        // exists.
        for (SurfaceHolder.Callback callback : shadowOf(superficie).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(superficie.getHolder());
        }
        camara.findViewById(R.id.btnCamara).performClick();
        assertTrue(camara.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camara).getResultCode());
        // The stored name is relative to the 089MovilBC folder under the app's external files dir.
        // The full image decodes to 480 pixels high, and a _PREVIEW file sits next to it.
        String nombre = consulta("SELECT RUTA_IMAGEN FROM IMAGENES WHERE ID_DENUNCIA = 1");
        File carpeta = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "089MovilBC");
        assertEquals(480, BitmapFactory.decodeFile(new File(carpeta, nombre).getPath()).getHeight());
        assertTrue(new File(carpeta, nombre + "_PREVIEW").exists());
    }

    @Test
    public void nuevaCamaraNoInsisteTrasUnaNegativaYArrancaAlConcederElPermiso() throws Exception {
        NewCustomCamera camara = Robolectric.buildActivity(NewCustomCamera.class,
                new Intent().putExtra("idDenuncia", 1)).setup().get();
        SurfaceView superficie = camara.findViewById(R.id.surfaceCamera);
        for (SurfaceHolder.Callback callback : shadowOf(superficie).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(superficie.getHolder());
        }
        // No permissions were granted, so creating the surface made the activity request them. The
        // request object is kept to show later that it is not repeated.
        ShadowActivity.PermissionsRequest pedido = shadowOf(camara).getLastRequestedPermission();
        String[] permisos = pedido.requestedPermissions;
        int[] negados = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED };
        camara.onRequestPermissionsResult(1001, permisos, negados);
        // A new request would replace the last one, so the same object means the denial was not
        // followed by another request.
        assertSame(pedido, shadowOf(camara).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permisos);
        camara.onRequestPermissionsResult(1001, permisos, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        // The photo can't be written: the camera closes without reporting a photo.
        File carpeta = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "089MovilBC");
        // A plain file now stands at the folder's path, so that path cannot serve as a directory
        // for the photo. createNewFile returns true only because nothing was there before.
        assertTrue(carpeta.createNewFile());
        camara.findViewById(R.id.btnCamara).performClick();
        assertTrue(camara.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camara).getResultCode());
        // The empty result means no IMAGENES row was inserted.
        assertEquals("", consulta("SELECT RUTA_IMAGEN FROM IMAGENES"));
    }
}
