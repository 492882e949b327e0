/*
 * Menu of link buttons: the first opens WebLoader on a fixed URL, and the second opens Historico
 * only when the HISTORICO table yields a nonzero count. When launched with gotoHistorico set,
 * Historico is opened at once for a result, and onActivityResult clears the flag and returns this
 * activity's intent as its own result. On high-density or large screens the buttons are switched
 * to FIT_CENTER. permisosCamara only reports whether both permissions are granted.
 */
package com.belsanor.movil089.actividades;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.util.WebLoader;

public class ParticipacionMenu extends AppCompatActivity {
    
    ImageButton btnLink1;
    ImageButton btnLink2;
    ImageButton btnLink3;
    ImageButton btnDummy;

    String[] permisos = {
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    
    Toast c_toast;
    long c_time = 0;
    Intent intent;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participacion_menu);
        
        btnLink1 = findViewById(R.id.btnLink1);
        btnLink2 = findViewById(R.id.btnLink2);
        btnLink3 = findViewById(R.id.btnLink3);
        btnDummy = findViewById(R.id.btnDummy);


        btnLink1.setOnClickListener(new ImageButton.OnClickListener() {  
            public void onClick(View v) {  
    			intent = new Intent(ParticipacionMenu.this,WebLoader.class);
                intent.putExtra("url","http://www.seguridadbc.gob.mx/intranet/AlertaMovil.php");
                startActivity(intent);
            }  
        });
        
        btnLink2.setOnClickListener(new ImageButton.OnClickListener() {  
            public void onClick(View v) {  
                Conexion con = new Conexion(ParticipacionMenu.this);
                con.conectar();
                // The record count is taken as next id minus one: a next id of 6 gives 5 and opens
                // Historico, a next id of 1 gives 0 and shows the noDenuncias toast.
                int nextId=con.getNextId("HISTORICO", "ID_FOLIO");
                int itemsCount=nextId-1;
                
                if(itemsCount!=0){                
		        	intent = new Intent(ParticipacionMenu.this,Historico.class);
                    startActivity(intent);
                    }
                else{
                	showToast(R.string.noDenuncias);
                }
                // The connection is closed after either branch.
                con.desconectar();
            }  
        });

        // The launching intent must carry extras or getExtras() returns null here; a missing key
        // reads as false.
        boolean gotoHistorico=getIntent().getExtras().getBoolean("gotoHistorico");
        if(gotoHistorico)
        {
                intent = new Intent(ParticipacionMenu.this,Historico.class);
                // Request code 1; onActivityResult does not check it.
                startActivityForResult(intent, 1);
        }
        
        /* Solo en pantallas de alta densidad o grandes se ajusta la escala de los botones */
        if(
            (getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_HIGH) &&
            (getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_XHIGH) &&
            (getResources().getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_XXHIGH) &&
            ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) &&
            ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE)){
            // Reached only when the density is none of HIGH, XHIGH or XXHIGH and the size is
            // neither LARGE nor XLARGE; returning here leaves the scale types from the layout.
            permisosCamara();
            return;
        };

        btnLink1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        btnLink2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        btnLink3.setScaleType(ImageView.ScaleType.FIT_CENTER);
        btnDummy.setScaleType(ImageView.ScaleType.FIT_CENTER);

        permisosCamara();
    }

    /**
     * Only checks both permissions; no request is made, so the caller acts on a false result.
     */
    public boolean permisosCamara(){
        return askForPermissions();
    }

    private boolean askForPermissions(){
        for(String permiso : permisos)
            if(ContextCompat.checkSelfPermission(this, permiso) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        return true;
    }

    /**
     * Calls within 2000 ms of the last shown toast are dropped; c_time starts at 0, so the first
     * call always shows.
     */
    void showToast(int message){
    	if(System.currentTimeMillis()-c_time<2000) return;
        c_toast=Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT); 
        c_toast.show();  
        c_time=System.currentTimeMillis();
    }  
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK reply must carry extras. The flag is reset to false before this intent is
		// returned as the result.
		if(resultCode==RESULT_OK){
	        boolean gotoHistorico=data.getExtras().getBoolean("gotoHistorico");
	        if(gotoHistorico)
	        {
	        	getIntent().putExtra("gotoHistorico", false);
	        	setResult(Activity.RESULT_OK, getIntent());
	        }
		}
	}

}
