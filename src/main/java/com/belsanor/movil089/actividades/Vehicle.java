/*
 * Form screen that creates or edits one row of the VEHICULOS table, linked to the "idDenuncia"
 * extra from the starting intent. onCreate reads the "toUpdate" extra; in update mode it loads the
 * text fields through setValores, then llenarSpinners fills the catalog spinners from the database
 * and preselects the stored ids. Choosing a class rebuilds the Tipo spinner from that class's
 * TIPOS rows. On save, getValores turns the field and spinner state into either an INSERT value
 * list or an UPDATE SET clause. Spinner positions become ids through parallel lists filled in
 * llenarSpinners.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belsanor.movil089.adapters.CustomSpinnerAdapter;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.db.ConstantsDB;
import com.belsanor.movil089.db.objetos.CatalogoClasesVehiculo;

import java.util.ArrayList;

public class Vehicle extends Activity implements ConstantsDB{
	
	//Array de valores obtenidos de la BD
	String[] arrayEstado, arrayMarca, arrayLinea, arrayTipo, arrayTipoID, arrayColorV;

	//Array Adapters
	ArrayAdapter<String> adapterMarca, adapterTipo, adapterLinea, adapterColorV, adapterClase, adapterEstado;
	
	//Spinners
	Spinner spinnerTipo, spinnerLinea, spinnerColorV, spinnerClase, spinnerEstado;

	//Datos del vehiculo
	String id, valores;

	//Base de Datos
	Conexion conexion;

	//ID actual del nuevo vehículo
	int currentId;

	//Selected
	int iSelected;

	int tmp;

	//Distinguir si se va a actualizar un registro o va a ser uno nuevo
	boolean toUpdate = false;
	
	//Icono de error
	Drawable errorIcon;
	
	//editText
	EditText etComentarios;

	//Listas para los valores de los catalogos
	ArrayList<CatalogoClasesVehiculo> listaClase = new ArrayList<CatalogoClasesVehiculo>();
	/**
	 * aEstado and aEstadoId are filled in the same loop, so the name at index i belongs to the id
	 * at index i; the spinner has a blank first entry, so position p maps to index p-1.
	 */
	ArrayList<String> aEstado = new ArrayList<String>();
	ArrayList<String> aEstadoId = new ArrayList<String>();
	ArrayList<String> aColor = new ArrayList<String>();
	ArrayList<String> aColorId = new ArrayList<String>();
	ArrayList<String> aClase = new ArrayList<String>();
	ArrayList<String> aClaseId = new ArrayList<String>();
	/**
	 * aDesc, aTipo and aTipoId are cleared and refilled together on every class selection; aDesc
	 * supplies the visible labels, while the other two supply the ID_TIPO and TIPO values that
	 * getValores saves.
	 */
	ArrayList<String> aDesc = new ArrayList<String>();
	ArrayList<String> aTipo = new ArrayList<String>();
	ArrayList<String> aTipoId = new ArrayList<String>();

	//Variables para obtener los IDs seleccionados
	int clas = 0, tip = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle);
		
		//Inicializar variables
		errorIcon 			= getResources().getDrawable(R.drawable.indicator_input_error);       
		// setError(CharSequence, Drawable) draws the icon only if its bounds are already set, so
		// the intrinsic size is applied once here.
		errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		spinnerEstado		= findViewById(R.id.spinnerEstadoV);
		spinnerLinea		= findViewById(R.id.spinnerLinea);
		spinnerColorV		= findViewById(R.id.spinnerColorV);
		spinnerClase		= findViewById(R.id.spinnerClase);
		spinnerTipo 		= findViewById(R.id.spinnerTipo);
		etComentarios		= findViewById(R.id.txtComentarios);
		//Obtenemos del Bundle si el vehiculo existe en la BD para actualiarlo, ó si es nuevo para guardarlo.
		toUpdate			= getIntent().getExtras().getBoolean("toUpdate");
		//Establecer listener de edicion
		setEditTextListener(etComentarios);
		//Objeto de Conexion
		conexion	= new Conexion(this);
		//Por si se va a actualizar el vehículo
		Button btnGuardar	= findViewById(R.id.btnGuardarV);
		// id is assigned only in update mode, and setValores, llenarSpinners and the save handler
		// all query or build SQL with it.
		if(toUpdate){
			conexion.conectar();
			//Recuperamos el id del vehiculo
			id	= String.valueOf(getIntent().getExtras().getInt("id"));
			// setValores reads the row itself by the id field, so id must be assigned before this
			// call.
			setValores(conexion.consultaTabla("VEHICULOS", "*", "ID_VEHICULO", Integer.parseInt(id)));
			conexion.desconectar();
		}
		// Runs after id is set because in update mode it reads the stored estado, linea, color,
		// class and tipo by id.
		llenarSpinners();
		//Clic al botón GUARDAR
		btnGuardar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//Evitar campos vacios
				if(etComentarios.getText().toString().trim().length()>0 && spinnerClase.getSelectedItemPosition()!=0){
					conexion.conectar();
					//Si se va a actualizar el vehículo
					if(toUpdate){
						// In update mode getValores ends with "WHERE ID_VEHICULO = ", so appending
						// id completes the statement, e.g. id "7" gives "... WHERE ID_VEHICULO =
						// 7".
						conexion.actualizar("UPDATE VEHICULOS SET " + getValores() + id);
					}
					//Si se va a guardar un vehiculo nuevo
					else{
						// currentId must be set before getValores runs, because the value list
						// puts it in the ID_VEHICULO slot; the column order here must match the
						// format order in getValores.
						currentId	= conexion.getNextId("VEHICULOS", "ID_VEHICULO");
						conexion.actualizar("INSERT INTO VEHICULOS (" +
								"I_SELECTED, " +
								"ID_VEHICULO, " +
								"ID_CLASE, " +
								"ID_TIPO, " +
								"COMENTARIOS, " +
								"PLACA, " +
								"SERIE, " +
								"MARCA, " +
								"MODELO, " + 
								"ID_ESTADO, " +
								"ID_LINEA, " +
								"ID_COLOR_AUTO, " +
								"ID_DENUNCIA, " +
								"TIPO) " +
								"VALUES ",
								getValores());
					}
					conexion.desconectar();
					//Datos de regreso
					Intent i	= new Intent();
					// Only a successful save returns RESULT_OK and closes the screen; the alert
					// branch keeps the form open.
					setResult(RESULT_OK, i);
					finish();
				}
				//Si el comentario o la clase se encuentran vacios
				else{
					new AlertDialog.Builder(Vehicle.this)
					.setTitle(R.string.alertaTitle)
					.setMessage(R.string.alerta)
					.setNeutralButton(R.string.alertaCerrar, null)
					.show();
					if(etComentarios.getText().toString().trim().length()<=0){
						etComentarios.requestFocus();
						// A null message with an icon marks the field with only the error
						// drawable.
						etComentarios.setError(null, errorIcon);
					}
					
					if(spinnerClase.getSelectedItemPosition()==0)spinnerClase.requestFocus();
				}
			}
		});
		
	}
	
	//Metodo para llenar todos los spinners
	public void llenarSpinners(){

		// Uses its own local connection, opened and closed inside this method, separate from the
		// field used by the save button.
		Conexion conexion	= new Conexion(Vehicle.this);
		conexion.conectar();
		//Catalogo de Marcas
		arrayMarca = new String[conexion.totalRenglones("MARCAS")+1];
		for(int i = 0; i < conexion.totalRenglones("MARCAS")+1; i++){
			String sql	= "SELECT MARCA FROM MARCAS WHERE ID_MARCA = " + String.valueOf(i);
			arrayMarca[i]	= conexion.valor(sql, i+1);
		}

		//Catalogo de Estados
		Cursor cEstado = conexion.select("SELECT NOMBRE, ID_ESTADO" + 
				" FROM ESTADOS" +
				" ORDER BY NOMBRE");
		while(cEstado.moveToNext()){
			aEstado.add(cEstado.getString(0));
			aEstadoId.add(cEstado.getString(1));
		}
		cEstado.close();
		
		// Slot 0 stays blank and names fill slots 1..n in NOMBRE order, so the spinner's first
		// position means "no estado" (id 0 in getValores).
		arrayEstado = new String[conexion.totalRenglones("ESTADOS")+1];
		arrayEstado[0] = "";
		for(int i = 0; i < aEstado.size(); i++){
			arrayEstado[i+1] = aEstado.get(i);
		}
		
		//Catalogo de Lineas
		arrayLinea = new String[conexion.totalRenglones("LINEAS")+1];
		for(int i = 0; i < conexion.totalRenglones("LINEAS")+1; i++){
			String sql	= "SELECT LINEA FROM LINEAS WHERE ID_LINEA = " + String.valueOf(i);
			arrayLinea[i]	= conexion.valor(sql, i+1);
		}

		//Catalogo de Clases
		Cursor cClases	= conexion.select("SELECT ID_CLASE, CLASE FROM CLASES ORDER BY CLASE");

		// The blank class with id 0 sits at index 0, so spinner position equals list index with no
		// offset.
		listaClase.add(new CatalogoClasesVehiculo(0, ""));
		while(cClases.moveToNext()){
			listaClase.add(new CatalogoClasesVehiculo(cClases.getInt(0), cClases.getString(1)));
		}
		cClases.close();

		Cursor cColores = conexion.select("SELECT ID_COLOR_AUTO, COLOR_AUTO" + 
				" FROM COLORES_AUTO" +
				" ORDER BY COLOR_AUTO");
		while(cColores.moveToNext()){
			aColor.add(cColores.getString(1));
			aColorId.add(cColores.getString(0));
		}
		// Same layout as estados: blank slot 0, then colors in COLOR_AUTO order, so position p
		// maps to aColorId index p-1.
		arrayColorV = new String[conexion.totalRenglones("COLORES_AUTO")+1];
		arrayColorV[0] = "";
		for(int i = 0; i < aColor.size(); i++){
			arrayColorV[i+1] = aColor.get(i);
		}
		String sMarca, sModelo;
		int iEstado, iLinea, iColor;
		sMarca = ""; iEstado = 0; iLinea = 0; iColor = 0; sModelo = "";
		// Reads each stored column with its own query; clas and tip are kept in fields, the others
		// only drive the preselection below.
		if(toUpdate){
			sMarca 	= conexion.valor("SELECT MARCA FROM VEHICULOS WHERE ID_VEHICULO = " + id,0);
			sModelo = conexion.valor("SELECT MODELO FROM VEHICULOS WHERE ID_VEHICULO = " + id,0);
			iEstado = Integer.parseInt(conexion.valor("SELECT ID_ESTADO FROM VEHICULOS WHERE ID_VEHICULO = " + id, 0));
			iLinea = Integer.parseInt(conexion.valor("SELECT ID_LINEA FROM VEHICULOS WHERE ID_VEHICULO = " + id, 0));
			iColor = Integer.parseInt(conexion.valor("SELECT ID_COLOR_AUTO FROM VEHICULOS WHERE ID_VEHICULO = " + id, 0));
			clas = Integer.parseInt(conexion.valor("SELECT ID_CLASE FROM VEHICULOS WHERE ID_VEHICULO = " + id, 0));
			tip = Integer.parseInt(conexion.valor("SELECT ID_TIPO FROM VEHICULOS WHERE ID_VEHICULO = " + id, 0));
		}
		
		cColores.close();
		conexion.desconectar();

		//Catalogo de Estados
		adapterEstado	= new ArrayAdapter<String>(Vehicle.this ,R.layout.simple_list_item_1, android.R.id.text1, arrayEstado);
		adapterEstado.setDropDownViewResource(R.layout.simple_spinner_item);
		spinnerEstado.setAdapter(adapterEstado);
		// Selects i+1 on a match and stops; each earlier mismatch resets to 0, so with ids [5, 9]
		// and iEstado 9 the spinner ends at position 2, and with no match it stays at 0.
		if(toUpdate)
			for(int i = 0; i < aEstado.size(); i++)
				if(iEstado == Integer.parseInt(aEstadoId.get(i))){
					spinnerEstado.setSelection(i+1);
					break;
				}
				else 
					spinnerEstado.setSelection(0);
				
		//Catalogo de Lineas
		adapterLinea	= new ArrayAdapter<String>(Vehicle.this ,R.layout.simple_list_item_1, android.R.id.text1, arrayLinea);
		adapterLinea.setDropDownViewResource(R.layout.simple_spinner_item);
		spinnerLinea.setAdapter(adapterLinea);
		spinnerLinea.setSelection(iLinea-1);
		
		//Catalogo de Colores
		adapterColorV = new ArrayAdapter<String>(Vehicle.this ,R.layout.simple_list_item_1, android.R.id.text1, arrayColorV);
		adapterColorV.setDropDownViewResource(R.layout.simple_spinner_item);
		spinnerColorV.setAdapter(adapterColorV);
		if(toUpdate)
			for(int i = 0; i < aColorId.size(); i++)
				if(iColor == Integer.parseInt(aColorId.get(i))){
					spinnerColorV.setSelection(i+1);
					break;
				}
				else
					spinnerColorV.setSelection(0);

		//Catalogo de Clases
		adapterClase = new CustomSpinnerAdapter(Vehicle.this, R.layout.custom_spinner, listaClase);
		adapterClase.setDropDownViewResource(R.layout.custom_spinner);
		spinnerClase.setAdapter(adapterClase);
		// No +1 here because listaClase itself contains the blank entry at index 0.
		if(toUpdate)
			for(int i = 0; i < listaClase.size(); i++)
				if(listaClase.get(i).id == clas){
					spinnerClase.setSelection(i);
					break;
				}
				else
					spinnerClase.setSelection(0);

		spinnerClase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
				Conexion conexion	= new Conexion(Vehicle.this);
				conexion.conectar();
				
				aTipo.clear();
				aTipoId.clear();
				aDesc.clear();
				// Filters TIPOS by the id of the class object now selected, so the Tipo list
				// always follows the class spinner.
				Cursor cursor = conexion.select("SELECT ID_TIPO"
						+ ", DESC" 
						+ ", TIPO"
						+ " FROM TIPOS"
						+ " WHERE ID_CLASE = " + ((CatalogoClasesVehiculo)spinnerClase.getSelectedItem()).id
						+ " ORDER BY DESC");
				while(cursor.moveToNext()){
					aTipo.add(String.valueOf(cursor.getInt(2)));
					aTipoId.add(String.valueOf(cursor.getInt(0)));
					aDesc.add(cursor.getString(1));
				}

				// No blank entry is added, so a Tipo position maps straight to the list index; an
				// empty class leaves the spinner with no selection, which getValores treats as
				// tipo 0.
				arrayTipo = new String[(aTipo.size())];
				for(int i = 0;i < aTipo.size();i++)
					arrayTipo[i] = aDesc.get(i);

				//Activar el spinner de Tipos sólo si tiene valores
				if(!aTipo.isEmpty()){
					spinnerTipo.setEnabled(true);
					spinnerTipo.setClickable(true);
				}
				else{
					spinnerTipo.setEnabled(false);
					spinnerTipo.setClickable(false);
				}
				
				if(toUpdate) iSelected = Integer.parseInt(conexion.consulta("SELECT I_SELECTED FROM VEHICULOS WHERE ID_VEHICULO = " + id));
				cursor.close();
				adapterTipo = new ArrayAdapter<String>(Vehicle.this, R.layout.simple_list_item_1, android.R.id.text1, arrayTipo);				
				adapterTipo.setDropDownViewResource(R.layout.simple_spinner_item);
				spinnerTipo.setAdapter(adapterTipo);
				
				// The local tip shadows the field of the same name; the stored ID_TIPO is
				// reselected only if it appears among the new class's types, otherwise the
				// adapter's default stays.
				if(toUpdate){
					int tip = Integer.parseInt(conexion.valor("SELECT ID_TIPO" + 
							" FROM VEHICULOS" + 
							" WHERE ID_VEHICULO = " + id, 0));
					for(int i = 0; i < aTipoId.size(); i++)			
						if(tip == Integer.parseInt(aTipoId.get(i))) spinnerTipo.setSelection(i);
				}
				conexion.desconectar();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	//Obtener valores de EditTexts y Spinner
	public String getValores(){
		String valores	= null;
		String sPlaca 			= filtrarString(((EditText)findViewById(R.id.txtPlaca)).getText().toString());
		String sSerie 			= filtrarString(((EditText)findViewById(R.id.txtSerie)).getText().toString());
		String sMarca 			= filtrarString(((EditText)findViewById(R.id.txtMarca)).getText().toString());
		String sModelo 		= filtrarString(((EditText)findViewById(R.id.txtModelo)).getText().toString());
		Spinner spinnerEstado	= findViewById(R.id.spinnerEstadoV);
		int iEstado		= 0;
		// Position 0 is the blank entry and yields id 0; otherwise position 2, for example, reads
		// aEstadoId.get(1).
		if(spinnerEstado.getSelectedItemPosition()!=0)
			iEstado		= Integer.parseInt(aEstadoId.get(spinnerEstado.getSelectedItemPosition()-1));
		// The line id is taken as position+1, matching the setSelection(iLinea-1) used when
		// editing.
		int iLinea		= ((Spinner)findViewById(R.id.spinnerLinea)).getSelectedItemPosition() + 1;
		Spinner spinnerColorV	= findViewById(R.id.spinnerColorV);
		int iColor		= 0;
		if(spinnerColorV.getSelectedItemPosition()!=0)
			iColor		= Integer.parseInt(aColorId.get(spinnerColorV.getSelectedItemPosition()-1));
		// The class id comes from the selected CatalogoClasesVehiculo object itself, not from a
		// parallel list.
		int iClas		= ((CatalogoClasesVehiculo)((Spinner)findViewById(R.id.spinnerClase)).getSelectedItem()).id;
		Spinner spinnerTipo	= findViewById(R.id.spinnerTipo);
		//Una clase sin tipos deja el spinner de Tipos sin seleccion (posicion -1) y se guarda el tipo 0
		int iTipo		= 0, iTipoTemp	= 0;
		if(spinnerTipo.getSelectedItemPosition()>=0){
			iTipo		= Integer.parseInt(aTipoId.get(spinnerTipo.getSelectedItemPosition()));
			iTipoTemp	= Integer.parseInt(aTipo.get(spinnerTipo.getSelectedItemPosition()));
		}
		// With no Tipo selected the position is -1, so I_SELECTED is stored as 0.
		int iSelected		= spinnerTipo.getSelectedItemPosition()+1;
		String sComentarios	= filtrarString(((EditText)findViewById(R.id.txtComentarios)).getText().toString());
		// Bundle.getInt returns 0 when "idDenuncia" is absent.
		int idDenuncia	= getIntent().getExtras().getInt("idDenuncia");

		//Valores para guardar el nuevo vehículo
		valores = String.format("%s, %s, %s, %s, '%s', '%s', '%s', '%s', '%s', %s, %s, %s, %s, %s", iSelected,
				currentId, iClas, iTipo, sComentarios, sPlaca, sSerie,
				sMarca, sModelo, iEstado, iLinea,
				iColor, idDenuncia, iTipoTemp);
		// The INSERT list is built first and replaced here in update mode; this clause ends with
		// the WHERE prefix so the caller can append the id.
		if(toUpdate) valores = String.format("I_SELECTED = %s, ID_CLASE = %s, ID_TIPO = %s, COMENTARIOS = '%s', PLACA = '%s', SERIE = '%s', " +
				"MARCA= '%s', MODELO = '%s', ID_ESTADO = %s, ID_LINEA= %s, ID_COLOR_AUTO = %s, ID_DENUNCIA = %s, " +
				"TIPO = %s WHERE ID_VEHICULO = ", iSelected, iClas, iTipo, sComentarios, sPlaca, sSerie,
				sMarca, sModelo, iEstado, iLinea, iColor, idDenuncia, iTipoTemp);

		return valores;
	}
	//Setear los EditTexts con los valores recuperados de la BD
	public void setValores(String[] valores){
		Conexion conexion	= new Conexion(this);
		conexion.conectar();
		// Field values are read by column position in SELECT *, so indexes 4–7 and 13 depend on
		// the table's column order.
		Cursor cursor		= conexion.select("SELECT * FROM VEHICULOS WHERE ID_VEHICULO = " + id);
		cursor.moveToNext();
		((EditText)findViewById(R.id.txtPlaca)).setText(cursor.getString(4));
		((EditText)findViewById(R.id.txtSerie)).setText(cursor.getString(5));
		((EditText)findViewById(R.id.txtMarca)).setText(cursor.getString(6));
		((EditText)findViewById(R.id.txtModelo)).setText(cursor.getString(7));
		((EditText)findViewById(R.id.txtComentarios)).setText(cursor.getString(13));
		cursor.close();
		conexion.desconectar();
	}

	//Metodo para eliminar caracteres prohibidos
	public String filtrarString(String valor){
		// Strips single and double quotes because the values go inside quoted SQL literals, e.g. "
		// AB'C " becomes "ABC".
		return valor.replaceAll("'", "").replaceAll("\"", "").trim();
	}
	
	//Metodo para establecer el Listener sobre un campo
	public void setEditTextListener(final EditText et){
		// Shows the error icon whenever the field becomes empty and clears it once text is
		// present, mirroring the save check on comments.
		et.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void afterTextChanged(Editable s) {
				if (et.getText().length()==0)
		            et.setError(null, errorIcon);
		        else 
		            et.setError(null, null);
			}
		});
	}
}
