/*
 * Binds the fragment_device_ap_state layout: a RelativeLayout root with a button, a linear layout,
 * a spinner, a switch, two text views and an included sub-layout. inflate builds the view tree and
 * hands it to bind, which checks the children one at a time in declaration order. Each id is
 * recorded before its lookup, so the first absent view is reported by name in a
 * NullPointerException. The included sub-layout is exposed as its own
 * IncDirectApStateChangeBinding rather than as a raw View.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class FragmentDeviceApStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view found at ap_state_screen_progress; it is built inside bind before the remaining
   * six lookups run.
   */
  @NonNull
  public final IncDirectApStateChangeBinding apStateScreenProgress;

  @NonNull
  public final Button btnChangeAPstate;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final Spinner spDeviceListCmp;

  @NonNull
  public final SwitchCompat swApState;

  @NonNull
  public final TextView tvApState;

  @NonNull
  public final TextView tvMsg1;

  private FragmentDeviceApStateBinding(@NonNull RelativeLayout rootView,
      @NonNull IncDirectApStateChangeBinding apStateScreenProgress,
      @NonNull Button btnChangeAPstate, @NonNull LinearLayout llMain,
      @NonNull Spinner spDeviceListCmp, @NonNull SwitchCompat swApState,
      @NonNull TextView tvApState, @NonNull TextView tvMsg1) {
    this.rootView = rootView;
    this.apStateScreenProgress = apStateScreenProgress;
    this.btnChangeAPstate = btnChangeAPstate;
    this.llMain = llMain;
    this.spDeviceListCmp = spDeviceListCmp;
    this.swApState = swApState;
    this.tvApState = tvApState;
    this.tvMsg1 = tvMsg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceApStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceApStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent is used only for layout parameters, and the
    // optional attach happens next via addView.
    View root = inflater.inflate(R.layout.fragment_device_ap_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceApStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ap_state_screen_progress;
      // Looked up as a plain View and handed to IncDirectApStateChangeBinding.bind, so a null here
      // has to be caught before that call.
      View apStateScreenProgress = ViewBindings.findChildViewById(rootView, id);
      if (apStateScreenProgress == null) {
        break missingId;
      }
      IncDirectApStateChangeBinding binding_apStateScreenProgress = IncDirectApStateChangeBinding.bind(apStateScreenProgress);

      id = R.id.btnChangeAPstate;
      Button btnChangeAPstate = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAPstate == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.sp_device_list_cmp;
      Spinner spDeviceListCmp = ViewBindings.findChildViewById(rootView, id);
      if (spDeviceListCmp == null) {
        break missingId;
      }

      // Example: with every view present but swApState, id is left at R.id.swApState when the
      // break fires, and the thrown message names that resource; tvApState and tvMsg1 are then
      // never looked up.
      id = R.id.swApState;
      SwitchCompat swApState = ViewBindings.findChildViewById(rootView, id);
      if (swApState == null) {
        break missingId;
      }

      id = R.id.tvApState;
      TextView tvApState = ViewBindings.findChildViewById(rootView, id);
      if (tvApState == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a RelativeLayout.
      return new FragmentDeviceApStateBinding((RelativeLayout) rootView, binding_apStateScreenProgress,
          btnChangeAPstate, llMain, spDeviceListCmp, swApState, tvApState, tvMsg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
