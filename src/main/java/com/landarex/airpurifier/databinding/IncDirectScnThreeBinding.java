/*
 * Wraps the inc_direct_scn_three layout: a RelativeLayout root with a submit button, two image
 * views and a status text. The inflate methods build the view tree from the layout and hand its
 * root to bind. bind looks up the four children by id and returns a binding only when every one is
 * found. All references are final, so an instance always points at the views it was bound to.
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

public final class IncDirectScnThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWiFiConfigSubmit;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView statusText;

  private IncDirectScnThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnWiFiConfigSubmit, @NonNull ImageView imgFail,
      @NonNull ImageView imgSuccess, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.btnWiFiConfigSubmit = btnWiFiConfigSubmit;
    this.imgFail = imgFail;
    this.imgSuccess = imgSuccess;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncDirectScnThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncDirectScnThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater; when it is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.inc_direct_scn_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncDirectScnThreeBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one id is reported. For
      // example, with the button and img_fail present but img_success absent, id ends as
      // R.id.img_success and statusText is never searched for.
      id = R.id.btnWiFiConfigSubmit;
      Button btnWiFiConfigSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnWiFiConfigSubmit == null) {
        break missingId;
      }

      id = R.id.img_fail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView must be a RelativeLayout or the
      // cast throws.
      return new IncDirectScnThreeBinding((RelativeLayout) rootView, btnWiFiConfigSubmit, imgFail,
          imgSuccess, statusText);
    }
    // getResourceName gives the full name, e.g. "com.landarex.airpurifier:id/statusText", so the
    // message names the layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
