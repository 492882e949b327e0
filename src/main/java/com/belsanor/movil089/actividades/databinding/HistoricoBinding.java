/*
 * Binds a layout whose root is a LinearLayout holding one ListView with ID listHistorico. Both
 * inflate overloads end in bind. bind looks the list up under the root and either returns a
 * binding holding both views or throws a NullPointerException naming the missing ID. The fields
 * are final and set only by the private constructor, so the static methods are the only way to get
 * an instance.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class HistoricoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by R.id.listHistorico; it is never null in a constructed binding.
   */
  @NonNull
  public final ListView listHistorico;

  private HistoricoBinding(@NonNull LinearLayout rootView, @NonNull ListView listHistorico) {
    this.rootView = rootView;
    this.listHistorico = listHistorico;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root for bind. addView is called
    // separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.historico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.listHistorico;
      ListView listHistorico = ViewBindings.findChildViewById(rootView, id);
      if (listHistorico == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout
      // raises ClassCastException here instead of the missing-view error.
      return new HistoricoBinding((LinearLayout) rootView, listHistorico);
    }
    // id still holds the ID whose lookup failed. getResourceName gives its full package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
