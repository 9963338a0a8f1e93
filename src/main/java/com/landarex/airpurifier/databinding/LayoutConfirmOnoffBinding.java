/*
 * Binds the confirm layout's root, progress button and label to typed fields. inflate builds the
 * layout and passes it to bind, and bind can also be called on a view that is already inflated.
 * Either way, bind fails at once if either child is absent.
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

public final class LayoutConfirmOnoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton btnPowerYes;

  @NonNull
  public final TextView tvLabelConfirm;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private LayoutConfirmOnoffBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton btnPowerYes, @NonNull TextView tvLabelConfirm) {
    this.rootView = rootView;
    this.btnPowerYes = btnPowerYes;
    this.tvLabelConfirm = tvLabelConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters. The addView below
    // does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_confirm_onoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmOnoffBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id still naming that
    // view. For example, a missing label reaches the throw with id equal to R.id.tvLabelConfirm.
    missingId: {
      id = R.id.btn_power_yes;
      CircularProgressButton btnPowerYes = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerYes == null) {
        break missingId;
      }

      id = R.id.tvLabelConfirm;
      TextView tvLabelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after both lookups
      // have succeeded.
      return new LayoutConfirmOnoffBinding((LinearLayout) rootView, btnPowerYes, tvLabelConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
