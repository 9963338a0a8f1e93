/*
 * Inflates fragment_no_device and binds its single TextView under a RelativeLayout root, failing
 * at bind time if that view is absent.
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

public final class FragmentNoDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoDevice;

  private FragmentNoDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent-based layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoDeviceBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing case is handled inline. The exception message ends with
    // the resource name of tvNoDevice, which getResourceName resolves from rootView's resources.
    int id = R.id.tvNoDevice;
    TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
    if (tvNoDevice == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only with a non-null tvNoDevice. The cast requires a RelativeLayout root.
    return new FragmentNoDeviceBinding((RelativeLayout) rootView, tvNoDevice);
  }
}
