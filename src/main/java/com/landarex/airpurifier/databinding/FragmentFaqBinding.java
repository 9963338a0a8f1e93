/*
 * Inflates the fragment_faq layout and exposes its progress bar and web view as typed fields on a
 * FrameLayout root. Both inflate overloads end in bind, which looks the two views up by ID in a
 * fixed order and throws on the first one that is missing.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBarWebview;

  @NonNull
  public final WebView webViewFaq;

  private FragmentFaqBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBarWebview, @NonNull WebView webViewFaq) {
    this.rootView = rootView;
    this.progressBarWebview = progressBarWebview;
    this.webViewFaq = webViewFaq;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root is not yet part of any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.progressBarWebview;
      ProgressBar progressBarWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWebview == null) {
        break missingId;
      }

      id = R.id.web_view_faq;
      WebView webViewFaq = ViewBindings.findChildViewById(rootView, id);
      if (webViewFaq == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. Any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new FragmentFaqBinding((FrameLayout) rootView, progressBarWebview, webViewFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
