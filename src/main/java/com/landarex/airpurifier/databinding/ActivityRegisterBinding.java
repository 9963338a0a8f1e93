/*
 * Binds the sign-up screen: one register button, two show-password buttons, six text fields, a
 * close button and a background image. inflate builds the tree from R.layout.activity_register and
 * hands it to bind. bind looks up all eleven IDs in a fixed order and stops at the first absent
 * one, naming it in a NullPointerException. When all eleven are found, bind returns a binding
 * whose root is cast to RelativeLayout.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

// R.layout.activity_register in the generated style, with the views that its activity uses.
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageButton btnShwPwdCnf;

  @NonNull
  public final ImageButton btnShwPwdReg;

  @NonNull
  public final EditText edCnfPassword;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edFName;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edUserName;

  @NonNull
  public final ImageButton imgBtnClose;

  @NonNull
  public final ImageView imgSignupBg;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRegister,
      @NonNull ImageButton btnShwPwdCnf, @NonNull ImageButton btnShwPwdReg,
      @NonNull EditText edCnfPassword, @NonNull EditText edEmail, @NonNull EditText edFName,
      @NonNull EditText edMobile, @NonNull EditText edPassword, @NonNull EditText edUserName,
      @NonNull ImageButton imgBtnClose, @NonNull ImageView imgSignupBg) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnShwPwdCnf = btnShwPwdCnf;
    this.btnShwPwdReg = btnShwPwdReg;
    this.edCnfPassword = edCnfPassword;
    this.edEmail = edEmail;
    this.edFName = edFName;
    this.edMobile = edMobile;
    this.edPassword = edPassword;
    this.edUserName = edUserName;
    this.imgBtnClose = imgBtnClose;
    this.imgSignupBg = imgSignupBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached and carries no LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand afterward, so bind sees the layout
    // root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Holds the ID in progress, so when a break fires it names the missing view. For example, it
    // holds R.id.edMobile if the first six lookups succeed and the seventh fails.
    int id;
    // A failed lookup breaks out of this block and reaches the throw below; only an unbroken run
    // reaches the constructor.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnShwPwdCnf;
      ImageButton btnShwPwdCnf = ViewBindings.findChildViewById(rootView, id);
      if (btnShwPwdCnf == null) {
        break missingId;
      }

      id = R.id.btnShwPwdReg;
      ImageButton btnShwPwdReg = ViewBindings.findChildViewById(rootView, id);
      if (btnShwPwdReg == null) {
        break missingId;
      }

      id = R.id.edCnfPassword;
      EditText edCnfPassword = ViewBindings.findChildViewById(rootView, id);
      if (edCnfPassword == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edFName;
      EditText edFName = ViewBindings.findChildViewById(rootView, id);
      if (edFName == null) {
        break missingId;
      }

      id = R.id.edMobile;
      EditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edUserName;
      EditText edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      id = R.id.img_btn_close;
      ImageButton imgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.img_signup_bg;
      ImageView imgSignupBg = ViewBindings.findChildViewById(rootView, id);
      if (imgSignupBg == null) {
        break missingId;
      }

      // Requires a RelativeLayout at the top of the layout; another root type fails with
      // ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnRegister, btnShwPwdCnf, btnShwPwdReg, edCnfPassword, edEmail, edFName, edMobile, edPassword, edUserName, imgBtnClose, imgSignupBg);
    }
    // Reached only by a break. The numeric ID is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
