/*
 * Binds the main_view layout, whose root is a TabHost. The root is exposed both as getRoot() and
 * as tabHost, while the TabWidget and FrameLayout are found by the framework IDs android.R.id.tabs
 * and android.R.id.tabcontent, the IDs TabHost uses for its tab strip and content area. bind fails
 * with a NullPointerException naming whichever of the two is missing first.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class MainViewBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  /**
   * The same object as rootView, since bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  private MainViewBinding(@NonNull TabHost rootView, @NonNull TabHost tabHost,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TabHost root because attachToRoot is false. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a TabHost throws
      // ClassCastException before either child is searched for.
      TabHost tabHost = (TabHost) rootView;

      // These IDs come from the platform's android.R, not the app's R, so the layout must use the
      // framework IDs for these views.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new MainViewBinding((TabHost) rootView, tabHost, tabcontent, tabs);
    }
    // id is tabcontent's ID if that lookup failed, or tabs' ID if only the second failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
