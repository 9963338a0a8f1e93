/*
 * Binds a layout whose only view is a CheckedTextView, which serves both as root and as text1.
 * inflate loads R.layout.spinner_custom_layout and passes it to bind, which only null-checks and
 * casts, with no child lookup.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landarex.airpurifier.R;

public final class SpinnerCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerCustomLayoutBinding(@NonNull CheckedTextView rootView,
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
  public static SpinnerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching applies the parent's layout params; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCustomLayoutBinding bind(@NonNull View rootView) {
    // A null argument fails here with a named message even though the parameter is annotated
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView checkedTextView = (CheckedTextView) rootView;

    // rootView and text1 are the same object, so changes through either field affect one view.
    return new SpinnerCustomLayoutBinding((CheckedTextView) rootView, checkedTextView);
  }
}
