/*
 * Binds the PM-level fragment layout, a RelativeLayout root holding one required
 * CerenaGraphSingleView. The inflate overloads build the view tree and pass it to bind. bind
 * returns a binding only when a view with cerena_pmlevel_graph is found beneath the root, and
 * throws with that id's name otherwise.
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
import com.landarex.airpurifier.viewgroups.CerenaGraphSingleView;

public final class FragmentAirPmLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CerenaGraphSingleView cerenaPmlevelGraph;

  private FragmentAirPmLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull CerenaGraphSingleView cerenaPmlevelGraph) {
    this.rootView = rootView;
    this.cerenaPmlevelGraph = cerenaPmlevelGraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirPmLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirPmLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it instead of the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_air_pm_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirPmLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cerena_pmlevel_graph;
      // The result is assigned to CerenaGraphSingleView, so a view of another class under this id
      // throws ClassCastException here instead of taking the missing-view path.
      CerenaGraphSingleView cerenaPmlevelGraph = ViewBindings.findChildViewById(rootView, id);
      if (cerenaPmlevelGraph == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after the graph view has been found.
      return new FragmentAirPmLevelBinding((RelativeLayout) rootView, cerenaPmlevelGraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
