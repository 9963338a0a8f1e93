/*
 * Gives typed access to the nav_header_device_list views: four text views, one image view and a
 * RelativeLayout, under a FrameLayout root. inflate creates the tree and always ends in bind,
 * which finds each child in a fixed order. bind builds the object only when all six are present;
 * otherwise it throws a NullPointerException that names the first missing ID. The fields are final
 * and set once, so callers can read them directly without null checks.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class NavHeaderDeviceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView imgHeaderDirect;

  @NonNull
  public final RelativeLayout mainHeaderCloud;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvSidemenuStrtName;

  private NavHeaderDeviceListBinding(@NonNull FrameLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView imgHeaderDirect, @NonNull RelativeLayout mainHeaderCloud,
      @NonNull TextView tvProfileEmail, @NonNull TextView tvProfileName,
      @NonNull TextView tvSidemenuStrtName) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.imgHeaderDirect = imgHeaderDirect;
    this.mainHeaderCloud = mainHeaderCloud;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
    this.tvSidemenuStrtName = tvSidemenuStrtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached header, because there is no parent to supply layout params or receive the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. This keeps the returned view the header
    // root itself, which bind requires, and the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.nav_header_device_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent ends in NullPointerException, so attaching needs a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it holds the failing ID. For
    // example, if img_header_direct is absent, appVersion was found, the block exits, and the
    // message names img_header_direct.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.img_header_direct;
      ImageView imgHeaderDirect = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderDirect == null) {
        break missingId;
      }

      id = R.id.main_header_cloud;
      RelativeLayout mainHeaderCloud = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderCloud == null) {
        break missingId;
      }

      id = R.id.tv_profile_email;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_sidemenu_strt_name;
      TextView tvSidemenuStrtName = ViewBindings.findChildViewById(rootView, id);
      if (tvSidemenuStrtName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even though every child
      // was found.
      return new NavHeaderDeviceListBinding((FrameLayout) rootView, appVersion, imgHeaderDirect,
          mainHeaderCloud, tvProfileEmail, tvProfileName, tvSidemenuStrtName);
    }
    // Only a break from the block reaches this line, and it turns the raw int ID into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
