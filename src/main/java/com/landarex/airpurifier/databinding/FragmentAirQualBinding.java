/*
 * Wraps the inflated fragment_air_qual layout, whose root is a RelativeLayout, and exposes its one
 * CerenaGraphV3 child as a typed field. Both inflate overloads end in bind, which looks up the
 * graph and builds the binding through the private constructor. If the graph is absent, bind
 * throws a NullPointerException naming its id.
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
import com.landarex.airpurifier.viewgroups.CerenaGraphV3;

public final class FragmentAirQualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CerenaGraphV3 cerenaAirQulGraph;

  private FragmentAirQualBinding(@NonNull RelativeLayout rootView,
      @NonNull CerenaGraphV3 cerenaAirQulGraph) {
    this.rootView = rootView;
    this.cerenaAirQulGraph = cerenaAirQulGraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirQualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirQualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters;
    // attaching happens through addView below, which lets bind always receive the layout root
    // itself.
    View root = inflater.inflate(R.layout.fragment_air_qual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirQualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.cerena_air_qul_graph;
      CerenaGraphV3 cerenaAirQulGraph = ViewBindings.findChildViewById(rootView, id);
      if (cerenaAirQulGraph == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentAirQualBinding((RelativeLayout) rootView, cerenaAirQulGraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
