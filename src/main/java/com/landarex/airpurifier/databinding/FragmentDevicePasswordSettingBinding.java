/*
 * Binds the fragment_device_password_setting layout: a RelativeLayout root holding a ScrollView,
 * present and new password inputs with their TextInputLayout views, a submit button, four labels
 * and an included progress layout. inflate builds the tree and passes it to bind, which resolves
 * eleven children in a fixed order. Each id is recorded before its lookup, so the first missing
 * view is reported by resource name in a NullPointerException. The included layout is wrapped in
 * its own IncDirectPwdChangeBinding, built inside bind as soon as its root is found.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDevicePasswordSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmitNewPwd;

  /**
   * etNewPwdValue and etNewPwdValueOut are looked up under separate ids, so each field holds its
   * own view object even though the names pair them.
   */
  @NonNull
  public final TextInputEditText etNewPwdValue;

  @NonNull
  public final TextInputLayout etNewPwdValueOut;

  @NonNull
  public final TextInputEditText etPresentPwdValue;

  @NonNull
  public final TextInputLayout etPresentPwdValueOut;

  @NonNull
  public final ScrollView scrDevicePwd;

  /**
   * Holds the binding for the include found at screen_progress, not the included View; this
   * binding is created before the four label lookups run.
   */
  @NonNull
  public final IncDirectPwdChangeBinding screenProgress;

  @NonNull
  public final TextView tvDeviceIdPwd;

  @NonNull
  public final TextView tvDeviceIidValuePwd;

  @NonNull
  public final TextView tvNewPwd;

  @NonNull
  public final TextView tvPresentPwd;

  private FragmentDevicePasswordSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmitNewPwd, @NonNull TextInputEditText etNewPwdValue,
      @NonNull TextInputLayout etNewPwdValueOut, @NonNull TextInputEditText etPresentPwdValue,
      @NonNull TextInputLayout etPresentPwdValueOut, @NonNull ScrollView scrDevicePwd,
      @NonNull IncDirectPwdChangeBinding screenProgress, @NonNull TextView tvDeviceIdPwd,
      @NonNull TextView tvDeviceIidValuePwd, @NonNull TextView tvNewPwd,
      @NonNull TextView tvPresentPwd) {
    this.rootView = rootView;
    this.btnSubmitNewPwd = btnSubmitNewPwd;
    this.etNewPwdValue = etNewPwdValue;
    this.etNewPwdValueOut = etNewPwdValueOut;
    this.etPresentPwdValue = etPresentPwdValue;
    this.etPresentPwdValueOut = etPresentPwdValueOut;
    this.scrDevicePwd = scrDevicePwd;
    this.screenProgress = screenProgress;
    this.tvDeviceIdPwd = tvDeviceIdPwd;
    this.tvDeviceIidValuePwd = tvDeviceIidValuePwd;
    this.tvNewPwd = tvNewPwd;
    this.tvPresentPwd = tvPresentPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only shapes layout parameters;
    // addView attaches the root next when requested.
    View root = inflater.inflate(R.layout.fragment_device_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePasswordSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The button is checked first; if it is absent, no other view is looked up and the message
      // names btnSubmitNewPwd.
      id = R.id.btnSubmitNewPwd;
      Button btnSubmitNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitNewPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwdValue;
      TextInputEditText etNewPwdValue = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwdValue == null) {
        break missingId;
      }

      id = R.id.etNewPwdValueOut;
      TextInputLayout etNewPwdValueOut = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwdValueOut == null) {
        break missingId;
      }

      id = R.id.etPresentPwdValue;
      TextInputEditText etPresentPwdValue = ViewBindings.findChildViewById(rootView, id);
      if (etPresentPwdValue == null) {
        break missingId;
      }

      id = R.id.etPresentPwdValueOut;
      TextInputLayout etPresentPwdValueOut = ViewBindings.findChildViewById(rootView, id);
      if (etPresentPwdValueOut == null) {
        break missingId;
      }

      id = R.id.scrDevicePwd;
      ScrollView scrDevicePwd = ViewBindings.findChildViewById(rootView, id);
      if (scrDevicePwd == null) {
        break missingId;
      }

      id = R.id.screen_progress;
      // A plain View is enough here because it is only passed on to
      // IncDirectPwdChangeBinding.bind; the null check must precede that call.
      View screenProgress = ViewBindings.findChildViewById(rootView, id);
      if (screenProgress == null) {
        break missingId;
      }
      IncDirectPwdChangeBinding binding_screenProgress = IncDirectPwdChangeBinding.bind(screenProgress);

      id = R.id.tvDeviceIdPwd;
      TextView tvDeviceIdPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdPwd == null) {
        break missingId;
      }

      id = R.id.tvDeviceIidValuePwd;
      TextView tvDeviceIidValuePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIidValuePwd == null) {
        break missingId;
      }

      id = R.id.tvNewPwd;
      TextView tvNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwd == null) {
        break missingId;
      }

      // Example: if the layout lacks only tvPresentPwd, ten lookups succeed, id ends as
      // R.id.tvPresentPwd, and the exception names that resource.
      id = R.id.tvPresentPwd;
      TextView tvPresentPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentPwd == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentDevicePasswordSettingBinding((RelativeLayout) rootView, btnSubmitNewPwd,
          etNewPwdValue, etNewPwdValueOut, etPresentPwdValue, etPresentPwdValueOut, scrDevicePwd,
          binding_screenProgress, tvDeviceIdPwd, tvDeviceIidValuePwd, tvNewPwd, tvPresentPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
