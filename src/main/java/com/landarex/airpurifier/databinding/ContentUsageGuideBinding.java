/*
 * Binds the usage-guide layout, a RelativeLayout root holding a ViewPager2, done and skip buttons,
 * two LinearLayouts and three views exposed as viewDot1, viewDot3 and viewDot4. Callers obtain an
 * instance through an inflate overload, which delegates to bind, or call bind on an existing view
 * tree. bind looks up the eight children in declaration order and returns a binding only when
 * every lookup succeeds. Otherwise it throws with the resource name of the first id it could not
 * find.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.landarex.airpurifier.R;

public final class ContentUsageGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGuideDone;

  @NonNull
  public final Button btnGuideSkip;

  @NonNull
  public final LinearLayout lHDotsHolder;

  @NonNull
  public final LinearLayout lhContainer;

  /**
   * The dot fields are typed as plain View, so any view class under these ids satisfies the lookup
   * without a narrowing cast.
   */
  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot3;

  @NonNull
  public final View viewDot4;

  @NonNull
  public final ViewPager2 viewPagerUsageGuide;

  private ContentUsageGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGuideDone, @NonNull Button btnGuideSkip,
      @NonNull LinearLayout lHDotsHolder, @NonNull LinearLayout lhContainer,
      @NonNull View viewDot1, @NonNull View viewDot3, @NonNull View viewDot4,
      @NonNull ViewPager2 viewPagerUsageGuide) {
    this.rootView = rootView;
    this.btnGuideDone = btnGuideDone;
    this.btnGuideSkip = btnGuideSkip;
    this.lHDotsHolder = lHDotsHolder;
    this.lhContainer = lhContainer;
    this.viewDot1 = viewDot1;
    this.viewDot3 = viewDot3;
    this.viewDot4 = viewDot4;
    this.viewPagerUsageGuide = viewPagerUsageGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUsageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_usage_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUsageGuideBinding bind(@NonNull View rootView) {
    int id;
    // The id is reassigned before every lookup so the error path reports the right one. For
    // example, a missing view_dot_3 breaks out with id equal to R.id.view_dot_3, even if
    // view_dot_4 is also missing.
    missingId: {
      id = R.id.btn_guide_done;
      Button btnGuideDone = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideDone == null) {
        break missingId;
      }

      id = R.id.btn_guide_skip;
      Button btnGuideSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideSkip == null) {
        break missingId;
      }

      // lH_dots_holder and lh_container are separate ids that differ only in case. Renaming one in
      // the layout must keep the other distinct, or both lookups resolve to the same entry.
      id = R.id.lH_dots_holder;
      LinearLayout lHDotsHolder = ViewBindings.findChildViewById(rootView, id);
      if (lHDotsHolder == null) {
        break missingId;
      }

      id = R.id.lh_container;
      LinearLayout lhContainer = ViewBindings.findChildViewById(rootView, id);
      if (lhContainer == null) {
        break missingId;
      }

      id = R.id.view_dot_1;
      View viewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = R.id.view_dot_3;
      View viewDot3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot3 == null) {
        break missingId;
      }

      id = R.id.view_dot_4;
      View viewDot4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot4 == null) {
        break missingId;
      }

      id = R.id.view_pager_usage_guide;
      ViewPager2 viewPagerUsageGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerUsageGuide == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight children have been found. A
      // different root class throws ClassCastException.
      return new ContentUsageGuideBinding((RelativeLayout) rootView, btnGuideDone, btnGuideSkip,
          lHDotsHolder, lhContainer, viewDot1, viewDot3, viewDot4, viewPagerUsageGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
