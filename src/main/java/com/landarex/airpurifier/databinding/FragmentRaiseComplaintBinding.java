/*
 * Binds the fragment_raise_complaint layout to typed fields: a ScrollView root, a submit Button,
 * two EditTexts and a Spinner. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each child by id and either returns the holder or throws, naming the first id
 * it could not find.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class FragmentRaiseComplaintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmitComplaint;

  @NonNull
  public final EditText edTxtAreaComp;

  @NonNull
  public final EditText edTxtComplType;

  @NonNull
  public final Spinner spDeviceListCmp;

  private FragmentRaiseComplaintBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSubmitComplaint, @NonNull EditText edTxtAreaComp,
      @NonNull EditText edTxtComplType, @NonNull Spinner spDeviceListCmp) {
    this.rootView = rootView;
    this.btnSubmitComplaint = btnSubmitComplaint;
    this.edTxtAreaComp = edTxtAreaComp;
    this.edTxtComplType = edTxtComplType;
    this.spDeviceListCmp = spDeviceListCmp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaiseComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaiseComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent. It
    // still returns the layout's own root, not parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_raise_complaint, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaiseComplaintBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking it up, so breaking out leaves id on the first missing view
    // and skips the remaining lookups.
    missingId: {
      id = R.id.btn_submit_complaint;
      Button btnSubmitComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComplaint == null) {
        break missingId;
      }

      id = R.id.ed_txt_area_comp;
      EditText edTxtAreaComp = ViewBindings.findChildViewById(rootView, id);
      if (edTxtAreaComp == null) {
        break missingId;
      }

      id = R.id.ed_txt_compl_type;
      EditText edTxtComplType = ViewBindings.findChildViewById(rootView, id);
      if (edTxtComplType == null) {
        break missingId;
      }

      id = R.id.sp_device_list_cmp;
      Spinner spDeviceListCmp = ViewBindings.findChildViewById(rootView, id);
      if (spDeviceListCmp == null) {
        break missingId;
      }

      return new FragmentRaiseComplaintBinding((ScrollView) rootView, btnSubmitComplaint,
          edTxtAreaComp, edTxtComplType, spDeviceListCmp);
    }
    // Example: if ed_txt_compl_type is absent, id equals R.id.ed_txt_compl_type and the message
    // ends with its full resource name, in package:id/ed_txt_compl_type form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
