/*
 * Binds the participacion_menu layout: a LinearLayout root with four ImageButtons, btnDummy and
 * btnLink1 to btnLink3. inflate always hands the inflated root to bind. bind searches for the
 * buttons in declaration order and stops at the first one not found, throwing a
 * NullPointerException with that button's resource name. All four must exist for a binding to be
 * built, and every field is final and set once in the private constructor.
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

public final class ParticipacionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four button fields is non-null in any constructed binding, since bind builds one
   * only after all lookups succeed.
   */
  @NonNull
  public final ImageButton btnDummy;

  @NonNull
  public final ImageButton btnLink1;

  @NonNull
  public final ImageButton btnLink2;

  @NonNull
  public final ImageButton btnLink3;

  private ParticipacionMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDummy,
      @NonNull ImageButton btnLink1, @NonNull ImageButton btnLink2,
      @NonNull ImageButton btnLink3) {
    this.rootView = rootView;
    this.btnDummy = btnDummy;
    this.btnLink1 = btnLink1;
    this.btnLink2 = btnLink2;
    this.btnLink3 = btnLink3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipacionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipacionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the participacion_menu root itself. A true attachToParent
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.participacion_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipacionMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The order here fixes which ID is reported. For example, with btnLink1 and btnLink3 both
      // missing, the message names btnLink1 and btnLink3 is never looked up.
      id = R.id.btnDummy;
      ImageButton btnDummy = ViewBindings.findChildViewById(rootView, id);
      if (btnDummy == null) {
        break missingId;
      }

      id = R.id.btnLink1;
      ImageButton btnLink1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLink1 == null) {
        break missingId;
      }

      id = R.id.btnLink2;
      ImageButton btnLink2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLink2 == null) {
        break missingId;
      }

      id = R.id.btnLink3;
      ImageButton btnLink3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLink3 == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException only once every button has been found.
      return new ParticipacionMenuBinding((LinearLayout) rootView, btnDummy, btnLink1, btnLink2,
          btnLink3);
    }
    // id holds the ID of the button that was not found, and getResourceName gives it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
