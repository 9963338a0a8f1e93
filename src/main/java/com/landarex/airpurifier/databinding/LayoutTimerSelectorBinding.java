/*
 * Holds direct references to the timer selector's views: a progress button, a radio group and five
 * radio buttons, all under a LinearLayout root. A caller gets an instance in one of two ways:
 * inflate builds the tree from R.layout.layout_timer_selector and passes it to bind, or the caller
 * calls bind on a tree it already has. bind resolves every child once and stops at the first one
 * that is missing, so every public field is non-null for the life of the object and no view is
 * looked up again.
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

public final class LayoutTimerSelectorBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton imgBtnSetTimer;

  @NonNull
  public final RadioGroup radGrpTimer;

  @NonNull
  public final RadioButton radTimr0hr;

  @NonNull
  public final RadioButton radTimr1hr;

  @NonNull
  public final RadioButton radTimr2hr;

  @NonNull
  public final RadioButton radTimr4hr;

  @NonNull
  public final RadioButton radTimr8hr;

  private LayoutTimerSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton imgBtnSetTimer, @NonNull RadioGroup radGrpTimer,
      @NonNull RadioButton radTimr0hr, @NonNull RadioButton radTimr1hr,
      @NonNull RadioButton radTimr2hr, @NonNull RadioButton radTimr4hr,
      @NonNull RadioButton radTimr8hr) {
    this.rootView = rootView;
    this.imgBtnSetTimer = imgBtnSetTimer;
    this.radGrpTimer = radGrpTimer;
    this.radTimr0hr = radTimr0hr;
    this.radTimr1hr = radTimr1hr;
    this.radTimr2hr = radTimr2hr;
    this.radTimr4hr = radTimr4hr;
    this.radTimr8hr = radTimr8hr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. A non-null parent
    // still supplies layout params for the root. The attach is done by hand below because an
    // attaching inflate returns the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.layout_timer_selector, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here, so
      // the flag requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the wanted ID into id before its lookup, so a break leaves id naming
    // exactly the view that was not found. Lookups run in field order, so only the first gap is
    // reported: if rad_timr_2hr and rad_timr_8hr are both absent, the message names rad_timr_2hr.
    missingId: {
      id = R.id.imgBtnSetTimer;
      CircularProgressButton imgBtnSetTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSetTimer == null) {
        break missingId;
      }

      id = R.id.rad_grp_timer;
      RadioGroup radGrpTimer = ViewBindings.findChildViewById(rootView, id);
      if (radGrpTimer == null) {
        break missingId;
      }

      id = R.id.rad_timr_0hr;
      RadioButton radTimr0hr = ViewBindings.findChildViewById(rootView, id);
      if (radTimr0hr == null) {
        break missingId;
      }

      id = R.id.rad_timr_1hr;
      RadioButton radTimr1hr = ViewBindings.findChildViewById(rootView, id);
      if (radTimr1hr == null) {
        break missingId;
      }

      id = R.id.rad_timr_2hr;
      RadioButton radTimr2hr = ViewBindings.findChildViewById(rootView, id);
      if (radTimr2hr == null) {
        break missingId;
      }

      id = R.id.rad_timr_4hr;
      RadioButton radTimr4hr = ViewBindings.findChildViewById(rootView, id);
      if (radTimr4hr == null) {
        break missingId;
      }

      id = R.id.rad_timr_8hr;
      RadioButton radTimr8hr = ViewBindings.findChildViewById(rootView, id);
      if (radTimr8hr == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException, after all lookups have passed.
      return new LayoutTimerSelectorBinding((LinearLayout) rootView, imgBtnSetTimer, radGrpTimer,
          radTimr0hr, radTimr1hr, radTimr2hr, radTimr4hr, radTimr8hr);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
