/*
 * Tests the photos tab of a report: picking a gallery image, taking a photo with CustomCamera,
 * refusing files that cannot be decoded or written, listing another report's images, and deleting
 * one from the context menu. Galeria answers media queries with the path stored in its static
 * archivo field. tomarFoto brings up the camera screen's surface and then presses its shutter.
 * Each test checks the IMAGENES table and the 089MovilBC folder under the app's external files
 * directory.
 */
package com.belsanor.movil089.actividades;

import static com.belsanor.movil089.actividades.Reporte.abrir;
import static com.belsanor.movil089.actividades.Reporte.cuenta;
import static com.belsanor.movil089.actividades.Reporte.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.belsanor.movil089.db.BaseDatos;
import com.belsanor.movil089.util.CustomCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FotosTest {

    /** The device's media provider: answers the file of the chosen image in its DATA column. */
    public static class Galeria extends ContentProvider {
        /**
         * Static because Robolectric builds the provider from its class; each test sets the path
         * before registering it.
         */
        static String archivo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its URI or projection, gets one row with only the DATA column,
            // so any chosen image resolves to archivo.
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            cursor.addRow(new Object[] { archivo });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The report screen and its photos tab, both set up fresh before each test.
     */
    DenunciaMenuTab tab;
    DenunciaMenuMultimedia fotos;

    @Before
    public void abrirFotos() {
        // Runs AsyncTasks inline so that saving and listing images finish before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tab = abrir(false);
        // Tab index 3 holds the photos screen; getCurrentActivity returns the activity shown in
        // it.
        tab.tabhost.setCurrentTab(3);
        fotos = (DenunciaMenuMultimedia) tab.getCurrentActivity();
    }

    static void permitir(String permiso) {
        // Grants the permission to the whole application, so the screen's permission checks pass
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permiso);
    }

    ListView lista() {
        return fotos.findViewById(R.id.lv_multimedia);
    }

    static File carpeta() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "089MovilBC");
    }

    @Test
    public void imagenDeGaleriaSeReduceSeGuardaYSeLista() throws Exception {
        permitir(Manifest.permission.READ_EXTERNAL_STORAGE);
        File original = new File(RuntimeEnvironment.getApplication().getCacheDir(), "galeria.jpg");
        // An 800x600 image; after import its saved copy is expected to be 400 wide, and a _PREVIEW
        // file should sit beside it.
        Bitmap imagen = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        imagen.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(original)) {
            imagen.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Galeria.archivo = original.getAbsolutePath();
        Robolectric.setupContentProvider(Galeria.class, "media");

        fotos.findViewById(R.id.btnGaleria).performClick();
        Intent pedir = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pedir.getAction());
        // Request code 2 is the gallery pick; the result is delivered by hand because no picker
        // actually runs.
        fotos.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();

        assertEquals(1, cuenta("IMAGENES"));
        String nombre = Reporte.consulta("SELECT RUTA_IMAGEN FROM IMAGENES");
        // The saved copy is found under the name stored in RUTA_IMAGEN.
        assertEquals(400, BitmapFactory.decodeFile(new File(carpeta(), nombre).getPath()).getWidth());
        assertTrue(new File(carpeta(), nombre + "_PREVIEW").exists());
        assertEquals(1, lista().getAdapter().getCount());
        assertEquals(nombre, fotos.listaImagenes.get(0).nombre);
    }

    /** Opens CustomCamera from the photos tab, lets its surface come up and takes the photo. */
    CustomCamera tomarFoto() {
        // CustomCamera is built from the intent the camera button started, so it receives the same
        // extras.
        fotos.findViewById(R.id.btnCamara).performClick();
        Intent aCamara = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CustomCamera camara = Robolectric.buildActivity(CustomCamera.class, aCamara).setup().get();
        SurfaceView superficie = camara.findViewById(R.id.surfaceCamera);
        SurfaceHolder holder = superficie.getHolder();
        // Robolectric does not create the surface, so each registered callback is told the surface
        // exists at 640x480 before the shutter is pressed.
        for (SurfaceHolder.Callback callback : shadowOf(superficie).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 640, 480);
        }
        camara.findViewById(R.id.btnCamara).performClick();
        idle();
        return camara;
    }

    @Test
    public void fotoQueNoSeGuardaNoSeDaPorTomada() throws Exception {
        permitir(Manifest.permission.CAMERA);
        // A plain file now sits where the image folder should be, so the photo cannot be written;
        // the camera must end with RESULT_CANCELED and add no row.
        carpeta().delete();
        assertTrue(carpeta().createNewFile());
        CustomCamera camara = tomarFoto();
        assertTrue(camara.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camara).getResultCode());
        assertEquals(0, cuenta("IMAGENES"));
    }

    /** Native graphics, so that a file that is not an image does not decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagenDeGaleriaQueNoSeLeeNoSeRegistra() throws Exception {
        File original = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rota.jpg");
        try (FileOutputStream out = new FileOutputStream(original)) {
            // These bytes are not an image; with native graphics they do not decode, and no row is
            // added.
            out.write("no es una imagen".getBytes());
        }
        Galeria.archivo = original.getAbsolutePath();
        Robolectric.setupContentProvider(Galeria.class, "media");
        fotos.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        idle();
        assertEquals(0, cuenta("IMAGENES"));
    }

    /**
     * Writes a small JPEG into the image folder and registers its name for the given report id.
     */
    static void guardarFoto(String nombre, int idDenuncia) throws Exception {
        carpeta().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(carpeta(), nombre))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        new BaseDatos(RuntimeEnvironment.getApplication()).InsertarMultimedia(nombre, idDenuncia);
    }

    /** Native graphics, so that a missing file does not decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otraDenunciaListaSusImagenesAunSinArchivoYLaPulsacionLargaBorraLaPulsada() throws Exception {
        // Report 2 gets a real photo plus a name with no file; report 1's photo must not appear in
        // report 2's list.
        guardarFoto("foto1", 2);
        new BaseDatos(RuntimeEnvironment.getApplication()).InsertarMultimedia("falta", 2);
        guardarFoto("otra", 1);
        // The idDenuncia extra of 2 makes the screen show that report's images.
        DenunciaMenuTab otra = Robolectric.buildActivity(DenunciaMenuTab.class,
                Reporte.intent(DenunciaMenuTab.class, false).putExtra("idDenuncia", 2)).setup().get();
        idle();
        otra.tabhost.setCurrentTab(3);
        DenunciaMenuMultimedia imagenes = (DenunciaMenuMultimedia) otra.getCurrentActivity();
        idle();
        ListView lista = imagenes.findViewById(R.id.lv_multimedia);
        // Both entries of report 2 are listed, including the one with no file.
        assertEquals(2, lista.getAdapter().getCount());
        // The click selects row 0, but the delete acts on the long-pressed row 1, so falta is
        // removed and foto1 stays.
        shadowOf(lista).performItemClick(0);
        lista.getChildAt(1).performLongClick();
        imagenes.onContextItemSelected(new RoboMenuItem(R.id.borrar));
        idle();
        // GROUP_CONCAT joins the names left for report 2 into one string.
        assertEquals("foto1", Reporte.consulta("SELECT GROUP_CONCAT(RUTA_IMAGEN) FROM IMAGENES WHERE ID_DENUNCIA = 2"));
    }

    @Test
    public void fotoDeLaCamaraSeGuardaYSeListaYSeBorra() {
        // Without the camera permission, the button asks for it instead of opening the camera.
        fotos.findViewById(R.id.btnCamara).performClick();
        ShadowActivity.PermissionsRequest pedido = shadowOf((Activity) tab).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, pedido.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        permitir(Manifest.permission.CAMERA);
        CustomCamera camara = tomarFoto();
        assertTrue(camara.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camara).getResultCode());
        String nombre = Reporte.consulta("SELECT RUTA_IMAGEN FROM IMAGENES WHERE ID_DENUNCIA = 1");
        assertNotNull(BitmapFactory.decodeFile(new File(carpeta(), nombre + "_PREVIEW").getPath()));
        // The camera offers 320x240, 640x480 and 800x600: the smallest of at least 640x480 is taken.
        Bitmap foto = BitmapFactory.decodeFile(new File(carpeta(), nombre).getPath());
        // The larger side is compared, so the check holds in either orientation.
        assertEquals(640, Math.max(foto.getWidth(), foto.getHeight()));

        // Request code 1 is the camera result; it comes with no data because the photo is already
        // saved.
        fotos.onActivityResult(1, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, lista().getAdapter().getCount());

        // Selecting row 0 and choosing borrar removes both the list row and its database record.
        shadowOf(lista()).performItemClick(0);
        fotos.onContextItemSelected(new RoboMenuItem(R.id.borrar));
        idle();
        assertEquals(0, lista().getAdapter().getCount());
        assertEquals(0, cuenta("IMAGENES"));
    }
}
