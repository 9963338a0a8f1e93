/*
 * Wraps layout_anion_onoff, a LinearLayout root holding a CircularProgressButton and a TextView
 * label. Both inflate methods build the tree from the layout and call bind. bind looks up the
 * button and then the label by id, and either returns a binding with both or throws a
 * NullPointerException naming the first id it could not find.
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

public final class LayoutAnionOnoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircularProgressButton, so the view under btn_anion_yes must be that class; a view of
   * any other class there makes the lookup's assignment fail with ClassCastException.
   */
  @NonNull
  public final CircularProgressButton btnAnionYes;

  @NonNull
  public final TextView tvLabelConfirmAnion;

  private LayoutAnionOnoffBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton btnAnionYes, @NonNull TextView tvLabelConfirmAnion) {
    this.rootView = rootView;
    this.btnAnionYes = btnAnionYes;
    this.tvLabelConfirmAnion = tvLabelConfirmAnion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnionOnoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnionOnoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_anion_onoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnionOnoffBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_anion_yes;
      CircularProgressButton btnAnionYes = ViewBindings.findChildViewById(rootView, id);
      if (btnAnionYes == null) {
        break missingId;
      }

      // If btn_anion_yes is present but tvLabelConfirmAnion is absent, id has moved on to
      // R.id.tvLabelConfirmAnion, and that is the name reported.
      id = R.id.tvLabelConfirmAnion;
      TextView tvLabelConfirmAnion = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelConfirmAnion == null) {
        break missingId;
      }

      return new LayoutAnionOnoffBinding((LinearLayout) rootView, btnAnionYes, tvLabelConfirmAnion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
