/*
 * Wraps a layout whose root is a single TextView. inflate builds the view tree from
 * R.layout.group_delitos and passes its root to bind, which casts the root and stores it. There
 * are no child lookups, so the only failures are a null root or a root that is not a TextView.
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

public final class GroupDelitosBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GroupDelitosBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDelitosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDelitosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs. When attachToParent is true, a non-null parent is required because
    // addView is called on it.
    View root = inflater.inflate(R.layout.group_delitos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDelitosBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null argument
    // into an exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupDelitosBinding((TextView) rootView);
  }
}
