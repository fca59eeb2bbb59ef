/*
 * Binds the ut320i_activity_interval layout: an ImageView, three ValuePicker widgets held in
 * pickerHour, pickerMin and pickerSecond, and an ActionBarView. Both inflate methods end in bind.
 * bind looks up all five children by ID and either passes them to the private constructor or
 * throws with the resource name of the first absent one. The binding keeps only these references
 * and the root.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;
import com.mitezo.ut320i.widget.ValuePicker;

public final class Ut320iActivityIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The three pickers are separate views with separate IDs; each must be present, or no binding is
   * created.
   */
  @NonNull
  public final ValuePicker pickerHour;

  @NonNull
  public final ValuePicker pickerMin;

  @NonNull
  public final ValuePicker pickerSecond;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Private and without checks; bind has already confirmed all five views exist.
   */
  private Ut320iActivityIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ValuePicker pickerHour, @NonNull ValuePicker pickerMin,
      @NonNull ValuePicker pickerSecond, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pickerHour = pickerHour;
    this.pickerMin = pickerMin;
    this.pickerSecond = pickerSecond;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if non-null, supplies layout params for the root.
    View root = inflater.inflate(R.layout.ut320i_activity_interval, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityIntervalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run iv_logo, picker_hour, picker_min, picker_second, view_action_bar. Example: if
    // picker_min and picker_second are both missing, the exception names picker_min.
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

      // The cast to ConstraintLayout happens only here, after the five lookups.
      return new Ut320iActivityIntervalBinding((ConstraintLayout) rootView, ivLogo, pickerHour,
          pickerMin, pickerSecond, viewActionBar);
    }
    // The exception text carries the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
