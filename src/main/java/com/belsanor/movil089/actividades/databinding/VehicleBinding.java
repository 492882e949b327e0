/*
 * Binds the vehicle layout, rooted in a LinearLayout, to typed references for its eleven form
 * views: a button, five spinners and five text fields. inflate creates the layout and forwards it
 * to bind, and bind can also be called on a view already in a hierarchy. Every field is filled
 * once in the private constructor, so a VehicleBinding never holds a null child; a layout lacking
 * any of the eleven ids yields an exception instead of an object.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class VehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGuardarV;

  @NonNull
  public final Spinner spinnerClase;

  @NonNull
  public final Spinner spinnerColorV;

  @NonNull
  public final Spinner spinnerEstadoV;

  @NonNull
  public final Spinner spinnerLinea;

  @NonNull
  public final Spinner spinnerTipo;

  @NonNull
  public final EditText txtComentarios;

  @NonNull
  public final EditText txtMarca;

  @NonNull
  public final EditText txtModelo;

  @NonNull
  public final EditText txtPlaca;

  @NonNull
  public final EditText txtSerie;

  /**
   * Only bind calls this constructor, after it has checked each argument for null.
   */
  private VehicleBinding(@NonNull LinearLayout rootView, @NonNull Button btnGuardarV,
      @NonNull Spinner spinnerClase, @NonNull Spinner spinnerColorV,
      @NonNull Spinner spinnerEstadoV, @NonNull Spinner spinnerLinea, @NonNull Spinner spinnerTipo,
      @NonNull EditText txtComentarios, @NonNull EditText txtMarca, @NonNull EditText txtModelo,
      @NonNull EditText txtPlaca, @NonNull EditText txtSerie) {
    this.rootView = rootView;
    this.btnGuardarV = btnGuardarV;
    this.spinnerClase = spinnerClase;
    this.spinnerColorV = spinnerColorV;
    this.spinnerEstadoV = spinnerEstadoV;
    this.spinnerLinea = spinnerLinea;
    this.spinnerTipo = spinnerTipo;
    this.txtComentarios = txtComentarios;
    this.txtMarca = txtMarca;
    this.txtModelo = txtModelo;
    this.txtPlaca = txtPlaca;
    this.txtSerie = txtSerie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root while keeping it
    // detached; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives a break and can be
    // reported.
    int id;
    // The lookups run in a fixed order and the first null breaks out; for example if spinnerLinea
    // is absent, the five earlier checks pass, id is left as the spinnerLinea id and the later
    // text fields are never searched.
    missingId: {
      id = R.id.btnGuardarV;
      Button btnGuardarV = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarV == null) {
        break missingId;
      }

      id = R.id.spinnerClase;
      Spinner spinnerClase = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClase == null) {
        break missingId;
      }

      id = R.id.spinnerColorV;
      Spinner spinnerColorV = ViewBindings.findChildViewById(rootView, id);
      if (spinnerColorV == null) {
        break missingId;
      }

      id = R.id.spinnerEstadoV;
      Spinner spinnerEstadoV = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEstadoV == null) {
        break missingId;
      }

      id = R.id.spinnerLinea;
      Spinner spinnerLinea = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLinea == null) {
        break missingId;
      }

      id = R.id.spinnerTipo;
      Spinner spinnerTipo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipo == null) {
        break missingId;
      }

      id = R.id.txtComentarios;
      EditText txtComentarios = ViewBindings.findChildViewById(rootView, id);
      if (txtComentarios == null) {
        break missingId;
      }

      id = R.id.txtMarca;
      EditText txtMarca = ViewBindings.findChildViewById(rootView, id);
      if (txtMarca == null) {
        break missingId;
      }

      id = R.id.txtModelo;
      EditText txtModelo = ViewBindings.findChildViewById(rootView, id);
      if (txtModelo == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      EditText txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtSerie;
      EditText txtSerie = ViewBindings.findChildViewById(rootView, id);
      if (txtSerie == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new VehicleBinding((LinearLayout) rootView, btnGuardarV, spinnerClase, spinnerColorV,
          spinnerEstadoV, spinnerLinea, spinnerTipo, txtComentarios, txtMarca, txtModelo, txtPlaca,
          txtSerie);
    }
    // getResourceName converts the numeric id into its package-qualified name so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
