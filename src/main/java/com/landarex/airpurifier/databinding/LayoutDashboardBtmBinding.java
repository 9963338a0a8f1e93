/*
 * Binds the dashboard's bottom panel: its check boxes, mic button, center widget, menu row and
 * offline label, plus seven included sub-layouts, each wrapped in its own binding class. bind
 * looks up every child by id in a fixed order and hands each include's root view to that layout's
 * own bind. It stops at the first view that is missing. The finished binding holds the root twice,
 * as rootView and as bottomSheet, so both fields point at one LinearLayout.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class LayoutDashboardBtmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageButton btnMicSpeech;

  @NonNull
  public final CheckBox checkChildLck;

  @NonNull
  public final CheckBox checkIon;

  @NonNull
  public final CheckBox checkMode;

  @NonNull
  public final CheckBox checkTimer;

  @NonNull
  public final CheckBox checkTurnOn;

  @NonNull
  public final CheckBox checkTurnOnAnion;

  @NonNull
  public final RelativeLayout dashBtmCenterWidget;

  @NonNull
  public final ImageView imgMore;

  /**
   * Nested binding for an included layout; reach its views through it, e.g.
   * incPowerBtm.btnPowerYes.
   */
  @NonNull
  public final LayoutAnionOnoffBinding incAnionLck;

  @NonNull
  public final LayoutChildLockBinding incChildLck;

  @NonNull
  public final LayoutLcdOnoffBinding incLcdLck;

  @NonNull
  public final LayoutModeSelectorBinding incModeBtm;

  @NonNull
  public final LayoutConfirmOnoffBinding incPowerBtm;

  @NonNull
  public final LayoutSpeachControlBinding incSpchCntrl;

  @NonNull
  public final LayoutTimerSelectorBinding incTimerBtm;

  @NonNull
  public final LinearLayout lHBottomMenu;

  @NonNull
  public final TextView tvOfflineStatus;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private LayoutDashboardBtmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageButton btnMicSpeech,
      @NonNull CheckBox checkChildLck, @NonNull CheckBox checkIon, @NonNull CheckBox checkMode,
      @NonNull CheckBox checkTimer, @NonNull CheckBox checkTurnOn,
      @NonNull CheckBox checkTurnOnAnion, @NonNull RelativeLayout dashBtmCenterWidget,
      @NonNull ImageView imgMore, @NonNull LayoutAnionOnoffBinding incAnionLck,
      @NonNull LayoutChildLockBinding incChildLck, @NonNull LayoutLcdOnoffBinding incLcdLck,
      @NonNull LayoutModeSelectorBinding incModeBtm,
      @NonNull LayoutConfirmOnoffBinding incPowerBtm, @NonNull LayoutSpeachControlBinding incSpchCntrl,
      @NonNull LayoutTimerSelectorBinding incTimerBtm, @NonNull LinearLayout lHBottomMenu,
      @NonNull TextView tvOfflineStatus) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnMicSpeech = btnMicSpeech;
    this.checkChildLck = checkChildLck;
    this.checkIon = checkIon;
    this.checkMode = checkMode;
    this.checkTimer = checkTimer;
    this.checkTurnOn = checkTurnOn;
    this.checkTurnOnAnion = checkTurnOnAnion;
    this.dashBtmCenterWidget = dashBtmCenterWidget;
    this.imgMore = imgMore;
    this.incAnionLck = incAnionLck;
    this.incChildLck = incChildLck;
    this.incLcdLck = incLcdLck;
    this.incModeBtm = incModeBtm;
    this.incPowerBtm = incPowerBtm;
    this.incSpchCntrl = incSpchCntrl;
    this.incTimerBtm = incTimerBtm;
    this.lHBottomMenu = lHBottomMenu;
    this.tvOfflineStatus = tvOfflineStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardBtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters. The addView below
    // attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dashboard_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardBtmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-id check happens.
      @SuppressWarnings("null")
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookups run in this order, and each sets id first. The first null breaks to the throw with
      // that id, and later views are never searched. If check_ion and imgMore were both missing,
      // only check_ion would be reported.
      id = R.id.btnMicSpeech;
      ImageButton btnMicSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnMicSpeech == null) {
        break missingId;
      }

      id = R.id.check_child_lck;
      CheckBox checkChildLck = ViewBindings.findChildViewById(rootView, id);
      if (checkChildLck == null) {
        break missingId;
      }

      id = R.id.check_ion;
      CheckBox checkIon = ViewBindings.findChildViewById(rootView, id);
      if (checkIon == null) {
        break missingId;
      }

      id = R.id.check_mode;
      CheckBox checkMode = ViewBindings.findChildViewById(rootView, id);
      if (checkMode == null) {
        break missingId;
      }

      id = R.id.check_timer;
      CheckBox checkTimer = ViewBindings.findChildViewById(rootView, id);
      if (checkTimer == null) {
        break missingId;
      }

      id = R.id.check_turn_on;
      CheckBox checkTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (checkTurnOn == null) {
        break missingId;
      }

      id = R.id.check_turn_on_anion;
      CheckBox checkTurnOnAnion = ViewBindings.findChildViewById(rootView, id);
      if (checkTurnOnAnion == null) {
        break missingId;
      }

      id = R.id.dash_btm_center_widget;
      RelativeLayout dashBtmCenterWidget = ViewBindings.findChildViewById(rootView, id);
      if (dashBtmCenterWidget == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.inc_anion_lck;
      // Included layouts are fetched as plain Views by their include id and then passed to the
      // sub-binding's bind.
      View incAnionLck = ViewBindings.findChildViewById(rootView, id);
      if (incAnionLck == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a view inside the include is
      // missing. That message names the inner id rather than inc_anion_lck, and the exception
      // passes straight out of this method.
      LayoutAnionOnoffBinding binding_incAnionLck = LayoutAnionOnoffBinding.bind(incAnionLck);

      id = R.id.inc_child_lck;
      View incChildLck = ViewBindings.findChildViewById(rootView, id);
      if (incChildLck == null) {
        break missingId;
      }
      LayoutChildLockBinding binding_incChildLck = LayoutChildLockBinding.bind(incChildLck);

      id = R.id.inc_lcd_lck;
      View incLcdLck = ViewBindings.findChildViewById(rootView, id);
      if (incLcdLck == null) {
        break missingId;
      }
      LayoutLcdOnoffBinding binding_incLcdLck = LayoutLcdOnoffBinding.bind(incLcdLck);

      id = R.id.inc_mode_btm;
      View incModeBtm = ViewBindings.findChildViewById(rootView, id);
      if (incModeBtm == null) {
        break missingId;
      }
      LayoutModeSelectorBinding binding_incModeBtm = LayoutModeSelectorBinding.bind(incModeBtm);

      id = R.id.inc_power_btm;
      View incPowerBtm = ViewBindings.findChildViewById(rootView, id);
      if (incPowerBtm == null) {
        break missingId;
      }
      // LayoutConfirmOnoffBinding.bind needs btn_power_yes and tvLabelConfirm inside this include
      // and casts the include's root to LinearLayout.
      LayoutConfirmOnoffBinding binding_incPowerBtm = LayoutConfirmOnoffBinding.bind(incPowerBtm);

      id = R.id.inc_spch_cntrl;
      View incSpchCntrl = ViewBindings.findChildViewById(rootView, id);
      if (incSpchCntrl == null) {
        break missingId;
      }
      LayoutSpeachControlBinding binding_incSpchCntrl = LayoutSpeachControlBinding.bind(incSpchCntrl);

      id = R.id.inc_timer_btm;
      View incTimerBtm = ViewBindings.findChildViewById(rootView, id);
      if (incTimerBtm == null) {
        break missingId;
      }
      LayoutTimerSelectorBinding binding_incTimerBtm = LayoutTimerSelectorBinding.bind(incTimerBtm);

      // The last two plain views are looked up after all seven includes, so a failing include
      // stops the method before these are checked.
      id = R.id.lHBottomMenu;
      LinearLayout lHBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (lHBottomMenu == null) {
        break missingId;
      }

      id = R.id.tvOfflineStatus;
      TextView tvOfflineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineStatus == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same LinearLayout already held in bottomSheet.
      return new LayoutDashboardBtmBinding((LinearLayout) rootView, bottomSheet, btnMicSpeech,
          checkChildLck, checkIon, checkMode, checkTimer, checkTurnOn, checkTurnOnAnion,
          dashBtmCenterWidget, imgMore, binding_incAnionLck, binding_incChildLck, binding_incLcdLck,
          binding_incModeBtm, binding_incPowerBtm, binding_incSpchCntrl, binding_incTimerBtm,
          lHBottomMenu, tvOfflineStatus);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    // getResourceName turns that id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
