/*
 * Runs the main menu. On start it reads the MOSTRAR_POLITICA flag and shows the privacy-policy
 * dialog when that flag is 0, then wires the image buttons. The call button works only if
 * canMakeCall passes, and it opens a country chooser that fills the phone dialer; the other
 * buttons open WebLoader pages, the report tabs or ParticipacionMenu. Report and participation
 * screens are started with request code 1, and a RESULT_OK carrying gotoHistorico true reopens
 * ParticipacionMenu with that flag set. The con field is shared by onCreate and mostrarPolitica,
 * each of which connects and disconnects it around its query.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.util.WebLoader;

public class MainMenu extends Activity {
	

	ImageButton btnCall089,btnDenuncia,btnContent,btnAyuda,btnParticipacion;
	Intent mIntent;
	/**
	 * True when the stored MOSTRAR value is 0, meaning the policy dialog is shown on start.
	 */
	boolean showPP;
	/**
	 * Shared connection; it is set in onCreate before mostrarPolitica can run, and both the
	 * startup path and the options menu reuse it.
	 */
	Conexion con;
	CheckBox check;
	String[] paises = new String[] { "México", "USA" };
	int[] imagenesPaises = { R.drawable.mx_icon, R.drawable.usa_icon };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		check = findViewById(R.id.cbPolitica);
		
		//Aqui verificar si hay politicas de privacidad por mostrar.
		con = new Conexion(this);
		con.conectar();
		Cursor cursor = con.select("SELECT MOSTRAR FROM MOSTRAR_POLITICA");
		// Only the first row is read; the table is expected to hold one row.
		cursor.moveToNext();
		
		showPP = cursor.getInt(0) == 0;
		
		cursor.close();
		con.desconectar();
				
		if(showPP){
			
			mostrarPolitica();
			
		}
		
		btnCall089 = findViewById(R.id.btnCall089);
		// Without a ready SIM and telephony support the button is disabled instead of getting a
		// listener.
		if(canMakeCall()){
			btnCall089.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					final Dialog dialog = new Dialog(MainMenu.this);
					dialog.setContentView(R.layout.custom_dialog_pais);
					dialog.setTitle(R.string.app_name);
					
					final RadioButton rbMexico = dialog.findViewById(R.id.rb_mexico);
					
					Button btnLlamarPais = dialog.findViewById(R.id.btn_llamar_pais);
					btnLlamarPais.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							mIntent = new Intent(Intent.ACTION_DIAL);
							
							// The Mexico radio button picks the first number and any other choice
							// dials the second; ACTION_DIAL only fills the dialer, so the user
							// still confirms the call.
							if(rbMexico.isChecked()){
								mIntent.setData(Uri.parse("tel:089"));
							}else{
								mIntent.setData(Uri.parse("tel:18005550100"));
							}
							startActivity(mIntent);
							dialog.dismiss();
						}
					});
					
					Button btnCancelarPais = dialog.findViewById(R.id.btn_cancelar_pais);
					btnCancelarPais.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
					
					dialog.show();
					
				}

			});
			
		}else{
			btnCall089.setEnabled(false);
		}
		
		btnContent = findViewById(R.id.btnContent);
		btnContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each web button passes its page address to WebLoader in the "url" extra.
				mIntent = new Intent(MainMenu.this, WebLoader.class);
				mIntent.putExtra("url", "http://www.portal-denuncia.example/contenidos/guiamovil.php");
				startActivity(mIntent);

			}

		});
		
		btnAyuda = findViewById(R.id.ibAyuda);
		btnAyuda.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIntent = new Intent(MainMenu.this, WebLoader.class);
				mIntent.putExtra("url", "http://www.portal-denuncia.example/contenidos/089movilayuda.php");
				startActivity(mIntent);
			}

		});
		btnDenuncia = findViewById(R.id.btnDenuncia);
		btnDenuncia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIntent = new Intent(MainMenu.this, DenunciaMenuTab.class);
				Conexion con = new Conexion(MainMenu.this);
				con.conectar();
				// The report id is fixed at 1; reLoad is added only when con.existeId(1,
				// "DENUNCIA") returns true, and otherwise the extra is absent.
				mIntent.putExtra("idDenuncia", 1);
				if(con.existeId(1,"DENUNCIA")){
					mIntent.putExtra("reLoad", true);
				}
				con.desconectar();
				mIntent.putExtra("gotoHistorico", false);
				startActivityForResult(mIntent, 1);
			}

		});
						
		btnParticipacion = findViewById(R.id.btnParticipacion);
		btnParticipacion.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mIntent = new Intent(MainMenu.this, ParticipacionMenu.class);
						mIntent.putExtra("gotoHistorico", false);
						startActivityForResult(mIntent, 1);
						
					}

				});
		
		// Margins convert dp to pixels and truncate: at density 1.5 the sides get 1 px and the top
		// and bottom 15 px.
		float density = getResources().getDisplayMetrics().density;
		int leftMargin = (int) (1 * density);
		int topMargin = (int) (10 * density);
		int rightMargin = leftMargin;
		int bottomMargin = topMargin;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
		
		
		
		// High, extra-high or extra-extra-high density, or a large or extra-large screen, switches
		// the four main buttons to FIT_CENTER.
		if(getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH || getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_XHIGH ||
		   getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_XXHIGH || 
		   (getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE||
		   (getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			btnCall089.setScaleType(ImageView.ScaleType.FIT_CENTER);
			btnDenuncia.setScaleType(ImageView.ScaleType.FIT_CENTER);
			btnContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
			btnParticipacion.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1){
			if(resultCode==RESULT_OK){
				// A RESULT_OK for request 1 must come with extras holding gotoHistorico; when it
				// is true, ParticipacionMenu is started again with the flag set, again under
				// request code 1.
				boolean gotoHistorico = data.getExtras().getBoolean("gotoHistorico");
				if(gotoHistorico){
					Bundle b = new Bundle();
					b.putBoolean("gotoHistorico", true);
					mIntent = new Intent(MainMenu.this, ParticipacionMenu.class);
					mIntent.putExtras(b);
	           		 startActivityForResult(mIntent, 1);
				
				}
				
			}
        }
	}
	public void mostrarPolitica(){
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainMenu.this);
		alertDialog.setTitle(R.string.politicaTitle);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.politica,null);
		final CheckBox cbpolitica = view.findViewById(R.id.cbPolitica);
		//Aqui verificar si el checkbox de politicas esta checado!!!.
		con.conectar();
		Cursor cursor = con.select("SELECT MOSTRAR FROM MOSTRAR_POLITICA");
		cursor.moveToNext();
		
		// The checkbox mirrors the stored flag and starts checked only when MOSTRAR is 1.
		if(cursor.getInt(0) == 1){
			cbpolitica.setChecked(true);
		}
		
		cursor.close();
		con.desconectar();
		
		
		alertDialog.setView(view);
		alertDialog.setNeutralButton(R.string.alertaSi,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Checked stores 1, which makes onCreate skip the dialog next time;
						// unchecked stores 0, which keeps showing it on start.
						if(cbpolitica.isChecked()){
							con.conectar();
							con.update("UPDATE MOSTRAR_POLITICA SET MOSTRAR=1");
							con.desconectar();
						}else{
							con.conectar();
							con.update("UPDATE MOSTRAR_POLITICA SET MOSTRAR=0");
							con.desconectar();
						}
					}
				});

		AlertDialog alert = alertDialog.create();
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alert.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_politica, menu);
	    return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Every options item, whatever its id, reopens the policy dialog.
	    mostrarPolitica();
	    return true;
	}
	
	private boolean canMakeCall() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Returns false unless the SIM state is READY and the device reports the telephony
		// feature.
		int sim = tm.getSimState();
		if(sim != TelephonyManager.SIM_STATE_READY){
			return false;
		}else{
	        return getPackageManager().hasSystemFeature(
	            PackageManager.FEATURE_TELEPHONY);
		}
    }
}
