/*
 * Binds the fragment_device_list layout, whose root is a FrameLayout, exposing a nested
 * FrameLayout container, an info TextView and a RecyclerView. inflate creates the tree and hands
 * it to bind, which resolves the three children in order. bind throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class FragmentDeviceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by id under the root; getRoot() returns the root FrameLayout instead of this field.
   */
  @NonNull
  public final FrameLayout containerDeviceList;

  @NonNull
  public final TextView deviceListInfo;

  @NonNull
  public final RecyclerView rvDeviceList;

  private FragmentDeviceListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerDeviceList, @NonNull TextView deviceListInfo,
      @NonNull RecyclerView rvDeviceList) {
    this.rootView = rootView;
    this.containerDeviceList = containerDeviceList;
    this.deviceListInfo = deviceListInfo;
    this.rvDeviceList = rvDeviceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type narrows ViewBinding's View to FrameLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout parameters; the view is attached afterwards via addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.container_device_list;
      FrameLayout containerDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (containerDeviceList == null) {
        break missingId;
      }

      id = R.id.device_list_info;
      TextView deviceListInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceListInfo == null) {
        break missingId;
      }

      // Example: if only rvDeviceList is missing, the first two lookups pass, id ends at
      // R.id.rvDeviceList, and the exception names that id.
      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentDeviceListBinding((FrameLayout) rootView, containerDeviceList,
          deviceListInfo, rvDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
