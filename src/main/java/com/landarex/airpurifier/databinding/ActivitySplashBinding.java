/*
 * Binds the splash screen: two buttons, a background image, a LinearLayout and a version TextView,
 * all under a CoordinatorLayout root. bind checks these five children in a fixed order. It throws
 * a NullPointerException naming the first missing ID, and builds the binding only if all five are
 * found.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

// R.layout.activity_splash in the generated style, with the views that its activity uses.
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnDirect;

  @NonNull
  public final Button btnDirectMode;

  @NonNull
  public final ImageView imgSplashBg;

  @NonNull
  public final CoordinatorLayout splashCoord;

  @NonNull
  public final LinearLayout splashWidget;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private ActivitySplashBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnDirect,
      @NonNull Button btnDirectMode, @NonNull ImageView imgSplashBg,
      @NonNull CoordinatorLayout splashCoord, @NonNull LinearLayout splashWidget,
      @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.btnDirect = btnDirect;
    this.btnDirectMode = btnDirectMode;
    this.imgSplashBg = imgSplashBg;
    this.splashCoord = splashCoord;
    this.splashWidget = splashWidget;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so bind always receives the layout
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup; after a break it names the view that was absent.
    int id;
    // Any failed lookup breaks to the throw below; reaching the return means all five were
    // present.
    missingId: {
      id = R.id.btn_direct;
      Button btnDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnDirect == null) {
        break missingId;
      }

      id = R.id.btn_direct_mode;
      Button btnDirectMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectMode == null) {
        break missingId;
      }

      id = R.id.img_splash_bg;
      ImageView imgSplashBg = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashBg == null) {
        break missingId;
      }

      // splashCoord is rootView itself. findChildViewById looks only below the root, so the root
      // is taken by cast instead of by ID, and it cannot be missing.
      CoordinatorLayout splashCoord = (CoordinatorLayout) rootView;

      id = R.id.splash_widget;
      LinearLayout splashWidget = ViewBindings.findChildViewById(rootView, id);
      if (splashWidget == null) {
        break missingId;
      }

      id = R.id.tv_appVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new ActivitySplashBinding((CoordinatorLayout) rootView, btnDirect, btnDirectMode, imgSplashBg, splashCoord, splashWidget, tvAppVersion);
    }
    // getResourceName gives the ID's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
