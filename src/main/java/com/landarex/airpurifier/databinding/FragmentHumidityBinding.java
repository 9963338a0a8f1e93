/*
 * Inflates fragment_humidity and binds its single descendant, a CerenaTempGraph, under a
 * RelativeLayout root.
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

public final class FragmentHumidityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CerenaTempGraph cerenaHumidityGraph;

  private FragmentHumidityBinding(@NonNull RelativeLayout rootView,
      @NonNull CerenaTempGraph cerenaHumidityGraph) {
    this.rootView = rootView;
    this.cerenaHumidityGraph = cerenaHumidityGraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHumidityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHumidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and calls addView by hand when asked, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_humidity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHumidityBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: the null check throws directly, naming the
    // cerenaHumidityGraph resource. An element under this ID that is not a CerenaTempGraph fails
    // the assignment cast instead.
    int id = R.id.cerenaHumidityGraph;
    CerenaTempGraph cerenaHumidityGraph = ViewBindings.findChildViewById(rootView, id);
    if (cerenaHumidityGraph == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's top element is not a RelativeLayout,
    // even when the graph was found.
    return new FragmentHumidityBinding((RelativeLayout) rootView, cerenaHumidityGraph);
  }
}
