/*
 * Binds the main_menu layout, whose LinearLayout root contains five ImageButtons. inflate builds
 * the tree and always delegates to bind. bind looks up each button by ID in a fixed order and
 * builds the binding only when all five are found. The local id always holds the last ID tried, so
 * a failed lookup can be reported by name. All fields are final and set once in the private
 * constructor.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCall089;

  @NonNull
  public final ImageButton btnContent;

  @NonNull
  public final ImageButton btnDenuncia;

  @NonNull
  public final ImageButton btnParticipacion;

  @NonNull
  public final ImageButton ibAyuda;

  private MainMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCall089,
      @NonNull ImageButton btnContent, @NonNull ImageButton btnDenuncia,
      @NonNull ImageButton btnParticipacion, @NonNull ImageButton ibAyuda) {
    this.rootView = rootView;
    this.btnCall089 = btnCall089;
    this.btnContent = btnContent;
    this.btnDenuncia = btnDenuncia;
    this.btnParticipacion = btnParticipacion;
    this.ibAyuda = ibAyuda;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses a null parent and false, so the root is neither given parent
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the main_menu root itself, not the parent. A
    // true attachToParent with a null parent would fail at addView, so callers must supply a
    // parent in that case.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in this order and the block exits at the first null. For example, if
      // btnContent and ibAyuda are both absent, the exception names btnContent, and ibAyuda is
      // never searched for.
      id = R.id.btnCall089;
      ImageButton btnCall089 = ViewBindings.findChildViewById(rootView, id);
      if (btnCall089 == null) {
        break missingId;
      }

      id = R.id.btnContent;
      ImageButton btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      id = R.id.btnDenuncia;
      ImageButton btnDenuncia = ViewBindings.findChildViewById(rootView, id);
      if (btnDenuncia == null) {
        break missingId;
      }

      id = R.id.btnParticipacion;
      ImageButton btnParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipacion == null) {
        break missingId;
      }

      id = R.id.ibAyuda;
      ImageButton ibAyuda = ViewBindings.findChildViewById(rootView, id);
      if (ibAyuda == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so each button field is non-null. The
      // cast still throws ClassCastException if the root is not a LinearLayout.
      return new MainMenuBinding((LinearLayout) rootView, btnCall089, btnContent, btnDenuncia,
          btnParticipacion, ibAyuda);
    }
    // Runs only after a break, with id set to the failing button's ID; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
