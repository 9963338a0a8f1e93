/*
 * Binds a row layout holding a checkbox and a text view under a RelativeLayout root. Both inflate
 * overloads end in bind, and bind can also take an already inflated view; it looks up each
 * required child and fails if one is absent.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class RowVoiceConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbVoiceEnabled;

  @NonNull
  public final TextView textView;

  private RowVoiceConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbVoiceEnabled, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cbVoiceEnabled = cbVoiceEnabled;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVoiceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVoiceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params while still
    // returning the inflated root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_voice_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVoiceConfigBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup sets id before searching, so breaking out leaves id at the first missing child;
    // e.g. if the checkbox is found but the text view is not, id is R.id.textView.
    missingId: {
      id = R.id.cb_voice_enabled;
      CheckBox cbVoiceEnabled = ViewBindings.findChildViewById(rootView, id);
      if (cbVoiceEnabled == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new RowVoiceConfigBinding((RelativeLayout) rootView, cbVoiceEnabled, textView);
    }
    // The numeric id becomes its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
