/*
 * Binds the denuncia_menu_tab_general layout to typed fields, one per view that bind looks for by
 * id. Unlike the other tab bindings here, most fields are optional. bind checks only fifteen
 * required views: the two pickers, three Spinners, two TextViews and eight EditTexts. It leaves
 * every other field null when the inflated layout lacks it. Callers reach bind through either
 * inflate overload or by handing it a root they already have, and must null-check each @Nullable
 * field before use.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once there.
 */
public final class DenunciaMenuTabGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The buttons and the checkbox from here down to cbDenuncianteAnonimo are optional: bind stores
   * whatever findChildViewById returns, null included.
   */
  @Nullable
  public final Button btnAgregarTelefono;

  @Nullable
  public final Button btnagregarpago;

  @Nullable
  public final Button btncancelarpago;

  @Nullable
  public final Button btncancelartelefono;

  @Nullable
  public final Button btnguardarpago;

  @Nullable
  public final Button btnguardartelefono;

  @Nullable
  public final CheckBox cbDenuncianteAnonimo;

  /**
   * Required: bind throws before construction if this picker is missing, so it is never null on a
   * returned binding.
   */
  @NonNull
  public final DatePicker datePicker1;

  @NonNull
  public final EditText etCalle;

  @NonNull
  public final EditText etCalles;

  @NonNull
  public final EditText etColonia;

  @NonNull
  public final EditText etDescripcionLugar;

  @NonNull
  public final EditText etMunicipio;

  /**
   * etMunicipioExt and the other Ext fields are optional even though their counterparts without
   * Ext (etMunicipio, spEstado, spMunicipio, tvMunicipio) are required.
   */
  @Nullable
  public final EditText etMunicipioExt;

  @Nullable
  public final EditText etNombreDenunciante;

  @NonNull
  public final EditText etNumero;

  @NonNull
  public final EditText etObservaciones;

  @Nullable
  public final EditText etTelefonoDenunciante;

  @Nullable
  public final EditText etcantidad;

  @Nullable
  public final EditText etcuenta;

  @Nullable
  public final EditText etnotas;

  @Nullable
  public final EditText etpropietario;

  @Nullable
  public final EditText ettelefono;

  /**
   * The ListViews and LinearLayout containers below are all optional; a layout without them still
   * binds, so code that shows, hides or fills them must check for null first.
   */
  @Nullable
  public final ListView listViewConceptos;

  @Nullable
  public final LinearLayout llDatosContacto;

  @Nullable
  public final LinearLayout llMaltratoDeMenores;

  @Nullable
  public final LinearLayout llTelefonos;

  @Nullable
  public final LinearLayout lldelitodefault;

  @Nullable
  public final LinearLayout llfraude;

  @Nullable
  public final LinearLayout llpagos;

  @Nullable
  public final ListView lvllamadas;

  /**
   * pagoNo and pagoSi are optional RadioButtons, each looked up on its own; bind does not link
   * them to each other or to any group.
   */
  @Nullable
  public final RadioButton pagoNo;

  @Nullable
  public final RadioButton pagoSi;

  /**
   * spDelito, spEstado and spMunicipio are required; the other Spinners in this block may be null.
   */
  @NonNull
  public final Spinner spDelito;

  @NonNull
  public final Spinner spEstado;

  @Nullable
  public final Spinner spEstadoExt;

  @NonNull
  public final Spinner spMunicipio;

  @Nullable
  public final Spinner spMunicipioExt;

  @Nullable
  public final Spinner spconceptopago;

  @Nullable
  public final Spinner spmodalidad;

  @Nullable
  public final Spinner sptipollamada;

  @Nullable
  public final Spinner sptipomoneda;

  /**
   * Required like datePicker1, so both pickers are non-null on any returned binding.
   */
  @NonNull
  public final TimePicker timePicker1;

  @NonNull
  public final TextView tvDelito;

  @NonNull
  public final TextView tvMunicipio;

  @Nullable
  public final TextView tvMunicipioExt;

  /**
   * Required, and the last view bind checks, so its absence is reported only when every earlier
   * required view exists.
   */
  @NonNull
  public final EditText txtDelito;

  private DenunciaMenuTabGeneralBinding(@NonNull LinearLayout rootView,
      @Nullable Button btnAgregarTelefono, @Nullable Button btnagregarpago,
      @Nullable Button btncancelarpago, @Nullable Button btncancelartelefono,
      @Nullable Button btnguardarpago, @Nullable Button btnguardartelefono,
      @Nullable CheckBox cbDenuncianteAnonimo, @NonNull DatePicker datePicker1,
      @NonNull EditText etCalle, @NonNull EditText etCalles, @NonNull EditText etColonia,
      @NonNull EditText etDescripcionLugar, @NonNull EditText etMunicipio,
      @Nullable EditText etMunicipioExt, @Nullable EditText etNombreDenunciante,
      @NonNull EditText etNumero, @NonNull EditText etObservaciones,
      @Nullable EditText etTelefonoDenunciante, @Nullable EditText etcantidad,
      @Nullable EditText etcuenta, @Nullable EditText etnotas, @Nullable EditText etpropietario,
      @Nullable EditText ettelefono, @Nullable ListView listViewConceptos,
      @Nullable LinearLayout llDatosContacto, @Nullable LinearLayout llMaltratoDeMenores,
      @Nullable LinearLayout llTelefonos, @Nullable LinearLayout lldelitodefault,
      @Nullable LinearLayout llfraude, @Nullable LinearLayout llpagos, @Nullable ListView lvllamadas,
      @Nullable RadioButton pagoNo, @Nullable RadioButton pagoSi, @NonNull Spinner spDelito,
      @NonNull Spinner spEstado, @Nullable Spinner spEstadoExt, @NonNull Spinner spMunicipio,
      @Nullable Spinner spMunicipioExt, @Nullable Spinner spconceptopago,
      @Nullable Spinner spmodalidad, @Nullable Spinner sptipollamada, @Nullable Spinner sptipomoneda,
      @NonNull TimePicker timePicker1, @NonNull TextView tvDelito, @NonNull TextView tvMunicipio,
      @Nullable TextView tvMunicipioExt, @NonNull EditText txtDelito) {
    // Fields are assigned in parameter order; with this many positional arguments of the same
    // types, swapping two in the call from bind would still compile but bind the wrong views.
    this.rootView = rootView;
    this.btnAgregarTelefono = btnAgregarTelefono;
    this.btnagregarpago = btnagregarpago;
    this.btncancelarpago = btncancelarpago;
    this.btncancelartelefono = btncancelartelefono;
    this.btnguardarpago = btnguardarpago;
    this.btnguardartelefono = btnguardartelefono;
    this.cbDenuncianteAnonimo = cbDenuncianteAnonimo;
    this.datePicker1 = datePicker1;
    this.etCalle = etCalle;
    this.etCalles = etCalles;
    this.etColonia = etColonia;
    this.etDescripcionLugar = etDescripcionLugar;
    this.etMunicipio = etMunicipio;
    this.etMunicipioExt = etMunicipioExt;
    this.etNombreDenunciante = etNombreDenunciante;
    this.etNumero = etNumero;
    this.etObservaciones = etObservaciones;
    this.etTelefonoDenunciante = etTelefonoDenunciante;
    this.etcantidad = etcantidad;
    this.etcuenta = etcuenta;
    this.etnotas = etnotas;
    this.etpropietario = etpropietario;
    this.ettelefono = ettelefono;
    this.listViewConceptos = listViewConceptos;
    this.llDatosContacto = llDatosContacto;
    this.llMaltratoDeMenores = llMaltratoDeMenores;
    this.llTelefonos = llTelefonos;
    this.lldelitodefault = lldelitodefault;
    this.llfraude = llfraude;
    this.llpagos = llpagos;
    this.lvllamadas = lvllamadas;
    this.pagoNo = pagoNo;
    this.pagoSi = pagoSi;
    this.spDelito = spDelito;
    this.spEstado = spEstado;
    this.spEstadoExt = spEstadoExt;
    this.spMunicipio = spMunicipio;
    this.spMunicipioExt = spMunicipioExt;
    this.spconceptopago = spconceptopago;
    this.spmodalidad = spmodalidad;
    this.sptipollamada = sptipollamada;
    this.sptipomoneda = sptipomoneda;
    this.timePicker1 = timePicker1;
    this.tvDelito = tvDelito;
    this.tvMunicipio = tvMunicipio;
    this.tvMunicipioExt = tvMunicipioExt;
    this.txtDelito = txtDelito;
  }

  /**
   * Returns the LinearLayout given to bind, which is the same object the inflater produced when
   * created through inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller places the returned root in a
   * container itself if needed.
   */
  @NonNull
  public static DenunciaMenuTabGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenunciaMenuTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent;
    // the parent is still passed so it can supply the root's layout params. Attaching is then done
    // by hand with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.denuncia_menu_tab_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view below rootView in declaration order, with no null check for optional views,
   * and builds the binding only when every required view is present.
   */
  @NonNull
  public static DenunciaMenuTabGeneralBinding bind(@NonNull View rootView) {
    // Views only present in some layout variants are optional and may be null.
    int id;
    // The labeled block lets any failed required lookup jump straight to the error code after it,
    // skipping the constructor call.
    missingId: {
      // Optional lookups still overwrite id, but since they never break, id at a break always
      // holds the required view that was just checked.
      id = R.id.btnAgregarTelefono;
      Button btnAgregarTelefono = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnagregarpago;
      Button btnagregarpago = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btncancelarpago;
      Button btncancelarpago = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btncancelartelefono;
      Button btncancelartelefono = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnguardarpago;
      Button btnguardarpago = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnguardartelefono;
      Button btnguardartelefono = ViewBindings.findChildViewById(rootView, id);

      // The resource id is cb_denunciante_anonimo while the field is cbDenuncianteAnonimo; the
      // same split between underscore ids and camel-case fields holds for et_nombre_denunciante,
      // et_telefono_denunciante, ll_datos_contacto and ll_maltrato_de_menores.
      id = R.id.cb_denunciante_anonimo;
      CheckBox cbDenuncianteAnonimo = ViewBindings.findChildViewById(rootView, id);

      // First required lookup: if the layout lacks datePicker1, bind stops here and the message
      // names datePicker1 even when later required views are also missing.
      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      id = R.id.etCalle;
      EditText etCalle = ViewBindings.findChildViewById(rootView, id);
      if (etCalle == null) {
        break missingId;
      }

      id = R.id.etCalles;
      EditText etCalles = ViewBindings.findChildViewById(rootView, id);
      if (etCalles == null) {
        break missingId;
      }

      id = R.id.etColonia;
      EditText etColonia = ViewBindings.findChildViewById(rootView, id);
      if (etColonia == null) {
        break missingId;
      }

      id = R.id.etDescripcionLugar;
      EditText etDescripcionLugar = ViewBindings.findChildViewById(rootView, id);
      if (etDescripcionLugar == null) {
        break missingId;
      }

      id = R.id.etMunicipio;
      EditText etMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (etMunicipio == null) {
        break missingId;
      }

      id = R.id.etMunicipioExt;
      EditText etMunicipioExt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.et_nombre_denunciante;
      EditText etNombreDenunciante = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume between optional lookups; their order only decides which missing id
      // gets reported first.
      id = R.id.etNumero;
      EditText etNumero = ViewBindings.findChildViewById(rootView, id);
      if (etNumero == null) {
        break missingId;
      }

      id = R.id.etObservaciones;
      EditText etObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (etObservaciones == null) {
        break missingId;
      }

      id = R.id.et_telefono_denunciante;
      EditText etTelefonoDenunciante = ViewBindings.findChildViewById(rootView, id);

      id = R.id.etcantidad;
      EditText etcantidad = ViewBindings.findChildViewById(rootView, id);

      id = R.id.etcuenta;
      EditText etcuenta = ViewBindings.findChildViewById(rootView, id);

      id = R.id.etnotas;
      EditText etnotas = ViewBindings.findChildViewById(rootView, id);

      id = R.id.etpropietario;
      EditText etpropietario = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ettelefono;
      EditText ettelefono = ViewBindings.findChildViewById(rootView, id);

      id = R.id.listViewConceptos;
      ListView listViewConceptos = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_datos_contacto;
      LinearLayout llDatosContacto = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_maltrato_de_menores;
      LinearLayout llMaltratoDeMenores = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llTelefonos;
      LinearLayout llTelefonos = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lldelitodefault;
      LinearLayout lldelitodefault = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llfraude;
      LinearLayout llfraude = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llpagos;
      LinearLayout llpagos = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lvllamadas;
      ListView lvllamadas = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pagoNo;
      RadioButton pagoNo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pagoSi;
      RadioButton pagoSi = ViewBindings.findChildViewById(rootView, id);

      // Example: with spEstado present but spDelito absent, the break here leaves id equal to
      // R.id.spDelito, and the exception message ends with that resource's full name.
      id = R.id.spDelito;
      Spinner spDelito = ViewBindings.findChildViewById(rootView, id);
      if (spDelito == null) {
        break missingId;
      }

      id = R.id.spEstado;
      Spinner spEstado = ViewBindings.findChildViewById(rootView, id);
      if (spEstado == null) {
        break missingId;
      }

      id = R.id.spEstadoExt;
      Spinner spEstadoExt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.spMunicipio;
      Spinner spMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (spMunicipio == null) {
        break missingId;
      }

      id = R.id.spMunicipioExt;
      Spinner spMunicipioExt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.spconceptopago;
      Spinner spconceptopago = ViewBindings.findChildViewById(rootView, id);

      id = R.id.spmodalidad;
      Spinner spmodalidad = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sptipollamada;
      Spinner sptipollamada = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sptipomoneda;
      Spinner sptipomoneda = ViewBindings.findChildViewById(rootView, id);

      // timePicker1 is checked after all the optional Spinners, so a layout missing both etCalle
      // and timePicker1 reports etCalle.
      id = R.id.timePicker1;
      TimePicker timePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.tvDelito;
      TextView tvDelito = ViewBindings.findChildViewById(rootView, id);
      if (tvDelito == null) {
        break missingId;
      }

      id = R.id.tvMunicipio;
      TextView tvMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (tvMunicipio == null) {
        break missingId;
      }

      id = R.id.tvMunicipioExt;
      TextView tvMunicipioExt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txtDelito;
      EditText txtDelito = ViewBindings.findChildViewById(rootView, id);
      if (txtDelito == null) {
        break missingId;
      }

      // Reached only when all required views were found; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DenunciaMenuTabGeneralBinding((LinearLayout) rootView, btnAgregarTelefono,
          btnagregarpago, btncancelarpago, btncancelartelefono, btnguardarpago, btnguardartelefono,
          cbDenuncianteAnonimo, datePicker1, etCalle, etCalles, etColonia, etDescripcionLugar,
          etMunicipio, etMunicipioExt, etNombreDenunciante, etNumero, etObservaciones,
          etTelefonoDenunciante, etcantidad, etcuenta, etnotas, etpropietario, ettelefono,
          listViewConceptos, llDatosContacto, llMaltratoDeMenores, llTelefonos, lldelitodefault,
          llfraude, llpagos, lvllamadas, pagoNo, pagoSi, spDelito, spEstado, spEstadoExt,
          spMunicipio, spMunicipioExt, spconceptopago, spmodalidad, sptipollamada, sptipomoneda,
          timePicker1, tvDelito, tvMunicipio, tvMunicipioExt, txtDelito);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
