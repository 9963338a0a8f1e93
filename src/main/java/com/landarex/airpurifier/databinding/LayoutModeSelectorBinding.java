/*
 * Binds the mode selector layout: a set-mode progress button, five radio buttons and the radio
 * group that holds them. inflate builds the layout and calls bind. bind looks up the seven
 * children by id in a fixed order and stops at the first one that is missing.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.viewgroups.progressbutton.CircularProgressButton;

public final class LayoutModeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton imgBtnSetMode;

  @NonNull
  public final RadioButton radMAuto;

  @NonNull
  public final RadioButton radMFst;

  @NonNull
  public final RadioButton radMNight;

  @NonNull
  public final RadioButton radMPollen;

  @NonNull
  public final RadioButton radMStd;

  /**
   * The group and its five buttons are separate fields; bind finds each button from the root, not
   * through the group.
   */
  @NonNull
  public final RadioGroup rgModeSelector;

  /**
   * Private, so instances come only from bind, after all seven views have been found.
   */
  private LayoutModeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton imgBtnSetMode, @NonNull RadioButton radMAuto,
      @NonNull RadioButton radMFst, @NonNull RadioButton radMNight, @NonNull RadioButton radMPollen,
      @NonNull RadioButton radMStd, @NonNull RadioGroup rgModeSelector) {
    this.rootView = rootView;
    this.imgBtnSetMode = imgBtnSetMode;
    this.radMAuto = radMAuto;
    this.radMFst = radMFst;
    this.radMNight = radMNight;
    this.radMPollen = radMPollen;
    this.radMStd = radMStd;
    this.rgModeSelector = rgModeSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters. The addView below
    // attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If rad_m_night is missing, imgBtnSetMode, radMAuto and
    // radMFst are found first. Then id becomes R.id.rad_m_night, the null result breaks out, and
    // the message names rad_m_night.
    missingId: {
      id = R.id.imgBtnSetMode;
      CircularProgressButton imgBtnSetMode = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSetMode == null) {
        break missingId;
      }

      id = R.id.rad_m_auto;
      RadioButton radMAuto = ViewBindings.findChildViewById(rootView, id);
      if (radMAuto == null) {
        break missingId;
      }

      id = R.id.rad_m_fst;
      RadioButton radMFst = ViewBindings.findChildViewById(rootView, id);
      if (radMFst == null) {
        break missingId;
      }

      id = R.id.rad_m_night;
      RadioButton radMNight = ViewBindings.findChildViewById(rootView, id);
      if (radMNight == null) {
        break missingId;
      }

      id = R.id.rad_m_pollen;
      RadioButton radMPollen = ViewBindings.findChildViewById(rootView, id);
      if (radMPollen == null) {
        break missingId;
      }

      id = R.id.rad_m_std;
      RadioButton radMStd = ViewBindings.findChildViewById(rootView, id);
      if (radMStd == null) {
        break missingId;
      }

      // The group is looked up last, so a missing group is reported only when all six earlier
      // views exist.
      id = R.id.rg_mode_selector;
      RadioGroup rgModeSelector = ViewBindings.findChildViewById(rootView, id);
      if (rgModeSelector == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all lookups succeed.
      return new LayoutModeSelectorBinding((LinearLayout) rootView, imgBtnSetMode, radMAuto,
          radMFst, radMNight, radMPollen, radMStd, rgModeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
