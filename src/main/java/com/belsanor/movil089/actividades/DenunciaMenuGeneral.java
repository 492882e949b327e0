/*
 * Runs the crime tab of a report draft kept in a local database through Conexion. onCreate fills
 * every spinner from catalog tables and wires listeners that show or hide sections as the crime,
 * state and anonymity choices change. When reLoad is set, it copies the stored DENUNCIA and
 * LLENADO_EXTOR_FRAUDE rows back into the widgets before listing stored numbers and payments.
 * Numbers and payments are written to their tables as soon as each entry is saved, while the main
 * form is written only by guardarDatos, which inserts or updates depending on reLoad. Every
 * catalog list keeps a blank id-0 row at position 0, and the validity checks and posicion rely on
 * it.
 */
package com.belsanor.movil089.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belsanor.movil089.adapters.CustomListRowAdapter;
import com.belsanor.movil089.adapters.CustomListRowPagosAdapter;
import com.belsanor.movil089.adapters.CustomSpinnerAdapter;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.db.ConstantsDB;
import com.belsanor.movil089.db.objetos.CatalogoConceptosPago;
import com.belsanor.movil089.db.objetos.CatalogoDelitos;
import com.belsanor.movil089.db.objetos.CatalogoEstados;
import com.belsanor.movil089.db.objetos.CatalogoModalidadesFraudeExtorsion;
import com.belsanor.movil089.db.objetos.CatalogoMunicipios;
import com.belsanor.movil089.db.objetos.CatalogoTiposLlamada;
import com.belsanor.movil089.db.objetos.CatalogoTiposMoneda;
import com.belsanor.movil089.objetos.RowNumeroExtorsion;
import com.belsanor.movil089.objetos.RowPagoExtorsion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BiFunction;

/**
 * "Delito" tab of a report: the crime, its date and place, the reporter's contact for child abuse,
 * and for fraud and extortion the modality, the numbers that called and the payments made. The
 * report id and reLoad come from the parent tab host's intent extras.
 */
public class DenunciaMenuGeneral extends Activity implements ConstantsDB {

	/**
	 * reLoad is true while a DENUNCIA row exists for idDenuncia, so guardarDatos updates instead
	 * of inserting. isFraudeExtorsion is recomputed from the selected crime by
	 * mostrarSeccionesDelito, contenidoValido and guardarDatos.
	 */
	boolean reLoad, isFraudeExtorsion;
	/**
	 * Date of the crime as day/month/year text, read from datePicker at the end of onCreate and
	 * again on each save.
	 */
	String fechaDelito;
	int idDenuncia;
	/**
	 * Icon that setError shows next to each field failing a check; its bounds are set once in
	 * onCreate.
	 */
	Drawable errorIcon;

	Spinner spDelito, spEstado, spMunicipio, spEstadoExt, spMunicipioExt, spModalidad, spTipoLlamada,
			spConceptoPago, spTipoMoneda;
	EditText txtDelito, etMunicipio, etCalle, etNumero, etColonia, etCalles, etDescripcionLugar,
			etObservaciones, etNombreDenunciante, etTelefonoDenunciante, etMunicipioExt, etNotas, etTelefono,
			etCantidad, etCuenta, etPropietario;
	TextView tvDelito, tvMunicipio, tvMunicipioExt;
	DatePicker datePicker;
	TimePicker timePicker;
	CheckBox cbDenuncianteAnonimo;
	RadioButton pagoSi;
	LinearLayout llDelitoDefault, llMaltratoDeMenores, llDatosContacto, llFraude, llTelefonos, llPagos;
	Button btnAgregarTelefono, btnAgregarPago;

	/**
	 * Catalog lists filled by llenarCatalogos; each starts with the blank id-0 row, so index 0
	 * means nothing chosen.
	 */
	ArrayList<CatalogoDelitos> listaDelitos;
	ArrayList<CatalogoEstados> listaEstados;
	/**
	 * Created here because the municipality spinners' adapters are built over these same objects
	 * before any state is chosen, and llenarMunicipios later refills them in place.
	 */
	ArrayList<CatalogoMunicipios> listaMunicipios = new ArrayList<CatalogoMunicipios>();
	ArrayList<CatalogoMunicipios> listaMunicipiosExt = new ArrayList<CatalogoMunicipios>();
	ArrayList<CatalogoModalidadesFraudeExtorsion> listaModalidades;
	ArrayList<CatalogoTiposLlamada> listaTiposLlamada;
	ArrayList<CatalogoConceptosPago> listaConceptos;
	ArrayList<CatalogoTiposMoneda> listaMonedas;
	/**
	 * Rows behind the numbers and payments list views; they exist before the adapters wrap them in
	 * onCreate and before cargarListas adds stored rows.
	 */
	ArrayList<RowNumeroExtorsion> listaNumeros = new ArrayList<RowNumeroExtorsion>();
	ArrayList<RowPagoExtorsion> listaPagos = new ArrayList<RowPagoExtorsion>();
	CustomListRowAdapter adapterNumeros;
	CustomListRowPagosAdapter adapterPagos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.denuncia_menu_tab_general);
		// Keeps the keyboard hidden when the tab opens, even though the form starts with text
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		errorIcon = getResources().getDrawable(R.drawable.indicator_input_error);
		// setError only draws a Drawable that already has bounds, so they are set to its intrinsic
		// size here.
		errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));

		// Como las otras pestañas, el id de la denuncia viene del intent de la actividad padre.
		Bundle extras = getParent().getIntent().getExtras();
		// Bundle.getInt gives 0 and getBoolean gives false when an extra is missing, so an absent
		// reLoad means a new report.
		idDenuncia = extras.getInt("idDenuncia");
		reLoad = extras.getBoolean("reLoad");

		spDelito = findViewById(R.id.spDelito);
		spEstado = findViewById(R.id.spEstado);
		spMunicipio = findViewById(R.id.spMunicipio);
		spEstadoExt = findViewById(R.id.spEstadoExt);
		spMunicipioExt = findViewById(R.id.spMunicipioExt);
		spModalidad = findViewById(R.id.spmodalidad);
		spTipoLlamada = findViewById(R.id.sptipollamada);
		spConceptoPago = findViewById(R.id.spconceptopago);
		spTipoMoneda = findViewById(R.id.sptipomoneda);
		txtDelito = findViewById(R.id.txtDelito);
		etMunicipio = findViewById(R.id.etMunicipio);
		etCalle = findViewById(R.id.etCalle);
		etNumero = findViewById(R.id.etNumero);
		etColonia = findViewById(R.id.etColonia);
		etCalles = findViewById(R.id.etCalles);
		etDescripcionLugar = findViewById(R.id.etDescripcionLugar);
		etObservaciones = findViewById(R.id.etObservaciones);
		etNombreDenunciante = findViewById(R.id.et_nombre_denunciante);
		etTelefonoDenunciante = findViewById(R.id.et_telefono_denunciante);
		etMunicipioExt = findViewById(R.id.etMunicipioExt);
		etNotas = findViewById(R.id.etnotas);
		etTelefono = findViewById(R.id.ettelefono);
		etCantidad = findViewById(R.id.etcantidad);
		etCuenta = findViewById(R.id.etcuenta);
		etPropietario = findViewById(R.id.etpropietario);
		tvDelito = findViewById(R.id.tvDelito);
		tvMunicipio = findViewById(R.id.tvMunicipio);
		tvMunicipioExt = findViewById(R.id.tvMunicipioExt);
		datePicker = findViewById(R.id.datePicker1);
		timePicker = findViewById(R.id.timePicker1);
		cbDenuncianteAnonimo = findViewById(R.id.cb_denunciante_anonimo);
		pagoSi = findViewById(R.id.pagoSi);
		llDelitoDefault = findViewById(R.id.lldelitodefault);
		llMaltratoDeMenores = findViewById(R.id.ll_maltrato_de_menores);
		llDatosContacto = findViewById(R.id.ll_datos_contacto);
		llFraude = findViewById(R.id.llfraude);
		llTelefonos = findViewById(R.id.llTelefonos);
		llPagos = findViewById(R.id.llpagos);
		btnAgregarTelefono = findViewById(R.id.btnAgregarTelefono);
		btnAgregarPago = findViewById(R.id.btnagregarpago);

		// No date later than the current moment can be picked.
		datePicker.setMaxDate(System.currentTimeMillis());
		timePicker.setIs24HourView(true);

		// Catalogs load before any listener or cargarDenuncia runs, since both read selected
		// catalog rows and posicion needs the lists filled.
		llenarCatalogos();

		spDelito.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mostrarSeccionesDelito();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Crime-location state: refills the municipality spinner or text field that sits under
		// spEstado.
		spEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				llenarMunicipios(spEstado, spMunicipio, etMunicipio, listaMunicipios);
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Call location used by fraud and extortion reports, kept apart from the crime location.
		spEstadoExt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				llenarMunicipios(spEstadoExt, spMunicipioExt, etMunicipioExt, listaMunicipiosExt);
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		cbDenuncianteAnonimo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked means anonymous: the contact fields are hidden, and contenidoValido
				// stops requiring them.
				llDatosContacto.setVisibility(isChecked ? View.GONE : View.VISIBLE);
			}
		});

		btnAgregarTelefono.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opening the entry panel hides the add button until cerrarTelefono shows it
				// again. The payment panel below works the same way, and contenidoValidoPago reads
				// its visibility to know an entry is in progress.
				llTelefonos.setVisibility(View.VISIBLE);
				btnAgregarTelefono.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.btncancelartelefono).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cerrarTelefono();
			}
		});
		findViewById(R.id.btnguardartelefono).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				guardarTelefono();
			}
		});
		btnAgregarPago.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				llPagos.setVisibility(View.VISIBLE);
				btnAgregarPago.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.btncancelarpago).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cerrarPago();
			}
		});
		findViewById(R.id.btnguardarpago).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				guardarPago();
			}
		});

		// The adapters must exist before cargarListas, which fills listaNumeros and listaPagos and
		// then notifies them.
		adapterNumeros = new CustomListRowAdapter(this, R.layout.row_lista, listaNumeros);
		((ListView) findViewById(R.id.lvllamadas)).setAdapter(adapterNumeros);
		adapterPagos = new CustomListRowPagosAdapter(this, R.layout.row_lista, listaPagos);
		((ListView) findViewById(R.id.listViewConceptos)).setAdapter(adapterPagos);

		// The draft is restored before mostrarSeccionesDelito, so the sections match the stored
		// crime, and before fechaDelito is read, so it holds the stored date.
		if (reLoad) {
			cargarDenuncia();
		}
		cargarListas();
		mostrarSeccionesDelito();
		fechaDelito = leerFecha();
	}

	private void llenarCatalogos() {
		Conexion conexion = new Conexion(this);
		conexion.conectar();

		listaDelitos = catalogo(conexion, "SELECT ID_DELITO, DELITO FROM DELITOS ORDER BY DELITO", CatalogoDelitos::new);
		// The "other crime" row with id -1 is appended after the sorted query rows, so it always
		// sits last in the spinner.
		listaDelitos.add(new CatalogoDelitos(-1, getString(R.string.otroDelito)));
		listaEstados = catalogo(conexion, "SELECT ID_ESTADO, NOMBRE FROM ESTADOS ORDER BY NOMBRE", CatalogoEstados::new);
		listaModalidades = catalogo(conexion, "SELECT ID_EXTORFRAUDE, DESCRIPCION FROM CATALOGO_EXTORFRAUDE ORDER BY DESCRIPCION",
				CatalogoModalidadesFraudeExtorsion::new);
		listaTiposLlamada = catalogo(conexion, "SELECT ID_TIPO_NUMERO, DESCRIPCION FROM CATALOGO_NUMERO_EXTOR ORDER BY DESCRIPCION",
				CatalogoTiposLlamada::new);
		listaConceptos = catalogo(conexion, "SELECT ID_CONCEPPAGO, DESCRIPCION FROM CATALOGO_CONCEPTO_PAGO ORDER BY DESCRIPCION",
				CatalogoConceptosPago::new);
		listaMonedas = catalogo(conexion, "SELECT ID_TIPO_MONEDA, DESCRIPCION FROM CATALOGO_TIPOMONEDA ORDER BY DESCRIPCION",
				CatalogoTiposMoneda::new);
		conexion.desconectar();

		spDelito.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaDelitos));
		spEstado.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaEstados));
		// Both state spinners share listaEstados, while each municipality spinner has its own
		// list, so the two locations can differ.
		spEstadoExt.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaEstados));
		spMunicipio.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaMunicipios));
		spMunicipioExt.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaMunicipiosExt));
		spModalidad.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaModalidades));
		spTipoLlamada.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaTiposLlamada));
		spConceptoPago.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaConceptos));
		spTipoMoneda.setAdapter(new CustomSpinnerAdapter(this, R.layout.custom_spinner, listaMonedas));
	}

	/**
	 * The rows of a catalog query (id, text), after a blank row with id 0 for "none chosen".
	 */
	private static <T> ArrayList<T> catalogo(Conexion conexion, String query, BiFunction<Integer, String, T> crear) {
		ArrayList<T> lista = new ArrayList<T>();
		// setSelection(0) resets a spinner to this row, and the id == 0 checks treat it as
		// unanswered.
		lista.add(crear.apply(0, ""));
		Cursor cursor = conexion.select(query);
		while (cursor.moveToNext()) {
			// Column 0 must be the integer id and column 1 the text, matching the select list of
			// each query.
			lista.add(crear.apply(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return lista;
	}

	/**
	 * Baja California lists its municipalities; any other state takes the municipality as text.
	 */
	void llenarMunicipios(Spinner estado, Spinner municipio, EditText etMunicipio, ArrayList<CatalogoMunicipios> lista) {
		int idEstado = ((CatalogoEstados) estado.getSelectedItem()).id;
		// The list is cleared and refilled in place because the spinner's adapter holds this same
		// object. The blank row goes back first, so position 0 stays "none chosen".
		lista.clear();
		lista.add(new CatalogoMunicipios(0, ""));
		if (CatalogoEstados.isBajaCalifornia(idEstado)) {
			Conexion conexion = new Conexion(this);
			conexion.conectar();
			Cursor cursor = conexion.select("SELECT ID_MUNICIPIO, NOMBRE FROM MUNICIPIOS WHERE ID_ESTADO = ? ORDER BY NOMBRE",
					new String[] { String.valueOf(idEstado) });
			while (cursor.moveToNext()) {
				lista.add(new CatalogoMunicipios(cursor.getInt(0), cursor.getString(1)));
			}
			cursor.close();
			conexion.desconectar();
		}
		((CustomSpinnerAdapter) municipio.getAdapter()).notifyDataSetChanged();
		boolean bajaCalifornia = CatalogoEstados.isBajaCalifornia(idEstado);
		// Exactly one of the spinner and the text field is visible, and guardarDatos reads the one
		// that matches the state.
		municipio.setVisibility(bajaCalifornia ? View.VISIBLE : View.GONE);
		etMunicipio.setVisibility(bajaCalifornia ? View.GONE : View.VISIBLE);
	}

	void mostrarSeccionesDelito() {
		int idDelito = ((CatalogoDelitos) spDelito.getSelectedItem()).id;
		// Recomputed on each crime change, so the fraud panel and the default location panel are
		// never shown together.
		isFraudeExtorsion = CatalogoDelitos.isFraudeExtorsion(idDelito);
		txtDelito.setVisibility(CatalogoDelitos.isOtroDelito(idDelito) ? View.VISIBLE : View.GONE);
		llFraude.setVisibility(isFraudeExtorsion ? View.VISIBLE : View.GONE);
		llDelitoDefault.setVisibility(isFraudeExtorsion ? View.GONE : View.VISIBLE);
		llMaltratoDeMenores.setVisibility(CatalogoDelitos.isMaltratoMenores(idDelito) ? View.VISIBLE : View.GONE);
	}

	private void guardarTelefono() {
		CatalogoTiposLlamada tipo = (CatalogoTiposLlamada) spTipoLlamada.getSelectedItem();
		String numero = etTelefono.getText().toString().trim();
		// Both the call type and the number are required. Only the number field can get the error
		// icon; a missing type shows just the alert.
		if (tipo.id == 0 || numero.length() == 0) {
			if (numero.length() == 0)
				etTelefono.setError(null, errorIcon);
			new AlertDialog.Builder(this).setTitle(R.string.alertaTitle).setMessage(R.string.alerta)
					.setNeutralButton(R.string.alertaCerrar, null).show();
			return;
		}
		Conexion conexion = new Conexion(this);
		conexion.conectar();
		// The id from getNextId goes into both the stored row and the list row, so they match.
		int id = conexion.getNextId(TABLE_NAME_NUMEROS, "ID_NUMERO");
		// The number is stored under idDenuncia the moment it is saved, apart from guardarDatos.
		conexion.actualizar("INSERT INTO NUMEROS_EXTORSION (ID_NUMERO, ID_DENUNCIA, TIPO_NUMERO, NUMERO) VALUES (?, ?, ?, ?)",
				new Object[] { id, idDenuncia, tipo.id, numero });
		conexion.desconectar();
		listaNumeros.add(new RowNumeroExtorsion(id, tipo.id, tipo.desc, numero));
		adapterNumeros.notifyDataSetChanged();
		// Resets the entry to the blank type and an empty number, and hides the panel, so another
		// number can be added.
		cerrarTelefono();
	}

	private void cerrarTelefono() {
		etTelefono.setText("");
		etTelefono.setError(null, null);
		spTipoLlamada.setSelection(0);
		llTelefonos.setVisibility(View.GONE);
		btnAgregarTelefono.setVisibility(View.VISIBLE);
	}

	private void guardarPago() {
		if (!pagoCompleto()) {
			new AlertDialog.Builder(this).setTitle(R.string.alertaTitle).setMessage(R.string.alerta)
					.setNeutralButton(R.string.alertaCerrar, null).show();
			return;
		}
		CatalogoConceptosPago concepto = (CatalogoConceptosPago) spConceptoPago.getSelectedItem();
		CatalogoTiposMoneda moneda = (CatalogoTiposMoneda) spTipoMoneda.getSelectedItem();
		String cantidad = etCantidad.getText().toString().trim();
		Conexion conexion = new Conexion(this);
		conexion.conectar();
		// Ids are handled as for numbers: the value from getNextId goes into both the table and
		// the list entry.
		int id = conexion.getNextId(TABLE_NAME_PAGO, PAGO_ID_PAGO);
		// The amount is stored as the trimmed text typed in. PAGO_CONSUMADO is "S" when pagoSi is
		// checked and "N" otherwise.
		conexion.actualizar("INSERT INTO PAGO_EXTORSION_FRAUDE (ID_PAGO, ID_DENUNCIA, ID_CONCEPPAGO, CANTIDAD, TIPO_MONEDA, "
				+ "BANCO_CUENTA, BANCO_CUENTA_PROP, PAGO_CONSUMADO) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { id, idDenuncia, concepto.id, cantidad, moneda.id, etCuenta.getText().toString().trim(),
						etPropietario.getText().toString().trim(), pagoSi.isChecked() ? "S" : "N" });
		conexion.desconectar();
		// Label format is concept, dash, amount, currency: a concept described as A, amount "500"
		// and currency B give "A - 500 B", the same format cargarListas builds.
		listaPagos.add(new RowPagoExtorsion(id, concepto.id, concepto.desc + " - " + cantidad + " " + moneda.desc));
		adapterPagos.notifyDataSetChanged();
		cerrarPago();
	}

	private void cerrarPago() {
		spConceptoPago.setSelection(0);
		spTipoMoneda.setSelection(0);
		etCantidad.setText("");
		etCuenta.setText("");
		etPropietario.setText("");
		etCantidad.setError(null, null);
		// pagoSi is the default answer each time the panel closes.
		pagoSi.setChecked(true);
		llPagos.setVisibility(View.GONE);
		btnAgregarPago.setVisibility(View.VISIBLE);
	}

	/**
	 * A payment needs its concept, amount and currency; the missing ones get the error icon.
	 */
	private boolean pagoCompleto() {
		boolean completo = true;
		// The spinners get no icon; a missing concept or currency only makes the result false.
		// Every check still runs, so the amount is flagged even when a spinner already failed.
		if (((CatalogoConceptosPago) spConceptoPago.getSelectedItem()).id == 0) {
			completo = false;
		}
		if (etCantidad.getText().toString().trim().length() == 0) {
			etCantidad.setError(null, errorIcon);
			completo = false;
		}
		if (((CatalogoTiposMoneda) spTipoMoneda.getSelectedItem()).id == 0) {
			completo = false;
		}
		return completo;
	}

	/**
	 * False when a payment entry is left open with only part of its data.
	 */
	boolean contenidoValidoPago() {
		// A closed panel means no payment is being entered, so there is nothing to check.
		if (llPagos.getVisibility() != View.VISIBLE) {
			return true;
		}
		boolean vacio = ((CatalogoConceptosPago) spConceptoPago.getSelectedItem()).id == 0
				&& etCantidad.getText().toString().trim().length() == 0
				&& ((CatalogoTiposMoneda) spTipoMoneda.getSelectedItem()).id == 0;
		// An open but untouched entry counts as valid, and any partial one must pass pagoCompleto.
		// Example: a concept chosen with no amount gives vacio false and pagoCompleto false, so
		// the result is false and the amount is flagged.
		return vacio || pagoCompleto();
	}

	/**
	 * A fraud or extortion report needs at least one number saved.
	 */
	boolean contenidoValidoTelefono() {
		// The icon lands on the number field even while its panel is closed.
		if (listaNumeros.isEmpty()) {
			etTelefono.setError(null, errorIcon);
			return false;
		}
		return true;
	}

	/**
	 * Checks the fields a report cannot go without and marks the empty ones with the error icon.
	 */
	boolean contenidoValido() {
		boolean valido = true;
		int idDelito = ((CatalogoDelitos) spDelito.getSelectedItem()).id;
		// Refreshed here so the check follows the current spinner value.
		isFraudeExtorsion = CatalogoDelitos.isFraudeExtorsion(idDelito);
		// Id 0 is the blank row, meaning no crime is chosen. The label takes the icon because the
		// spinner has none of its own.
		if (idDelito == 0) {
			tvDelito.setError(null, errorIcon);
			valido = false;
		} else {
			tvDelito.setError(null, null);
		}
		// lleno runs only for the "other crime" choice, so txtDelito's icon is otherwise left as
		// it was.
		if (CatalogoDelitos.isOtroDelito(idDelito) && !lleno(txtDelito)) {
			valido = false;
		}
		// Fraud and extortion skip this location check entirely, and their call location is not
		// checked here.
		if (!isFraudeExtorsion) {
			if (((CatalogoEstados) spEstado.getSelectedItem()).id == 0) {
				tvMunicipio.setError(null, errorIcon);
				valido = false;
			} else if (CatalogoEstados.isBajaCalifornia(((CatalogoEstados) spEstado.getSelectedItem()).id)) {
				// getSelectedItem is null while the municipality list is empty, and that counts as
				// no municipality.
				boolean conMunicipio = spMunicipio.getSelectedItem() != null
						&& ((CatalogoMunicipios) spMunicipio.getSelectedItem()).id != 0;
				tvMunicipio.setError(null, conMunicipio ? null : errorIcon);
				// The &= form keeps checking later fields after a failure, so every empty field
				// gets its icon in one pass.
				valido &= conMunicipio;
			} else {
				tvMunicipio.setError(null, null);
				valido &= lleno(etMunicipio);
			}
		}
		if (CatalogoDelitos.isMaltratoMenores(idDelito) && !cbDenuncianteAnonimo.isChecked()) {
			// Both calls run under &=, so name and phone are each flagged when empty; an anonymous
			// reporter skips both.
			valido &= lleno(etNombreDenunciante);
			valido &= lleno(etTelefonoDenunciante);
		}
		return valido;
	}

	private boolean lleno(EditText et) {
		// Whitespace-only text counts as empty, and a filled field has any earlier icon cleared.
		boolean lleno = et.getText().toString().trim().length() > 0;
		et.setError(null, lleno ? null : errorIcon);
		return lleno;
	}

	private String leerFecha() {
		// getMonth is zero-based, hence the +1. Day and month get two digits and the year four,
		// the form cargarDenuncia splits on "/".
		return String.format("%02d/%02d/%04d", datePicker.getDayOfMonth(), datePicker.getMonth() + 1, datePicker.getYear());
	}

	/**
	 * Stores the form under the report id: inserts the DENUNCIA row the first time and updates it
	 * once it exists; fraud and extortion also keep their modality and notes.
	 */
	void guardarDatos() {
		CatalogoDelitos delito = (CatalogoDelitos) spDelito.getSelectedItem();
		isFraudeExtorsion = CatalogoDelitos.isFraudeExtorsion(delito.id);
		fechaDelito = leerFecha();
		// Twenty-four-hour time with two digits each: hour 9 and minute 5 give "09:05", which
		// cargarDenuncia splits back on ":".
		String hora = String.format("%02d:%02d", timePicker.getHour(), timePicker.getMinute());
		// An "other crime" stores what the user typed; any other crime stores the catalog
		// description.
		String textoDelito = CatalogoDelitos.isOtroDelito(delito.id) ? txtDelito.getText().toString().trim() : delito.desc;

		// Fraud and extortion take the place of the call; other crimes the place of the crime.
		Spinner estado = isFraudeExtorsion ? spEstadoExt : spEstado;
		Spinner municipio = isFraudeExtorsion ? spMunicipioExt : spMunicipio;
		EditText textoMunicipio = isFraudeExtorsion ? etMunicipioExt : etMunicipio;
		int idEstado = ((CatalogoEstados) estado.getSelectedItem()).id;
		int idMunicipio = 0;
		String nombreMunicipio = textoMunicipio.getText().toString().trim();
		if (CatalogoEstados.isBajaCalifornia(idEstado) && municipio.getSelectedItem() != null) {
			idMunicipio = ((CatalogoMunicipios) municipio.getSelectedItem()).id;
			nombreMunicipio = ((CatalogoMunicipios) municipio.getSelectedItem()).desc;
		}

		// The order must match the placeholders of both statements below. idDenuncia comes last,
		// so it fills the WHERE of the UPDATE and the ID_DENUNCIA column of the INSERT.
		Object[] valores = { delito.id, textoDelito, etObservaciones.getText().toString().trim(),
				etCalle.getText().toString().trim(), etNumero.getText().toString().trim(),
				etColonia.getText().toString().trim(), idEstado, idMunicipio, nombreMunicipio,
				etDescripcionLugar.getText().toString().trim(), etCalles.getText().toString().trim(), hora, fechaDelito,
				etNombreDenunciante.getText().toString().trim(), etTelefonoDenunciante.getText().toString().trim(),
				cbDenuncianteAnonimo.isChecked() ? 1 : 0, idDenuncia };

		Conexion conexion = new Conexion(this);
		conexion.conectar();
		if (reLoad) {
			conexion.actualizar("UPDATE DENUNCIA SET ID_DELITO = ?, DELITO = ?, OBSERVACIONES = ?, CALLE = ?, NUMERO = ?, "
					+ "COLONIA = ?, ID_ESTADO = ?, ID_MUNICIPIO = ?, MUNICIPIO = ?, DESCRIPCION = ?, E_CALLES = ?, "
					+ "HORA = ?, FECHA = ?, NOMBRE_DENUNCIANTE = ?, TELEFONO_DENUNCIANTE = ?, DENUNCIA_ANONIMA = ? "
					+ "WHERE ID_DENUNCIA = ?", valores);
		} else {
			conexion.actualizar("INSERT INTO DENUNCIA (ID_DELITO, DELITO, OBSERVACIONES, CALLE, NUMERO, COLONIA, ID_ESTADO, "
					+ "ID_MUNICIPIO, MUNICIPIO, DESCRIPCION, E_CALLES, HORA, FECHA, NOMBRE_DENUNCIANTE, "
					+ "TELEFONO_DENUNCIANTE, DENUNCIA_ANONIMA, ID_DENUNCIA) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					valores);
			// From now on the row exists and later saves update it.
			reLoad = true;
		}
		// Only fraud and extortion write LLENADO_EXTOR_FRAUDE, on every save, with the modality id
		// and the notes.
		if (isFraudeExtorsion) {
			conexion.actualizar("INSERT OR REPLACE INTO LLENADO_EXTOR_FRAUDE (ID_DENUNCIA, TIPO_FRAUDE, NOTAS) VALUES (?, ?, ?)",
					new Object[] { idDenuncia, ((CatalogoModalidadesFraudeExtorsion) spModalidad.getSelectedItem()).id,
							etNotas.getText().toString().trim() });
		}
		conexion.desconectar();
	}

	/**
	 * Puts the stored draft back into the form.
	 */
	private void cargarDenuncia() {
		Conexion conexion = new Conexion(this);
		conexion.conectar();
		String[] id = { String.valueOf(idDenuncia) };
		// Columns are read back by index, so this select list must keep the order used when
		// saving.
		Cursor cursor = conexion.select("SELECT ID_DELITO, DELITO, OBSERVACIONES, CALLE, NUMERO, COLONIA, ID_ESTADO, "
				+ "ID_MUNICIPIO, MUNICIPIO, DESCRIPCION, E_CALLES, HORA, FECHA, NOMBRE_DENUNCIANTE, TELEFONO_DENUNCIANTE, "
				+ "DENUNCIA_ANONIMA FROM DENUNCIA WHERE ID_DENUNCIA = ?", id);
		if (cursor.moveToNext()) {
			int idDelito = cursor.getInt(0);
			// posicion gives 0 for an unknown id, which leaves the blank row selected; false skips
			// the selection animation.
			spDelito.setSelection(posicion(listaDelitos, idDelito), false);
			// The stored DELITO text returns to txtDelito only for the "other crime" row; for
			// other crimes it is the catalog description.
			if (CatalogoDelitos.isOtroDelito(idDelito))
				txtDelito.setText(cursor.getString(1));
			boolean fraude = CatalogoDelitos.isFraudeExtorsion(idDelito);
			etObservaciones.setText(cursor.getString(2));
			etCalle.setText(cursor.getString(3));
			etNumero.setText(cursor.getString(4));
			etColonia.setText(cursor.getString(5));
			// The stored state belongs to the call location for fraud and to the crime location
			// otherwise, as in guardarDatos.
			Spinner estado = fraude ? spEstadoExt : spEstado;
			estado.setSelection(posicion(listaEstados, cursor.getInt(6)), false);
			if (fraude) {
				// The municipality list is filled right away so posicion can find the stored id;
				// with an empty list it would fall back to position 0.
				llenarMunicipios(spEstadoExt, spMunicipioExt, etMunicipioExt, listaMunicipiosExt);
				spMunicipioExt.setSelection(posicion(listaMunicipiosExt, cursor.getInt(7)), false);
				// The stored name also goes into the text field, which is the one shown for states
				// without a municipality list.
				etMunicipioExt.setText(cursor.getString(8));
			} else {
				llenarMunicipios(spEstado, spMunicipio, etMunicipio, listaMunicipios);
				spMunicipio.setSelection(posicion(listaMunicipios, cursor.getInt(7)), false);
				etMunicipio.setText(cursor.getString(8));
			}
			etDescripcionLugar.setText(cursor.getString(9));
			etCalles.setText(cursor.getString(10));
			// Reverses the form written by guardarDatos: "09:05" becomes hour 9 and minute 5.
			String[] hora = cursor.getString(11).split(":");
			timePicker.setHour(Integer.parseInt(hora[0]));
			timePicker.setMinute(Integer.parseInt(hora[1]));
			String[] fecha = cursor.getString(12).split("/");
			// The text is day/month/year, so index 2 is the year, and -1 turns the month back to
			// zero-based.
			datePicker.updateDate(Integer.parseInt(fecha[2]), Integer.parseInt(fecha[1]) - 1, Integer.parseInt(fecha[0]));
			etNombreDenunciante.setText(cursor.getString(13));
			etTelefonoDenunciante.setText(cursor.getString(14));
			// Any nonzero DENUNCIA_ANONIMA means anonymous; if this changes the box, its listener
			// hides or shows the contact fields.
			cbDenuncianteAnonimo.setChecked(cursor.getInt(15) != 0);
		} else {
			// No stored row yet: the first save inserts it.
			reLoad = false;
		}
		cursor.close();

		// Queried even when no DENUNCIA row was found, and restores only the modality and notes.
		cursor = conexion.select("SELECT TIPO_FRAUDE, NOTAS FROM LLENADO_EXTOR_FRAUDE WHERE ID_DENUNCIA = ?", id);
		if (cursor.moveToNext()) {
			spModalidad.setSelection(posicion(listaModalidades, cursor.getInt(0)), false);
			etNotas.setText(cursor.getString(1));
		}
		cursor.close();
		conexion.desconectar();
	}

	/**
	 * Lists the numbers and payments already stored for this report.
	 */
	private void cargarListas() {
		Conexion conexion = new Conexion(this);
		conexion.conectar();
		String[] id = { String.valueOf(idDenuncia) };
		Cursor cursor = conexion.select("SELECT ID_NUMERO, TIPO_NUMERO, NUMERO FROM NUMEROS_EXTORSION WHERE ID_DENUNCIA = ?", id);
		while (cursor.moveToNext()) {
			// Each stored type id is turned into its catalog description; an id missing from the
			// catalog gives the blank row's empty text.
			String tipo = listaTiposLlamada.get(posicion(listaTiposLlamada, cursor.getInt(1))).desc;
			listaNumeros.add(new RowNumeroExtorsion(cursor.getInt(0), cursor.getInt(1), tipo, cursor.getString(2)));
		}
		cursor.close();
		cursor = conexion.select("SELECT ID_PAGO, ID_CONCEPPAGO, CANTIDAD, TIPO_MONEDA FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = ?", id);
		while (cursor.moveToNext()) {
			String concepto = listaConceptos.get(posicion(listaConceptos, cursor.getInt(1))).desc;
			String moneda = listaMonedas.get(posicion(listaMonedas, cursor.getInt(3))).desc;
			// Builds the same "concept - amount currency" label that guardarPago uses.
			listaPagos.add(new RowPagoExtorsion(cursor.getInt(0), cursor.getInt(1), concepto + " - " + cursor.getString(2) + " " + moneda));
		}
		cursor.close();
		conexion.desconectar();
		adapterNumeros.notifyDataSetChanged();
		adapterPagos.notifyDataSetChanged();
	}

	/**
	 * Position of the catalog row with that id, or 0 (the blank row) when there is none.
	 */
	private static int posicion(List<?> lista, int id) {
		for (int i = 0; i < lista.size(); i++) {
			Object o = lista.get(i);
			// The catalog classes are told apart with instanceof. A list must hold one of these
			// seven types, and anything not matched earlier is read as CatalogoTiposMoneda.
			int actual = o instanceof CatalogoDelitos ? ((CatalogoDelitos) o).id
					: o instanceof CatalogoEstados ? ((CatalogoEstados) o).id
					: o instanceof CatalogoMunicipios ? ((CatalogoMunicipios) o).id
					: o instanceof CatalogoModalidadesFraudeExtorsion ? ((CatalogoModalidadesFraudeExtorsion) o).id
					: o instanceof CatalogoTiposLlamada ? ((CatalogoTiposLlamada) o).id
					: o instanceof CatalogoConceptosPago ? ((CatalogoConceptosPago) o).id
					: ((CatalogoTiposMoneda) o).id;
			// The first match wins, so a repeated id resolves to its earliest row.
			if (actual == id)
				return i;
		}
		return 0;
	}

	/**
	 * Same three choices as the other tabs: keep the draft, discard every table's rows for this
	 * report, or stay.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.cancelarDenunciaTitle);
		alert.setMessage(R.string.cancelarDenuncia);
		alert.setPositiveButton(R.string.MenuDenunciaOptionGuardar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Keeping the draft saves without running contenidoValido, so the form is stored
				// as it stands before the tab closes.
				guardarDatos();
				finish();
			}
		});
		alert.setNeutralButton(R.string.MenuDenunciaOptionBorrar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Conexion conexion = new Conexion(DenunciaMenuGeneral.this);
				conexion.conectar();
				// Each table name is joined into the SQL while idDenuncia is bound as an argument;
				// the tab closes after the seven deletes.
				for (String tabla : new String[] { TABLE_NAME_SOSPECHOSOS, TABLE_NAME_VEHICULOS, TABLE_NAME_DENUNCIA, "IMAGENES",
						TABLE_NAME_LLENADO, TABLE_NAME_NUMEROS, TABLE_NAME_PAGO }) {
					conexion.actualizar("DELETE FROM " + tabla + " WHERE ID_DENUNCIA = ?", new Object[] { idDenuncia });
				}
				conexion.desconectar();
				finish();
			}
		});
		alert.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Closes only the dialog; the tab stays open with the form unchanged.
				dialog.dismiss();
			}
		});
		alert.create().show();
	}
}
