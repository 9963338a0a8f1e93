/*
 * Wraps a row_dashboard_tab view tree whose RelativeLayout root holds one required TextView,
 * idTvFeatureReading. inflate builds the tree and hands it to bind. bind looks up the text view
 * and, if it is absent, throws a NullPointerException naming the ID, so every constructed instance
 * has both fields set.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class RowDashboardTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idTvFeatureReading;

  private RowDashboardTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idTvFeatureReading) {
    this.rootView = rootView;
    this.idTvFeatureReading = idTvFeatureReading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDashboardTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated this way has no parent layout params; pass the container to the other
    // overload to have them built from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDashboardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_dashboard_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDashboardTabBinding bind(@NonNull View rootView) {
    // Only one view is required, so a plain if takes the place of a labeled block. If the view is
    // missing, the message ends in id/idTvFeatureReading.
    int id = R.id.idTvFeatureReading;
    TextView idTvFeatureReading = ViewBindings.findChildViewById(rootView, id);
    if (idTvFeatureReading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new RowDashboardTabBinding((RelativeLayout) rootView, idTvFeatureReading);
  }
}
