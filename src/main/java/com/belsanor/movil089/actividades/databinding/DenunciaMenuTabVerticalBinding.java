/*
 * Binds the denuncia_menu_tab_vertical layout, whose root is a TabHost rather than a LinearLayout.
 * bind finds two ImageButtons, two LinearLayouts and the views with the platform ids
 * android.R.id.tabcontent and android.R.id.tabs below the root, throwing on the first one missing.
 * It stores the root twice: as rootView for getRoot and as the public tabhost field.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class DenunciaMenuTabVerticalBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final ImageButton btnEnviar;

  @NonNull
  public final ImageButton btnGuardar;

  @NonNull
  public final LinearLayout layoutSaveQuit;

  @NonNull
  public final LinearLayout layoutTabs0;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Same object as rootView, reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private DenunciaMenuTabVerticalBinding(@NonNull TabHost rootView, @NonNull ImageButton btnEnviar,
      @NonNull ImageButton btnGuardar, @NonNull LinearLayout layoutSaveQuit,
      @NonNull LinearLayout layoutTabs0, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.btnEnviar = btnEnviar;
    this.btnGuardar = btnGuardar;
    this.layoutSaveQuit = layoutSaveQuit;
    this.layoutTabs0 = layoutTabs0;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static DenunciaMenuTabVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DenunciaMenuTabVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.denuncia_menu_tab_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenunciaMenuTabVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids btn_Enviar and btn_Guardar map to the camel-case fields btnEnviar and btnGuardar.
      id = R.id.btn_Enviar;
      ImageButton btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.btn_Guardar;
      ImageButton btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.layoutSaveQuit;
      LinearLayout layoutSaveQuit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveQuit == null) {
        break missingId;
      }

      id = R.id.layoutTabs0;
      LinearLayout layoutTabs0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs0 == null) {
        break missingId;
      }

      // tabcontent and tabs use platform ids from android.R, not the app's R; TabHost.setup()
      // looks up children with these two ids, so the layout must keep them.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only the root's
      // children and would not match the root itself; the cast throws ClassCastException if the
      // layout root is not a TabHost.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new DenunciaMenuTabVerticalBinding((TabHost) rootView, btnEnviar, btnGuardar,
          layoutSaveQuit, layoutTabs0, tabcontent, tabhost, tabs);
    }
    // For the android.R ids, getResourceName resolves through the system resources, so the message
    // then names an android: resource rather than one of the app's own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
