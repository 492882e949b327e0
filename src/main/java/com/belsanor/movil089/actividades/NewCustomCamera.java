package com.belsanor.movil089.actividades;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belsanor.movil089.db.BaseDatos;
import com.belsanor.movil089.util.Util;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.LargestFaceFocusingProcessor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Clase perteneciente al funcionamiento de la utileria Custom Camera (Camara personalizada de Android)
 *
 */
public class NewCustomCamera extends AppCompatActivity implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    private FaceDetector detector;
    private CameraSource cameraSource;
    private SurfaceHolder surfaceHolder;
    String picturePath;
    String picturePathPreview;
    int rotar;
    int idDenuncia;
    boolean superficieCreada;

    private String[] neededPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    final int ROTAR_0 = 0;
    final int ROTAR_90 = 1;
    final int ROTAR_180 = 2;
    final int ROTAR_270 = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);

        // The caller must supply the extras. Without them, param is null and onCreate throws.
        // picturePath and picturePathPreview are read but not used for saving.
        Bundle param = getIntent().getExtras();
        picturePath = param.getString("picturePath");
        picturePathPreview = param.getString("picturePathPreview");
        idDenuncia = getIntent().getExtras().getInt("idDenuncia");

        surfaceView = findViewById(R.id.surfaceCamera);

        // Detector facial que se usa como fuente de la camara.
        detector = new FaceDetector.Builder(this)
                .setProminentFaceOnly(true) // Seccion para encontrar la cara
                .setTrackingEnabled(true) // Seccion para verificar la cara
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                .setMode(FaceDetector.FAST_MODE) // Detección para la cara
                .build();

        // When the detector is not operational, the surface is not set up here; onStart still
        // calls setupSurfaceHolder.
        if (!detector.isOperational()) {
            // Las librerías de detección pueden no estar cargadas todavía.
            Log.w("MainActivity", "Detector Dependencies are not yet available");
        } else {
            Log.w("MainActivity", "Detector Dependencies are available");
            if (surfaceView != null && checkPermission()){
                setViewVisibility(R.id.tv_capture);
                setViewVisibility(R.id.surfaceCamera);
                setupSurfaceHolder();
            }
        }

        findViewById(R.id.btnCamara).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                clickImage();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so each call builds a new CameraSource and adds this activity
        // as a surface callback again.
        setupSurfaceHolder();
    }

    //Metodo que verifica si fue asignado el permiso de camara y almacenamiento
    private boolean checkPermission() {
        ArrayList<String> permisosRequeridos = new ArrayList<>();
        boolean permission = false;
        for(String neededPermission : neededPermissions){
            if(ContextCompat.checkSelfPermission(this, neededPermission) != PackageManager.PERMISSION_GRANTED){
                permisosRequeridos.add(neededPermission);
            }
        }
        // With every permission already granted, the method returns true without prompting the
        // user.
        if (!permisosRequeridos.isEmpty()){
            for (String permisoReq : permisosRequeridos){
                // Only the rationale result of the last missing permission decides whether the
                // explanation dialog is shown.
                permission = ActivityCompat.shouldShowRequestPermissionRationale(this, permisoReq);
            }
        } else
            return true;
        if(permission) {
            showPermissionAlert(permisosRequeridos.toArray(new String[0]));
        } else {
            requestPermissions(permisosRequeridos.toArray(new String[0]));
        }
        return false;
    }

    //Metodo que muestra un Alert Dialog
    private void showPermissionAlert(final String[] permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permiso requerido");
        alertBuilder.setMessage("El permiso para la cámara es requerido para esta sección.");
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions(permission);
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    //Método que asigna permisos
    private void requestPermissions(final String[] permission) {
        ActivityCompat.requestPermissions(this, permission, 1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 1001){
            // Any single denial shows the toast. It asks again through checkPermission only while
            // the system still explains a denied permission; after a denial for good a new request
            // would be refused at once, again and again.
            for(int i:grantResults){
                if(i == PackageManager.PERMISSION_DENIED){
                    Toast.makeText(this, "Este permiso es necesario para esta sección", Toast.LENGTH_LONG).show();
                    for(String permiso : permissions){
                        if(ActivityCompat.shouldShowRequestPermissionRationale(this, permiso)){
                            checkPermission();
                            break;
                        }
                    }
                    return;
                }
            }
            setViewVisibility(R.id.tv_capture);
            setViewVisibility(R.id.surfaceCamera);
            setupSurfaceHolder();
            // Calling onStop and then onStart rebuilds the camera source after the permission is
            // granted.
            onStop();
            onStart();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setViewVisibility(int viewId) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setupSurfaceHolder() {
        // The face detector is the frame processor; the camera source requests 2 fps from the rear
        // camera with autofocus. The source built before is released first.
        if (cameraSource != null) {
            cameraSource.release();
        }
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK) //La camara de android por default es la trasera
                .setRequestedFps(2.0f)
                .setAutoFocusEnabled(true)
                .build();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // A surface that already exists gets no new surfaceCreated call, so the new source starts here.
        if (superficieCreada) {
            surfaceCreated(surfaceHolder);
        }
    }

    private void clickImage() {
        if (cameraSource != null){
            cameraSource.takePicture(null, new CameraSource.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] bytes) {
                    // Se implementa el resize de los bytes para evitar conflicto de OutofMemoryError
                    BitmapFactory.Options options=new BitmapFactory.Options();
                    options.inTempStorage= new byte[16 * 1024];

                    // Resize de escala de bytes
                    int widthCamara = cameraSource.getPreviewSize().getHeight();
                    int heightCamara = cameraSource.getPreviewSize().getWidth();

                    // Integer division of preview pixels by 1024000, e.g. 1920x1080 gives 2073600
                    // / 1024000 = 2, so no subsampling; a scale of 4 only happens above about 5.1
                    // million preview pixels.
                    int scale = (widthCamara*heightCamara) / (1024*1000);

                    // Only scales above 3 change inSampleSize: values above 4 become 4, and
                    // exactly 4 becomes 2. Values 0 to 3 leave the decoder at full size.
                    if (scale > 4)
                    {
                        scale = 4;
                        options.inSampleSize=scale;
                    }
                    else if (scale > 3)
                    {
                        scale = 2;
                        options.inSampleSize=scale;
                    }

                    Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

                    //Se crea matrix para rotar la imagen
                    Matrix matrix = new Matrix();

                    //Condicional para rotar la imagen dependiendo de la orientacion del telefono
                    switch(rotar){
                        case ROTAR_0:
                            rotar = 0;
                            break;
                        case ROTAR_90:
                            rotar = 90;
                            break;
                        case ROTAR_180:
                            rotar = 180;
                            break;
                        case ROTAR_270:
                            rotar = 270;
                            break;
                    }
                    matrix.postRotate(rotar);

                    //Se crea el Bitmap
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

                    //Se invoca el creado de nuestra carpeta de Multimedia
                    Util.CrearFolder089(NewCustomCamera.this);
                    // rutas[0] is the file that receives the JPEG and rutas[1] is the value stored
                    // in the database for this idDenuncia.
                    String[] rutas = Util.getRutaImagen(NewCustomCamera.this, false);

                    //Se encarga de grabar la foto en nuestro dispositivo y convertirla en formato JPEG
                    try(FileOutputStream out = new FileOutputStream(rutas[0])){
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        Util.grabarImagenPreview(rutas[0]);
                        new BaseDatos(NewCustomCamera.this).InsertarMultimedia(rutas[1], idDenuncia);
                        // The result carries back the intent that started this activity, unchanged;
                        // a photo that was not saved leaves the result canceled.
                        setResult(RESULT_OK, getIntent());
                    }catch (Exception e){
                        System.out.println("Exception e: " + e.toString());
                    }

                    finish();
                }
            });
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        superficieCreada = true;
        try {
            // Without the camera permission the preview is simply not started;
            // onRequestPermissionsResult restarts it later.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraSource.start(surfaceHolder);
            // The processor is attached only after the camera source starts, and only the largest
            // face is tracked.
            detector.setProcessor(new LargestFaceFocusingProcessor(detector, new Tracker<>()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // cameraSource is the last instance built by setupSurfaceHolder, so earlier instances are
        // released when the next one is built.
        superficieCreada = false;
        cameraSource.stop();
    }

}
