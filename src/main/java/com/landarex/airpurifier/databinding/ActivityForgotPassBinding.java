/*
 * Holds typed references to the views of the activity_forgot_pass layout, whose CoordinatorLayout
 * root is also exposed as coordForgotPwd. inflate() creates the view tree and passes it to bind().
 * bind() resolves fourteen child views by ID in the order the fields are declared. It stops at the
 * first one that is absent and throws a NullPointerException with that view's resource name. The
 * root is the only view taken without a lookup. Because the constructor is private, every instance
 * comes from bind() with all fields non-null.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class ActivityForgotPassBinding implements ViewBinding {
  /**
   * This is the same object as coordForgotPwd. It is kept private so that getRoot() has a single
   * source for the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnOtpSend;

  @NonNull
  public final Button btnOtpValidate;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageButton btnShwForCnf;

  @NonNull
  public final ImageButton btnShwForPwd;

  @NonNull
  public final CoordinatorLayout coordForgotPwd;

  @NonNull
  public final EditText edCnfPassword;

  @NonNull
  public final EditText edOtp;

  @NonNull
  public final EditText edPassword;

  /**
   * Although the name starts like the input fields, this view is typed as TextView, not EditText.
   * The ed_resend_otp view therefore only needs to be a TextView.
   */
  @NonNull
  public final TextView edResendOtp;

  @NonNull
  public final EditText edUserName;

  @NonNull
  public final LinearLayout lVotpValidation;

  @NonNull
  public final LinearLayout lVresetPass;

  @NonNull
  public final TextView otpMsg;

  @NonNull
  public final Toolbar toolbarForgotpass;

  private ActivityForgotPassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnOtpSend, @NonNull Button btnOtpValidate, @NonNull Button btnReset,
      @NonNull ImageButton btnShwForCnf, @NonNull ImageButton btnShwForPwd,
      @NonNull CoordinatorLayout coordForgotPwd, @NonNull EditText edCnfPassword,
      @NonNull EditText edOtp, @NonNull EditText edPassword, @NonNull TextView edResendOtp,
      @NonNull EditText edUserName, @NonNull LinearLayout lVotpValidation,
      @NonNull LinearLayout lVresetPass, @NonNull TextView otpMsg,
      @NonNull Toolbar toolbarForgotpass) {
    this.rootView = rootView;
    this.btnOtpSend = btnOtpSend;
    this.btnOtpValidate = btnOtpValidate;
    this.btnReset = btnReset;
    this.btnShwForCnf = btnShwForCnf;
    this.btnShwForPwd = btnShwForPwd;
    this.coordForgotPwd = coordForgotPwd;
    this.edCnfPassword = edCnfPassword;
    this.edOtp = edOtp;
    this.edPassword = edPassword;
    this.edResendOtp = edResendOtp;
    this.edUserName = edUserName;
    this.lVotpValidation = lVotpValidation;
    this.lVresetPass = lVresetPass;
    this.otpMsg = otpMsg;
    this.toolbarForgotpass = toolbarForgotpass;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens through addView instead. When
    // attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_forgot_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPassBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID about to be looked up. A break from this labeled
    // block therefore leaves the missing view's ID in id for the error message below.
    missingId: {
      id = R.id.btn_otp_send;
      Button btnOtpSend = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpSend == null) {
        break missingId;
      }

      id = R.id.btn_otp_validate;
      Button btnOtpValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpValidate == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnShwForCnf;
      ImageButton btnShwForCnf = ViewBindings.findChildViewById(rootView, id);
      if (btnShwForCnf == null) {
        break missingId;
      }

      id = R.id.btnShwForPwd;
      ImageButton btnShwForPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnShwForPwd == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step never breaks. If the layout root is
      // another type, ClassCastException is thrown here.
      CoordinatorLayout coordForgotPwd = (CoordinatorLayout) rootView;

      id = R.id.edCnfPassword;
      EditText edCnfPassword = ViewBindings.findChildViewById(rootView, id);
      if (edCnfPassword == null) {
        break missingId;
      }

      id = R.id.edOtp;
      EditText edOtp = ViewBindings.findChildViewById(rootView, id);
      if (edOtp == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_resend_otp;
      // The generic result of findChildViewById is cast to the declared type on assignment. A view
      // of an unrelated type under this ID throws ClassCastException, not the missing-view
      // exception.
      TextView edResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (edResendOtp == null) {
        break missingId;
      }

      id = R.id.ed_user_name;
      EditText edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      id = R.id.lVotpValidation;
      LinearLayout lVotpValidation = ViewBindings.findChildViewById(rootView, id);
      if (lVotpValidation == null) {
        break missingId;
      }

      id = R.id.lVresetPass;
      LinearLayout lVresetPass = ViewBindings.findChildViewById(rootView, id);
      if (lVresetPass == null) {
        break missingId;
      }

      id = R.id.otpMsg;
      TextView otpMsg = ViewBindings.findChildViewById(rootView, id);
      if (otpMsg == null) {
        break missingId;
      }

      id = R.id.toolbar_forgotpass;
      Toolbar toolbarForgotpass = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForgotpass == null) {
        break missingId;
      }

      // The root is passed twice: as the private root and as the public coordForgotPwd field.
      return new ActivityForgotPassBinding((CoordinatorLayout) rootView, btnOtpSend, btnOtpValidate, btnReset, btnShwForCnf, btnShwForPwd, coordForgotPwd, edCnfPassword, edOtp, edPassword, edResendOtp, edUserName, lVotpValidation, lVresetPass, otpMsg, toolbarForgotpass);
    }
    // For example, if edOtp is absent, the five lookups before it succeed, the break skips the
    // rest, and the message ends with a name of the form package:id/edOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
