/*
 * Gives typed access to the row_menu_groupheader views: an ImageView and a TextView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up imgMenu first
 * and then tvMenuLabel. bind builds the object only if both views are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class RowMenuGroupheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView tvMenuLabel;

  private RowMenuGroupheaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMenu,
      @NonNull TextView tvMenuLabel) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.tvMenuLabel = tvMenuLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuGroupheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The header root is left detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuGroupheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view handed to bind is the header root and not the
    // parent.
    View root = inflater.inflate(R.layout.row_menu_groupheader, parent, false);
    if (attachToParent) {
      // attachToParent true together with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuGroupheaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If imgMenu is missing, the block exits before tvMenuLabel is
    // checked and the message names imgMenu, even when tvMenuLabel is also absent.
    missingId: {
      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.tvMenuLabel;
      TextView tvMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new RowMenuGroupheaderBinding((LinearLayout) rootView, imgMenu, tvMenuLabel);
    }
    // Runs only after a break and turns the stored int ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
