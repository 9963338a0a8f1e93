/*
 * Holds typed references to nine views of the dashboard app-bar layout, together with its
 * CoordinatorLayout root, so callers can skip repeated findViewById calls. A caller gets an
 * instance from an inflate overload, which builds the view tree and passes it to bind, or calls
 * bind directly on a view that is already inflated. bind resolves every required child by id. It
 * either returns a binding or throws an exception naming the first id it could not find, so a
 * returned binding never holds a null field. The private constructor sets each field once.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.landarex.airpurifier.R;
import com.google.android.material.tabs.TabLayout;

public final class AppbarDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnDashClose;

  /**
   * This is the same object as rootView, because bind fills it by casting the root itself rather
   * than by looking up an id.
   */
  @NonNull
  public final CoordinatorLayout coordDashScrn;

  @NonNull
  public final TabLayout dashbrdTab;

  @NonNull
  public final LinearLayout lHFilterTimeLeft;

  @NonNull
  public final Spinner spinSelectDevice;

  @NonNull
  public final TextView tvAirQualInf;

  @NonNull
  public final TextView tvFilterLeftValue;

  @NonNull
  public final TextView tvTimerValue;

  @NonNull
  public final ViewPager2 viewPagerDashboard;

  private AppbarDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnDashClose, @NonNull CoordinatorLayout coordDashScrn,
      @NonNull TabLayout dashbrdTab, @NonNull LinearLayout lHFilterTimeLeft,
      @NonNull Spinner spinSelectDevice, @NonNull TextView tvAirQualInf,
      @NonNull TextView tvFilterLeftValue, @NonNull TextView tvTimerValue,
      @NonNull ViewPager2 viewPagerDashboard) {
    this.rootView = rootView;
    this.btnDashClose = btnDashClose;
    this.coordDashScrn = coordDashScrn;
    this.dashbrdTab = dashbrdTab;
    this.lHFilterTimeLeft = lHFilterTimeLeft;
    this.spinSelectDevice = spinSelectDevice;
    this.tvAirQualInf = tvAirQualInf;
    this.tvFilterLeftValue = tvFilterLeftValue;
    this.tvTimerValue = tvTimerValue;
    this.viewPagerDashboard = viewPagerDashboard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because true would make inflate return the parent instead of
    // the inflated root. The root is attached by hand below. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.appbar_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the resource id that was not found. The checks run in this order, so if both
    // dashbrd_tab and tvTimerValue are absent, the message names dashbrd_tab.
    missingId: {
      id = R.id.btn_dash_close;
      // findChildViewById searches only the descendants of the root. Because the result is
      // assigned to an ImageButton, a view of another class under this id throws
      // ClassCastException here instead of reaching the error path.
      ImageButton btnDashClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDashClose == null) {
        break missingId;
      }

      // This cast throws ClassCastException before any later lookup runs if the inflated root is
      // not a CoordinatorLayout.
      CoordinatorLayout coordDashScrn = (CoordinatorLayout) rootView;

      id = R.id.dashbrd_tab;
      TabLayout dashbrdTab = ViewBindings.findChildViewById(rootView, id);
      if (dashbrdTab == null) {
        break missingId;
      }

      id = R.id.lHFilterTimeLeft;
      LinearLayout lHFilterTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (lHFilterTimeLeft == null) {
        break missingId;
      }

      id = R.id.spin_select_device;
      Spinner spinSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (spinSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_air_qual_inf;
      TextView tvAirQualInf = ViewBindings.findChildViewById(rootView, id);
      if (tvAirQualInf == null) {
        break missingId;
      }

      id = R.id.tvFilterLeftValue;
      TextView tvFilterLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLeftValue == null) {
        break missingId;
      }

      id = R.id.tvTimerValue;
      TextView tvTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      id = R.id.view_pager_dashboard;
      ViewPager2 viewPagerDashboard = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDashboard == null) {
        break missingId;
      }

      return new AppbarDashboardBinding((CoordinatorLayout) rootView, btnDashClose,
          coordDashScrn, dashbrdTab, lHFilterTimeLeft, spinSelectDevice, tvAirQualInf,
          tvFilterLeftValue, tvTimerValue, viewPagerDashboard);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. The
    // failure surfaces as a NullPointerException even though no null was dereferenced, so a caller
    // catching by type has to expect that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
