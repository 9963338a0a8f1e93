/*
 * Binds the profile screen: a CoordinatorLayout root, a toolbar, and an included content layout
 * that gets its own ContentProfileBinding. bind looks up content_profile first and binds it.
 * Missing views inside that include throw from ContentProfileBinding.bind. bind then looks up the
 * toolbar, and the first absent ID becomes the exception message.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

// R.layout.activity_profile in the generated style, with the views that its activity uses.
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentProfileBinding contentProfile;

  @NonNull
  public final CoordinatorLayout coordProfile;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentProfileBinding contentProfile, @NonNull CoordinatorLayout coordProfile,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentProfile = contentProfile;
    this.coordProfile = coordProfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same rule as the other bindings: attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_profile;
      View contentProfile = ViewBindings.findChildViewById(rootView, id);
      if (contentProfile == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar check, so a gap inside the include is reported
      // even if the toolbar is also missing.
      ContentProfileBinding binding_contentProfile = ContentProfileBinding.bind(contentProfile);

      // findChildViewById searches only below rootView, so the root's own view is taken by cast
      // instead. coordProfile and getRoot therefore return the same object, and it can never be
      // missing.
      CoordinatorLayout coordProfile = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProfileBinding((CoordinatorLayout) rootView, binding_contentProfile, coordProfile, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
