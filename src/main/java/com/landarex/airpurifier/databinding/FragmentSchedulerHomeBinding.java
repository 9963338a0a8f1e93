/*
 * Binds the fragment_scheduler_home layout, whose root is a CoordinatorLayout, to a
 * FloatingActionButton and a RecyclerView. inflate produces the view tree and bind looks up both
 * children by id, returning the holder or throwing if either is absent.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentSchedulerHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddSched;

  @NonNull
  public final RecyclerView rvSchedulerList;

  private FragmentSchedulerHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddSched, @NonNull RecyclerView rvSchedulerList) {
    this.rootView = rootView;
    this.fabAddSched = fabAddSched;
    this.rvSchedulerList = rvSchedulerList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned for bind. If attachToParent is
    // true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_scheduler_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulerHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fabAddSched is looked up first, so if both views are missing the exception names
      // fabAddSched.
      id = R.id.fabAddSched;
      FloatingActionButton fabAddSched = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSched == null) {
        break missingId;
      }

      id = R.id.rvSchedulerList;
      RecyclerView rvSchedulerList = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedulerList == null) {
        break missingId;
      }

      // The cast requires CoordinatorLayout to be the layout's root type; a different root throws
      // ClassCastException.
      return new FragmentSchedulerHomeBinding((CoordinatorLayout) rootView, fabAddSched,
          rvSchedulerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
