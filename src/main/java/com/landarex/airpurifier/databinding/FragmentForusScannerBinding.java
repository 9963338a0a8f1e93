/*
 * Binds the fragment_forus_scanner layout, a ScrollView root holding buttons, a text field, two
 * LinearLayouts, text views and a custom ScannerOverlay, into typed fields. Inflation always goes
 * through bind. bind resolves nine descendant views by ID in a fixed order and fails on the first
 * absent one. A tenth field is the root view itself.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.qr.scan.ScannerOverlay;

public final class FragmentForusScannerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddDeviceContinue;

  @NonNull
  public final Button btnEnableCamera;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final EditText deviceTagId;

  @NonNull
  public final LinearLayout lvAskPermission;

  @NonNull
  public final LinearLayout lvIWantToscan;

  /**
   * Refers to the same ScrollView object as rootView, so this field and getRoot are
   * interchangeable.
   */
  @NonNull
  public final ScrollView relContainerBarcode;

  @NonNull
  public final ScannerOverlay scannerBarCode;

  @NonNull
  public final TextView tvScanQrCde;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so a binding is only created by bind after every lookup has succeeded.
   */
  private FragmentForusScannerBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAddDeviceContinue, @NonNull Button btnEnableCamera,
      @NonNull Button btnScanQr, @NonNull EditText deviceTagId,
      @NonNull LinearLayout lvAskPermission, @NonNull LinearLayout lvIWantToscan,
      @NonNull ScrollView relContainerBarcode, @NonNull ScannerOverlay scannerBarCode,
      @NonNull TextView tvScanQrCde, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnAddDeviceContinue = btnAddDeviceContinue;
    this.btnEnableCamera = btnEnableCamera;
    this.btnScanQr = btnScanQr;
    this.deviceTagId = deviceTagId;
    this.lvAskPermission = lvAskPermission;
    this.lvIWantToscan = lvIWantToscan;
    this.relContainerBarcode = relContainerBarcode;
    this.scannerBarCode = scannerBarCode;
    this.tvScanQrCde = tvScanQrCde;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForusScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForusScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches by hand, so when attachToParent is true a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_forus_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForusScannerBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnAddDeviceContinue;
      Button btnAddDeviceContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDeviceContinue == null) {
        break missingId;
      }

      id = R.id.btnEnableCamera;
      Button btnEnableCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableCamera == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      Button btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.deviceTagId;
      EditText deviceTagId = ViewBindings.findChildViewById(rootView, id);
      if (deviceTagId == null) {
        break missingId;
      }

      id = R.id.lv_ask_permission;
      LinearLayout lvAskPermission = ViewBindings.findChildViewById(rootView, id);
      if (lvAskPermission == null) {
        break missingId;
      }

      id = R.id.lv_i_want_toscan;
      LinearLayout lvIWantToscan = ViewBindings.findChildViewById(rootView, id);
      if (lvIWantToscan == null) {
        break missingId;
      }

      // This step does no lookup: the field is the root view itself cast to ScrollView. It cannot
      // break out, and id keeps its previous value until the next assignment.
      ScrollView relContainerBarcode = (ScrollView) rootView;

      // ScannerOverlay is an app widget type. A layout element of another class under this ID
      // fails the assignment with ClassCastException instead of giving the missing-view message.
      id = R.id.scannerBarCode;
      ScannerOverlay scannerBarCode = ViewBindings.findChildViewById(rootView, id);
      if (scannerBarCode == null) {
        break missingId;
      }

      id = R.id.tvScanQrCde;
      TextView tvScanQrCde = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQrCde == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts yield the same object, so
      // relContainerBarcode == getRoot().
      return new FragmentForusScannerBinding((ScrollView) rootView, btnAddDeviceContinue,
          btnEnableCamera, btnScanQr, deviceTagId, lvAskPermission, lvIWantToscan,
          relContainerBarcode, scannerBarCode, tvScanQrCde, tvSubtitle);
    }
    // The message is built from id, which points at whichever of the nine lookups returned null,
    // for example tvSubtitle when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
