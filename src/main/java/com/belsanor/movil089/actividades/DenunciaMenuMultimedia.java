/*
 * Multimedia tab of a report form, hosted inside the DenunciaMenuTab activity. It lists the images
 * the database holds for the report id taken from the host's intent. It lets the user add images
 * from CustomCamera or the gallery, and delete them from a context menu. Every add or delete ends
 * by running CargarImagenes, which reads the images again in the background and refills
 * listaImagenes, the list the MultimediaAdapter wraps. The row a delete acts on is stored in index
 * by the list's click listeners before the menu opens. A back press offers to save the report
 * through the host, erase it from every table, or stay.
 */
package com.belsanor.movil089.actividades;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belsanor.movil089.adapters.MultimediaAdapter;
import com.belsanor.movil089.db.BaseDatos;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.util.CustomCamera;
import com.belsanor.movil089.util.Multimedia;
import com.belsanor.movil089.util.Util;

import java.util.ArrayList;

public class DenunciaMenuMultimedia extends AppCompatActivity {


    /**
     * Report id that scopes every query, insert and delete in this tab. It is set in onCreate
     * before anything reads it.
     */
    int idDenuncia;
    /**
     * Host tab activity, taken from getParent(). Permission requests and the save action are
     * delegated to it.
     */
    DenunciaMenuTab denunciaMenuTab;
    ImageButton camara, galeria, eliminar;
    ListView lista;
    TableLayout imgTable = null;
    LinearLayout images;
    ImageView imgView;
    View preview;
    String nombreArchivo, ruta;    //Ruta donde se guarda la imagen
    int[] arrayImages = {
            android.R.drawable.alert_light_frame, android.R.drawable.arrow_down_float,
            android.R.drawable.ic_lock_power_off, android.R.drawable.ic_delete
    };

    ArrayList<String> ids = new ArrayList<String>(),
            rutas = new ArrayList<String>(); //Array para guardar el id de la imagen y la ruta de la misma
    Intent tomarFoto, cargarImagen;
    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell a camera
     * result from a gallery result.
     */
    final int CAMARA_OK = 1, GALERIA_OK = 2;

    ArrayList<String> imgList = new ArrayList<String>();
    ArrayList<Drawable> imgDrawable = new ArrayList<Drawable>();
    ArrayList<Drawable> imgErase = new ArrayList<Drawable>();
    ArrayList<ImageView> imgs = new ArrayList<ImageView>();
    /**
     * Backing list of listaAdapter. CargarImagenes refills this same object in place instead of
     * replacing it, so the adapter keeps pointing at current data.
     */
    ArrayList<Multimedia> listaImagenes = new ArrayList<>();
    ArrayAdapter<Multimedia> listaAdapter;
    /**
     * index is the list position of the last tapped or long-pressed row. The delete menu item
     * removes the image at that position.
     */
    int i, index;
    private String[] permisos={
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.denuncia_menu_tab_multimedia);

        // Runs before CargarImagenes starts, because that task's onPostExecute calls
        // notifyDataSetChanged on the adapter created here.
        inicializar();

        // The report id comes from the host tab's intent, not this activity's own intent. A
        // missing "idDenuncia" extra reads as 0. CargarImagenes reads it, so it is set first.
        idDenuncia = getParent().getIntent().getExtras().getInt("idDenuncia");
        new CargarImagenes().execute();

        camara = findViewById(R.id.btnCamara);
        galeria = findViewById(R.id.btnGaleria);
        imgTable = findViewById(R.id.imgTable);
        denunciaMenuTab = (DenunciaMenuTab) getParent();

        tomarFoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cargarImagen = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galeria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read-storage permission the picker is not opened; only the host's
                // permission request runs.
                if(ContextCompat.checkSelfPermission(DenunciaMenuMultimedia.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    cargarImagen.setType("image/*");
                    startActivityForResult(cargarImagen, GALERIA_OK);
                }else{
                    denunciaMenuTab.permisosGaleria();
                }
            }
        });

        camara.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The custom camera opens only when CAMERA is already granted; otherwise the host
                // tab handles the request.
                if(ContextCompat.checkSelfPermission(DenunciaMenuMultimedia.this, Manifest.permission.CAMERA) ==  PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }else{
                    denunciaMenuTab.permisosCamara();
                }

            }
        });
    }

    /**
     * The result is handled by the camera branch of onActivityResult. The report id goes along so
     * CustomCamera can tie the photo to it.
     */
    private void openCamera(){
        Intent cam = new Intent(this, CustomCamera.class);
        cam.putExtra("idDenuncia",idDenuncia);
        startActivityForResult(cam, CAMARA_OK);
    }

    /**
     * Collects every permission in permisos that is not yet granted and returns true only when
     * none is missing. For missing ones it either shows the rationale dialog or requests them
     * directly. shouldShow ends up holding the answer for the last missing permission only.
     */
    private boolean checkPermission(){
        ArrayList<String> arr = new ArrayList<>();

        for (String permiso : permisos) {
            if(ContextCompat.checkSelfPermission(this,permiso) != PackageManager.PERMISSION_GRANTED){ //permiso no concedido
                arr.add(permiso);
            }
        }
        if(!arr.isEmpty()) {
            boolean shouldShow = false;
            for (String permiso : arr) {
                shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permiso);
            }
            if(shouldShow){
                showPermissionAlert(arr.toArray(new String[0]));
            }else {
                requestPermissions(arr.toArray(new String[0]));
            }

            return false;
        }
        return true;
    }

    private void showPermissionAlert(final String[] permissions){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Permission Required");
        builder.setMessage("Camea permission is required to move forward.");

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which){
                requestPermissions(permissions);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Request code 1001 tags the system permission result.
     */
    private void requestPermissions(String[] permissions){
        ActivityCompat.requestPermissions(this,permissions,1001);
    }

    private void inicializar() {
        lista = findViewById(R.id.lv_multimedia);
        listaAdapter = new MultimediaAdapter(this, listaImagenes);
        lista.setAdapter(listaAdapter);
        registerForContextMenu(lista);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the menu opens so that onContextItemSelected reads this row's
                // position.
                index=position;
                openContextMenu(lista);
            }
        });
        // A long press opens the same menu; its row is stored too before the menu opens.
        lista.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                index=position;
                // Returning false leaves the long press unconsumed, so the context menu registered
                // on the list still appears.
                return false;
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("\u00BFDesea eliminar la imagen?");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_borrar, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imagen) {
        super.onActivityResult(requestCode, resultCode, imagen);
        // Cancelled or failed results skip everything, including the reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMARA_OK) { //Si es el código de la cámara (1)
                // The camera branch inserts nothing here. The list is still reloaded from the
                // database below.
                ruta = nombreArchivo; //La ruta es igual al nombre del archivo
            } else if (requestCode == GALERIA_OK) { //Si es el código de la galería (2)
                Uri uri = imagen.getData();
                if (uri != null) {
                    // The DATA column of the media store gives the file path behind the picked
                    // content URI.
                    String[] archivo = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, archivo, null, null, null);
                    cursor.moveToFirst(); //NECESARIO CERRAR CUANDO YA TERMINEMOS
                    String rutaOriginal = cursor.getString(cursor.getColumnIndex(archivo[0]));
                    cursor.close();
                    ruta = Util.GrabarImagenReducida(this, rutaOriginal, true, uri); //Se reduce la imagen
                    if (ruta != null) //Solo una imagen grabada se registra
                        new BaseDatos(this).InsertarMultimedia(ruta, idDenuncia);
                }
            }

            // Reloads after either branch, so a newly stored image shows up in the list.
            new CargarImagenes().execute();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.borrar:
                // Deletes the image at the remembered row by its Multimedia id, then rereads the
                // list so the adapter matches the database.
                eliminarMultimedia(listaImagenes.get(index).id);
                new CargarImagenes().execute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reloads listaImagenes from the database behind a blocking progress dialog. The images are
     * read in the background; the list is replaced and the adapter told on the UI thread.
     */
    private class CargarImagenes extends AsyncTask<Void, Void, ArrayList<Multimedia>> {
        /**
         * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
         */
        public ProgressDialog progDialog = null;

        @Override
        protected void onPreExecute(){
            progDialog = ProgressDialog.show(DenunciaMenuMultimedia.this, "", getResources().getString(R.string.cargando), true);
        }

        @Override
        protected ArrayList<Multimedia> doInBackground(Void... params) {
            BaseDatos datos = new BaseDatos(DenunciaMenuMultimedia.this);
            // Runs off the UI thread; only the fetched list crosses back to onPostExecute.
            return datos.ConsultarMultimedia(DenunciaMenuMultimedia.this,idDenuncia);
        }

        @Override
        protected void onPostExecute(ArrayList<Multimedia> resultado) {
            if(progDialog.isShowing()){
                progDialog.dismiss();
            }
            // Clear plus addAll keeps the adapter's list reference. An empty result leaves the
            // list view empty.
            listaImagenes.clear();
            listaImagenes.addAll(resultado);
            listaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes one image row, matched on both the image id and this report's id.
     */
    private void eliminarMultimedia(String id){
        BaseDatos db = new BaseDatos(this);
        db.BorrarMultimedia(id,String.valueOf(idDenuncia));
    }


    @Override
    public void onBackPressed() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(R.string.cancelarDenunciaTitle);
        alert.setMessage(R.string.cancelarDenuncia);
        alert.setPositiveButton(R.string.MenuDenunciaOptionGuardar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saving is done by the host tab before this activity finishes.
                denunciaMenuTab.guardarGeneral();
                finish();
            }
        });
        alert.setNeutralButton(R.string.MenuDenunciaOptionBorrar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes every row tied to idDenuncia from seven tables on one connection, closes
                // it, then finishes. The id is an int, so it is concatenated as a plain number.
                Conexion conexion = new Conexion(DenunciaMenuMultimedia.this);
                conexion.conectar();
                conexion.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = " + idDenuncia);
                conexion.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = " + idDenuncia);
                conexion.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = " + idDenuncia);
                conexion.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = " + idDenuncia);
                conexion.actualizar("DELETE FROM LLENADO_EXTOR_FRAUDE WHERE ID_DENUNCIA = " + idDenuncia);
                conexion.actualizar("DELETE FROM NUMEROS_EXTORSION WHERE ID_DENUNCIA = " + idDenuncia);
                conexion.actualizar("DELETE FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = " + idDenuncia);
                conexion.desconectar();
                finish();
            }
        });
        alert.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }
}
