/*
 * Binds the overflow layout's three check boxes, btnLcdState, btnScheduler and cbAnionState.
 * inflate builds the layout and calls bind, which finds the three by id in that order and throws
 * on the first one that is absent.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class LayoutOverflowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckBox despite the btn prefix, as is btnScheduler, so both carry a checked state.
   */
  @NonNull
  public final CheckBox btnLcdState;

  @NonNull
  public final CheckBox btnScheduler;

  @NonNull
  public final CheckBox cbAnionState;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private LayoutOverflowItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnLcdState,
      @NonNull CheckBox btnScheduler, @NonNull CheckBox cbAnionState) {
    this.rootView = rootView;
    this.btnLcdState = btnLcdState;
    this.btnScheduler = btnScheduler;
    this.cbAnionState = cbAnionState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters. attachToParent
    // set to true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_overflow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverflowItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If btnScheduler is missing, btnLcdState is found, and
    // the break leaves id at R.id.btnScheduler for the message.
    missingId: {
      id = R.id.btnLcdState;
      CheckBox btnLcdState = ViewBindings.findChildViewById(rootView, id);
      if (btnLcdState == null) {
        break missingId;
      }

      id = R.id.btnScheduler;
      CheckBox btnScheduler = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduler == null) {
        break missingId;
      }

      id = R.id.cb_anion_state;
      CheckBox cbAnionState = ViewBindings.findChildViewById(rootView, id);
      if (cbAnionState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutOverflowItemBinding((LinearLayout) rootView, btnLcdState, btnScheduler,
          cbAnionState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
