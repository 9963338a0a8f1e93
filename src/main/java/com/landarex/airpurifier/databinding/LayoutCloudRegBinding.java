/*
 * Wraps layout_cloud_reg, a ScrollView root holding a button, two EditTexts, a LinearLayout and an
 * included layout. bind looks up the five ids in order. For the included one, it passes the found
 * view to IncCloudAddDevBinding.bind, so callers reach it through a nested binding object rather
 * than a raw view. Inflating goes through the same bind, and any missing id ends in a
 * NullPointerException naming it.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class LayoutCloudRegBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContAddDevice;

  @NonNull
  public final EditText edDevName;

  @NonNull
  public final EditText edSerialNo;

  /**
   * Holds the nested binding built from the view found under inc_cloud_reg_prog, not that view
   * itself.
   */
  @NonNull
  public final IncCloudAddDevBinding incCloudRegProg;

  @NonNull
  public final LinearLayout lVSetupScrn;

  private LayoutCloudRegBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContAddDevice, @NonNull EditText edDevName,
      @NonNull EditText edSerialNo, @NonNull IncCloudAddDevBinding incCloudRegProg,
      @NonNull LinearLayout lVSetupScrn) {
    this.rootView = rootView;
    this.btnContAddDevice = btnContAddDevice;
    this.edDevName = edDevName;
    this.edSerialNo = edSerialNo;
    this.incCloudRegProg = incCloudRegProg;
    this.lVSetupScrn = lVSetupScrn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cloud_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudRegBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_cont_add_device;
      Button btnContAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnContAddDevice == null) {
        break missingId;
      }

      id = R.id.ed_dev_name;
      EditText edDevName = ViewBindings.findChildViewById(rootView, id);
      if (edDevName == null) {
        break missingId;
      }

      id = R.id.ed_serial_no;
      EditText edSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (edSerialNo == null) {
        break missingId;
      }

      id = R.id.inc_cloud_reg_prog;
      // Looked up as a plain View because only its presence is checked here; it becomes a typed
      // binding on the next line.
      View incCloudRegProg = ViewBindings.findChildViewById(rootView, id);
      if (incCloudRegProg == null) {
        break missingId;
      }
      // The nested binding is made before lV_setup_scrn is looked up. If lV_setup_scrn then turns
      // out to be missing, this nested binding is dropped with the rest and the error names
      // lV_setup_scrn.
      IncCloudAddDevBinding binding_incCloudRegProg = IncCloudAddDevBinding.bind(incCloudRegProg);

      id = R.id.lV_setup_scrn;
      LinearLayout lVSetupScrn = ViewBindings.findChildViewById(rootView, id);
      if (lVSetupScrn == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new LayoutCloudRegBinding((ScrollView) rootView, btnContAddDevice, edDevName,
          edSerialNo, binding_incCloudRegProg, lVSetupScrn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
