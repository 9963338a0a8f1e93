/*
 * Holds typed references to the views of the activity_container layout. inflate() creates the view
 * tree and hands it to bind(). bind() looks up each required child by ID and throws a
 * NullPointerException naming the first ID it cannot find. The finished object exposes the root
 * coordinator layout, the frame container and the toolbar.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordDetailsView;

  @NonNull
  public final FrameLayout frameContainerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordDetailsView, @NonNull FrameLayout frameContainerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordDetailsView = coordDetailsView;
    this.frameContainerLayout = frameContainerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done by addView below instead.
    // For that reason, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    // The root itself is used as coordDetailsView without any lookup. A layout whose root is not a
    // CoordinatorLayout fails here with ClassCastException, before any ID is checked.
    CoordinatorLayout coordDetailsView = (CoordinatorLayout) rootView;

    int id;
    // id is set before every lookup, so leaving this labeled block with break leaves id holding
    // the view that was not found.
    missingId: {
      id = R.id.frame_container_layout;
      FrameLayout frameContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameContainerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityContainerBinding((CoordinatorLayout) rootView, coordDetailsView, frameContainerLayout, toolbar);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
