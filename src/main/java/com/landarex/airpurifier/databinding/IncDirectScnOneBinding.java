/*
 * Wraps the inc_direct_scn_one layout, whose root is a RelativeLayout holding one required Button,
 * btnContScreen1. You can get an instance by inflating the layout through either inflate method,
 * both of which end in bind, or by calling bind on a view tree that already exists; bind either
 * returns a complete instance or throws.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class IncDirectScnOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContScreen1;

  private IncDirectScnOneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContScreen1) {
    this.rootView = rootView;
    this.btnContScreen1 = btnContScreen1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDirectScnOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDirectScnOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, because the inflater is
    // always told not to attach. Attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.inc_direct_scn_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDirectScnOneBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.btnContScreen1;
      Button btnContScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContScreen1 == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a RelativeLayout; any other root type fails
      // here with ClassCastException.
      return new IncDirectScnOneBinding((RelativeLayout) rootView, btnContScreen1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
