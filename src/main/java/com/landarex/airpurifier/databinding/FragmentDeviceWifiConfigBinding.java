/*
 * Turns the fragment_device_wifi_config layout into an object holding typed references to its
 * three included sub-layouts. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which finds each
 * include by ID, wraps it in its own nested binding and stops with an exception as soon as one is
 * absent.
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

public final class FragmentDeviceWifiConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncDirectScnOneBinding incScn1;

  @NonNull
  public final IncDirectScnTwoBinding incScn2;

  @NonNull
  public final IncDirectScnThreeBinding incScn3;

  private FragmentDeviceWifiConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull IncDirectScnOneBinding incScn1, @NonNull IncDirectScnTwoBinding incScn2,
      @NonNull IncDirectScnThreeBinding incScn3) {
    this.rootView = rootView;
    this.incScn1 = incScn1;
    this.incScn2 = incScn2;
    this.incScn3 = incScn3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the root gets layout params
    // from it. Attaching is then done by hand, so a null parent combined with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_device_wifi_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWifiConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the ID that failed. For
      // example, a missing inc_scn2 leaves id at R.id.inc_scn2 and skips the check for inc_scn3.
      id = R.id.inc_scn1;
      View incScn1 = ViewBindings.findChildViewById(rootView, id);
      if (incScn1 == null) {
        break missingId;
      }
      IncDirectScnOneBinding binding_incScn1 = IncDirectScnOneBinding.bind(incScn1);

      id = R.id.inc_scn2;
      View incScn2 = ViewBindings.findChildViewById(rootView, id);
      if (incScn2 == null) {
        break missingId;
      }
      IncDirectScnTwoBinding binding_incScn2 = IncDirectScnTwoBinding.bind(incScn2);

      id = R.id.inc_scn3;
      View incScn3 = ViewBindings.findChildViewById(rootView, id);
      if (incScn3 == null) {
        break missingId;
      }
      IncDirectScnThreeBinding binding_incScn3 = IncDirectScnThreeBinding.bind(incScn3);

      return new FragmentDeviceWifiConfigBinding((RelativeLayout) rootView, binding_incScn1,
          binding_incScn2, binding_incScn3);
    }
    // Reports the failing ID by its resource name, a string of the form package:id/inc_scn3,
    // inside a NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
