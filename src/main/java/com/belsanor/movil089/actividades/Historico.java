/*
 * Lists the folios saved in the HISTORICO table and offers a context menu for each one.
 * llenarLista turns every row into a HistoricoObject that holds ID_FOLIO as its id and FOLIO as
 * text; a tap or long press stores the row index in pos and opens the menu. Consult passes the
 * folio back as an int to ConsultaFolio, and delete removes the row by ID_FOLIO and rebuilds the
 * list.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belsanor.movil089.adapters.CustomSpinnerAdapter;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.objetos.HistoricoObject;

import java.util.ArrayList;

public class Historico extends Activity{
	ListView listview;
	ArrayList<HistoricoObject> listHistorico = new ArrayList<HistoricoObject>();
	ArrayAdapter<String> arrayadapter;
	/**
	 * Index of the last tapped row; onContextItemSelected reads listHistorico at this index.
	 */
	int pos;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historico);
		listview = findViewById(R.id.listHistorico);
		llenarLista();
	}
	public void llenarLista(){
		vaciarLista();
		Conexion con = new Conexion(this);
		con.conectar();
		Cursor cursor = con.select("SELECT FOLIO, ID_FOLIO FROM HISTORICO");
		while(cursor.moveToNext()){
			// Columns come back in SELECT order, so index 1 is ID_FOLIO and index 0 is FOLIO; a
			// FOLIO of 12345 is kept as "12345".
			HistoricoObject ho = new HistoricoObject(cursor.getInt(1), String.valueOf(cursor.getInt(0)));
			listHistorico.add(ho);
		}
		cursor.close();
		con.desconectar();
		arrayadapter = new CustomSpinnerAdapter(this, R.layout.custom_spinner, listHistorico);
		listview.setAdapter(arrayadapter);
		registerForContextMenu(listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				pos = position;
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
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.MenuSospechosoQuestion);
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_historico, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.HistoricoConsultar:
			Intent mIntent = new Intent(this, ConsultaFolio.class);
			// The stored text is parsed back, so "12345" is sent as the int 12345 under the
			// "folio" extra.
			mIntent.putExtra("folio", Integer.parseInt(listHistorico.get(pos).historico));
			startActivity(mIntent);
			return true;
		case R.id.HistoricoBorrar:
			Conexion con = new Conexion(this);
			con.conectar();
			// The row is deleted by its ID_FOLIO before llenarLista re-reads the table, so the
			// rebuilt list matches what remains.
			con.actualizar("DELETE FROM HISTORICO WHERE ID_FOLIO = "+listHistorico.get(pos).id);
			listHistorico.remove(pos);
			llenarLista();
			con.desconectar();
			return true;
		case R.id.HistoricoCancelar:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}	
	}
	public void vaciarLista(){
		if(!listHistorico.isEmpty()){
			listHistorico.clear();
		}
	}
	
}
