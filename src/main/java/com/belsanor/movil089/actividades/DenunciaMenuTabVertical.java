/*
 * Hosts the Delito, Sospechoso, Vehiculo and Multimedia activities as tabs of a TabHost and
 * handles the bottom Enviar and Guardar buttons. Enviar asks for confirmation, checks and stores
 * the Delito tab, asks for a password of 5 to 15 characters, and then runs the enviarDenuncia
 * AsyncTask. The task calls obtenerDatos, which reads the draft with ID_DENUNCIA = 1 from SQLite
 * and sends it through WebServiceConector. The number the service returns becomes the folio
 * attached to each suspect, vehicle and image sent after it. The fields value, folio, wasSent and
 * isDoneWS carry the password and the outcome between the dialogs, the background work and
 * onPostExecute. The result is either a folio dialog or errorEnviar, whose choices can resend,
 * save the draft or delete it.
 */
package com.belsanor.movil089.actividades;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.belsanor.movil089.R;
import com.belsanor.movil089.db.Conexion;
import com.belsanor.movil089.util.Denuncia;
import com.belsanor.movil089.util.Multimedia;
import com.belsanor.movil089.util.Sospechoso;
import com.belsanor.movil089.util.Util;
import com.belsanor.movil089.util.Vehiculo;
import com.belsanor.movil089.util.WebServiceConector;

import java.io.ByteArrayOutputStream;

/**
 * Menu principal que enlaza a las pantallas de Delito, 
 * Sospechoso, Vehiculo y Multimedia e infiere en la comunicacion con 
 * el webservice y las acciones de los botones inferiores.
 *
 * @see TabHost 
 */
public class DenunciaMenuTabVertical  extends ActivityGroup implements TabHost.TabContentFactory,  TabHost.OnTabChangeListener{
	/** The tabhost. */
	TabHost tabhost;
	
	/** The my activity. */
	DenunciaMenuGeneral MyActivity;

	/** The c. */
	Conexion c;
	
	/** The tabs. */
	LinearLayout tabs;
	
	/** The save quit. */
	LinearLayout saveQuit;
	
	/** The btn guardar. */
	ImageButton btnEnviar, btnGuardar;
	
	/** The tv tab holo. */
	TextView tvTabNoActionBar, tvTabHolo, tvTabDark, tvTabLight,tvTabDelito,tvTabSospechoso,tvTabVehiculo,tvTabMultimedia; 

	String fechaDelito;
	
	/** The delito. */
	String [] delito=null;
	
	/** The my image view. */
	ImageView myImageView ;
	
	/** The slide up. */
	Animation slideUp;

	String [][] sospechoso=null, vehiculo=null, imagen= null;
	/**
	 * A single instance is reused for every SOSPECHOSOS row in obtenerDatos, and each row
	 * overwrites its fields.
	 */
	Sospechoso sospe;
	/**
	 * This is replaced on every request. obtenerDatos reads respuesta or resultado right after
	 * each construction, so it relies on the constructor leaving the service's answer in them.
	 */
	WebServiceConector wsConector;
	
	/** The m. */
	Multimedia  mult;

	// Dialogos en Alert Dialog Builder
	/** The a dialog builder. */
	AlertDialog.Builder aDialogBuilder;
	
	/** The progThread. */
	ProgressThread progThread;
	
	/** The prog dialog. */
	ProgressDialog progDialog;
	
	/** The delay. */
	int delay = 40;
	
	/** The max bar value. */
	int maxBarValue = 400;
	
	/** The hilo. */
	Thread hilo;
	
	/** The is done ws. */
	boolean isDoneWS;
	
	/** The can continue. */
	boolean canContinue;
	
	/** The reload. */
	boolean reLoad;
	
	/** The value. */
	String value, txtValue;
	
	/** The et municipio. */
	EditText etMunicipio;
	
	/** The wasSent. */
	boolean wasSent; 
	
	/** The nDen. */
	Denuncia nDen;
	
	/** The typeBar. */
	int typeBar;
	
	/** The veh. */
	Vehiculo veh;
	
	/** The folio. */
	int folio;
	
	/** The _translate animation. */
	Animation _translateAnimation;
	
	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.denuncia_menu_tab_vertical);
		tabhost = this.findViewById(R.id.tabhost);
		// The local activity manager is needed because every tab's content is an Intent that
		// starts an activity inside this group.
		tabhost.setup(this.getLocalActivityManager());

		// Inicibalizacion de variables
		c = new Conexion(this);
		hilo = new Thread();
		aDialogBuilder = new AlertDialog.Builder(this);
		myImageView = findViewById(R.id.title);
		saveQuit = findViewById(R.id.layoutSaveQuit);
		tabs = findViewById(R.id.layoutTabs0);
		// One animation object drives all three views, and its listener below hides only the title
		// image when it ends.
		slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		myImageView.setAnimation(slideUp);
		saveQuit.setAnimation(slideUp);
		tabs.setAnimation(slideUp);
		
		// Later holds the password typed in the send dialog; obtenerDatos copies it into
		// nDen.clave.
		value = ""; // Password
		// These instances live as long as the activity and are reused on every send attempt,
		// including resends from errorEnviar.
		nDen = new Denuncia();
		sospe = new Sospechoso();
		veh = new Vehiculo();
		mult = new Multimedia();
		
		slideUp.setAnimationListener(new Animation.AnimationListener()

    	{
           @Override
           public void onAnimationEnd(Animation animation)
           {
        	   myImageView.setVisibility(View.GONE);
           }

           @Override
           public void onAnimationRepeat(Animation animation)
           {

           }

           @Override
           public void onAnimationStart(Animation animation)
           {
           }

    	});

		btnEnviar = findViewById(R.id.btn_Enviar);
		btnGuardar = findViewById(R.id.btn_Guardar);
		etMunicipio = findViewById(R.id.etMunicipio);
		Bundle extras = getIntent().getExtras();
		// Reads the "reLoad" flag from the starting intent; the Bundle returns false when the key
		// is absent.
		reLoad = extras.getBoolean("reLoad");

		btnEnviar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			/**
			 * Inicia cuadro de dialogo que pregunta continuar o se cancela la operacion
			 * En el primer caso se pide ingresar contraseña 
			 * 
			 * @see AlertDialog
			 * @see OnShowListener
			 * @see enviarDenuncia
			 */
			public void onClick(View v) 
			{
				openContextMenu(btnEnviar);
				AlertDialog.Builder builder = new AlertDialog.Builder(DenunciaMenuTabVertical.this);
				builder.setTitle(R.string.EnviarDenunciaTitle);
				builder.setMessage(R.string.EnviarDenuncia);
				builder.setPositiveButton(R.string.continuar, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) 
					{
						// If the Delito tab is invalid, the code switches to tab 0 (Delito, the
						// first tab added) and shows an alert. Nothing is saved or sent in that
						// case.
						if (MyActivity.contenidoValido() == false) 
						{
							tabhost.setCurrentTab(0);
							AlertDialog.Builder builder = new AlertDialog.Builder(DenunciaMenuTabVertical.this);
							builder.setTitle(R.string.alertaTitle);
							builder.setMessage(R.string.alerta);
							builder.setNeutralButton(R.string.alertaCerrar, null);
							builder.show();
							return;
						}
						// Stores the Delito tab first, because obtenerDatos reads the report from
						// the DENUNCIA table, not from the tab's views.
						MyActivity.guardarDatos();
						
						AlertDialog.Builder builderPass = new AlertDialog.Builder(DenunciaMenuTabVertical.this);
	                    builderPass.setMessage(R.string.alertaPassword);
	                    builderPass.setCancelable(false);
	                    
						final EditText pass = new EditText(DenunciaMenuTabVertical.this);
						pass.setSingleLine();
						builderPass.setView(pass);
	                    // Together with the check in afterTextChanged, this limits an accepted
	                    // password to 5 to 15 characters.
	                    pass.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
						// Size is in pixels: 200 wide and 40 high.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200,40);
						pass.setLayoutParams(params);
						pass.setHint(R.string.contraseniaHint);
						builderPass.setPositiveButton(R.string.continuar, new DialogInterface.OnClickListener() 
						{
	                        public void onClick(DialogInterface dialog, int id) 
	                        {
                        		Util.printDebugLog("click ");
                                dialog.dismiss();
								// A new task object is needed for each send because an AsyncTask
								// instance can be executed only once.
								new enviarDenuncia().execute();
	                        }
	                    });
	                    
	                    // The dialog is created before the watcher is attached so the watcher can
	                    // reach the dialog's positive button.
	                    final AlertDialog alert = builderPass.create();
						pass.addTextChangedListener(new TextWatcher ()
						{

	    					public void onTextChanged(CharSequence s, int start, int before, int count) 
	    					{

	    					}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after)
							{

								
							}

							@Override
							public void afterTextChanged(Editable s) 
							{

		                    	// Runs on every edit. For example, "abcd" (4 characters) disables
		                    	// Continuar and "abcde" (5) enables it.
		                    	value = pass.getText().toString();                    	
	                    		if(value.length()<5)
	                    			alert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	                    		else
	                    			alert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
							}
	                    });
						// getButton only returns the button once the dialog has been shown, so the
						// initial disable is done in the show listener; the field is empty at that
						// point.
						alert.setOnShowListener(new DialogInterface.OnShowListener() 
						{
	                        @Override
	                        public void onShow(DialogInterface dialog) 
	                        {
	                        	Button alertButton=((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
	                            alertButton.setEnabled(false);
	                        }
	                    });
	                    alert.show();
						
						// Closes the confirmation dialog only after the password dialog is already
						// visible.
						dialog.dismiss();
					}

				});
				builder.setNegativeButton(R.string.cancelar,new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.dismiss();						
					}
				});
				builder.create().show();
		}
		});
		btnGuardar.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Saves the Delito tab and closes the screen without contacting the web service.
				MyActivity.guardarDatos();
				Toast.makeText(getApplicationContext(), R.string.denunciaGuardada, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
        // verify if the tab bar is vertical or horizontal
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// In landscape the tab strip is laid out vertically; portrait keeps the widget's
			// default orientation.
			tabhost.getTabWidget().setOrientation(LinearLayout.VERTICAL);
			System.out.println("si entra aqui");
        }
		// Se agregan las tabs
		{
	        // The order of addTab sets the tab indices: 0 is Delito, 1 Sospechoso, 2 Vehiculo, 3
	        // Multimedia. The setCurrentTab(0) call in the send listener depends on this order.
	        Intent intent = new Intent(this, DenunciaMenuGeneral.class);
	        tabhost.addTab(tabhost.newTabSpec("Delito").setIndicator(createIndicatorView(tabhost,"Delito")).setContent(intent));
	    
	        Intent intent1 = new Intent(this, DenunciaMenuSuspect.class);
	        tabhost.addTab(tabhost.newTabSpec("Sospechoso").setIndicator(createIndicatorView(tabhost,"Sospechoso")).setContent(intent1));
	    
	        Intent intent2 = new Intent(this, DenunciaMenuVehicle.class);
	        tabhost.addTab(tabhost.newTabSpec("Vehiculo").setIndicator(createIndicatorView(tabhost,"Vehiculo")).setContent(intent2));

	        Intent intent3 = new Intent(this, DenunciaMenuMultimedia.class);
	        tabhost.addTab(tabhost.newTabSpec("Multimedia").setIndicator(createIndicatorView(tabhost,"Multimedia")).setContent(intent3));

	        tabhost.setOnTabChangedListener(this);
	        
	        // Adding the first tab makes it current, so the current activity here is the
	        // DenunciaMenuGeneral of the Delito tab. The send and save handlers use it through
	        // MyActivity.
	        MyActivity = (DenunciaMenuGeneral) getCurrentActivity();
        }
	}	

	/**
	 * Fija la orientacion solicitada segun la orientacion actual.
	 *
	 * @param newConfig the new config
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);   
	    // Locks the requested orientation to whichever one the device has just reached; any other
	    // value clears the lock.
	    int orientation = getResources().getConfiguration().orientation;
	    switch(orientation)
	    {
	        case Configuration.ORIENTATION_LANDSCAPE:
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	           findViewById(android.R.id.content).invalidate();
	           break;
	        case Configuration.ORIENTATION_PORTRAIT:
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	           findViewById(android.R.id.content).invalidate();
	           break;
	        default:
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	 }
	}
	

	/**
	 * Crea la vista del indicador de cada tab.
	 */
private View createIndicatorView(TabHost tabHost, CharSequence label) 
	{
	final int tabHeight = 40;
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated against the tab widget for layout parameters but not attached, because addTab
    // attaches the indicator itself.
    View tabIndicator = inflater.inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
    float scale = getResources().getDisplayMetrics().density;
    // Converts 40 dp to pixels with rounding. For example, density 1.5 gives 40 * 1.5 + 0.5 =
    // 60.5, which becomes 60 px; density 2.0 gives 80 px.
    int heightPixels = (int) (tabHeight * scale + 0.5f);
    final Button tab = tabIndicator.findViewById(R.id.btnTab);
    tab.setHeight(heightPixels);
    tab.setText(label);
    tab.setGravity(Gravity.CENTER);
    tab.setTextColor(Color.WHITE);
    TextView title = tabIndicator.findViewById(R.id.title);
    title.setHeight(heightPixels);
    title.setText(label);
    title.setGravity(Gravity.CENTER);
    title.setTextColor(Color.WHITE);
    return tabIndicator;
}
    /** 
     * This dialog just helps to wait for webservice and progressbar completeness.	 
     */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		
		// A progress thread starts each time this dialog is created. The handler later dismisses
		// it with typeBar, so the dialog must have been shown with that id.
		progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setMessage(getResources().getString(R.string.Enviando));
        // Creates the thread that drives the progress updates
        progThread = new ProgressThread(handler);
        progThread.start();
        return progDialog;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View btnEnviar, ContextMenu.ContextMenuInfo menuInfo) 
	{
		if(menu == this.btnEnviar && btnEnviar == this.btnEnviar && menuInfo == this.btnEnviar)
		super.onCreateContextMenu(menu, btnEnviar, menuInfo);
		// The header text is fixed here, and the items come from the menu_enviar resource.
		menu.setHeaderTitle("¿Desea enviar la denuncia?");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_enviar, menu);
	}
	

	/**
	 * Obtener txt value.
	 *
	 * @return the txt value
	 */
	public String getTxtValue()
	{
		// An empty stored text is reported to callers as null.
		if(txtValue.length() == 0)
			return null;
		
		return txtValue;
	}

	/**
	 * Guardar general.
	 */
	public void guardarGeneral()
	{
		MyActivity.guardarDatos();
		
	}

	/**
	 * Handler, handles thread and progressbar depending on webservice's response.
	 */
	final Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// total is the countdown value ProgressThread sent, starting at maxBarValue.
			int total = msg.getData().getInt("total");
			progDialog.setProgress(total);
			
			// isDoneWS is set once a send finishes. The dialog is then closed, the thread told to
			// stop, and the flag cleared for the next send.
			if(isDoneWS)
			{
				dismissDialog(typeBar);
				progThread.setState(ProgressThread.DONE);
				isDoneWS = false;
			}
			else if(total>0)
				return;

				dismissDialog(typeBar);
			progThread.setState(ProgressThread.DONE);
		}
	};
		
    /**
     * Nested class that performs progress calculations.
     */
    private class ProgressThread extends Thread
    {
    	// States
    	/** The Constant DONE. */
    	static final int DONE = 0;
    	
    	/** The Constant RUNNING. */
	static final int RUNNING = 1;  

	// Member Vars
	Handler mHandler;
	
	/** The state. */
	int mState;
	
	/** The total. */
	int total;
	
    	// Constructor to set the handler
		/**
		 * Instantiates a new progress thread.
		 *
		 * @param h the h
		 */
	ProgressThread(Handler h)
	{			
		// Messages go to this handler, which runs handleMessage on the main thread.
		mHandler = h;
	}
	
    	/* (non-Javadoc)
    	 * @see java.lang.Thread#run()
    	 */
    	@Override 
    	public void run()
    	{
    		// Gives this thread its own Looper; after the countdown, Looper.loop keeps it
    		// processing its message queue.
    		Looper.prepare();
    		mState = RUNNING;   
    		total = maxBarValue;

    		// The loop ends only when the handler calls setState(DONE) after the service finishes
    		// or the countdown reaches zero.
    		while (mState == RUNNING)
    		{
    			// The method Thread.sleep throws an InterruptedException if Thread.interrupt() 
    			// were to be issued while thread is sleeping; the exception must be caught.

    			try
    			{
    				// Control speed
    				Thread.sleep(delay);
    			}
    			catch (InterruptedException e)
    			{
    				Log.e("ERROR", "Thread was Interrupted");
    			}
    			
    			// Each tick sends the current total and then decrements it, so the values run 400,
    			// 399, 398 and so on.
    			Message msg = mHandler.obtainMessage();
    			Bundle b = new Bundle();
    			
    			
    			b.putInt("total", total);
    			msg.setData(b);
    			mHandler.sendMessage(msg);			
    			total--;
    		}
    		
    		Util.printDebugLog("sali?");
    		Looper.loop();

    	}
    	
    	// Set current state
    	/**
    	 * Sets the state.
    	 *
    	 * @param state the new state
    	 */
    	
    	public void setState(int state)
    	{
    		mState = state;
    		Util.printDebugLog("aqui pide guardar la denuncia");
    	}
    }

	/**
	 * Obtiene los datos de Denuncia, Sospechoso, Vehiculo y Multimedia 
	 * seleccionados previamente con sqlite y los envia por medio de WebServiceConector
	 * 
	 * @return boolean T/F segun los datos se hayan obtenido correctamente
	 * @else en caso de error regresa false
	 * @see WebServiceConector
	 */
	public boolean obtenerDatos()
	{
		c.conectar();
		Cursor cursor;
		// Only the draft with ID_DENUNCIA = 1 is read. Columns are read by position in SELECT
		// order, so 0 is ID_DELITO and 11 is HORA.
		cursor = c.select("SELECT ID_DELITO, DELITO, OBSERVACIONES, CALLE, NUMERO, COLONIA, ID_ESTADO," +
						  " ID_MUNICIPIO, MUNICIPIO, DESCRIPCION, E_CALLES, HORA FROM DENUNCIA WHERE ID_DENUNCIA = 1");
		cursor.moveToNext();
		nDen.delito = cursor.getInt(0);
		nDen.delitoDescripcion = cursor.getString(1);
		nDen.notas = cursor.getString(2);
		// Joins the date kept by the Delito tab with the stored HORA, separated by one space.
		nDen.fechaHora = MyActivity.fechaDelito + " "+cursor.getString(11);
		// An empty CALLE leaves nDen.direccion as it was; because nDen is reused, that can be the
		// value from an earlier attempt.
		if(cursor.getString(3).length()!=0)
			nDen.direccion = cursor.getString(3);
		nDen.numCasa = cursor.getString(4);
		nDen.colonia = cursor.getString(5);
		nDen.estado = cursor.getInt(6);
		nDen.municipio = cursor.getInt(7);
		nDen.municipioDescripcion = cursor.getString(8);
		nDen.descripcion = cursor.getString(9);
		nDen.entreCalles = cursor.getString(10);
		nDen.clave =  value;


		wsConector = new WebServiceConector(this, nDen);
		Util.printDebugLog("respuesta "+wsConector.respuesta);

		// A response of 0 means the main report was not accepted. isDoneWS lets the progress
		// handler close, and no suspect, vehicle or image is sent.
		if(wsConector.respuesta == 0)
		{
			Util.printDebugLog("aqui pide guardar la denuncia");
			isDoneWS = true;
			Util.printDebugLog("aqui pide guardar la denuncia 2");

			cursor.close();
			c.desconectar();
			return false;
		}
		
		Util.printDebugLog("no regresó error");
		// Any nonzero response is the folio that ties each later attachment to this report.
		folio = wsConector.respuesta;
		cursor.close();
		// Each suspect, vehicle and image must be accepted too; one that is not keeps the local
		// rows and shows errorEnviar.
		boolean anexosEnviados = true;

		cursor = c.select("SELECT NOMBRE, PATERNO, MATERNO, SEXO, EDAD, APODO, LOCALIZACION, ID_OJOS," +
				  		  " ID_PIEL, ID_COMPLEXION, ID_CABELLO, ANTEOJOS, ID_SENIA, DESCRIPCION FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
		while(cursor.moveToNext())
		{
			Util.printDebugLog("folio 1"+folio);
			sospe.folio = folio;
			sospe.nombre= cursor.getString(0);		
			sospe.paterno= cursor.getString(1);
			sospe.materno= cursor.getString(2);
			// Only the first character of SEXO is sent.
			sospe.sexo = cursor.getString(3).substring(0,1);
			sospe.edad= cursor.getString(4);
			sospe.apodo= cursor.getString(5);		
			sospe.localizacion= cursor.getString(6);
			sospe.ojosColor = cursor.getInt(7);
			sospe.pielColor = cursor.getInt(8);			
			sospe.complexion = cursor.getInt(9);
			sospe.cabelloColor = cursor.getInt(10);
			// A stored 1 becomes "S"; any other value becomes "N".
			sospe.usaAnteojos = cursor.getInt(11)==1?"S":"N";			
			sospe.senasPart = cursor.getInt(12);
			sospe.descripcion = cursor.getString(13);
			wsConector = new WebServiceConector(this, sospe);
			// A null resultado marks the batch as failed, but the loop still sends the remaining
			// rows.
			anexosEnviados &= wsConector.resultado != null;
		}
		cursor.close();

		cursor = c.select("SELECT PLACA, SERIE, MARCA, MODELO, ID_ESTADO, ID_COLOR_AUTO," +
						  " ID_CLASE, ID_TIPO, COMENTARIOS, TIPO FROM VEHICULOS WHERE ID_DENUNCIA = 1");
		while(cursor.moveToNext())
		{	
			Util.printDebugLog("folio 2 "+cursor.getString(0));
			Util.printDebugLog("folio 2 "+folio);
			// veh.tipo is taken from column 9 (TIPO), and comentarios from column 8.
			veh.folio = folio;
			veh.placa = cursor.getString(0);
			veh.serie = cursor.getString(1);
			veh.marca = cursor.getString(2);
			veh.modelo = cursor.getString(3);
			veh.estado = cursor.getInt(4);
			veh.color = cursor.getInt(5);
			veh.clase = cursor.getInt(6);
			veh.tipo = cursor.getInt(9);
			veh.comentarios = cursor.getString(8);
			Util.printDebugLog("folio 2 *********"+folio);

			wsConector = new WebServiceConector(this, veh);
			anexosEnviados &= wsConector.resultado != null;
		}
		cursor.close();
		
		cursor = c.select("SELECT RUTA_IMAGEN FROM IMAGENES WHERE ID_DENUNCIA = 1");
		while(cursor.moveToNext())
		{
			Util.printDebugLog("folio "+folio);

			String imagePath = cursor.getString(0);
			int j =0;
			int k =0;
			// Posiciones de la ultima '/' y del ultimo '.' de la ruta
			for(int i = 0; i < imagePath.length(); i++)
			{
				if(imagePath.charAt(i)=='/')
					j = i;
				if(imagePath.charAt(i)=='.')
					k = i;
			}
			// For example, "/sdcard/fotos/img.jpg" leaves j at the last '/' and k at the last '.',
			// giving nombre "img" and extension "jpg".
			mult.nombre = imagePath.substring(j+1, k);
			mult.extension = imagePath.substring(k+1);
			mult.folio = folio;
			ByteArrayOutputStream baos =null;
			Bitmap bitMap;
			try
			{
				baos = new ByteArrayOutputStream();
				bitMap = reducirImagen(imagePath);
											
				// An extension containing "png" is encoded as PNG, and anything else as JPEG, both
				// at quality 100.
				if(mult.extension.contains("png"))
					bitMap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				else
					bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// The same stream is kept both as a stream and as a byte array on the Multimedia
				// object before it is sent.
				mult.imagen = baos;
				mult.imagenBytes = baos.toByteArray();
			}
			catch(Exception e)
			{
				// An image that can't be read or compressed is not sent with the previous bytes
				anexosEnviados = false;
				continue;
			}
			wsConector = new WebServiceConector(this, mult);
			anexosEnviados &= wsConector.resultado != null;
		}
		cursor.close();
		c.desconectar();
		// If any attachment failed, wasSent is not set here. onPostExecute will then show
		// errorEnviar, whose Reenviar option resends everything, including the main report.
		if(!anexosEnviados)
		{
			isDoneWS = true;
			return false;
		}
		// Set only when the main report got a folio and everything after it was accepted;
		// onPostExecute reads it to pick the folio dialog or the error dialog.
		wasSent = true;
		return true;
	}
	
	/**
	 * Reducir imagen.
	 *
	 * @param imagenPath the imagen path
	 * @return the bitmap
	 */
	public Bitmap reducirImagen(String imagenPath)
	{
		// Images at most 640 pixels wide are returned exactly as decoded.
		Bitmap bitMap = BitmapFactory.decodeFile(imagenPath);
		int imageWidth =  bitMap.getWidth();
		 
		if(imageWidth<=640)
			return bitMap;		
		
		// Downsampling happens only when both sides are at least 640. Each pass decodes again with
		// a larger inSampleSize until one side drops below 640. A 1200x500 image skips the loop
		// and is returned at full size.
		if( ((bitMap.getWidth()>=640)&&(bitMap.getHeight()>=640)))
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;

			 while ((bitMap.getWidth()>=640)&&(bitMap.getHeight()>=640))
			 {
				 options.inSampleSize++;
				 bitMap= BitmapFactory.decodeFile(imagenPath, options);
			  }
		}
		
		return bitMap;
	}
	
	/**
	 * Muestra una alerta de error con las opciones de reenviar, guardar o salir.
	 * 
	 * @see {@link WebServiceConector}
	 */
	public void errorEnviar()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(DenunciaMenuTabVertical.this);
		builder.setTitle(R.string.errorEnviarTitle);
		builder.setMessage(R.string.errorEnviar);
		// Reenviar starts a new task that reuses the password still held in value.
		builder.setPositiveButton(R.string.MenuDenunciaOptionReenviar, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new enviarDenuncia().execute();
				
			}
		});
		builder.setNeutralButton(R.string.MenuDenunciaOptionGuardar, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sets the Delito tab's reLoad flag before saving, then closes this screen.
				MyActivity.reLoad = true;
				MyActivity.guardarDatos();
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton(R.string.MenuDenunciaOptionSalir, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Salir deletes the draft's rows from all four tables and closes without a result.
				Conexion conexion = new Conexion(DenunciaMenuTabVertical.this);
				conexion.conectar();
				conexion.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
				conexion.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = 1");
				conexion.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = 1");
				conexion.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = 1");
				conexion.desconectar();
				finish();
			}
		}); 
		builder.create().show();	
	}
	
	/**
	 * Ejecuta en un hilo el metodo obtenerDatos()
	 * y despues se manda a llamar a abrir historico para salir de los tabs
	 * 
	 * @see obtenerDatos()
	 */
	public void enviarDenuncia()
	{
		// Runs obtenerDatos on a plain thread with its own Looper. Because abrirHistorico returns
		// true, this path then deletes the draft rows and returns RESULT_OK with gotoHistorico to
		// MainMenu.
		new Thread()
		{
			public void run()
			{
				Looper.prepare();
				obtenerDatos();
				if(abrirHistorico())
				{
					// Salir
					Bundle extras = new Bundle();
					extras.putBoolean("gotoHistorico", true);
					Intent data = new Intent(DenunciaMenuTabVertical.this, MainMenu.class);
					data.putExtras(extras);
					Conexion conexion = new Conexion(DenunciaMenuTabVertical.this);
					conexion.conectar();
					conexion.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
					conexion.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = 1");
					conexion.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = 1");
					conexion.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = 1");
					conexion.desconectar();
					setResult(RESULT_OK, data);
					isDoneWS = true;
					finish();
				}
				Looper.loop();
			}
		}.start();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.TabHost.TabContentFactory#createTabContent(java.lang.String)
	 */
	@Override
	public View createTabContent(String tag) 
	{
		// Returns a TextView showing the tag. The tabs added in onCreate use intents as content
		// instead of this factory.
		TextView txtV = new TextView(this);
        txtV.setText("current tab "+tag);
        return txtV;
	}

	/**
	 * Abrir historico.
	 *
	 * @return true, if successful
	 */
	public boolean abrirHistorico()
	{
		// Always returns true, so callers that check it take their success branch.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.String)
	 */
	@Override
	public void onTabChanged(String tabId) 
	{
	}

	/**
	 * Sets the txt value.
	 *
	 * @param txtValue the new txt value
	 */
	public void setTxtValue(String txtValue)
	{
		this.txtValue = txtValue;
	}
	 private class enviarDenuncia extends AsyncTask<Void, Void, Void>
	 {
         /**
          * Each task execution gets its own non-cancelable progress dialog.
          */
         ProgressDialog progressDialog = new ProgressDialog(DenunciaMenuTabVertical.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
            progressDialog.setMessage(getResources().getText(R.string.Enviando));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			// Runs on a background thread, so obtenerDatos's network calls and database reads stay
			// off the UI thread.
			if(obtenerDatos() == false)//error
			{
				wasSent = false;
				progressDialog.dismiss();
				return null;
			}
			abrirHistorico();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			
			// onPostExecute runs on the UI thread, which makes it safe to build dialogs here.
			progressDialog.dismiss();
			
			// wasSent chooses between the folio dialog and errorEnviar.
			if(wasSent)
			{
				aDialogBuilder.setTitle(R.string.GuardarFolioTitle);
				// The message shows "FOLIO: " followed by the number, two blank lines, and the
				// GuardarFolio text.
				aDialogBuilder.setMessage("FOLIO: "+folio+"\n\n"+getResources().getText(R.string.GuardarFolio).toString());
				aDialogBuilder.setCancelable(false);
			Util.printDebugLog("si entra al historico");
			     aDialogBuilder.setPositiveButton(R.string.Si, new DialogInterface.OnClickListener()
		    	 {
				    @Override
				    public void onClick(DialogInterface dialog, int which)
				    {
                         // Guardar info en historico
					     dialog.dismiss();
					     // Si deletes the draft rows and returns RESULT_OK with gotoHistorico set,
					     // so MainMenu can open the history.
					     Bundle extras = new Bundle();
					     extras.putBoolean("gotoHistorico", true);
					     Intent data = new Intent(DenunciaMenuTabVertical.this, MainMenu.class);
					     data.putExtras(extras);
					     Conexion conexion = new Conexion(DenunciaMenuTabVertical.this);
					     conexion.conectar();
					     conexion.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
					     conexion.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = 1");
					     conexion.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = 1");
					     conexion.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = 1");
					     conexion.desconectar();
					     setResult(RESULT_OK, data);
					     isDoneWS = true;
					     finish();
				    } 
			     });

			        // Cancelar
		     	aDialogBuilder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() 
		        {
			         public void onClick(DialogInterface dialog, int id) 
			         {
				        // BORRAR
				         Conexion conexion = new Conexion(DenunciaMenuTabVertical.this);
					     conexion.conectar();
					     conexion.actualizar("DELETE FROM SOSPECHOSOS WHERE ID_DENUNCIA = 1");
					     conexion.actualizar("DELETE FROM VEHICULOS WHERE ID_DENUNCIA = 1");
					     conexion.actualizar("DELETE FROM DENUNCIA WHERE ID_DENUNCIA = 1");
					     conexion.actualizar("DELETE FROM IMAGENES WHERE ID_DENUNCIA = 1");
					     conexion.desconectar();
                         finish();
			             dialog.dismiss();
			             }
			     });
		     	aDialogBuilder.create().show();
			}
			else 
			{
				// Failure of either the main report or any attachment ends here, with options to
				// resend, save or exit.
				errorEnviar();
			}

			Util.printDebugLog("aqui pinta");
		}
	 
	 }
}
