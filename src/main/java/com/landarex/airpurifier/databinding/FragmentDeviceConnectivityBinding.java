/*
 * Binds the fragment_device_connectivity layout, a RelativeLayout root with five TextViews, into
 * an object with one final field per text view. The inflate overloads create the view tree and
 * pass it to bind, which looks the text views up in field order. bind throws a
 * NullPointerException with the resource name of the first text view it cannot find.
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

public final class FragmentDeviceConnectivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvConnectionCheck;

  @NonNull
  public final TextView tvConnectionCheckValue;

  @NonNull
  public final TextView tvMessag1;

  @NonNull
  public final TextView tvMessag2;

  @NonNull
  public final TextView tvMessag3;

  private FragmentDeviceConnectivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvConnectionCheck, @NonNull TextView tvConnectionCheckValue,
      @NonNull TextView tvMessag1, @NonNull TextView tvMessag2, @NonNull TextView tvMessag3) {
    this.rootView = rootView;
    this.tvConnectionCheck = tvConnectionCheck;
    this.tvConnectionCheckValue = tvConnectionCheckValue;
    this.tvMessag1 = tvMessag1;
    this.tvMessag2 = tvMessag2;
    this.tvMessag3 = tvMessag3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the inflater gets false so parent only shapes layout
    // parameters, and addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.fragment_device_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceConnectivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Each id is written before its lookup; a break leaves id pointing at the view that failed,
      // which is what the code after the block reports.
      id = R.id.tvConnectionCheck;
      TextView tvConnectionCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionCheck == null) {
        break missingId;
      }

      id = R.id.tvConnectionCheckValue;
      TextView tvConnectionCheckValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionCheckValue == null) {
        break missingId;
      }

      // The resource names carry an underscore (tvMessag_1) that the field names drop, so search
      // the layout by the id, not by the field name.
      id = R.id.tvMessag_1;
      TextView tvMessag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessag1 == null) {
        break missingId;
      }

      id = R.id.tvMessag_2;
      TextView tvMessag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessag2 == null) {
        break missingId;
      }

      id = R.id.tvMessag_3;
      TextView tvMessag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessag3 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new FragmentDeviceConnectivityBinding((RelativeLayout) rootView, tvConnectionCheck,
          tvConnectionCheckValue, tvMessag1, tvMessag2, tvMessag3);
    }
    // The message carries the full resource name, e.g. com.landarex.airpurifier:id/tvMessag_3 when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
