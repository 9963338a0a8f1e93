/*
 * Binds a single-input dialog layout: a title, one EditText and positive and negative buttons
 * under a LinearLayout root. inflate produces the view tree and delegates to bind. bind resolves
 * the four ids in order and returns the binding, or throws naming the first missing id. Callers
 * read the entered text from edDialogMessage and attach handlers to the two buttons.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class DialogSingleInpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText edDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogSingleInpBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull EditText edDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.edDialogMessage = edDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleInpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleInpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_single_inp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleInpBinding bind(@NonNull View rootView) {
    int id;
    // btnNegative, btnPositive and tv_dialog_title use the same resource ids as the two-button
    // dialog, since ids are shared across layouts. These lookups search only this root's
    // descendants, so the two dialogs do not interfere.
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ed_dialog_message;
      // ed_dialog_message is assigned to EditText, so a non-editable TextView under this id throws
      // ClassCastException rather than the missing-view exception.
      EditText edDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (edDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only once all four children have been
      // found.
      return new DialogSingleInpBinding((LinearLayout) rootView, btnNegative, btnPositive,
          edDialogMessage, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
