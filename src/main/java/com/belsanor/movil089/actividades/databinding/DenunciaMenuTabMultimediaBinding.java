/*
 * Wraps the denuncia_menu_tab_multimedia layout: a LinearLayout root holding two ImageButtons, a
 * TableLayout and a ListView, all of them required. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up the four children by id in a fixed order and throws
 * on the first one missing, so every field of a returned instance is non-null.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class DenunciaMenuTabMultimediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCamara;

  @NonNull
  public final ImageButton btnGaleria;

  @NonNull
  public final TableLayout imgTable;

  @NonNull
  public final ListView lvMultimedia;

  private DenunciaMenuTabMultimediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCamara, @NonNull ImageButton btnGaleria,
      @NonNull TableLayout imgTable, @NonNull ListView lvMultimedia) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
    this.btnGaleria = btnGaleria;
    this.imgTable = imgTable;
    this.lvMultimedia = lvMultimedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenunciaMenuTabMultimediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenunciaMenuTabMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root; addView then
    // attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.denuncia_menu_tab_multimedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenunciaMenuTabMultimediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCamara;
      ImageButton btnCamara = ViewBindings.findChildViewById(rootView, id);
      if (btnCamara == null) {
        break missingId;
      }

      id = R.id.btnGaleria;
      ImageButton btnGaleria = ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.imgTable;
      TableLayout imgTable = ViewBindings.findChildViewById(rootView, id);
      if (imgTable == null) {
        break missingId;
      }

      // The resource id is lv_multimedia while the field is lvMultimedia, so searching for the
      // field name alone will not find this id.
      id = R.id.lv_multimedia;
      ListView lvMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (lvMultimedia == null) {
        break missingId;
      }

      return new DenunciaMenuTabMultimediaBinding((LinearLayout) rootView, btnCamara, btnGaleria,
          imgTable, lvMultimedia);
    }
    // If btnCamara is present but btnGaleria is not, id still equals R.id.btnGaleria here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
