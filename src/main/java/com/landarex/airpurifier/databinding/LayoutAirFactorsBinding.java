/*
 * Wraps layout_air_factors, a LinearLayout root with a done button and three TextViews. The
 * inflate methods build the tree and hand the root to bind. bind finds the four views by id, in
 * the order button, title, title value, then tvhealthInfovalue. It returns a binding holding them
 * or throws a NullPointerException naming the first absent id.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class LayoutAirFactorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAirFactDone;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogTitleValue;

  /**
   * The field and the id are both spelled tvhealthInfovalue, with a lowercase h and v, unlike the
   * other fields here.
   */
  @NonNull
  public final TextView tvhealthInfovalue;

  private LayoutAirFactorsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAirFactDone, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDialogTitleValue, @NonNull TextView tvhealthInfovalue) {
    this.rootView = rootView;
    this.btnAirFactDone = btnAirFactDone;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogTitleValue = tvDialogTitleValue;
    this.tvhealthInfovalue = tvhealthInfovalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirFactorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAirFactorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the addView below is called on it;
    // the inflater itself is told not to attach.
    View root = inflater.inflate(R.layout.layout_air_factors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirFactorsBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_air_fact_done;
      Button btnAirFactDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAirFactDone == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The id tv_dialog_titleValue mixes underscores and camel case; the field name
      // tvDialogTitleValue is what callers use.
      id = R.id.tv_dialog_titleValue;
      TextView tvDialogTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitleValue == null) {
        break missingId;
      }

      id = R.id.tvhealthInfovalue;
      TextView tvhealthInfovalue = ViewBindings.findChildViewById(rootView, id);
      if (tvhealthInfovalue == null) {
        break missingId;
      }

      // Built only when all four lookups found views; a root that is not a LinearLayout fails this
      // cast.
      return new LayoutAirFactorsBinding((LinearLayout) rootView, btnAirFactDone, tvDialogTitle,
          tvDialogTitleValue, tvhealthInfovalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
