/*
 * Hosts a four-tab report form (Delito, Sospechoso, Vehiculo, Multimedia), where each tab is a
 * child activity, and drives saving and sending the draft stored under ID_DENUNCIA 1 in the local
 * database. Validation and saving go through the first tab's DenunciaMenuGeneral instance, kept in
 * MyActivity. Sending starts the enviarDenuncia task, whose background step obtenerDatos reads
 * each draft table and posts records through WebServiceConector in a fixed order: main report,
 * then fraud details with phones and payments, suspects, vehicles, images, and a final status
 * change. The fields folio, isFraude, wasSent and value are shared by the dialogs, the task and
 * obtenerDatos. After a send, the result dialogs either clear all seven draft tables or offer to
 * resend, keep or discard the draft.
 */
package com.belsanor.movil089.actividades;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belsanor.movil089.db.BaseDatos;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.db.objetos.CatalogoDelitos;
import com.belsanor.movil089.util.Denuncia;
import com.belsanor.movil089.util.Fraude;
import com.belsanor.movil089.util.Multimedia;
import com.belsanor.movil089.util.Pagos;
import com.belsanor.movil089.util.Sospechoso;
import com.belsanor.movil089.util.Telefonos;
import com.belsanor.movil089.util.Vehiculo;
import com.belsanor.movil089.util.WebServiceConector;

import java.io.File;
import java.util.ArrayList;

import static com.belsanor.movil089.util.Util.ObtenerImagenArchivo;
import static com.belsanor.movil089.util.Util.printDebugLog;

public class DenunciaMenuTab extends TabActivity implements TabHost.TabContentFactory, TabHost.OnTabChangeListener {

	TabHost tabhost;
	ImageButton btnEnviar;
	ImageButton btnGuardar;
	Animation _translateAnimation;
	EditText etMunicipio;
	TextView tvTabDark, tvTabDelito, tvTabHolo, tvTabLight, tvTabMultimedia, tvTabNoActionBar, tvTabSospechoso,
			tvTabVehiculo;
	/**
	 * value holds the password typed in the send dialog; obtenerDatos copies it into nDen.clave,
	 * and a resend reuses it unchanged.
	 */
	String txtValue, value;
	String fechaDelito;
	ImageView myImageView;
	Animation slideUp;
	Conexion c;
	boolean reLoad, canContinue;
	/**
	 * folio is the main report's non-zero response and tags every later record; consec_lef is the
	 * fraud record's response and tags each phone and payment.
	 */
	int consec_lef, folio;
	Telefonos tel;
	Pagos pagos;
	int delay = 40;
	int maxBarValue = 400;
	String[] delito = null;
	String[][] sospechoso = null;
	String[][] vehiculo = null;
	String[][] imagen = null;
	int typeBar;
	WebServiceConector wsConector;
	Denuncia nDen;
	Fraude fra;
	Sospechoso sospe;
	Vehiculo veh;
	Multimedia mult;
	/**
	 * isFraude is decided in obtenerDatos and later chooses whether the image-deletion prompt is
	 * shown; wasSent becomes true only at the end of a fully accepted send and is reset to false
	 * when a send fails.
	 */
	boolean isFraude, isDoneWS, wasSent;
	LinearLayout saveQuit;
	RelativeLayout tabs;
	/**
	 * File names of every image that obtenerDatos tried to send. The list is not cleared between
	 * resends, so a name can appear twice; the exists check in borrarImagenes lets a repeated name
	 * pass without effect.
	 */
	ArrayList<String> imagenesLista = new ArrayList<String>();
	ProgressDialog progDialog;
	Thread hilo;
	/**
	 * The Delito tab's activity, captured at the end of onCreate; every validation and save in
	 * this class goes through it.
	 */
	DenunciaMenuGeneral MyActivity;
	AlertDialog.Builder aDialogBuilder;
	/**
	 * Requested together by the no-argument requestPermissions; its rationale check looks only at
	 * the first entry, the camera.
	 */
	String[] permisos = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Both request paths use this code, so onRequestPermissionsResult cannot tell which request a
	 * result belongs to.
	 */
	private int PERMISSIONS_REQUEST = 1;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.denuncia_menu_tab);
		tabhost = getTabHost();
		c = new Conexion(this);
		hilo = new Thread();
		aDialogBuilder = new AlertDialog.Builder(this);

		// tab height of 40dp converted to pixels
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, e.g.
		// density 1.5 gives 60.5, so 60 px, and density 2.0 gives 80.5, so 80 px.
		int hHeight = (int) (40 * scale + 0.5f);

		tvTabDelito = new TextView(this);
		tvTabDelito.setText(R.string.delito);
		tvTabDelito.setGravity(Gravity.CENTER);
		tvTabDelito.setTextColor(Color.BLACK);
		tvTabDelito.setHeight(hHeight);

		tvTabHolo = new TextView(this);
		tvTabHolo.setText(R.string.delito);
		tvTabHolo.setGravity(Gravity.CENTER);
		tvTabHolo.setTextColor(Color.WHITE);
		tvTabHolo.setHeight(hHeight);

		tvTabLight = new TextView(this);
		tvTabLight.setGravity(Gravity.CENTER);
		tvTabLight.setTextColor(Color.WHITE);
		tvTabLight.setHeight(hHeight);

		tvTabDark = new TextView(this);
		tvTabDark.setGravity(Gravity.CENTER);
		tvTabDark.setTextColor(Color.WHITE);
		tvTabDark.setHeight(hHeight);

		tvTabNoActionBar = new TextView(this);
		tvTabNoActionBar.setGravity(Gravity.CENTER);
		tvTabNoActionBar.setTextColor(Color.WHITE);
		tvTabNoActionBar.setHeight(hHeight);

		tvTabSospechoso = new TextView(this);
		tvTabSospechoso.setText(R.string.sospechoso);
		tvTabSospechoso.setGravity(Gravity.CENTER);
		// This grey marks an unselected tab and black marks the selected one; onTabChanged swaps
		// them, and Delito starts black because tab 0 opens first.
		tvTabSospechoso.setTextColor(Color.rgb(76, 94, 112));
		tvTabSospechoso.setHeight(hHeight);

		tvTabVehiculo = new TextView(this);
		tvTabVehiculo.setText(R.string.vehiculo);
		tvTabVehiculo.setGravity(Gravity.CENTER);
		tvTabVehiculo.setTextColor(Color.rgb(76, 94, 112));
		tvTabVehiculo.setHeight(hHeight);

		tvTabMultimedia = new TextView(this);
		tvTabMultimedia.setText(R.string.multimedia);
		tvTabMultimedia.setGravity(Gravity.CENTER);
		tvTabMultimedia.setTextColor(Color.rgb(76, 94, 112));
		tvTabMultimedia.setHeight(hHeight);

		myImageView = findViewById(R.id.title);
		saveQuit = findViewById(R.id.layoutSaveQuit);
		tabs = findViewById(R.id.layoutTabs);

		// One animation instance drives the title, the button bar and the tab bar, so its single
		// end listener fires once for all three.
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		myImageView.setAnimation(slideUp);
		saveQuit.setAnimation(slideUp);
		tabs.setAnimation(slideUp);

		value = "";
		nDen = new Denuncia();
		sospe = new Sospechoso();
		veh = new Vehiculo();
		mult = new Multimedia();
		fra = new Fraude();
		tel = new Telefonos();
		pagos = new Pagos();
		isFraude = false;

		slideUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The title image only plays during the slide-in and is removed from the layout
				// afterwards, so it takes no space.
				myImageView.setVisibility(View.GONE);
			}
		});

		btnEnviar = findViewById(R.id.btn_Enviar);
		btnGuardar = findViewById(R.id.btn_Guardar);
		etMunicipio = findViewById(R.id.etMunicipio);
		// The launching intent must carry extras; when the key is absent, getBoolean gives false.
		reLoad = getIntent().getExtras().getBoolean("reLoad");

		btnEnviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DenunciaMenuTab.this.openContextMenu(btnEnviar);
				AlertDialog.Builder builder = new AlertDialog.Builder(DenunciaMenuTab.this);
				builder.setTitle(R.string.EnviarDenunciaTitle);
				builder.setMessage(R.string.EnviarDenuncia);
				builder.setPositiveButton(R.string.continuar, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Checks run in order: general content first, then, for fraud/extortion
						// crimes only, payments and phones. Any failure returns to tab 0, the
						// DenunciaMenuGeneral that ran the check, and nothing is sent.
						if (!MyActivity.contenidoValido()) {

							tabhost.setCurrentTab(0);

                            new AlertDialog.Builder(DenunciaMenuTab.this)
                                    .setTitle(R.string.alertaTitle)
                                    .setMessage(R.string.alerta)
                                    .setNeutralButton(R.string.alertaCerrar,
                                            null).show();

						} else if (MyActivity.isFraudeExtorsion
								&& (!MyActivity.contenidoValidoPago() || !MyActivity.contenidoValidoTelefono())) {

							printDebugLog("fraude/extorsion");
							tabhost.setCurrentTab(0);

                            new AlertDialog.Builder(DenunciaMenuTab.this)
                                    .setTitle(R.string.alertaTitle)
                                    .setMessage(R.string.alerta)
                                    .setNeutralButton(R.string.alertaCerrar,
                                            null).show();

						} else {
							// Runs before the password prompt because obtenerDatos reads the draft
							// from the database tables, not from the tab views.
							MyActivity.guardarDatos();
							AlertDialog.Builder builder = new AlertDialog.Builder(DenunciaMenuTab.this);
							builder.setMessage(R.string.alertaPassword);
							builder.setCancelable(false);
							final EditText pass = new EditText(DenunciaMenuTab.this);
							pass.setSingleLine();
							builder.setView(pass);
							// Input is capped at 15 characters and the button is enabled only from
							// 5, so an accepted password has 5 to 15 characters; e.g. "abcd" keeps
							// Continuar disabled and "abcde" enables it.
							pass.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
							pass.setLayoutParams(new LinearLayout.LayoutParams(200, 40));
							pass.setHint(R.string.contraseniaHint);

							builder.setPositiveButton(R.string.continuar, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									printDebugLog("click ");
									dialog.dismiss();
									// By this point value holds the text typed in the field, and
									// the background send picks it up from there.
									new enviarDenuncia().execute();
								}
							});

							// The dialog is created before the listeners are attached because both
							// need this AlertDialog to reach its positive button.
							final AlertDialog alert = builder.create();
							pass.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
								}

								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								}

								@Override
								public void afterTextChanged(Editable s) {
									// value is overwritten on every edit, so it always matches the
									// field when Continuar is pressed.
									value = pass.getText().toString();

									// the password needs at least 5 characters
									if (value.length() < 5) {
										alert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
									} else {
										alert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
									}
								}
							});
							// afterTextChanged fires only on edits, so the button is disabled here
							// to cover the empty field shown at first.
							alert.setOnShowListener(new DialogInterface.OnShowListener() {
								@Override
								public void onShow(DialogInterface dialog) {
									((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
								}
							});
							alert.show();
							// Closes the confirmation dialog only after the password prompt is
							// already showing.
							dialog.dismiss();
						}
					}

				});
				builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		// Guardar saves and closes without running any validation, so an incomplete draft can be
		// kept for later.
		btnGuardar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyActivity.guardarDatos();
				Toast.makeText(getApplicationContext(), R.string.denunciaGuardada, Toast.LENGTH_SHORT).show();
				DenunciaMenuTab.this.finish();
			}
		});

		// These tags are the strings onTabChanged compares; renaming one needs the matching branch
		// changed too.
		TabHost.TabSpec tDelito = tabhost.newTabSpec("Delito");
		tDelito.setIndicator(tvTabDelito);
		Intent dlti = new Intent(this, DenunciaMenuGeneral.class);
		tDelito.setContent(dlti);

		TabHost.TabSpec tSospe = tabhost.newTabSpec("Sospechoso");
		tSospe.setIndicator(tvTabSospechoso);
		Intent sosp = new Intent(this, DenunciaMenuSuspect.class);
		tSospe.setContent(sosp);

		TabHost.TabSpec tVehi = tabhost.newTabSpec("Vehiculo");
		tVehi.setIndicator(tvTabVehiculo);
		Intent vehi = new Intent(this, DenunciaMenuVehicle.class);
		tVehi.setContent(vehi);

		TabHost.TabSpec tMulti = tabhost.newTabSpec("Multimedia");
		tMulti.setIndicator(tvTabMultimedia);
		Intent multi = new Intent(this, DenunciaMenuMultimedia.class);
		tMulti.setContent(multi);

		// Add order fixes the tab indexes 0 to 3 used by getChildAt and setCurrentTab.
		tabhost.addTab(tDelito);
		tabhost.addTab(tSospe);
		tabhost.addTab(tVehi);
		tabhost.addTab(tMulti);

		tabhost.setOnTabChangedListener(this);
		tabhost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_indicator);
		tabhost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_indicator);
		tabhost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_indicator);
		tabhost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tab_indicator);

		tabhost.setCurrentTab(0);
		// Tab 0 is made current just above, so getCurrentActivity returns the DenunciaMenuGeneral
		// started by dlti; the cast depends on that order.
		MyActivity = (DenunciaMenuGeneral) getCurrentActivity();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Header text is fixed in Spanish; the items come from menu_enviar.
		menu.setHeaderTitle("¿Desea enviar la denuncia?");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_enviar, menu);
	}

	/**
	 * Every tab gets an Intent as content in onCreate, so this factory method supplies no views
	 * and returns null.
	 */
	@Override
	public View createTabContent(String tag) {
		return null;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Each branch turns the selected tab's text black and the other three grey, and resets all
		// four backgrounds to the same drawable. A tag that matches no branch changes nothing.
		if (tabId.equals("Multimedia")) {
			tabhost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tab_indicator);
			tvTabMultimedia.setTextColor(Color.BLACK);
			tvTabDelito.setTextColor(Color.rgb(76, 94, 112));
			tvTabSospechoso.setTextColor(Color.rgb(76, 94, 112));
			tvTabVehiculo.setTextColor(Color.rgb(76, 94, 112));
			tabhost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_indicator);
		} else if (tabId.equals("Delito")) {
			tabhost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_indicator);
			tvTabMultimedia.setTextColor(Color.rgb(76, 94, 112));
			tvTabDelito.setTextColor(Color.BLACK);
			tvTabSospechoso.setTextColor(Color.rgb(76, 94, 112));
			tvTabVehiculo.setTextColor(Color.rgb(76, 94, 112));
			tabhost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tab_indicator);
		} else if (tabId.equals("Sospechoso")) {
			tabhost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_indicator);
			tvTabMultimedia.setTextColor(Color.rgb(76, 94, 112));
			tvTabDelito.setTextColor(Color.rgb(76, 94, 112));
			tvTabSospechoso.setTextColor(Color.BLACK);
			tvTabVehiculo.setTextColor(Color.rgb(76, 94, 112));
			tabhost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tab_indicator);
		} else if (tabId.equals("Vehiculo")) {
			tabhost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_indicator);
			tvTabMultimedia.setTextColor(Color.rgb(76, 94, 112));
			tvTabDelito.setTextColor(Color.rgb(76, 94, 112));
			tvTabSospechoso.setTextColor(Color.rgb(76, 94, 112));
			tvTabVehiculo.setTextColor(Color.BLACK);
			tabhost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_indicator);
			tabhost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tab_indicator);
		}
	}

	public void setTxtValue(String txtValue) {
		this.txtValue = txtValue;
	}

	/**
	 * Returns null for an empty value instead of ""; setTxtValue must have been called with a
	 * non-null string first.
	 */
	public String getTxtValue() {
		if (this.txtValue.length() == 0) {
			return null;
		} else {
			return this.txtValue;
		}
	}

	/**
	 * Saves through the general tab without closing the activity, unlike the Guardar button.
	 */
	public void guardarGeneral() {
		MyActivity.guardarDatos();
	}

	/**
	 * If the camera is already granted only a toast appears; otherwise camera and write-storage
	 * are requested together.
	 */
	public void permisosCamara() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(this, "Permiso concedido", Toast.LENGTH_SHORT).show();
		} else {
			requestPermissions();
		}
	}

	/**
	 * Asks only for read storage, through the single-permission overload.
	 */
	public void permisosGaleria() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(this, "Permiso concedido", Toast.LENGTH_SHORT).show();
		} else {
			requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Only checks whether the permission is granted; it requests nothing.
	 */
	private boolean askForPermissions(String permiso) {
		return ContextCompat.checkSelfPermission(this, permiso) == PackageManager.PERMISSION_GRANTED;
	}

	private void requestPermissions() {
		// When the user has denied before, an explanation dialog comes first and Aceptar triggers
		// the request. Cancelar just closes it, so nothing is requested.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permisos[0])) {
			new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("089MovilBC")
					.setMessage("Permiso necesario para poder entrar a esta sección.")
					.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(DenunciaMenuTab.this,
									permisos, PERMISSIONS_REQUEST);
						}
					}).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();

		} else {
			ActivityCompat.requestPermissions(this, permisos, PERMISSIONS_REQUEST);
		}
	}

	/**
	 * Same flow as the overload above, but for one permission given by the caller.
	 */
	private void requestPermissions(final String permiso) {
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permiso)) {
			new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("089MovilBC")
					.setMessage("Permiso necesario para poder entrar a esta sección.")
					.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(DenunciaMenuTab.this,
									new String[]{permiso}, PERMISSIONS_REQUEST);
						}
					}).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();

		} else {
			ActivityCompat.requestPermissions(this, new String[]{permiso}, PERMISSIONS_REQUEST);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSIONS_REQUEST) {
			// Only grantResults[0] is checked, which for the two-permission request is the camera;
			// an empty array counts as denied.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "Permiso garantizado", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Permiso denegado", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Reads the saved draft and sends it piece by piece over WebServiceConector; it runs on the
	 * AsyncTask background thread. Returns false when the main or fraud record gets a 0
	 * response or any later record is not accepted.
	 */
	public boolean obtenerDatos() {
		// The draft is always row 1; the DELETE statements in the result dialogs clear the same
		// id.
		final int idDenuncia = 1;
		BaseDatos datos = new BaseDatos(this);
		// c stays open for the whole send and is disconnected on each of the three return paths
		// below.
		c.conectar();
		Cursor dataD = c.select("SELECT ID_DELITO, DELITO, OBSERVACIONES, CALLE, NUMERO, "
				+ "COLONIA, ID_ESTADO, ID_MUNICIPIO, MUNICIPIO, DESCRIPCION, E_CALLES, HORA, "
				+ "NOMBRE_DENUNCIANTE, TELEFONO_DENUNCIANTE, FECHA FROM DENUNCIA " + "WHERE ID_DENUNCIA = "
				+ idDenuncia);
		// Requires the DENUNCIA row for id 1 to exist, because columns are read right after one
		// move.
		dataD.moveToNext();
		nDen.delito = dataD.getInt(0);
		// fechaHora joins FECHA (column 14), a space, and HORA (column 11), in that order.
		nDen.fechaHora = dataD.getString(14) + " " + dataD.getString(11);
		// The password from the send dialog travels with the main record.
		nDen.clave = value;

		// crime ids 247 and 248 are sent as fraud/extortion reports
		if (CatalogoDelitos.isFraudeExtorsion(nDen.delito)) {
			isFraude = true;
		} else {
			isFraude = false;
		}

		// A fraud report sends only delito, fechaHora, clave and municipio in this record; its
		// details go in the Fraude record below. CALLE is copied only when non-empty, so otherwise
		// nDen.direccion keeps the value it already had.
		if (!isFraude) {
			nDen.delitoDescripcion = dataD.getString(1);
			nDen.notas = dataD.getString(2);
			if (dataD.getString(3).length() != 0) {
				nDen.direccion = dataD.getString(3);
			}
			nDen.numCasa = dataD.getString(4);
			nDen.colonia = dataD.getString(5);
			nDen.estado = dataD.getInt(6);
			nDen.municipioDescripcion = dataD.getString(8);
			nDen.descripcion = dataD.getString(9);
			nDen.entreCalles = dataD.getString(10);
			// These two columns are found by name, while the rest are read by position in the
			// SELECT, so reordering the SELECT shifts those reads.
			nDen.nombre_denunciante = dataD.getString(dataD.getColumnIndex("NOMBRE_DENUNCIANTE"));
			nDen.telefono_denunciante = dataD.getString(dataD.getColumnIndex("TELEFONO_DENUNCIANTE"));
		}
		nDen.municipio = dataD.getInt(7);
		// respuesta is read straight from the new object, so the call has finished by the time the
		// constructor returns, here on the task's background thread.
		wsConector = new WebServiceConector(this, nDen);
		printDebugLog("respuesta " + wsConector.respuesta);
		// A 0 response rejects the report: the cursor and connection are closed and nothing else
		// is sent.
		if (wsConector.respuesta == 0) {
			printDebugLog("aqui pide guardar la denuncia");
			isDoneWS = true;
			printDebugLog("aqui pide guardar la denuncia 2");

			dataD.close();
			c.desconectar();
			return false;
		} else {
			printDebugLog("no regresó error");

			// Any non-zero response is taken as the folio; every later record (phones, payments,
			// suspects, vehicles, images, status) is tagged with it. Each of them must be accepted
			// too; one that is not keeps the draft and shows the retry dialog.
			folio = wsConector.respuesta;
			dataD.close();
			boolean anexosEnviados = true;

			// Fraud reports post a Fraude record tagged with the folio next; a 0 response stops
			// the send before any phones, payments, suspects, vehicles or images go out.
			if (isFraude) {
				Cursor fraude = c.select("SELECT TIPO_FRAUDE, NOTAS FROM LLENADO_EXTOR_FRAUDE "
						+ "WHERE ID_DENUNCIA = " + idDenuncia);
				fraude.moveToNext();
				fra.modalidad = fraude.getInt(0);
				fra.notas = fraude.getString(1);
				fra.folio = folio;
				fraude.close();
				wsConector = new WebServiceConector(this, fra);
				printDebugLog("respuesta " + wsConector.respuesta);
				if (wsConector.respuesta == 0) {
					isDoneWS = true;
					c.desconectar();
					return false;
				} else {
					printDebugLog("no regresó error");
					consec_lef = wsConector.respuesta;

					Cursor numeros_ext = c.select("SELECT TIPO_NUMERO, NUMERO FROM NUMEROS_EXTORSION "
							+ "WHERE ID_DENUNCIA = " + idDenuncia);

					// tel is one shared object refilled for each row, so every field is set again
					// on each pass before posting.
					while (numeros_ext.moveToNext()) {
						printDebugLog("folio 1" + folio);
						tel.folio = folio;
						tel.tipoLlamada = numeros_ext.getInt(0);
						tel.numeroTelefonico = numeros_ext.getString(1);
						tel.consecExt = consec_lef;
						wsConector = new WebServiceConector(this, tel);
						// The &= keeps a failure sticky while the loop still sends the remaining
						// rows; e.g. three phones where the second fails give true, false, false.
						anexosEnviados &= wsConector.resultado != null;
					}
					numeros_ext.close();

					Cursor pago_ext = c.select(
							"SELECT ID_CONCEPPAGO, CANTIDAD, TIPO_MONEDA, BANCO_CUENTA, BANCO_CUENTA_PROP, PAGO_CONSUMADO "
									+ "FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = " + idDenuncia);

					// Payments are posted the same way as the phones, each tagged with both folio
					// and consec_lef.
					while (pago_ext.moveToNext()) {
						printDebugLog("folio 2 " + pago_ext.getString(0));
						printDebugLog("folio 2 " + folio);
						pagos.folio = folio;
						pagos.conceptoPago = pago_ext.getInt(0);
						pagos.cantidad = pago_ext.getString(1);
						pagos.tipoMoneda = pago_ext.getInt(2);
						pagos.cuentaBanco = pago_ext.getString(3);
						pagos.propietarioCuenta = pago_ext.getString(4);
						pagos.pagoConsumado = pago_ext.getString(5);
						pagos.consecExt = consec_lef;
						wsConector = new WebServiceConector(this, pagos);
						anexosEnviados &= wsConector.resultado != null;
					}
					pago_ext.close();
				}
			}

			Cursor sospechoso = c.select("SELECT NOMBRE, PATERNO, MATERNO, SEXO, EDAD, APODO, LOCALIZACION, "
					+ "ID_OJOS, ID_PIEL, ID_COMPLEXION, ID_CABELLO, ANTEOJOS, ID_SENIA, DESCRIPCION "
					+ "FROM SOSPECHOSOS WHERE ID_DENUNCIA = " + idDenuncia);

			// Suspects are posted for every report type, not only fraud, each tagged with the
			// folio.
			while (sospechoso.moveToNext()) {
				printDebugLog("folio 1" + folio);
				sospe.folio = folio;
				sospe.nombre = sospechoso.getString(0);
				sospe.paterno = sospechoso.getString(1);
				sospe.materno = sospechoso.getString(2);
				// Only the first letter of SEXO is sent, so this column must be non-empty for
				// every suspect row.
				sospe.sexo = sospechoso.getString(3).substring(0, 1);
				sospe.edad = sospechoso.getString(4);
				sospe.apodo = sospechoso.getString(5);
				sospe.localizacion = sospechoso.getString(6);
				sospe.ojosColor = sospechoso.getInt(7);
				sospe.pielColor = sospechoso.getInt(8);
				sospe.complexion = sospechoso.getInt(9);
				sospe.cabelloColor = sospechoso.getInt(10);
				// An ANTEOJOS value of 1 is sent as "S"; any other value is sent as "N".
				sospe.usaAnteojos = (sospechoso.getInt(11) == 1) ? "S" : "N";
				sospe.senasPart = sospechoso.getInt(12);
				sospe.descripcion = sospechoso.getString(13);

				wsConector = new WebServiceConector(this, sospe);
				anexosEnviados &= wsConector.resultado != null;
			}
			sospechoso.close();

			Cursor vehiculo = c.select("SELECT PLACA, SERIE, MARCA, MODELO, ID_ESTADO, ID_COLOR_AUTO, ID_CLASE, "
					+ "ID_TIPO, COMENTARIOS, TIPO FROM VEHICULOS WHERE ID_DENUNCIA = " + idDenuncia);

			while (vehiculo.moveToNext()) {
				printDebugLog("folio 2 " + vehiculo.getString(0));
				printDebugLog("folio 2 " + folio);
				veh.folio = folio;
				veh.placa = vehiculo.getString(0);
				veh.serie = vehiculo.getString(1);
				veh.marca = vehiculo.getString(2);
				veh.modelo = vehiculo.getString(3);
				veh.estado = vehiculo.getInt(4);
				veh.color = vehiculo.getInt(5);
				veh.clase = vehiculo.getInt(6);
				// tipo comes from column 9 (TIPO), and comentarios from column 8.
				veh.tipo = vehiculo.getInt(9);
				veh.comentarios = vehiculo.getString(8);
				printDebugLog("folio 2 *********" + folio);
				wsConector = new WebServiceConector(this, veh);
				anexosEnviados &= wsConector.resultado != null;
			}

			// Images are read through BaseDatos rather than through c, as Multimedia objects that
			// already carry their file names.
			ArrayList<Multimedia> imagenes = datos.ConsultarMultimedia(this, idDenuncia);

			for (Multimedia imagen : imagenes) {
				imagen.folio = folio;
				// The name is recorded before the file is read, so even an unreadable image is
				// offered for deletion later.
				imagenesLista.add(imagen.nombre);

				imagen.imagenBytes = ObtenerImagenArchivo(this, imagen.nombre);
				// An image file that is missing or can't be read is not sent, and the send fails.
				if (imagen.imagenBytes == null) {
					anexosEnviados = false;
					continue;
				}
				wsConector = new WebServiceConector(this, imagen);
				anexosEnviados &= wsConector.resultado != null;
			}

			vehiculo.close();
			c.desconectar();

			printDebugLog("aqui inicia el cambio de status");
			// The status change is sent last, after all child records carry the folio, and only
			// when every one of them was accepted.
			if (anexosEnviados) {
				// Posts the folio with 0 as the status change; like the other records, a null
				// resultado counts as failure.
				wsConector = new WebServiceConector(this, folio, 0);
				anexosEnviados = wsConector.resultado != null;
			}
			printDebugLog("aqui termina el cambio de status");
			// Any rejected piece leaves wasSent unchanged and returns false, so onPostExecute
			// shows errorEnviar and the draft stays in the tables.
			if (!anexosEnviados) {
				isDoneWS = true;
				return false;
			}
			wasSent = true;
		}

		return true;
	}

	/**
	 * With no image names recorded the activity just closes. Otherwise Si closes and keeps the
	 * files, and No deletes each listed file that still exists and then closes. The dialog is
	 * shown through runOnUiThread, so callers on any thread can use this method.
	 */
	public void borrarImagenes() {
		if (imagenesLista.isEmpty()) {
			finish();
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.BorrarImagenes);
			builder.setPositiveButton(R.string.Si, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					DenunciaMenuTab.this.finish();
				}
			});
			builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					for (int i = 0; i < imagenesLista.size(); i++) {
						File f = new File(imagenesLista.get(i));
						if (f.exists()) {
							f.delete();
						}
					}
					dialog.dismiss();
					DenunciaMenuTab.this.finish();
				}
			});
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builder.create().show();
				}
			});
		}
	}

	/**
	 * onPreExecute shows a modal progress dialog, doInBackground runs obtenerDatos off the UI
	 * thread, and onPostExecute uses wasSent to choose the folio dialog or errorEnviar.
	 */
	private class enviarDenuncia extends AsyncTask<Void, Void, Void> {
		/**
		 * Each execution creates its own ProgressDialog, so a resend from errorEnviar never reuses
		 * a dismissed one.
		 */
		ProgressDialog progressDialog = new ProgressDialog(DenunciaMenuTab.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage(getResources().getText(R.string.Enviando));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (!obtenerDatos()) {
				// Resets wasSent so a success from an earlier run cannot carry over into this
				// result.
				wasSent = false;
				progressDialog.dismiss();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (wasSent) {
				// aDialogBuilder is created once in onCreate and reconfigured here for each
				// successful send.
				aDialogBuilder.setTitle(R.string.GuardarFolioTitle);
				aDialogBuilder.setMessage("FOLIO: " + folio + "\n\n"
						+ getResources().getText(R.string.GuardarFolio).toString());
				aDialogBuilder.setCancelable(false);
				printDebugLog("si entra al historico");
				aDialogBuilder.setPositiveButton(R.string.Si, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Si returns to MainMenu with gotoHistorico as the activity result, clears
						// the draft tables, and for non-fraud reports asks about the images before
						// closing.
						Bundle extras = new Bundle();
						extras.putBoolean("gotoHistorico", true);
						Intent i = new Intent(DenunciaMenuTab.this, MainMenu.class);
						i.putExtras(extras);
						Conexion eliminar = new Conexion(DenunciaMenuTab.this);
						eliminar.conectar();
						// These seven DELETE statements clear every draft table for id 1; the No
						// branch and Salir in errorEnviar run the same list.
						eliminar.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM LLENADO_EXTOR_FRAUDE WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM NUMEROS_EXTORSION WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = 1");
						eliminar.desconectar();
						// The result is set before finish so the caller receives it; the No branch
						// sets no result.
						DenunciaMenuTab.this.setResult(RESULT_OK, i);
						isDoneWS = true;
						if (!isFraude) {
							borrarImagenes();
						} else {
							finish();
						}
					}
				});
				aDialogBuilder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Conexion eliminar = new Conexion(DenunciaMenuTab.this);
						eliminar.conectar();
						eliminar.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM LLENADO_EXTOR_FRAUDE WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM NUMEROS_EXTORSION WHERE ID_DENUNCIA = 1");
						eliminar.actualizar("DELETE FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = 1");
						eliminar.desconectar();
						dialog.dismiss();
						// Fraud reports close at once, since their images are not offered for
						// deletion.
						if (!isFraude) {
							borrarImagenes();
						} else {
							finish();
						}
					}
				});
				aDialogBuilder.create().show();
			} else {
				errorEnviar();
			}

		}

	}

	/**
	 * Offers three ways out of a failed send. Reenviar reruns the whole sequence from the main
	 * record with the same password in value. Guardar keeps the draft and closes. Salir deletes
	 * the draft tables and closes.
	 */
	public void errorEnviar() {
		printDebugLog("error al Enviar*************");
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.errorEnviarTitle);
		builder.setMessage(R.string.errorEnviar);
		builder.setPositiveButton(R.string.MenuDenunciaOptionReenviar, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new enviarDenuncia().execute();
			}
		});
		builder.setNeutralButton(R.string.MenuDenunciaOptionGuardar, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// reLoad is set on the general tab before it saves, so guardarDatos runs with the
				// flag already set.
				MyActivity.reLoad = true;
				MyActivity.guardarDatos();
				dialog.dismiss();
				DenunciaMenuTab.this.finish();
			}
		});
		builder.setNegativeButton(R.string.MenuDenunciaOptionSalir, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Discarding clears the same seven tables as a successful send, but does not ask
				// about the image files.
				Conexion eliminar = new Conexion(DenunciaMenuTab.this);
				eliminar.conectar();
				eliminar.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
				eliminar.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = 1");
				eliminar.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = 1");
				eliminar.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = 1");
				eliminar.actualizar("DELETE FROM LLENADO_EXTOR_FRAUDE WHERE ID_DENUNCIA = 1");
				eliminar.actualizar("DELETE FROM NUMEROS_EXTORSION WHERE ID_DENUNCIA = 1");
				eliminar.actualizar("DELETE FROM PAGO_EXTORSION_FRAUDE WHERE ID_DENUNCIA = 1");
				eliminar.desconectar();
				DenunciaMenuTab.this.finish();
			}
		});
		builder.create().show();
		printDebugLog("error al Enviar fin*************");
	}
}
