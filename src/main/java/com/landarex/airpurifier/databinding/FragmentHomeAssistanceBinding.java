/*
 * Inflates fragment_home_assistance into a RelativeLayout root and exposes four descendants as
 * typed fields: a custom CircularProgressButton, a RecyclerView and two TextViews. Both inflate
 * overloads hand the new root to bind. bind looks the views up in declaration order and either
 * returns a fully populated binding or throws naming the first missing ID.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.viewgroups.progressbutton.CircularProgressButton;

public final class FragmentHomeAssistanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton imgBtnSetVoiceCmd;

  @NonNull
  public final RecyclerView rvConfigList;

  @NonNull
  public final TextView tvErrorVoiceAssitants;

  @NonNull
  public final TextView tvTitleLinking;

  /**
   * Private so that a binding exists only after bind has found every view.
   */
  private FragmentHomeAssistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton imgBtnSetVoiceCmd, @NonNull RecyclerView rvConfigList,
      @NonNull TextView tvErrorVoiceAssitants, @NonNull TextView tvTitleLinking) {
    this.rootView = rootView;
    this.imgBtnSetVoiceCmd = imgBtnSetVoiceCmd;
    this.rvConfigList = rvConfigList;
    this.tvErrorVoiceAssitants = tvErrorVoiceAssitants;
    this.tvTitleLinking = tvTitleLinking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but is not attached. Attaching is a
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAssistanceBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imgBtnSetVoiceCmd;
      // The custom button type is enforced only by the assignment cast. An element under this ID
      // that is not a CircularProgressButton throws ClassCastException.
      CircularProgressButton imgBtnSetVoiceCmd = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSetVoiceCmd == null) {
        break missingId;
      }

      id = R.id.rvConfigList;
      RecyclerView rvConfigList = ViewBindings.findChildViewById(rootView, id);
      if (rvConfigList == null) {
        break missingId;
      }

      id = R.id.tvErrorVoiceAssitants;
      TextView tvErrorVoiceAssitants = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorVoiceAssitants == null) {
        break missingId;
      }

      id = R.id.tvTitleLinking;
      TextView tvTitleLinking = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLinking == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new FragmentHomeAssistanceBinding((RelativeLayout) rootView, imgBtnSetVoiceCmd,
          rvConfigList, tvErrorVoiceAssitants, tvTitleLinking);
    }
    // For example, if rvConfigList is absent, id equals R.id.rvConfigList and the message names
    // that resource. Views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
