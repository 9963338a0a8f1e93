/*
 * Binds the fragment_usage_guide layout, a FrameLayout root, to an ImageView, a LinearLayout and
 * two TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * the four children by id in order and either builds the holder or throws, naming the first one it
 * could not find.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class FragmentUsageGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgUsageGuide;

  @NonNull
  public final LinearLayout lVTxtCntnt;

  @NonNull
  public final TextView tvLabelDescription;

  @NonNull
  public final TextView tvLabelHeading;

  /**
   * Only bind calls this constructor, after confirming every view is non-null, so the public
   * fields never hold null.
   */
  private FragmentUsageGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgUsageGuide, @NonNull LinearLayout lVTxtCntnt,
      @NonNull TextView tvLabelDescription, @NonNull TextView tvLabelHeading) {
    this.rootView = rootView;
    this.imgUsageGuide = imgUsageGuide;
    this.lVTxtCntnt = lVTxtCntnt;
    this.tvLabelDescription = tvLabelDescription;
    this.tvLabelHeading = tvLabelHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind casts. Attaching to parent,
    // when requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_usage_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_usage_guide, lVTxtCntnt, tvLabelDescription, then tvLabelHeading. If both
    // TextViews are absent, only tvLabelDescription is reported because the block exits there.
    missingId: {
      id = R.id.img_usage_guide;
      ImageView imgUsageGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgUsageGuide == null) {
        break missingId;
      }

      id = R.id.lVTxtCntnt;
      LinearLayout lVTxtCntnt = ViewBindings.findChildViewById(rootView, id);
      if (lVTxtCntnt == null) {
        break missingId;
      }

      id = R.id.tvLabelDescription;
      TextView tvLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDescription == null) {
        break missingId;
      }

      id = R.id.tvLabelHeading;
      TextView tvLabelHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHeading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a FrameLayout.
      return new FragmentUsageGuideBinding((FrameLayout) rootView, imgUsageGuide, lVTxtCntnt,
          tvLabelDescription, tvLabelHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
