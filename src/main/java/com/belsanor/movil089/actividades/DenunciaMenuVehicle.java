/*
 * Shows the vehicles stored for one report inside the DenunciaMenuTab parent and lets the user
 * add, edit or delete them. llenarLista reads the VEHICULOS rows for idDenuncia, fills in each
 * vehicle's class and type text, and binds the list through CustomSpinnerAdapter. A tap or long
 * press records the row in pos and opens a context menu whose edit and delete actions work on
 * listaVehiculos at that index. Vehicle is started with request code 1, and its return triggers a
 * reload. Back opens a dialog that saves through the parent, discards the whole report, or stays
 * on the screen.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.belsanor.movil089.adapters.CustomSpinnerAdapter;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.db.ConstantsDB;
import com.belsanor.movil089.db.objetos.Vehiculo;

import java.util.ArrayList;

public class DenunciaMenuVehicle extends Activity implements ConstantsDB {
	/**
	 * The hosting tab activity; the back dialog's save button calls its guardarGeneral.
	 */
	DenunciaMenuTab denunciaMenuTab;
	ArrayList<Vehiculo> listaVehiculos = new ArrayList<Vehiculo>();
	ListView listview;
	ArrayAdapter<String> arrayadapter;
	/**
	 * Report whose vehicles are listed; read from the parent's "idDenuncia" extra and used in
	 * every query and in the intents sent to Vehicle.
	 */
	int idDenuncia;
	/**
	 * Row chosen by the last tap or long press; the context-menu handler reads listaVehiculos at
	 * this index, so it must be set before the menu opens.
	 */
	int pos = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.denuncia_menu_tab_car);
		final Button btnCar = findViewById(R.id.btnVehicle);
		listview = findViewById(R.id.listVehiculos);
		// Requires the parent activity's intent to carry an idDenuncia extra; it is read before
		// llenarLista because the vehicle query filters on it.
		idDenuncia = getParent().getIntent().getExtras().getInt("idDenuncia");
		denunciaMenuTab = (DenunciaMenuTab)getParent();
		llenarLista();
		
		btnCar.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Request code 1 makes onActivityResult reload the list when Vehicle returns;
				// toUpdate false opens Vehicle for a new entry.
				Intent mIntent = new Intent(DenunciaMenuVehicle.this, Vehicle.class);
				mIntent.putExtra("toUpdate", false);
				mIntent.putExtra("idDenuncia", idDenuncia);
				startActivityForResult(mIntent, 1);
			}
			
		});
	}
	public void llenarLista(){
		// Clearing first keeps repeated reloads from stacking duplicate rows.
		vaciarLista();
		Conexion con = new Conexion(this);
		con.conectar();
		Cursor cursor = con.select("SELECT ID_VEHICULO, ID_CLASE, ID_TIPO  FROM VEHICULOS WHERE ID_DENUNCIA = "+idDenuncia);
		while(cursor.moveToNext())
		{
			listaVehiculos.add(new Vehiculo(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2)));
		}
		cursor.close();
		// Each vehicle costs two more lookups on the still-open connection, one for its class name
		// and one for its type description; with 3 vehicles that is 1 + 6 queries.
		for(int i = 0; i< listaVehiculos.size();i++){
			listaVehiculos.get(i).clase = con.consulta("SELECT CLASE FROM CLASES WHERE ID_CLASE = "+listaVehiculos.get(i).idClase);
			listaVehiculos.get(i).tipo = con.consulta("SELECT DESC FROM TIPOS WHERE ID_TIPO = "+listaVehiculos.get(i).idTipo);
		}
		con.desconectar();
		
		// A new adapter and new listeners are installed on each reload, so row positions match
		// indexes in listaVehiculos.
		arrayadapter = new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaVehiculos);
		
		listview.setAdapter(arrayadapter);
		registerForContextMenu(listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// pos is stored before the menu opens because onContextItemSelected uses it to
				// pick the vehicle.
				pos=position;
				openContextMenu(listview);
			}
			
		});
		// A long press opens the same menu; its row is stored too before the menu opens.
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				pos = position;
				return false;
			}
		});
		
	}
	public void vaciarLista(){
		if(!listaVehiculos.isEmpty()){
			listaVehiculos.clear();
		}
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.sosEditar:
			Intent mIntent = new Intent(DenunciaMenuVehicle.this, Vehicle.class);
			mIntent.putExtra("toUpdate", true);
			// Editing passes the vehicle id and the report id, with toUpdate true so
			// Vehicle loads the existing row.
			mIntent.putExtra("id", listaVehiculos.get(pos).idVehiculo);
			mIntent.putExtra("idDenuncia", idDenuncia);
			startActivityForResult(mIntent, 1);
			return true;
		case R.id.sospBorrar:
			Conexion con = new Conexion(this);
			con.conectar();
			// The row is deleted before llenarLista re-queries, so the rebuilt list no longer
			// contains it.
			con.actualizar("DELETE FROM VEHICULOS WHERE ID_VEHICULO = "+listaVehiculos.get(pos).idVehiculo);
			llenarLista();
			con.desconectar();
			return true;
		case R.id.cancelar:
			// Cancel only consumes the selection; the menu closes with nothing changed.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}	
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderTitle(R.string.MenuSospechosoQuestion);
			MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.menu_borrar_sospechoso, menu);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1){
			if(resultCode==RESULT_OK){
				idDenuncia = getParent().getIntent().getExtras().getInt("idDenuncia");
			}	
			idDenuncia = getParent().getIntent().getExtras().getInt("idDenuncia");
			// The reload runs for any result code, so additions, edits and cancelled screens all
			// end with a fresh list.
			llenarLista();
		}
	}
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	alertDialog.setTitle(R.string.cancelarDenunciaTitle);
    	alertDialog.setMessage(R.string.cancelarDenuncia);
    	alertDialog.setPositiveButton(R.string.MenuDenunciaOptionGuardar, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog,final int which) {
				// Save hands the report to the parent tab's guardarGeneral and then closes this
				// tab.
				denunciaMenuTab.guardarGeneral();
				DenunciaMenuVehicle.this.finish();
			}
		});
    	alertDialog.setNeutralButton(R.string.MenuDenunciaOptionBorrar, new DialogInterface.OnClickListener() {
    		
	    	public void onClick(DialogInterface dialog,final int which) {
				Conexion con = new Conexion(DenunciaMenuVehicle.this);
				con.conectar();
				// Discard removes every row tied to this report from seven tables, then finishes
				// without saving.
				con.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = "+idDenuncia);
				con.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = "+idDenuncia);
				con.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = "+idDenuncia);
				con.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = "+idDenuncia);
				con.actualizar("DELETE FROM LLENADO_EXTOR_FRAUDE WHERE ID_DENUNCIA = "+idDenuncia);
				con.actualizar("DELETE FROM NUMEROS_EXTORSION WHERE ID_DENUNCIA = "+idDenuncia);
				con.actualizar("DELETE FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = "+idDenuncia);
				con.desconectar();
				DenunciaMenuVehicle.this.finish();
			}
		});
    	alertDialog.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		  // Cancel only dismisses the dialog; the activity stays open.
		  dialog.dismiss();
		}
	    });
    	AlertDialog alerta = alertDialog.create();
    	alerta.show();
	}
}
