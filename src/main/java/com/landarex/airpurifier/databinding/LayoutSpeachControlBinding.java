/*
 * Binds the speech control layout: a RecognitionProgressView and two text views. inflate builds
 * the layout and calls bind. bind finds the three children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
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
import com.landarex.airpurifier.viewgroups.widgetspeach.RecognitionProgressView;

public final class LayoutSpeachControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to this custom type, so a view of another type under
   * rcSpeachView fails with ClassCastException in bind.
   */
  @NonNull
  public final RecognitionProgressView rcSpeachView;

  @NonNull
  public final TextView tvLabelSpeakNow;

  @NonNull
  public final TextView tvVoiceResponseString;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private LayoutSpeachControlBinding(@NonNull LinearLayout rootView,
      @NonNull RecognitionProgressView rcSpeachView, @NonNull TextView tvLabelSpeakNow,
      @NonNull TextView tvVoiceResponseString) {
    this.rootView = rootView;
    this.rcSpeachView = rcSpeachView;
    this.tvLabelSpeakNow = tvLabelSpeakNow;
    this.tvVoiceResponseString = tvVoiceResponseString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeachControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeachControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters. attachToParent
    // set to true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_speach_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeachControlBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If only tvVoiceResponseString is missing, the first two
    // views are found, and the break leaves id at R.id.tvVoiceResponseString for the message.
    missingId: {
      id = R.id.rcSpeachView;
      RecognitionProgressView rcSpeachView = ViewBindings.findChildViewById(rootView, id);
      if (rcSpeachView == null) {
        break missingId;
      }

      id = R.id.tvLabelSpeakNow;
      TextView tvLabelSpeakNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSpeakNow == null) {
        break missingId;
      }

      id = R.id.tvVoiceResponseString;
      TextView tvVoiceResponseString = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceResponseString == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSpeachControlBinding((LinearLayout) rootView, rcSpeachView, tvLabelSpeakNow,
          tvVoiceResponseString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
