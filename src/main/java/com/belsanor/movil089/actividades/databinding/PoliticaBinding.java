/*
 * Binds the politica layout: a LinearLayout root containing one CheckBox with ID cbPolitica. Both
 * inflate overloads end in bind. bind looks up the checkbox and either builds the binding or
 * throws a NullPointerException naming the missing ID. The fields are final and set only in the
 * private constructor.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class PoliticaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by R.id.cbPolitica; never null in a constructed binding.
   */
  @NonNull
  public final CheckBox cbPolitica;

  private PoliticaBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPolitica) {
    this.rootView = rootView;
    this.cbPolitica = cbPolitica;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoliticaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoliticaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind requires. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.politica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoliticaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cbPolitica;
      CheckBox cbPolitica = ViewBindings.findChildViewById(rootView, id);
      if (cbPolitica == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the checkbox is found; any other root type
      // throws ClassCastException here.
      return new PoliticaBinding((LinearLayout) rootView, cbPolitica);
    }
    // Reached only after the break, so id is R.id.cbPolitica, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
