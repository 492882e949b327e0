/*
 * Holds typed references to the views of the denuncia_menu_tab_car layout: a LinearLayout root
 * with one Button and one ListView. Either inflate overload builds the view tree and passes its
 * root to bind, or a caller can give bind a root it already has. bind looks up both children by id
 * and throws if either is absent, so a returned instance always has both fields non-null.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class DenunciaMenuTabCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVehicle;

  @NonNull
  public final ListView listVehiculos;

  private DenunciaMenuTabCarBinding(@NonNull LinearLayout rootView, @NonNull Button btnVehicle,
      @NonNull ListView listVehiculos) {
    this.rootView = rootView;
    this.btnVehicle = btnVehicle;
    this.listVehiculos = listVehiculos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenunciaMenuTabCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenunciaMenuTabCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.denuncia_menu_tab_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenunciaMenuTabCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnVehicle;
      Button btnVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnVehicle == null) {
        break missingId;
      }

      id = R.id.listVehiculos;
      ListView listVehiculos = ViewBindings.findChildViewById(rootView, id);
      if (listVehiculos == null) {
        break missingId;
      }

      return new DenunciaMenuTabCarBinding((LinearLayout) rootView, btnVehicle, listVehiculos);
    }
    // id still holds the lookup that failed, so if only the list is absent it equals
    // R.id.listVehiculos and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
