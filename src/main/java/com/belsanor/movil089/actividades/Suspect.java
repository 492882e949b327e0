/*
 * Lets the user create or edit a suspect row in the SOSPECHOSOS table, tied to a denuncia id
 * passed in the launching Intent. onCreate reads the toUpdate extra, and in edit mode loads the
 * row by id into the text fields through setValores before llenarSpinners fills five lookup
 * spinners from catalogue tables and preselects the stored ids. On save, the description must be
 * non-blank; getValores then turns the form into a SQL value list or SET clause that onClick runs
 * as an INSERT or UPDATE, and the activity finishes with RESULT_OK. llenarSpinners and getValores
 * share the spinners and the parallel id lists.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.belsanor.movil089.R;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.db.ConstantsDB;

import java.util.ArrayList;

public class Suspect extends Activity implements ConstantsDB {

	Conexion conexion;

	Spinner spinnerComplexion, spinnerCabello, spinnerOjos, spinnerAnteojos, spinnerPiel, spinnerSenias;
	
	/**
	 * Lists come in pairs filled row by row in llenarSpinners: the plain list holds the display
	 * text and the Id list holds the row id at the same index, so spinner position p (p >= 1) maps
	 * to index p-1 in both.
	 */
	ArrayList<String> aComplexion, aComplexionId, aCabello, aCabelloId, aColor, aColorId, aPiel, aPielId, aAnteojos, aAnteojosId, aSenia, aSeniaId; 	//Arraylist para contener los renglones de cada tabla

	/**
	 * Spinner contents: index 0 is always an empty string meaning "no value", followed by the
	 * display texts in query order.
	 */
	String[] arrayComplexion, arrayCabello, arrayOjos, arrayPiel, arraySenias;
	
	//adaptadores para los spinners
	ArrayAdapter<String> adapterComplexion;
	ArrayAdapter<String> adapterCabello;
	ArrayAdapter<String> adapterOjos;
	ArrayAdapter<String> adapterPiel;
	ArrayAdapter<String> adapterSenias;
	
	EditText etDescripcion;
	/**
	 * id is the suspect key as a digit string, set only in edit mode and appended directly into
	 * SQL text.
	 */
	String id, valores;
	/**
	 * Filled by getNextId only for inserts; it becomes the first value of the INSERT list, and the
	 * UPDATE clause ignores it.
	 */
	int currentId;
	/**
	 * Chooses between editing the row named by the "id" extra and inserting a new one; read from
	 * the launching Intent.
	 */
	boolean toUpdate = false;
	Drawable errorIcon;

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.suspect);
		
		aComplexion = new ArrayList<String>();
		aComplexionId = new ArrayList<String>();
		aCabello = new ArrayList<String>();
		aCabelloId = new ArrayList<String>();
		aColor = new ArrayList<String>();
		aColorId = new ArrayList<String>();
		aPiel = new ArrayList<String>();
		aPielId = new ArrayList<String>();
		aAnteojos = new ArrayList<String>();
		aAnteojosId = new ArrayList<String>();
		aSenia = new ArrayList<String>();
		aSeniaId = new ArrayList<String>();
		
		errorIcon = getResources().getDrawable( R.drawable.indicator_input_error);
		// setError(CharSequence, Drawable) needs the icon's bounds already set, so they are fixed
		// here to the drawable's intrinsic size before any use.
		errorIcon.setBounds(new Rect( 0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
		
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		spinnerComplexion = findViewById( R.id.spinnerComplexion);
		spinnerCabello = findViewById( R.id.spinnerCabello);
		spinnerOjos = findViewById( R.id.spinnerOjos);
		spinnerPiel = findViewById( R.id.spinnerPiel);
		spinnerSenias = findViewById( R.id.spinnerOtras);
		
		etDescripcion = findViewById( R.id.txtDescripcion);
		// Needs errorIcon to exist already, since the watcher shows it whenever the description
		// becomes empty.
		setEditTextListener( etDescripcion);

		// getExtras() must not be null here; a missing "toUpdate" key reads as false, which means
		// insert mode.
		Bundle b = getIntent().getExtras();
		toUpdate = b.getBoolean("toUpdate");
		
		conexion = new Conexion( this);
		
		Button guardar = findViewById( R.id.btnGuardarS);

		if( toUpdate) {
			conexion.conectar();
			// Round-trips the id through Long.parseLong, so a non-numeric extra throws
			// NumberFormatException and a value like "007" becomes "7".
			id = String.valueOf( Long.parseLong( getIntent().getExtras().getString("id")));
			Cursor cursor = conexion.selectValor( "SOSPECHOSOS", id);
			// Runs before llenarSpinners because that method also reads id in edit mode to look up
			// the stored catalogue ids.
			setValores( cursor);
			cursor.close();
			conexion.desconectar();
		}
		
		llenarSpinners();
		
		guardar.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick( View v) {
				// A blank or whitespace-only description blocks saving: the field gets focus and
				// the error icon, a dialog is shown, and nothing is written.
				if( etDescripcion.getText().toString().trim().length() == 0) {
					etDescripcion.requestFocus();
					etDescripcion.setError( null, errorIcon);
					
					new AlertDialog.Builder( Suspect.this)
						.setTitle( R.string.alertaTitle)
						.setMessage( R.string.alerta)
						.setNeutralButton( R.string.alertaCerrar, null)
						.show();
				} else {
					conexion.conectar();
					if( toUpdate) {
						// getValores ends with "WHERE ID_SOSPECHOSO = ", so appending id completes
						// the statement, e.g. "... ID_DENUNCIA = 5 WHERE ID_SOSPECHOSO = 12".
						conexion.actualizar( "UPDATE SOSPECHOSOS SET " + getValores() + id);
					} else {
						// Must run before getValores, which formats currentId as the first
						// inserted value.
						currentId = conexion.getNextId( "SOSPECHOSOS", "ID_SOSPECHOSO") ;
						conexion.actualizar( "INSERT INTO SOSPECHOSOS (ID_SOSPECHOSO, NOMBRE, PATERNO, MATERNO, SEXO, EDAD, APODO, LOCALIZACION, ID_COMPLEXION, " + 
				                  				"ID_CABELLO, ID_OJOS, ID_PIEL, ANTEOJOS, ID_SENIA, DESCRIPCION, ID_DENUNCIA) VALUES", getValores());
					}
					conexion.desconectar();
					Intent result = new Intent();
					// The result Intent carries no extras; the caller only learns that a save
					// happened.
					setResult( Activity.RESULT_OK, result);
					finish();
				}
			}
		});
	}
	
	public void llenarSpinners() {
		
		// Opens its own local connection, separate from the field of the same name, and closes it
		// before building the adapters.
		Conexion conexion = new Conexion( this);
		
		conexion.conectar();
		
		Cursor cursorComplexion = conexion.select( "SELECT ID_COMPLEXION, COMPLEXION FROM COMPLEXIONES ORDER BY COMPLEXION");
		while ( cursorComplexion.moveToNext()) {
			aComplexion.add( cursorComplexion.getString( 1));
			aComplexionId.add( cursorComplexion.getString( 0));
		}
		cursorComplexion.close();
		// The array has one more slot than totalRenglones reports, for the blank entry at index 0;
		// e.g. 3 complexions give a length of 4.
		arrayComplexion = new String[ conexion.totalRenglones( "COMPLEXIONES") + 1];
		
		arrayComplexion[0] = "";
		
		for( int x=0; x < aComplexion.size(); x++) {
			arrayComplexion[x+1] = aComplexion.get( x);
		}
		
		Cursor cursorCabello = conexion.select( "SELECT ID_COLOR, COLOR FROM COLORES ORDER BY COLOR");
		while ( cursorCabello.moveToNext()) {
			aCabello.add( cursorCabello.getString( 1));
			aCabelloId.add( cursorCabello.getString( 0));
		}
		cursorCabello.close();
		arrayCabello = new String[ conexion.totalRenglones( "COLORES") + 1];
		
		arrayCabello[0] = "";
		
		for( int x=0; x < aCabello.size(); x++) {
			arrayCabello[x+1] = aCabello.get( x);
		}
		
		Cursor cursorColor = conexion.select( "SELECT ID_COLOR, COLOR FROM COLOR_OJOS ORDER BY COLOR");
		while ( cursorColor.moveToNext()) {
			aColor.add( cursorColor.getString( 1));
			aColorId.add( cursorColor.getString( 0));
		}
		cursorColor.close();
		arrayOjos = new String[ conexion.totalRenglones( "COLOR_OJOS") + 1];
		
		arrayOjos[0] = "";
		
		for( int x=0; x < aColor.size(); x++) {
			arrayOjos[x+1] = aColor.get( x);
		}
		
		Cursor cursorPiel = conexion.select( "SELECT ID_PIEL, PIEL FROM COLOR_PIEL ORDER BY PIEL");
		while ( cursorPiel.moveToNext()) {
			aPiel.add( cursorPiel.getString( 1));
			aPielId.add( cursorPiel.getString( 0));
		}
		cursorPiel.close();
		arrayPiel = new String[ conexion.totalRenglones( "COLOR_PIEL") + 1];
		
		arrayPiel[0] = "";
		
		for( int x=0; x < aPiel.size(); x++) {
			arrayPiel[x+1] = aPiel.get( x);
		}
		
		Cursor cursorSenia = conexion.select( "SELECT ID_SENIA, SENIA FROM SENIAS ORDER BY SENIA");
		while ( cursorSenia.moveToNext()) {
			aSenia.add( cursorSenia.getString( 1));
			aSeniaId.add( cursorSenia.getString( 0));
		}
		cursorSenia.close();
		arraySenias = new String[ conexion.totalRenglones( "SENIAS") + 1];
		
		arraySenias[0] = "";
		
		for( int x=0; x < aSenia.size(); x++) {
			arraySenias[x+1] = aSenia.get( x);
		}
		
		
		// In edit mode these hold the catalogue ids stored on the suspect row; in insert mode they
		// stay 0 and are not used.
		String stCompTemp = "", stCabTemp = "", stOjosTemp = "", stPielTemp = "", stSeniaTemp = "";
		
		int compTemp = 0, cabTemp = 0, ojosTemp = 0, pielTemp = 0, seniaTemp = 0;
		
		if( toUpdate) {
			// Each lookup reads a single column of the suspect row; the result is parsed as an
			// int, so the column must hold a number.
			stCompTemp = conexion.valor( "SELECT ID_COMPLEXION FROM SOSPECHOSOS WHERE ID_SOSPECHOSO = " + id, 0);
			compTemp = Integer.parseInt( stCompTemp);
			stCabTemp = conexion.valor( "SELECT ID_CABELLO FROM SOSPECHOSOS WHERE ID_SOSPECHOSO = " + id, 0);
			cabTemp = Integer.parseInt( stCabTemp);
			stOjosTemp = conexion.valor( "SELECT ID_OJOS FROM SOSPECHOSOS WHERE ID_SOSPECHOSO = " + id, 0);
			ojosTemp = Integer.parseInt( stOjosTemp);
			stPielTemp =  conexion.valor( "SELECT ID_PIEL FROM SOSPECHOSOS WHERE ID_SOSPECHOSO = " + id, 0);
			pielTemp = Integer.parseInt( stPielTemp);
			stSeniaTemp =  conexion.valor( "SELECT ID_SENIA FROM SOSPECHOSOS WHERE ID_SOSPECHOSO = " + id, 0);
			seniaTemp = Integer.parseInt( stSeniaTemp);
		}
		
		conexion.desconectar();

		
		adapterComplexion = new ArrayAdapter<String>( this, R.layout.simple_list_item_1, android.R.id.text1, arrayComplexion);
		adapterComplexion.setDropDownViewResource( R.layout.simple_spinner_item);
		spinnerComplexion.setAdapter( adapterComplexion);
		// Fixed default position for a new suspect; in edit mode the loop below overrides it.
		spinnerComplexion.setSelection( 4);
		if( toUpdate) {
			// Looks up the stored id in the parallel id list. Example: ids ["3","7","9"] with
			// compTemp 7: x=0 misses and selects 0, x=1 matches and selects position 2. If nothing
			// matches, the blank entry at 0 stays selected.
			for( int x=0; x < aComplexion.size(); x++) {
				if( compTemp == Integer.parseInt( aComplexionId.get( x))) {
					spinnerComplexion.setSelection( x+1);
					break;
				} else 
					spinnerComplexion.setSelection( 0);
			}
		}
		
		adapterCabello = new ArrayAdapter<String>( this, R.layout.simple_list_item_1, android.R.id.text1, arrayCabello);
		adapterCabello.setDropDownViewResource( R.layout.simple_spinner_item);
		spinnerCabello.setAdapter( adapterCabello);
		spinnerCabello.setSelection( 7);
		if( toUpdate) {
			for( int x=0; x < aCabello.size(); x++) {
				if( cabTemp == Integer.parseInt( aCabelloId.get( x))) {
					spinnerCabello.setSelection( x+1);
					break;
				} else 
					spinnerCabello.setSelection( 0);
			}
		}
		
		adapterOjos = new ArrayAdapter<String>( this, R.layout.simple_list_item_1, android.R.id.text1, arrayOjos);
		adapterOjos.setDropDownViewResource( R.layout.simple_spinner_item);
		spinnerOjos.setAdapter( adapterOjos);
		spinnerOjos.setSelection( 5);
		if( toUpdate) {
			for( int x=0; x < aColor.size(); x++) {
				if( ojosTemp == Integer.parseInt( aColorId.get( x))) {
					spinnerOjos.setSelection( x+1);
					break;
				} else 
					spinnerOjos.setSelection( 0);
			}
		}
		
		adapterPiel = new ArrayAdapter<String>( this, R.layout.simple_list_item_1, android.R.id.text1, arrayPiel);
		adapterPiel.setDropDownViewResource( R.layout.simple_spinner_item);
		spinnerPiel.setAdapter( adapterPiel);
		spinnerPiel.setSelection( 8);
		if( toUpdate) {
			for( int x=0; x < aPiel.size(); x++) {
				if( pielTemp == Integer.parseInt( aPielId.get( x))) {
					spinnerPiel.setSelection( x+1);
					break;
				} else 
					spinnerPiel.setSelection( 0);
			}
		}
		
		adapterSenias = new ArrayAdapter<String>( this, R.layout.simple_list_item_1, android.R.id.text1, arraySenias);
		adapterSenias.setDropDownViewResource( R.layout.simple_spinner_item);
		// Unlike the other spinners, no default position is set, so a new suspect starts at the
		// adapter's first entry.
		spinnerSenias.setAdapter( adapterSenias);
		if( toUpdate) {
			for( int x=0; x < aSenia.size(); x++) {
				if( seniaTemp == Integer.parseInt( aSeniaId.get( x))) {
					spinnerSenias.setSelection( x+1);
					break;
				} else 
					spinnerSenias.setSelection( 0);
			}
		}
		
	}
	
	public String getValores() {
		// Each text is passed through filtrarString because the values are placed inside
		// single-quoted SQL literals below.
		String 	nombre = filtrarString( ((EditText) findViewById( R.id.txtSetSuspect)).getText().toString()),
				paterno = filtrarString( ((EditText) findViewById( R.id.txtPaterno)).getText().toString()),
				materno = filtrarString( ((EditText) findViewById( R.id.txtMaterno)).getText().toString()),
			 	sexo = "",
				edad = "",
				apodo = filtrarString( ((EditText) findViewById( R.id.txtApodo)).getText().toString()),
				localizacion = filtrarString( ((EditText) findViewById( R.id.txtLocalizacion)).getText().toString());
		
		int complexion, cabello, ojos, piel, anteojos, senia;		
		
		// Only two states are stored: radio0 checked gives "M", any other state gives "F".
		if(((RadioButton) findViewById( R.id.radio0)).isChecked())
			sexo = "M";
		else 
			sexo = "F";
		
		edad = ((EditText) findViewById( R.id.txtEdad)).getText().toString().trim();
		
		// Age is stored as a number: empty or non-numeric input becomes "0", and " 042 " becomes
		// "42". setValores treats 0 as "leave the field empty".
		if( edad.length() <= 0)
			edad = "0";
		else {
			try {
				edad = String.valueOf( Integer.parseInt( edad));
			} catch( NumberFormatException e) {
				edad = "0";
			}
		}
		
		
		Spinner sComplexion = findViewById( R.id.spinnerComplexion);
		// Position 0 is the blank entry and is stored as id 0; otherwise position p reads the id
		// at index p-1, e.g. position 3 reads aComplexionId.get(2).
		if( sComplexion.getSelectedItemPosition() == 0)
			complexion = 0;
		else
			complexion = Integer.parseInt( aComplexionId.get( sComplexion.getSelectedItemPosition() -1));
		
		Spinner sCabello = findViewById( R.id.spinnerCabello);
		if( sCabello.getSelectedItemPosition() == 0)
			cabello = 0;
		else
			cabello = Integer.parseInt( aCabelloId.get( sCabello.getSelectedItemPosition() -1));
		
		Spinner sOjos = findViewById( R.id.spinnerOjos);
		if( sOjos.getSelectedItemPosition() == 0)
			ojos = 0;
		else
			ojos = Integer.parseInt( aColorId.get( sOjos.getSelectedItemPosition() -1));
		
		Spinner sPiel = findViewById( R.id.spinnerPiel);
		if( sPiel.getSelectedItemPosition() == 0)
			piel = 0;
		else
			piel = Integer.parseInt( aPielId.get( sPiel.getSelectedItemPosition() -1));
		
		
		// Glasses are stored as 2 when anteojosN is checked and as 1 otherwise; setValores checks
		// anteojosS only when it reads 1.
		if(((RadioButton) findViewById( R.id.anteojosN)).isChecked())
			anteojos = 2;
		else 
			anteojos = 1;
		
		Spinner sSenias = findViewById( R.id.spinnerOtras);
		if( sSenias.getSelectedItemPosition() == 0)
			senia = 0;
		else
			senia = Integer.parseInt( aSeniaId.get( sSenias.getSelectedItemPosition() -1));
		
		
		String descripcion = filtrarString( ((EditText) findViewById( R.id.txtDescripcion)).getText().toString());
		
		// Reads the denuncia id as an int extra; a missing key reads as 0.
		int idDenuncia = getIntent().getExtras().getInt( "idDenuncia");
		// The UPDATE form ends with "WHERE ID_SOSPECHOSO = " and no id; onClick appends id right
		// after this string.
		String valores = String.format( "%s, '%s', '%s', '%s', '%s', %s, '%s', '%s', %s, %s, %s, %s, %s, %s, '%s', %s",
				currentId, nombre, paterno, materno, sexo, edad, apodo, localizacion, complexion, cabello, ojos, piel, anteojos, senia, descripcion, idDenuncia);
		if( toUpdate) {
			valores = String.format( "NOMBRE = '%s', " + "PATERNO = '%s', " + "MATERNO = '%s', " +
				  	 "SEXO = '%s', " + "EDAD = %s, " + "APODO = '%s', " +
				  	 "LOCALIZACION = '%s', " + "ID_COMPLEXION = %s, "+ "ID_CABELLO = %s, " +
				  	 "ID_OJOS = %s, " + "ID_PIEL = %s, " + "ANTEOJOS = %s, " +
				  	 "ID_SENIA = %s, " + "DESCRIPCION = '%s', " + "ID_DENUNCIA = %s WHERE ID_SOSPECHOSO = ", 
				  	 nombre, paterno, materno, sexo, edad, apodo, localizacion, complexion, cabello, ojos, piel, anteojos, senia, descripcion, idDenuncia);
		}
		
		return valores;
	}
	
	/**
	 * Fills the text fields and radio buttons from the first row of the cursor, using fixed column
	 * positions (3 to 9, 14 and 15) that must match the SOSPECHOSOS column order; the catalogue
	 * ids are set separately by llenarSpinners.
	 */
	public void setValores( Cursor cursor) {
		int edad = 0;
		String  nombre = "",
				paterno = "",
				materno = "",
			 	sexo = "",
				apodo = "",
				localizacion = "";
		
		String descripcion = "";
		
		// Moves to the first row; the columns below are read without checking that a row exists.
		cursor.moveToNext();
		
		nombre = cursor.getString( 3);
		((EditText) findViewById( R.id.txtSetSuspect)).setText( nombre);
		
		paterno = cursor.getString( 4);
		((EditText) findViewById( R.id.txtPaterno)).append( paterno);
		
		materno = cursor.getString( 5);
		((EditText) findViewById( R.id.txtMaterno)).append( materno);
		
		sexo = cursor.getString( 6);
		// Only "F" changes the radio group; any other value leaves the layout's default choice.
		if( sexo.equals( "F"))
			((RadioButton) findViewById( R.id.radio2)).setChecked( true);
		
		edad = cursor.getInt( 7);
		// An age of 0 leaves the field empty, matching getValores, which writes 0 for an empty
		// field.
		if( edad != 0)
			((EditText) findViewById( R.id.txtEdad)).append( String.valueOf( edad));
		
		apodo = cursor.getString( 8);
		((EditText) findViewById( R.id.txtApodo)).append( apodo);
		
		localizacion = cursor.getString( 9);
		((EditText) findViewById( R.id.txtLocalizacion)).append( localizacion);
		
		if( cursor.getInt( 14) == 1)
			((RadioButton) findViewById( R.id.anteojosS)).setChecked( true);
		
		descripcion = cursor.getString( 15);
		((EditText) findViewById( R.id.txtDescripcion)).append( descripcion);
		
		cursor.close();
		
	}
	
public String filtrarString( String cadena) {
		
		// Removes every single and double quote and then trims, e.g. " O'Neil \"x\" " becomes
		// "ONeil x".
		String cadenaFiltrada = cadena.replaceAll( "'", "");
		cadenaFiltrada = cadenaFiltrada.replaceAll( "\"", "");
		cadenaFiltrada = cadenaFiltrada.trim();
		
		return cadenaFiltrada;
	}
	
	public void setEditTextListener( final EditText et) {
		et.addTextChangedListener( new TextWatcher() {
			
			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged( Editable s) {
				// An empty field shows the error icon with no message text; any content clears it.
				// Only afterTextChanged does anything.
				if( et.getText().length() == 0)
					et.setError( null, errorIcon);
				else
					et.setError( null, null);
			}
		});
	}
	

}
