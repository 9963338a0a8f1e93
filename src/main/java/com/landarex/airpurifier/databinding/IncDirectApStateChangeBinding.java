/*
 * Binds the inc_direct_ap_state_change layout, a RelativeLayout root, to two ImageViews, a Button
 * and a TextView. Both inflate overloads inflate the layout unattached and pass its root to bind.
 * bind looks up the four children by id in a fixed order, builds the holder, or throws naming the
 * first one absent.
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

public final class IncDirectApStateChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView apImgFail;

  @NonNull
  public final ImageView apImgSuccess;

  @NonNull
  public final Button btnDisAPSubmit;

  @NonNull
  public final TextView devDisApptatusText;

  /**
   * The constructor is private: bind is the only caller and passes views already checked against
   * null, so none of the public fields is null.
   */
  private IncDirectApStateChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView apImgFail, @NonNull ImageView apImgSuccess,
      @NonNull Button btnDisAPSubmit, @NonNull TextView devDisApptatusText) {
    this.rootView = rootView;
    this.apImgFail = apImgFail;
    this.apImgSuccess = apImgSuccess;
    this.btnDisAPSubmit = btnDisAPSubmit;
    this.devDisApptatusText = devDisApptatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDirectApStateChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDirectApStateChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.inc_direct_ap_state_change, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDirectApStateChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ap_img_fail is checked first, so if every child were missing, only ap_img_fail would be
      // reported.
      id = R.id.ap_img_fail;
      ImageView apImgFail = ViewBindings.findChildViewById(rootView, id);
      if (apImgFail == null) {
        break missingId;
      }

      id = R.id.ap_img_success;
      ImageView apImgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (apImgSuccess == null) {
        break missingId;
      }

      id = R.id.btnDisAPSubmit;
      Button btnDisAPSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnDisAPSubmit == null) {
        break missingId;
      }

      id = R.id.devDisApptatusText;
      TextView devDisApptatusText = ViewBindings.findChildViewById(rootView, id);
      if (devDisApptatusText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new IncDirectApStateChangeBinding((RelativeLayout) rootView, apImgFail, apImgSuccess,
          btnDisAPSubmit, devDisApptatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
