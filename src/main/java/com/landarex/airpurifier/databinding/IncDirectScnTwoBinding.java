/*
 * Wraps the inc_direct_scn_two layout, a RelativeLayout root holding a button, a status TextView,
 * a plain EditText, an AutoCompleteTextView, and a Material TextInputLayout with a
 * TextInputEditText. Inflating goes through bind, which finds the six children by id in
 * declaration order. It then either builds the binding from them or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class IncDirectScnTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContScreen2;

  @NonNull
  public final TextView devConntStatus;

  @NonNull
  public final EditText edAccessPoint;

  @NonNull
  public final AutoCompleteTextView edAccessPointAutoFill;

  @NonNull
  public final TextInputEditText edDevPwd;

  /**
   * Despite the similar names, edDevPwd is a TextInputEditText found under ed_dev_pwd, while
   * edDevPwd1 is a TextInputLayout found under ed_dev_pwd1; they are two separate views looked up
   * independently.
   */
  @NonNull
  public final TextInputLayout edDevPwd1;

  private IncDirectScnTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContScreen2, @NonNull TextView devConntStatus,
      @NonNull EditText edAccessPoint, @NonNull AutoCompleteTextView edAccessPointAutoFill,
      @NonNull TextInputEditText edDevPwd, @NonNull TextInputLayout edDevPwd1) {
    this.rootView = rootView;
    this.btnContScreen2 = btnContScreen2;
    this.devConntStatus = devConntStatus;
    this.edAccessPoint = edAccessPoint;
    this.edAccessPointAutoFill = edAccessPointAutoFill;
    this.edDevPwd = edDevPwd;
    this.edDevPwd1 = edDevPwd1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDirectScnTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDirectScnTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate addView step, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.inc_direct_scn_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDirectScnTwoBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      id = R.id.btnContScreen2;
      Button btnContScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (btnContScreen2 == null) {
        break missingId;
      }

      id = R.id.dev_connt_status;
      TextView devConntStatus = ViewBindings.findChildViewById(rootView, id);
      if (devConntStatus == null) {
        break missingId;
      }

      id = R.id.ed_access_point;
      EditText edAccessPoint = ViewBindings.findChildViewById(rootView, id);
      if (edAccessPoint == null) {
        break missingId;
      }

      // The resource id keeps a trailing underscore, ed_access_point_auto_fill_, while the field
      // drops it; the layout must declare this exact id or this lookup misses.
      id = R.id.ed_access_point_auto_fill_;
      AutoCompleteTextView edAccessPointAutoFill = ViewBindings.findChildViewById(rootView, id);
      if (edAccessPointAutoFill == null) {
        break missingId;
      }

      id = R.id.ed_dev_pwd;
      TextInputEditText edDevPwd = ViewBindings.findChildViewById(rootView, id);
      if (edDevPwd == null) {
        break missingId;
      }

      id = R.id.ed_dev_pwd1;
      TextInputLayout edDevPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (edDevPwd1 == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root must be a RelativeLayout
      // for the cast to succeed.
      return new IncDirectScnTwoBinding((RelativeLayout) rootView, btnContScreen2, devConntStatus,
          edAccessPoint, edAccessPointAutoFill, edDevPwd, edDevPwd1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
