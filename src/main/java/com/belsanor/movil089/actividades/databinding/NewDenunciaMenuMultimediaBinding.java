/*
 * Binds the new_denuncia_menu_multimedia layout: a ConstraintLayout root with one ImageButton
 * found by R.id.btn_camara and exposed as btnCamara. inflate builds the tree and delegates to
 * bind. bind either returns a binding with both views set or throws a NullPointerException naming
 * the missing ID. Instances are immutable and created only through these static methods.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class NewDenunciaMenuMultimediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.btn_camara; non-null whenever a binding exists.
   */
  @NonNull
  public final ImageButton btnCamara;

  private NewDenunciaMenuMultimediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCamara) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDenunciaMenuMultimediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDenunciaMenuMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout root for bind. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.new_denuncia_menu_multimedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDenunciaMenuMultimediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_camara;
      ImageButton btnCamara = ViewBindings.findChildViewById(rootView, id);
      if (btnCamara == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new NewDenunciaMenuMultimediaBinding((ConstraintLayout) rootView, btnCamara);
    }
    // Reached only through the break, with id holding R.id.btn_camara, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
