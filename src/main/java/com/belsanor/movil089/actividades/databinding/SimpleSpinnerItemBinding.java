/*
 * Binds the simple_spinner_item layout, whose root is a CheckedTextView. bind casts the root and
 * stores that single object as both rootView and text1, with no child lookups. bind throws a
 * NullPointerException for a null root and a ClassCastException for a root of any other type.
 */
package com.belsanor.movil089.actividades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belsanor.movil089.actividades.R;

public final class SimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * The same CheckedTextView as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final CheckedTextView text1;

  private SimpleSpinnerItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind. When attachToParent is true, the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this check gives a null argument a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast to CheckedTextView, so a layout whose root is a plain TextView would fail
    // here.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SimpleSpinnerItemBinding((CheckedTextView) rootView, text1);
  }
}
