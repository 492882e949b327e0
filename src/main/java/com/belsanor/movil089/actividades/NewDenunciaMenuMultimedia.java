/*
 * Shows a camera button that checks only the CAMERA permission: if it is granted a toast confirms
 * it, and if not the request is passed to the hosting DenunciaMenuTab through its permisosCamara
 * method. The other methods check or request the CAMERA and WRITE_EXTERNAL_STORAGE pair in
 * permisos, all with request code 321. onRequestPermissionsResult reports the user's answer to
 * those requests with a toast.
 */
package com.belsanor.movil089.actividades;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Clase relacionada con las funciones de Multimedia en las denuncias
 *
 */
public class NewDenunciaMenuMultimedia extends AppCompatActivity {
    ImageButton btnCamara;
    DenunciaMenuTab denunciaMenuTab;
    /**
     * Holds the same value, 321, as PERMISSIONS_REQUEST, so requests made with either field pass
     * the requestCode check in onRequestPermissionsResult.
     */
    int requestPermission = 321;
    /**
     * CAMERA must stay first: when the whole array is requested, grantResults[0] in
     * onRequestPermissionsResult is the camera answer.
     */
    String[] permisos = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    int PERMISSIONS_REQUEST = 321;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_denuncia_menu_multimedia);
        // This activity must be hosted inside DenunciaMenuTab; otherwise the cast fails or
        // denunciaMenuTab is null.
        this.denunciaMenuTab = (DenunciaMenuTab) getParent();

        btnCamara = findViewById(R.id.btn_camara);
        btnCamara.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
        public void onClick(View v) {
                // Storage permission is not checked here, so a granted camera alone is enough for
                // the "concedido" toast.
                int permiso = ContextCompat.checkSelfPermission(NewDenunciaMenuMultimedia.this, Manifest.permission.CAMERA);
                if (permiso == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(NewDenunciaMenuMultimedia.this, "Permiso concedido", Toast.LENGTH_SHORT).show();
                } else {
                    // This activity makes no request itself; the prompt and its result belong to
                    // the tab activity.
                    NewDenunciaMenuMultimedia.this.denunciaMenuTab.permisosCamara();
                }
            }
        });
    }

    /**
     * Returns true only when every entry in permisos is granted.
     */
    private boolean hasPermissions(){
        for(String permiso: permisos){
            if( ContextCompat.checkSelfPermission(this,permiso) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Requests just the first missing permission and returns false at once; a second missing
     * permission is asked for only on a later call, after the first is granted.
     */
    private boolean askPermissions() {
        for(String permiso: permisos)
            if(ContextCompat.checkSelfPermission(this, permiso) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permiso}, requestPermission);
                return false;
            }

        return true;
    }

    /**
     * Performs the same check as hasPermissions and requests nothing.
     */
    private boolean askForPermissions(){
        for(String permiso : permisos)
            if(ContextCompat.checkSelfPermission(this, permiso) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        return true;
    }

    private void requestCameraPermissions(){
        //Esta linea retorna true si el permiso fue denegado anteriormente
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){


            //Mostrar una explicacion de parte del sistema (Explicar por que concederlo)
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("Permiso necesario")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            //Preguntar Permiso
                            ActivityCompat.requestPermissions(NewDenunciaMenuMultimedia.this, permisos
                                    , PERMISSIONS_REQUEST);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }else{
            //Sin necesidad de pedir alguna explicacion se va directo a solicituar el permiso
            ActivityCompat.requestPermissions(this, permisos, PERMISSIONS_REQUEST);
        }

    }

    //Recibe la respuesta del usuario a la solicitud de permisos
    //La respuesta va a un arreglo de datos
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other request code are ignored, and super is not called in either case.
        if(requestCode == PERMISSIONS_REQUEST){
            // Only the first result decides the toast, so a granted camera with denied storage
            // still shows "Permiso garantizado". An empty array, as after an interrupted request,
            // counts as denied.
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){

                //Permiso Garantizado
                Toast.makeText(this, "Permiso garantizado", Toast.LENGTH_SHORT).show();
            }else{
                //Permiso denegado
                Toast.makeText(this,"Permiso denegado", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
