/*
 * Binds the inc_direct_pwd_change layout, a RelativeLayout root, to a submit Button, a status
 * TextView and two ImageViews. inflate produces the view tree and bind resolves each child by id.
 * bind either returns a holder whose fields are all non-null or throws with the name of the first
 * missing id.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class IncDirectPwdChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevPwdSubmit;

  @NonNull
  public final TextView devPwdStatusText;

  @NonNull
  public final ImageView pwdImgFail;

  @NonNull
  public final ImageView pwdImgSuccess;

  private IncDirectPwdChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevPwdSubmit, @NonNull TextView devPwdStatusText,
      @NonNull ImageView pwdImgFail, @NonNull ImageView pwdImgSuccess) {
    this.rootView = rootView;
    this.btnDevPwdSubmit = btnDevPwdSubmit;
    this.devPwdStatusText = devPwdStatusText;
    this.pwdImgFail = pwdImgFail;
    this.pwdImgSuccess = pwdImgSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDirectPwdChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDirectPwdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached, so the layout
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.inc_direct_pwd_change, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDirectPwdChangeBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to it. Later lookups never run, so exactly one
    // id is reported.
    missingId: {
      id = R.id.btnDevPwdSubmit;
      Button btnDevPwdSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDevPwdSubmit == null) {
        break missingId;
      }

      id = R.id.devPwdStatusText;
      TextView devPwdStatusText = ViewBindings.findChildViewById(rootView, id);
      if (devPwdStatusText == null) {
        break missingId;
      }

      id = R.id.pwd_img_fail;
      ImageView pwdImgFail = ViewBindings.findChildViewById(rootView, id);
      if (pwdImgFail == null) {
        break missingId;
      }

      id = R.id.pwd_img_success;
      ImageView pwdImgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pwdImgSuccess == null) {
        break missingId;
      }

      return new IncDirectPwdChangeBinding((RelativeLayout) rootView, btnDevPwdSubmit,
          devPwdStatusText, pwdImgFail, pwdImgSuccess);
    }
    // Example: if pwd_img_fail is missing, the message is the prefix followed by the full name of
    // R.id.pwd_img_fail, in package:id/pwd_img_fail form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
