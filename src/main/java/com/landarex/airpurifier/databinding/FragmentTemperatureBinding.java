/*
 * Binds the fragment_temperature layout, a RelativeLayout root, to its single CerenaTempGraph
 * child. inflate creates the views and bind finds that child by id. bind builds the holder if the
 * child exists and throws with its resource name if it does not.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.viewgroups.CerenaTempGraph;

public final class FragmentTemperatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CerenaTempGraph cerenaTempGraph;

  private FragmentTemperatureBinding(@NonNull RelativeLayout rootView,
      @NonNull CerenaTempGraph cerenaTempGraph) {
    this.rootView = rootView;
    this.cerenaTempGraph = cerenaTempGraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout root, not parent. When
    // attachToParent is true the root is added afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemperatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cerenaTempGraph;
      // With only one lookup, any failure leaves id as R.id.cerenaTempGraph, so the message always
      // names cerenaTempGraph.
      CerenaTempGraph cerenaTempGraph = ViewBindings.findChildViewById(rootView, id);
      if (cerenaTempGraph == null) {
        break missingId;
      }

      return new FragmentTemperatureBinding((RelativeLayout) rootView, cerenaTempGraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
