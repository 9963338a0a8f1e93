/*
 * Binds the usage-guide screen: a RelativeLayout root holding a ProgressBar and an included
 * content layout with its own ContentUsageGuideBinding. bind finds the progress bar, then the
 * include's root by ID. It binds the include and builds this binding; any absent ID ends in a
 * NullPointerException naming it.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

// R.layout.activity_usage_guide in the generated style, with the views that its activity uses.
public final class ActivityUsageGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progUsgGuide;

  @NonNull
  public final ContentUsageGuideBinding usgGuideContent;

  private ActivityUsageGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progUsgGuide, @NonNull ContentUsageGuideBinding usgGuideContent) {
    this.rootView = rootView;
    this.progUsgGuide = progUsgGuide;
    this.usgGuideContent = usgGuideContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when asked; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_usage_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prog_usg_guide;
      ProgressBar progUsgGuide = ViewBindings.findChildViewById(rootView, id);
      if (progUsgGuide == null) {
        break missingId;
      }

      id = R.id.usg_guide_content;
      // The include is found as a plain View and typed only by the nested binding, which checks
      // its own children and throws for any that are missing.
      View usgGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (usgGuideContent == null) {
        break missingId;
      }
      ContentUsageGuideBinding binding_usgGuideContent = ContentUsageGuideBinding.bind(usgGuideContent);

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityUsageGuideBinding((RelativeLayout) rootView, progUsgGuide, binding_usgGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
