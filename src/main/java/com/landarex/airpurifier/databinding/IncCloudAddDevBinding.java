/*
 * Binds the inc_cloud_add_dev layout, a RelativeLayout root, to a retry Button, two ImageViews and
 * a status TextView. inflate builds the views and bind resolves each child by id. bind returns the
 * holder once all four are found, or throws with the resource name of the first one missing.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class IncCloudAddDevBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgAddFail;

  @NonNull
  public final ImageView imgAddSuccess;

  @NonNull
  public final TextView regStatus;

  private IncCloudAddDevBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView imgAddFail, @NonNull ImageView imgAddSuccess,
      @NonNull TextView regStatus) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgAddFail = imgAddFail;
    this.imgAddSuccess = imgAddSuccess;
    this.regStatus = regStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncCloudAddDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncCloudAddDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, while attachToRoot false keeps the
    // returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.inc_cloud_add_dev, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncCloudAddDevBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on a null result, the break leaves it pointing at
    // the view that was missing.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.img_add_fail;
      ImageView imgAddFail = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFail == null) {
        break missingId;
      }

      id = R.id.img_add_success;
      ImageView imgAddSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSuccess == null) {
        break missingId;
      }

      id = R.id.regStatus;
      TextView regStatus = ViewBindings.findChildViewById(rootView, id);
      if (regStatus == null) {
        break missingId;
      }

      return new IncCloudAddDevBinding((RelativeLayout) rootView, btnRetry, imgAddFail,
          imgAddSuccess, regStatus);
    }
    // Example: with img_add_success absent, id is R.id.img_add_success and the message ends in its
    // package:id/img_add_success name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
