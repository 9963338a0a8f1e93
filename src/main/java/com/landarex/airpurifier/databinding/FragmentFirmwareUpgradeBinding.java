/*
 * Binds the fragment_firmware_upgrade layout, a FrameLayout root holding two buttons, an image,
 * two LinearLayouts, a spinner and ten TextViews, into sixteen public typed fields. inflate
 * creates the view tree and hands it to bind, and callers that already hold a root can call bind
 * directly. bind resolves every view by ID in one fixed order and either returns a binding with
 * every field set or throws naming the first ID it could not find.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class FragmentFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnFirmwareUpgrade;

  @NonNull
  public final Button btnFotaRetry;

  @NonNull
  public final ImageView imgFotaUpgStatus;

  @NonNull
  public final LinearLayout lVFirmwareResponse;

  @NonNull
  public final LinearLayout llStatusView;

  @NonNull
  public final Spinner spDeviceListCmp;

  @NonNull
  public final TextView tvCurVersionValue;

  @NonNull
  public final TextView tvFotaUpgStatus;

  @NonNull
  public final TextView tvFrmwareError;

  @NonNull
  public final TextView tvLabelCurFirmInfo;

  @NonNull
  public final TextView tvLabelFirmInfo;

  @NonNull
  public final TextView tvLabelNxtFirmInfo;

  @NonNull
  public final TextView tvLabelStatus;

  @NonNull
  public final TextView tvNextVersionValue;

  @NonNull
  public final TextView tvUpgradeStatusLabel;

  @NonNull
  public final TextView tvUpgradeStatusValue;

  /**
   * The constructor is private, so instances come only from bind. The argument order here must
   * match the call at the end of bind. Since most parameters are TextView, a swapped pair would
   * still compile and would silently mix up the fields.
   */
  private FragmentFirmwareUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnFirmwareUpgrade, @NonNull Button btnFotaRetry,
      @NonNull ImageView imgFotaUpgStatus, @NonNull LinearLayout lVFirmwareResponse,
      @NonNull LinearLayout llStatusView, @NonNull Spinner spDeviceListCmp,
      @NonNull TextView tvCurVersionValue, @NonNull TextView tvFotaUpgStatus,
      @NonNull TextView tvFrmwareError, @NonNull TextView tvLabelCurFirmInfo,
      @NonNull TextView tvLabelFirmInfo, @NonNull TextView tvLabelNxtFirmInfo,
      @NonNull TextView tvLabelStatus, @NonNull TextView tvNextVersionValue,
      @NonNull TextView tvUpgradeStatusLabel, @NonNull TextView tvUpgradeStatusValue) {
    this.rootView = rootView;
    this.btnFirmwareUpgrade = btnFirmwareUpgrade;
    this.btnFotaRetry = btnFotaRetry;
    this.imgFotaUpgStatus = imgFotaUpgStatus;
    this.lVFirmwareResponse = lVFirmwareResponse;
    this.llStatusView = llStatusView;
    this.spDeviceListCmp = spDeviceListCmp;
    this.tvCurVersionValue = tvCurVersionValue;
    this.tvFotaUpgStatus = tvFotaUpgStatus;
    this.tvFrmwareError = tvFrmwareError;
    this.tvLabelCurFirmInfo = tvLabelCurFirmInfo;
    this.tvLabelFirmInfo = tvLabelFirmInfo;
    this.tvLabelNxtFirmInfo = tvLabelNxtFirmInfo;
    this.tvLabelStatus = tvLabelStatus;
    this.tvNextVersionValue = tvNextVersionValue;
    this.tvUpgradeStatusLabel = tvUpgradeStatusLabel;
    this.tvUpgradeStatusValue = tvUpgradeStatusValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached (attachToRoot false) while parent still shapes its layout
    // params. The manual addView afterwards dereferences parent, so passing true as the flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root produced in any way, such as a view inflated elsewhere, as long as it is a
   * FrameLayout whose descendants carry all sixteen IDs.
   */
  @NonNull
  public static FragmentFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Sixteen lookups run in this order, and the first null stops the rest. With both
      // btnFotaRetry and tvLabelStatus absent, only btnFotaRetry is reported.
      id = R.id.btnFirmwareUpgrade;
      Button btnFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.btnFotaRetry;
      Button btnFotaRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnFotaRetry == null) {
        break missingId;
      }

      id = R.id.imgFotaUpgStatus;
      ImageView imgFotaUpgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFotaUpgStatus == null) {
        break missingId;
      }

      // findChildViewById returns the view typed by the assignment. If this ID belongs to a widget
      // of another class in the layout, the assignment throws ClassCastException instead of
      // producing the missing-view message.
      id = R.id.lVFirmwareResponse;
      LinearLayout lVFirmwareResponse = ViewBindings.findChildViewById(rootView, id);
      if (lVFirmwareResponse == null) {
        break missingId;
      }

      id = R.id.llStatusView;
      LinearLayout llStatusView = ViewBindings.findChildViewById(rootView, id);
      if (llStatusView == null) {
        break missingId;
      }

      id = R.id.sp_device_list_cmp;
      Spinner spDeviceListCmp = ViewBindings.findChildViewById(rootView, id);
      if (spDeviceListCmp == null) {
        break missingId;
      }

      id = R.id.tvCurVersionValue;
      TextView tvCurVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVersionValue == null) {
        break missingId;
      }

      id = R.id.tvFotaUpgStatus;
      TextView tvFotaUpgStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFotaUpgStatus == null) {
        break missingId;
      }

      id = R.id.tvFrmwareError;
      TextView tvFrmwareError = ViewBindings.findChildViewById(rootView, id);
      if (tvFrmwareError == null) {
        break missingId;
      }

      id = R.id.tvLabelCurFirmInfo;
      TextView tvLabelCurFirmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCurFirmInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelFirmInfo;
      TextView tvLabelFirmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFirmInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelNxtFirmInfo;
      TextView tvLabelNxtFirmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNxtFirmInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelStatus;
      TextView tvLabelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelStatus == null) {
        break missingId;
      }

      id = R.id.tvNextVersionValue;
      TextView tvNextVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextVersionValue == null) {
        break missingId;
      }

      id = R.id.tvUpgradeStatusLabel;
      TextView tvUpgradeStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvUpgradeStatusValue;
      TextView tvUpgradeStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeStatusValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every field of the new binding is
      // non-null, matching the @NonNull annotations.
      return new FragmentFirmwareUpgradeBinding((FrameLayout) rootView, btnFirmwareUpgrade,
          btnFotaRetry, imgFotaUpgStatus, lVFirmwareResponse, llStatusView, spDeviceListCmp,
          tvCurVersionValue, tvFotaUpgStatus, tvFrmwareError, tvLabelCurFirmInfo, tvLabelFirmInfo,
          tvLabelNxtFirmInfo, tvLabelStatus, tvNextVersionValue, tvUpgradeStatusLabel,
          tvUpgradeStatusValue);
    }
    // id still holds the ID of the lookup that failed and is turned into its resource name here. A
    // missing tvFrmwareError, for example, gives a message ending in id/tvFrmwareError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
