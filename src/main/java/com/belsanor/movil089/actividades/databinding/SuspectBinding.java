/*
 * Binds the suspect layout: a LinearLayout root holding a form of four RadioButtons, one Button,
 * five Spinners and seven EditTexts. inflate builds the tree and always delegates to bind. bind
 * looks up all seventeen children in a fixed order and builds the binding only when every one is
 * found. The local id always holds the ID being searched, so the first missing view is named in a
 * NullPointerException. Every field is final and set once by the private constructor, so a
 * binding, once built, always refers to the same views.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class SuspectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the seventeen public view fields is non-null in any constructed binding, because the
   * constructor is reached only after every lookup succeeds.
   */
  @NonNull
  public final RadioButton anteojosN;

  @NonNull
  public final RadioButton anteojosS;

  /**
   * This is the only Button in the binding; the other clickable children are RadioButtons.
   */
  @NonNull
  public final Button btnGuardarS;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio2;

  /**
   * Five Spinners follow, each found by an R.id of the same name as its field.
   */
  @NonNull
  public final Spinner spinnerCabello;

  @NonNull
  public final Spinner spinnerComplexion;

  @NonNull
  public final Spinner spinnerOjos;

  @NonNull
  public final Spinner spinnerOtras;

  @NonNull
  public final Spinner spinnerPiel;

  /**
   * Seven EditTexts follow, each found by the matching R.id.
   */
  @NonNull
  public final EditText txtApodo;

  @NonNull
  public final EditText txtDescripcion;

  @NonNull
  public final EditText txtEdad;

  @NonNull
  public final EditText txtLocalizacion;

  @NonNull
  public final EditText txtMaterno;

  @NonNull
  public final EditText txtPaterno;

  @NonNull
  public final EditText txtSetSuspect;

  /**
   * The private constructor only stores the arguments, so the static methods are the only way to
   * get an instance.
   */
  private SuspectBinding(@NonNull LinearLayout rootView, @NonNull RadioButton anteojosN,
      @NonNull RadioButton anteojosS, @NonNull Button btnGuardarS, @NonNull RadioButton radio0,
      @NonNull RadioButton radio2, @NonNull Spinner spinnerCabello,
      @NonNull Spinner spinnerComplexion, @NonNull Spinner spinnerOjos,
      @NonNull Spinner spinnerOtras, @NonNull Spinner spinnerPiel, @NonNull EditText txtApodo,
      @NonNull EditText txtDescripcion, @NonNull EditText txtEdad,
      @NonNull EditText txtLocalizacion, @NonNull EditText txtMaterno,
      @NonNull EditText txtPaterno, @NonNull EditText txtSetSuspect) {
    this.rootView = rootView;
    this.anteojosN = anteojosN;
    this.anteojosS = anteojosS;
    this.btnGuardarS = btnGuardarS;
    this.radio0 = radio0;
    this.radio2 = radio2;
    this.spinnerCabello = spinnerCabello;
    this.spinnerComplexion = spinnerComplexion;
    this.spinnerOjos = spinnerOjos;
    this.spinnerOtras = spinnerOtras;
    this.spinnerPiel = spinnerPiel;
    this.txtApodo = txtApodo;
    this.txtDescripcion = txtDescripcion;
    this.txtEdad = txtEdad;
    this.txtLocalizacion = txtLocalizacion;
    this.txtMaterno = txtMaterno;
    this.txtPaterno = txtPaterno;
    this.txtSetSuspect = txtSetSuspect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the suspect root rather than the parent. A true
    // attachToParent with a null parent fails at addView, so a parent must be given in that case.
    View root = inflater.inflate(R.layout.suspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and the block exits at the first null. For example, if
      // spinnerOjos and txtEdad are both missing, the exception names spinnerOjos, and nothing
      // after it is searched for.
      id = R.id.anteojosN;
      RadioButton anteojosN = ViewBindings.findChildViewById(rootView, id);
      if (anteojosN == null) {
        break missingId;
      }

      id = R.id.anteojosS;
      RadioButton anteojosS = ViewBindings.findChildViewById(rootView, id);
      if (anteojosS == null) {
        break missingId;
      }

      id = R.id.btnGuardarS;
      // The local's declared type sets the type findChildViewById returns, so a child of an
      // incompatible type under this ID fails with a ClassCastException, not a missing-view error.
      Button btnGuardarS = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarS == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      // The spinner lookups start after the four radio buttons and the button have been found, so
      // a missing radio button is always reported before any missing spinner.
      id = R.id.spinnerCabello;
      Spinner spinnerCabello = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCabello == null) {
        break missingId;
      }

      id = R.id.spinnerComplexion;
      Spinner spinnerComplexion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerComplexion == null) {
        break missingId;
      }

      id = R.id.spinnerOjos;
      Spinner spinnerOjos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOjos == null) {
        break missingId;
      }

      id = R.id.spinnerOtras;
      Spinner spinnerOtras = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOtras == null) {
        break missingId;
      }

      id = R.id.spinnerPiel;
      Spinner spinnerPiel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPiel == null) {
        break missingId;
      }

      // The text fields are searched last; a missing EditText is reported only when every radio
      // button, button and spinner was found.
      id = R.id.txtApodo;
      EditText txtApodo = ViewBindings.findChildViewById(rootView, id);
      if (txtApodo == null) {
        break missingId;
      }

      id = R.id.txtDescripcion;
      EditText txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txtEdad;
      EditText txtEdad = ViewBindings.findChildViewById(rootView, id);
      if (txtEdad == null) {
        break missingId;
      }

      id = R.id.txtLocalizacion;
      EditText txtLocalizacion = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalizacion == null) {
        break missingId;
      }

      id = R.id.txtMaterno;
      EditText txtMaterno = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterno == null) {
        break missingId;
      }

      id = R.id.txtPaterno;
      EditText txtPaterno = ViewBindings.findChildViewById(rootView, id);
      if (txtPaterno == null) {
        break missingId;
      }

      id = R.id.txtSetSuspect;
      EditText txtSetSuspect = ViewBindings.findChildViewById(rootView, id);
      if (txtSetSuspect == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new SuspectBinding((LinearLayout) rootView, anteojosN, anteojosS, btnGuardarS, radio0,
          radio2, spinnerCabello, spinnerComplexion, spinnerOjos, spinnerOtras, spinnerPiel,
          txtApodo, txtDescripcion, txtEdad, txtLocalizacion, txtMaterno, txtPaterno,
          txtSetSuspect);
    }
    // id is the ID of the view whose lookup failed, and getResourceName gives it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
