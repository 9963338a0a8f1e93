/*
 * Binds the row_scheduler layout. Under a RelativeLayout root it holds ten views: two LinearLayout
 * containers, two ImageButtons, a SwitchCompat and five TextViews. inflate creates the tree and
 * passes it to bind, which finds the ten children in field order. If one is missing, bind throws a
 * NullPointerException naming the first one; otherwise it builds an object whose final fields are
 * all non-null. The class only exposes the views and sets none of their state.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;

public final class RowSchedulerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerEditmode;

  @NonNull
  public final LinearLayout containerSchWidgetRight;

  @NonNull
  public final ImageButton imgDelete;

  @NonNull
  public final ImageButton imgEdit;

  /**
   * Typed as the AppCompat SwitchCompat, so the view with this ID must be that class or a subclass
   * of it.
   */
  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final TextView tvDaysRepeating;

  @NonNull
  public final TextView tvLabelSchedule;

  @NonNull
  public final TextView tvTimeScheduleB;

  @NonNull
  public final TextView tvTimeStartA;

  @NonNull
  public final TextView tvTimeTild;

  private RowSchedulerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerEditmode, @NonNull LinearLayout containerSchWidgetRight,
      @NonNull ImageButton imgDelete, @NonNull ImageButton imgEdit, @NonNull SwitchCompat switchOnOff,
      @NonNull TextView tvDaysRepeating, @NonNull TextView tvLabelSchedule,
      @NonNull TextView tvTimeScheduleB, @NonNull TextView tvTimeStartA,
      @NonNull TextView tvTimeTild) {
    this.rootView = rootView;
    this.containerEditmode = containerEditmode;
    this.containerSchWidgetRight = containerSchWidgetRight;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.switchOnOff = switchOnOff;
    this.tvDaysRepeating = tvDaysRepeating;
    this.tvLabelSchedule = tvLabelSchedule;
    this.tvTimeScheduleB = tvTimeScheduleB;
    this.tvTimeStartA = tvTimeStartA;
    this.tvTimeTild = tvTimeTild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no parent-derived layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached to by the inflater, so bind works on
    // the row's own root.
    View root = inflater.inflate(R.layout.row_scheduler, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchedulerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and each one records its ID in id before searching.
    // If imgEdit is missing, the three views before it were found, the block exits, and the
    // message names imgEdit.
    missingId: {
      id = R.id.container_editmode;
      LinearLayout containerEditmode = ViewBindings.findChildViewById(rootView, id);
      if (containerEditmode == null) {
        break missingId;
      }

      id = R.id.container_sch_widget_right;
      LinearLayout containerSchWidgetRight = ViewBindings.findChildViewById(rootView, id);
      if (containerSchWidgetRight == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageButton imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageButton imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.switchOnOff;
      // The generic lookup is cast on assignment, so a view with this ID of another type throws
      // ClassCastException, not the missing-view exception.
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.tvDaysRepeating;
      TextView tvDaysRepeating = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysRepeating == null) {
        break missingId;
      }

      id = R.id.tvLabelSchedule;
      TextView tvLabelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSchedule == null) {
        break missingId;
      }

      id = R.id.tvTimeScheduleB;
      TextView tvTimeScheduleB = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeScheduleB == null) {
        break missingId;
      }

      id = R.id.tvTimeStartA;
      TextView tvTimeStartA = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStartA == null) {
        break missingId;
      }

      id = R.id.tvTimeTild;
      TextView tvTimeTild = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTild == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The root must be a RelativeLayout or this cast
      // throws.
      return new RowSchedulerBinding((RelativeLayout) rootView, containerEditmode,
          containerSchWidgetRight, imgDelete, imgEdit, switchOnOff, tvDaysRepeating, tvLabelSchedule,
          tvTimeScheduleB, tvTimeStartA, tvTimeTild);
    }
    // Only a break gets here. The ID still held in id is turned into a resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
