/*
 * Binds the web_layout layout, rooted in a LinearLayout, to the FrameLayout that is its single
 * bound child. The inflate overloads create the view and delegate to bind, while bind alone wraps
 * a view that already exists.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsanor.movil089.actividades.R;

public final class WebLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webViewContenedor;

  private WebLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webViewContenedor) {
    this.rootView = rootView;
    this.webViewContenedor = webViewContenedor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does so only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing webViewContenedor breaks out with its id still set, and that id becomes the
    // resource name in the exception thrown after the block.
    missingId: {
      id = R.id.webViewContenedor;
      FrameLayout webViewContenedor = ViewBindings.findChildViewById(rootView, id);
      if (webViewContenedor == null) {
        break missingId;
      }

      return new WebLayoutBinding((LinearLayout) rootView, webViewContenedor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
