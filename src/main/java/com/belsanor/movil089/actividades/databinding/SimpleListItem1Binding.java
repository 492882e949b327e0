/*
 * Binds the simple_list_item_1 layout, whose root is itself a TextView. bind does no child lookup:
 * it casts the root and stores the same object as both rootView and text1. The only failures are a
 * null root, which throws a NullPointerException, or a root that is not a TextView, which throws
 * ClassCastException.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belsanor.movil089.actividades.R;

public final class SimpleListItem1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same TextView as rootView.
   */
  @NonNull
  public final TextView text1;

  private SimpleListItem1Binding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView root because attachToRoot is false. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.simple_list_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItem1Binding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null is caught here with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView text1 = (TextView) rootView;

    return new SimpleListItem1Binding((TextView) rootView, text1);
  }
}
