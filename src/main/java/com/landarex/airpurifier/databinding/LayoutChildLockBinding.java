/*
 * Wraps layout_child_lock, a LinearLayout root with a CircularProgressButton and a TextView label,
 * following the same path as the other bindings. inflate builds the tree from the layout, and bind
 * checks both ids in order, then returns the binding or throws.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.viewgroups.progressbutton.CircularProgressButton;

public final class LayoutChildLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton btnChildYes;

  @NonNull
  public final TextView tvLabelChildLock;

  private LayoutChildLockBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton btnChildYes, @NonNull TextView tvLabelChildLock) {
    this.rootView = rootView;
    this.btnChildYes = btnChildYes;
    this.tvLabelChildLock = tvLabelChildLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. If attachToParent is true, the addView
    // below does the attaching, and a null parent would throw there.
    View root = inflater.inflate(R.layout.layout_child_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildLockBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_child_yes;
      // The lookup's target type is CircularProgressButton, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view error.
      CircularProgressButton btnChildYes = ViewBindings.findChildViewById(rootView, id);
      if (btnChildYes == null) {
        break missingId;
      }

      id = R.id.tvLabelChildLock;
      TextView tvLabelChildLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelChildLock == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout for the cast.
      return new LayoutChildLockBinding((LinearLayout) rootView, btnChildYes, tvLabelChildLock);
    }
    // For a missing button the message reads "Missing required view with ID:
    // com.landarex.airpurifier:id/btn_child_yes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
