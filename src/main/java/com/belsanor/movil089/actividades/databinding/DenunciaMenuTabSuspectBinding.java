/*
 * Gives typed access to the denuncia_menu_tab_suspect layout, a LinearLayout root with one Button
 * and one ListView. inflate builds the view tree and hands its root to bind, which can also be
 * called directly on a root obtained elsewhere. bind requires both children and throws otherwise,
 * so neither field is ever null.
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

public final class DenunciaMenuTabSuspectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSuspect;

  @NonNull
  public final ListView listSospechosos;

  private DenunciaMenuTabSuspectBinding(@NonNull LinearLayout rootView, @NonNull Button btnSuspect,
      @NonNull ListView listSospechosos) {
    this.rootView = rootView;
    this.btnSuspect = btnSuspect;
    this.listSospechosos = listSospechosos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenunciaMenuTabSuspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenunciaMenuTabSuspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.denuncia_menu_tab_suspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenunciaMenuTabSuspectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSuspect;
      Button btnSuspect = ViewBindings.findChildViewById(rootView, id);
      if (btnSuspect == null) {
        break missingId;
      }

      id = R.id.listSospechosos;
      ListView listSospechosos = ViewBindings.findChildViewById(rootView, id);
      if (listSospechosos == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the type of the layout's root; any other root type fails
      // here with ClassCastException.
      return new DenunciaMenuTabSuspectBinding((LinearLayout) rootView, btnSuspect, listSospechosos);
    }
    // btnSuspect is looked up first, so when both views are missing the message names btnSuspect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
