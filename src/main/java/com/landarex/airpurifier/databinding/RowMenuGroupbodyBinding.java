/*
 * Wraps a row_menu_groupbody tree: a LinearLayout root holding a single TextView, tvSubMenu.
 * inflate creates the tree and always passes it to bind. bind requires that text view and
 * otherwise throws a NullPointerException naming its ID, so a built instance never holds a null
 * view.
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

public final class RowMenuGroupbodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubMenu;

  private RowMenuGroupbodyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubMenu) {
    this.rootView = rootView;
    this.tvSubMenu = tvSubMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuGroupbodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root without parent layout params; the caller must attach it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuGroupbodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the row root; attaching is done by hand only on
    // request.
    View root = inflater.inflate(R.layout.row_menu_groupbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuGroupbodyBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block: a missing tvSubMenu throws at once, with its
    // resource name in the message.
    int id = R.id.tvSubMenu;
    TextView tvSubMenu = ViewBindings.findChildViewById(rootView, id);
    if (tvSubMenu == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root other than a LinearLayout throws ClassCastException here.
    return new RowMenuGroupbodyBinding((LinearLayout) rootView, tvSubMenu);
  }
}
