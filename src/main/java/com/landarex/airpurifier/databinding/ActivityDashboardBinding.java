/*
 * Holds typed references for the activity_dashboard layout, whose root coordinator layout also
 * serves as coordDashboard. Two included sub-layouts are found by ID as plain views and wrapped by
 * passing them to AppbarDashboardBinding.bind and LayoutDashboardBtmBinding.bind. inflate() feeds
 * the new tree to bind(). bind() throws a NullPointerException naming the first absent ID.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppbarDashboardBinding appbarDashboard;

  @NonNull
  public final CoordinatorLayout coordDashboard;

  @NonNull
  public final LayoutDashboardBtmBinding incDashboard;

  private ActivityDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppbarDashboardBinding appbarDashboard,
      @NonNull CoordinatorLayout coordDashboard, @NonNull LayoutDashboardBtmBinding incDashboard) {
    this.rootView = rootView;
    this.appbarDashboard = appbarDashboard;
    this.coordDashboard = coordDashboard;
    this.incDashboard = incDashboard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // The attach happens by hand after inflation, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_dashboard;
      View appbarDashboard = ViewBindings.findChildViewById(rootView, id);
      if (appbarDashboard == null) {
        break missingId;
      }
      // The appbar wrapper is built as soon as its view is found, before inc_dashboard is looked
      // up. It is therefore created even when the later lookup fails and the method throws.
      AppbarDashboardBinding binding_appbarDashboard = AppbarDashboardBinding.bind(appbarDashboard);

      // This cast has no lookup and can never break out of the block. A non-CoordinatorLayout root
      // throws ClassCastException instead.
      CoordinatorLayout coordDashboard = (CoordinatorLayout) rootView;

      id = R.id.inc_dashboard;
      View incDashboard = ViewBindings.findChildViewById(rootView, id);
      if (incDashboard == null) {
        break missingId;
      }
      LayoutDashboardBtmBinding binding_incDashboard = LayoutDashboardBtmBinding.bind(incDashboard);

      // The same root object is passed twice: once as the private root that getRoot() returns, and
      // once as the public coordDashboard field.
      return new ActivityDashboardBinding(coordDashboard, binding_appbarDashboard, coordDashboard, binding_incDashboard);
    }
    // Execution reaches this point only through a break, so id holds the ID of the sub-layout that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
