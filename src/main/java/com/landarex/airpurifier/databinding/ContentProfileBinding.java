/*
 * Gives typed access to the profile form, which has four EditText fields and an update button
 * under a NestedScrollView root. An inflate overload produces the view tree and passes it to bind.
 * bind resolves the five ids in a fixed order and returns a fully populated binding, or throws for
 * the first id that is missing. Callers read and write the form through the public final fields
 * and use getRoot as the view to display.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class ContentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnUpdateUser;

  @NonNull
  public final EditText tvEmail;

  @NonNull
  public final EditText tvFirstName;

  @NonNull
  public final EditText tvLastName;

  @NonNull
  public final EditText tvPhone;

  private ContentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnUpdateUser, @NonNull EditText tvEmail, @NonNull EditText tvFirstName,
      @NonNull EditText tvLastName, @NonNull EditText tvPhone) {
    this.rootView = rootView;
    this.btnUpdateUser = btnUpdateUser;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that bind gets the root rather than the
    // parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.content_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: btn_update_user, tv_email, tv_first_name, tv_last_name,
    // tv_phone. For example, if tv_email and tv_phone are both absent, the exception names
    // tv_email, because the break happens at the first failure.
    missingId: {
      id = R.id.btn_update_user;
      Button btnUpdateUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateUser == null) {
        break missingId;
      }

      id = R.id.tv_email;
      // These ids are assigned to EditText, so a plain TextView under tv_email would throw
      // ClassCastException here instead of the missing-view exception.
      EditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      EditText tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      EditText tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. It runs only after all five
      // children have been found.
      return new ContentProfileBinding((NestedScrollView) rootView, btnUpdateUser, tvEmail,
          tvFirstName, tvLastName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
