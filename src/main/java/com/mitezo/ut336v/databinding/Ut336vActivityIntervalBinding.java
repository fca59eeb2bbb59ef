/*
 * Gives typed access to the ut336v_activity_interval layout: an ImageView, three ValuePickers and
 * an ActionBarView under a ConstraintLayout root. inflate builds the tree and bind looks up the
 * five IDs in a set order. The binding is created only when every view is present; otherwise bind
 * throws a NullPointerException naming the first ID missing.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.lib.base.widget.ValuePicker;
import com.mitezo.ut336v.R;

public final class Ut336vActivityIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ValuePicker pickerHour;

  @NonNull
  public final ValuePicker pickerMin;

  @NonNull
  public final ValuePicker pickerSecond;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Only bind calls this, passing views it has already null-checked.
   */
  private Ut336vActivityIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ValuePicker pickerHour, @NonNull ValuePicker pickerMin,
      @NonNull ValuePicker pickerSecond, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pickerHour = pickerHour;
    this.pickerMin = pickerMin;
    this.pickerSecond = pickerSecond;
    this.viewActionBar = viewActionBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent LayoutParams are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself; the optional attach is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.ut336v_activity_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityIntervalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view. If picker_min is missing, iv_logo
    // and picker_hour are found first and the error names picker_min.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      ValuePicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_min;
      ValuePicker pickerMin = ViewBindings.findChildViewById(rootView, id);
      if (pickerMin == null) {
        break missingId;
      }

      id = R.id.picker_second;
      ValuePicker pickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (pickerSecond == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new Ut336vActivityIntervalBinding((ConstraintLayout) rootView, ivLogo, pickerHour,
          pickerMin, pickerSecond, viewActionBar);
    }
    // Only reached after a break; converts the numeric ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
