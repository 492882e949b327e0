/*
 * Binds the tab_indicator layout, whose root must be a RelativeLayout, to typed references for its
 * button and title text. Callers either use inflate, which builds the view and hands it to bind,
 * or pass an existing view straight to bind; in both cases bind resolves every child before any
 * binding object is created.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class TabIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTab;

  @NonNull
  public final TextView title;

  private TabIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTab,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnTab = btnTab;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the root is attached
    // separately by addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view just searched, so
    // the exception below names the first missing child, for example btnTab when neither view is
    // present.
    missingId: {
      id = R.id.btnTab;
      Button btnTab = ViewBindings.findChildViewById(rootView, id);
      if (btnTab == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TabIndicatorBinding((RelativeLayout) rootView, btnTab, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
