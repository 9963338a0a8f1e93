/*
 * Binds the row_list_footer layout. Its LinearLayout root is exposed twice, as getRoot() and as
 * imbtnAddDevice, which are the same object. Only tvAddDevice is looked up by ID, and bind throws
 * a NullPointerException naming that ID when it is missing.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class RowListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView; no separate view lies behind it.
   */
  @NonNull
  public final LinearLayout imbtnAddDevice;

  @NonNull
  public final TextView tvAddDevice;

  private RowListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imbtnAddDevice, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.imbtnAddDevice = imbtnAddDevice;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded, so the returned view is this row's root and not the parent.
    View root = inflater.inflate(R.layout.row_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListFooterBinding bind(@NonNull View rootView) {
    // The root layout itself is the add-device button.
    LinearLayout imbtnAddDevice = (LinearLayout) rootView;
    // The text view must be a descendant of the root, because ViewBindings.findChildViewById
    // searches the root's children and never the root itself.
    int id = R.id.tv_add_device;
    TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
    if (tvAddDevice == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The first two arguments are the same LinearLayout, so a listener set on imbtnAddDevice
    // covers the whole footer row.
    return new RowListFooterBinding((LinearLayout) rootView, imbtnAddDevice, tvAddDevice);
  }
}
