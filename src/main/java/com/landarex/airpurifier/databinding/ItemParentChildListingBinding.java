/*
 * Wraps item_parent_child_listing, whose root is a CardView. The card holds tvParentName, a
 * RelativeLayout rlChildItems, five TextView pairs in which the second name of each ends in Value,
 * and a plain View. bind resolves all thirteen children by id and exposes them as final public
 * fields, so callers can fill the views without their own findViewById calls. The inflate methods
 * only build the view tree from the layout and pass its root to bind.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class ItemParentChildListingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout rlChildItems;

  @NonNull
  public final TextView tvApSsid;

  @NonNull
  public final TextView tvApSsidValue;

  @NonNull
  public final TextView tvDeviceId;

  /**
   * The field and its id are spelled tvDeviceIidValue, with a doubled i; code that refers to
   * tvDeviceIdValue will not compile.
   */
  @NonNull
  public final TextView tvDeviceIidValue;

  @NonNull
  public final TextView tvFwVer;

  @NonNull
  public final TextView tvFwVerValue;

  @NonNull
  public final TextView tvMacAddr;

  @NonNull
  public final TextView tvMacAddrValue;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelValue;

  @NonNull
  public final TextView tvParentName;

  /**
   * view1 is typed only as View, so the binding offers no widget-specific methods for it; callers
   * must cast if they need more.
   */
  @NonNull
  public final View view1;

  private ItemParentChildListingBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout rlChildItems, @NonNull TextView tvApSsid,
      @NonNull TextView tvApSsidValue, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceIidValue, @NonNull TextView tvFwVer,
      @NonNull TextView tvFwVerValue, @NonNull TextView tvMacAddr,
      @NonNull TextView tvMacAddrValue, @NonNull TextView tvModel, @NonNull TextView tvModelValue,
      @NonNull TextView tvParentName, @NonNull View view1) {
    this.rootView = rootView;
    this.rlChildItems = rlChildItems;
    this.tvApSsid = tvApSsid;
    this.tvApSsidValue = tvApSsidValue;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIidValue = tvDeviceIidValue;
    this.tvFwVer = tvFwVer;
    this.tvFwVerValue = tvFwVerValue;
    this.tvMacAddr = tvMacAddr;
    this.tvMacAddrValue = tvMacAddrValue;
    this.tvModel = tvModel;
    this.tvModelValue = tvModelValue;
    this.tvParentName = tvParentName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentChildListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentChildListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the card layout params from
    // the parent without adding it. The actual attach, if requested, is the addView call below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_parent_child_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentChildListingBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with its id in "id".
    int id;
    missingId: {
      // Each of the thirteen lookups sets id before searching. For example, if tvFwVerValue is
      // absent, the first six lookups succeed, id is R.id.tvFwVerValue at the break, and the
      // remaining six lookups are skipped.
      id = R.id.rl_child_items;
      RelativeLayout rlChildItems = ViewBindings.findChildViewById(rootView, id);
      if (rlChildItems == null) {
        break missingId;
      }

      id = R.id.tvApSsid;
      TextView tvApSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvApSsid == null) {
        break missingId;
      }

      id = R.id.tvApSsidValue;
      TextView tvApSsidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvApSsidValue == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvDeviceIidValue;
      TextView tvDeviceIidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIidValue == null) {
        break missingId;
      }

      id = R.id.tvFwVer;
      TextView tvFwVer = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVer == null) {
        break missingId;
      }

      id = R.id.tvFwVerValue;
      TextView tvFwVerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVerValue == null) {
        break missingId;
      }

      id = R.id.tvMacAddr;
      TextView tvMacAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddr == null) {
        break missingId;
      }

      id = R.id.tvMacAddrValue;
      TextView tvMacAddrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddrValue == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModelValue;
      TextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvModelValue == null) {
        break missingId;
      }

      id = R.id.tv_parentName;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only with all thirteen views non-null; the root itself must be a CardView, or the
      // cast throws ClassCastException instead of the NullPointerException below.
      return new ItemParentChildListingBinding((CardView) rootView, rlChildItems, tvApSsid,
          tvApSsidValue, tvDeviceId, tvDeviceIidValue, tvFwVer, tvFwVerValue, tvMacAddr,
          tvMacAddrValue, tvModel, tvModelValue, tvParentName, view1);
    }
    // The message carries only the first missing id in lookup order, so after that view is added
    // another missing view can still surface on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
