/*
 * Binds the row_devices layout. Under a LinearLayout root it exposes eleven views: a
 * SwipeRevealLayout, two LinearLayouts and eight TextViews, two of which are named as buttons.
 * inflate creates the tree and passes it to bind, which checks the eleven IDs in field order and
 * throws a NullPointerException naming the first one it cannot find. Once built, the object only
 * holds references; it sets no text, listeners or state on any view.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.viewgroups.SwipeRevealLayout;

public final class RowDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain TextView; any click handling is attached by code outside this class.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final LinearLayout deviceListRow;

  @NonNull
  public final LinearLayout lvBgAirquality;

  /**
   * Found by ID among the root's descendants, so it is a separate view from the root LinearLayout.
   */
  @NonNull
  public final SwipeRevealLayout swipeReveal;

  @NonNull
  public final TextView tvAirQulLevel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFilterDayLeft;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvMeterName;

  @NonNull
  public final TextView tvMeterReading;

  private RowDevicesBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnEdit, @NonNull LinearLayout deviceListRow,
      @NonNull LinearLayout lvBgAirquality, @NonNull SwipeRevealLayout swipeReveal,
      @NonNull TextView tvAirQulLevel, @NonNull TextView tvDeviceName,
      @NonNull TextView tvFilterDayLeft, @NonNull TextView tvLiveState,
      @NonNull TextView tvMeterName, @NonNull TextView tvMeterReading) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.deviceListRow = deviceListRow;
    this.lvBgAirquality = lvBgAirquality;
    this.swipeReveal = swipeReveal;
    this.tvAirQulLevel = tvAirQulLevel;
    this.tvDeviceName = tvDeviceName;
    this.tvFilterDayLeft = tvFilterDayLeft;
    this.tvLiveState = tvLiveState;
    this.tvMeterName = tvMeterName;
    this.tvMeterReading = tvMeterReading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is detached and has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and never lets the inflater attach, so bind always
    // receives the row's own root.
    View root = inflater.inflate(R.layout.row_devices, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so the code after the block can report which view
    // failed. With eleven lookups in sequence, a missing tvLiveState is reported only if the eight
    // views before it were found.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.device_list_row;
      LinearLayout deviceListRow = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRow == null) {
        break missingId;
      }

      id = R.id.lv_bg_airquality;
      LinearLayout lvBgAirquality = ViewBindings.findChildViewById(rootView, id);
      if (lvBgAirquality == null) {
        break missingId;
      }

      id = R.id.swipe_reveal;
      // findChildViewById is generic, so the assignment carries an implicit cast: a view with this
      // ID that is not a SwipeRevealLayout throws ClassCastException, not the missing-view
      // exception.
      SwipeRevealLayout swipeReveal = ViewBindings.findChildViewById(rootView, id);
      if (swipeReveal == null) {
        break missingId;
      }

      id = R.id.tvAirQulLevel;
      TextView tvAirQulLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAirQulLevel == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvFilterDayLeft;
      TextView tvFilterDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDayLeft == null) {
        break missingId;
      }

      id = R.id.tvLiveState;
      TextView tvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tvMeterName;
      TextView tvMeterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterName == null) {
        break missingId;
      }

      id = R.id.tvMeterReading;
      TextView tvMeterReading = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterReading == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. The root must be a LinearLayout or the cast
      // throws.
      return new RowDevicesBinding((LinearLayout) rootView, btnDelete, btnEdit, deviceListRow,
          lvBgAirquality, swipeReveal, tvAirQulLevel, tvDeviceName, tvFilterDayLeft, tvLiveState,
          tvMeterName, tvMeterReading);
    }
    // getResourceName converts the int ID left by the failing step into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
