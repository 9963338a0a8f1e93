/*
 * Holds typed references to the views of activity_device_list, whose DrawerLayout root is returned
 * by getRoot() and also exposed as drawerLayout. bind() runs eight ID lookups in a fixed order:
 * app bar, coordinator, mode image, included header, navigation panel, menu list, toolbar and
 * collapsing toolbar. It stops at the first missing view and throws a NullPointerException
 * carrying that view's resource name. The included header is found as a plain View and wrapped
 * through NavHeaderDeviceListBinding.bind. inflate() only creates the tree and delegates
 * everything else to bind().
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordHomeact;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgModeOfdevice;

  @NonNull
  public final NavHeaderDeviceListBinding incHeader;

  @NonNull
  public final RelativeLayout navView;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityDeviceListBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordHomeact, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgModeOfdevice, @NonNull NavHeaderDeviceListBinding incHeader,
      @NonNull RelativeLayout navView, @NonNull RecyclerView rvMenuList, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordHomeact = coordHomeact;
    this.drawerLayout = drawerLayout;
    this.imgModeOfdevice = imgModeOfdevice;
    this.incHeader = incHeader;
    this.navView = navView;
    this.rvMenuList = rvMenuList;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below the root rather than the root itself, so these views may
      // sit at any depth under the drawer.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coord_homeact;
      CoordinatorLayout coordHomeact = ViewBindings.findChildViewById(rootView, id);
      if (coordHomeact == null) {
        break missingId;
      }

      // The drawer root is taken by casting, not by lookup. A root of any other type fails with
      // ClassCastException rather than the missing-ID exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.img_mode_ofdevice;
      ImageView imgModeOfdevice = ViewBindings.findChildViewById(rootView, id);
      if (imgModeOfdevice == null) {
        break missingId;
      }

      id = R.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The header binding is created before nav_view is checked. It is built even when a later
      // lookup breaks out of the block.
      NavHeaderDeviceListBinding binding_incHeader = NavHeaderDeviceListBinding.bind(incHeader);

      id = R.id.nav_view;
      RelativeLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rvMenuList;
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root appears twice, once as the private field behind getRoot() and once as the public
      // drawerLayout field. All nine other arguments have passed their null checks by this point.
      return new ActivityDeviceListBinding((DrawerLayout) rootView, appBar, coordHomeact, drawerLayout, imgModeOfdevice, binding_incHeader, navView, rvMenuList, toolbar, toolbarLayout);
    }
    // id still holds the last ID tried, which is the missing one. For example, if nav_view is
    // absent, the lookups for the menu list and both toolbars never run, and the message names
    // nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
