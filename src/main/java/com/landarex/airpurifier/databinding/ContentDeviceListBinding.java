/*
 * Binds the device-list content layout, whose ConstraintLayout root must contain one FrameLayout,
 * homeFrameContainer. The inflate overloads build the view tree and hand it to bind. bind returns
 * a binding only when that frame is found beneath the root and throws otherwise. Callers place
 * content inside homeFrameContainer and use getRoot as the view to show.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class ContentDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeFrameContainer;

  private ContentDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeFrameContainer) {
    this.rootView = rootView;
    this.homeFrameContainer = homeFrameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the root itself and not the parent. A
    // true attachToParent then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.content_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever report home_frame_container. A root that
    // is not a ConstraintLayout makes the cast below throw ClassCastException even when the frame
    // is present.
    missingId: {
      id = R.id.home_frame_container;
      FrameLayout homeFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFrameContainer == null) {
        break missingId;
      }

      return new ContentDeviceListBinding((ConstraintLayout) rootView, homeFrameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
