/*
 * Gives the login activity its ten views as typed fields, so it needs no lookups by ID. inflate
 * builds the view tree from R.layout.activity_login and passes it to bind. bind looks for each
 * required child in a fixed order and casts the root to RelativeLayout. The first ID that is not
 * found stops the search and is named in the exception; the binding is built only when all ten are
 * present.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

// R.layout.activity_login in the generated style, with the views that its activity uses.
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton btnShwPwd;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final ImageButton imgBtnClose;

  @NonNull
  public final ImageView imgLoginBg;

  @NonNull
  public final ScrollView scrollLoginParent;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvForgotUser;

  @NonNull
  public final TextView tvNewUser;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageButton btnShwPwd, @NonNull EditText edEmail, @NonNull EditText edPassword,
      @NonNull ImageButton imgBtnClose, @NonNull ImageView imgLoginBg,
      @NonNull ScrollView scrollLoginParent, @NonNull TextView tvForgot,
      @NonNull TextView tvForgotUser, @NonNull TextView tvNewUser) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnShwPwd = btnShwPwd;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.imgBtnClose = imgBtnClose;
    this.imgLoginBg = imgLoginBg;
    this.scrollLoginParent = scrollLoginParent;
    this.tvForgot = tvForgot;
    this.tvForgotUser = tvForgotUser;
    this.tvNewUser = tvNewUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterward, so bind receives the layout
    // root rather than the parent. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that was being looked up, which is the missing view.
    int id;
    // Each break jumps past the constructor to the error path below; the return inside runs only
    // if every lookup succeeds.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnShwPwd;
      ImageButton btnShwPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnShwPwd == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.img_btn_close;
      ImageButton imgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.img_login_bg;
      ImageView imgLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginBg == null) {
        break missingId;
      }

      id = R.id.scrollLoginParent;
      ScrollView scrollLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (scrollLoginParent == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_forgot_user;
      TextView tvForgotUser = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotUser == null) {
        break missingId;
      }

      id = R.id.tvNewUser;
      TextView tvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUser == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type fails
      // here with ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, btnShwPwd, edEmail, edPassword, imgBtnClose, imgLoginBg, scrollLoginParent, tvForgot, tvForgotUser, tvNewUser);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // edEmail gives a message ending in id/edEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
