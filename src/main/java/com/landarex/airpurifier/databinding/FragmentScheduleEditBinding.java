/*
 * Binds the fragment_schedule_edit layout, a ScrollView root, to typed fields: a save Button,
 * seven weekday CheckBoxes, a label EditText, two ForusTimeView instances and four TextViews.
 * inflate builds the view tree and hands its root to bind. bind resolves all fifteen children by
 * id in a fixed order and builds the holder only when every one is present; otherwise it throws
 * with the name of the first missing id.
 */
package com.landarex.airpurifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarex.airpurifier.R;
import com.landarex.airpurifier.viewgroups.ForusTimeView;

public final class FragmentScheduleEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveSetting;

  /**
   * The weekday CheckBox fields are declared in alphabetical order (Fri, Mon, Sat, Sun, Thu, Tue,
   * Wed), not calendar order, and the constructor and bind follow that same order.
   */
  @NonNull
  public final CheckBox cbFri;

  @NonNull
  public final CheckBox cbMon;

  @NonNull
  public final CheckBox cbSat;

  @NonNull
  public final CheckBox cbSun;

  @NonNull
  public final CheckBox cbThu;

  @NonNull
  public final CheckBox cbTue;

  @NonNull
  public final CheckBox cbWed;

  @NonNull
  public final EditText edSchedulerLabel;

  /**
   * endTimePicke and startTimePicke are both ForusTimeView instances, so they are told apart only
   * by their ids, R.id.endTimePicke and R.id.startTimePicke.
   */
  @NonNull
  public final ForusTimeView endTimePicke;

  @NonNull
  public final ForusTimeView startTimePicke;

  @NonNull
  public final TextView tvEndtimeLabel;

  @NonNull
  public final TextView tvRepeatLabel;

  @NonNull
  public final TextView tvRepeatValue;

  @NonNull
  public final TextView tvStarttimeLabel;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null. The constructor stores them without further checks.
   */
  private FragmentScheduleEditBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSaveSetting, @NonNull CheckBox cbFri, @NonNull CheckBox cbMon,
      @NonNull CheckBox cbSat, @NonNull CheckBox cbSun, @NonNull CheckBox cbThu,
      @NonNull CheckBox cbTue, @NonNull CheckBox cbWed, @NonNull EditText edSchedulerLabel,
      @NonNull ForusTimeView endTimePicke, @NonNull ForusTimeView startTimePicke,
      @NonNull TextView tvEndtimeLabel, @NonNull TextView tvRepeatLabel,
      @NonNull TextView tvRepeatValue, @NonNull TextView tvStarttimeLabel) {
    this.rootView = rootView;
    this.btnSaveSetting = btnSaveSetting;
    this.cbFri = cbFri;
    this.cbMon = cbMon;
    this.cbSat = cbSat;
    this.cbSun = cbSun;
    this.cbThu = cbThu;
    this.cbTue = cbTue;
    this.cbWed = cbWed;
    this.edSchedulerLabel = edSchedulerLabel;
    this.endTimePicke = endTimePicke;
    this.startTimePicke = startTimePicke;
    this.tvEndtimeLabel = tvEndtimeLabel;
    this.tvRepeatLabel = tvRepeatLabel;
    this.tvRepeatValue = tvRepeatValue;
    this.tvStarttimeLabel = tvStarttimeLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent. Attaching,
    // when asked, happens on the next line instead.
    View root = inflater.inflate(R.layout.fragment_schedule_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleEditBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup assigns id first. A null result breaks out to the exception code
    // below with id still naming that view, and the lookups after it are not run.
    missingId: {
      id = R.id.btnSaveSetting;
      Button btnSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSetting == null) {
        break missingId;
      }

      // Example: if both cb_mon and cb_wed are missing, the break happens at cb_mon, so only
      // cb_mon is reported. cb_wed shows up as missing only once cb_mon is present.
      id = R.id.cb_fri;
      CheckBox cbFri = ViewBindings.findChildViewById(rootView, id);
      if (cbFri == null) {
        break missingId;
      }

      id = R.id.cb_mon;
      CheckBox cbMon = ViewBindings.findChildViewById(rootView, id);
      if (cbMon == null) {
        break missingId;
      }

      id = R.id.cb_sat;
      CheckBox cbSat = ViewBindings.findChildViewById(rootView, id);
      if (cbSat == null) {
        break missingId;
      }

      id = R.id.cb_sun;
      CheckBox cbSun = ViewBindings.findChildViewById(rootView, id);
      if (cbSun == null) {
        break missingId;
      }

      id = R.id.cb_thu;
      CheckBox cbThu = ViewBindings.findChildViewById(rootView, id);
      if (cbThu == null) {
        break missingId;
      }

      id = R.id.cb_tue;
      CheckBox cbTue = ViewBindings.findChildViewById(rootView, id);
      if (cbTue == null) {
        break missingId;
      }

      id = R.id.cb_wed;
      CheckBox cbWed = ViewBindings.findChildViewById(rootView, id);
      if (cbWed == null) {
        break missingId;
      }

      id = R.id.edSchedulerLabel;
      EditText edSchedulerLabel = ViewBindings.findChildViewById(rootView, id);
      if (edSchedulerLabel == null) {
        break missingId;
      }

      id = R.id.endTimePicke;
      ForusTimeView endTimePicke = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicke == null) {
        break missingId;
      }

      id = R.id.startTimePicke;
      ForusTimeView startTimePicke = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicke == null) {
        break missingId;
      }

      id = R.id.tvEndtimeLabel;
      TextView tvEndtimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtimeLabel == null) {
        break missingId;
      }

      id = R.id.tvRepeatLabel;
      TextView tvRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatLabel == null) {
        break missingId;
      }

      id = R.id.tvRepeatValue;
      TextView tvRepeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatValue == null) {
        break missingId;
      }

      id = R.id.tvStarttimeLabel;
      TextView tvStarttimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttimeLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the layout root to be a
      // ScrollView; otherwise a ClassCastException is thrown.
      return new FragmentScheduleEditBinding((ScrollView) rootView, btnSaveSetting, cbFri, cbMon,
          cbSat, cbSun, cbThu, cbTue, cbWed, edSchedulerLabel, endTimePicke, startTimePicke,
          tvEndtimeLabel, tvRepeatLabel, tvRepeatValue, tvStarttimeLabel);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
