/*
 * Binds the fragment_device_info layout, a RelativeLayout holding a RecyclerView and an error
 * TextView, into typed fields. Both inflate overloads finish in bind, which finds the two children
 * in order and throws a NullPointerException naming the first absent id.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView devInfoRCV;

  @NonNull
  public final TextView tvDeviceInfoErr;

  private FragmentDeviceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView devInfoRCV, @NonNull TextView tvDeviceInfoErr) {
    this.rootView = rootView;
    this.devInfoRCV = devInfoRCV;
    this.tvDeviceInfoErr = tvDeviceInfoErr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters; attaching, when requested, happens through addView
    // so bind still gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // If devInfoRCV is absent, the break fires with id still R.id.devInfoRCV, so tvDeviceInfoErr
      // is never checked and the message names only the list.
      id = R.id.devInfoRCV;
      RecyclerView devInfoRCV = ViewBindings.findChildViewById(rootView, id);
      if (devInfoRCV == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfoErr;
      TextView tvDeviceInfoErr = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfoErr == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new FragmentDeviceInfoBinding((RelativeLayout) rootView, devInfoRCV, tvDeviceInfoErr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
