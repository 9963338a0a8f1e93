/*
 * Holds typed references for the activity_forgot_user layout, whose CoordinatorLayout root is also
 * exposed as coordForgotUser. The other views are an email field, a send button, a LinearLayout
 * and a toolbar. inflate() creates the tree and hands it to bind(). bind() looks up four IDs in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class ActivityForgotUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final CoordinatorLayout coordForgotUser;

  @NonNull
  public final EditText edEmailId;

  /**
   * This view is looked up with the same R.id.lVotpValidation constant as in
   * ActivityForgotPassBinding. Each binding searches only its own view tree, so the shared ID does
   * not clash.
   */
  @NonNull
  public final LinearLayout lVotpValidation;

  @NonNull
  public final Toolbar toolbarForgotuser;

  private ActivityForgotUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSendEmail, @NonNull CoordinatorLayout coordForgotUser,
      @NonNull EditText edEmailId, @NonNull LinearLayout lVotpValidation,
      @NonNull Toolbar toolbarForgotuser) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.coordForgotUser = coordForgotUser;
    this.edEmailId = edEmailId;
    this.lVotpValidation = lVotpValidation;
    this.toolbarForgotuser = toolbarForgotuser;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView call below, not by the inflater. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_email;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      // The root needs no lookup and cannot trigger the missing-ID path. A non-CoordinatorLayout
      // root fails with ClassCastException instead.
      CoordinatorLayout coordForgotUser = (CoordinatorLayout) rootView;

      id = R.id.ed_email_id;
      EditText edEmailId = ViewBindings.findChildViewById(rootView, id);
      if (edEmailId == null) {
        break missingId;
      }

      id = R.id.lVotpValidation;
      LinearLayout lVotpValidation = ViewBindings.findChildViewById(rootView, id);
      if (lVotpValidation == null) {
        break missingId;
      }

      id = R.id.toolbar_forgotuser;
      Toolbar toolbarForgotuser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForgotuser == null) {
        break missingId;
      }

      // The root object fills two slots: the private root behind getRoot() and the public
      // coordForgotUser field.
      return new ActivityForgotUserBinding((CoordinatorLayout) rootView, btnSendEmail, coordForgotUser, edEmailId, lVotpValidation, toolbarForgotuser);
    }
    // Execution reaches this point only through a break. For example, if ed_email_id is missing,
    // id still holds R.id.ed_email_id, the last two lookups are skipped, and the message names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
