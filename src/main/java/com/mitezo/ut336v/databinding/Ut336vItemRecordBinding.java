/*
 * Holds typed references to the five text views of the ut336v_item_record layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, which both
 * end in bind, or pass an already inflated root straight to bind. bind resolves each child id in a
 * fixed order and builds the binding only when all five are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found. An instance keeps no state beyond
 * these final view references.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut336v.R;

public final class Ut336vItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiff;

  @NonNull
  public final TextView tvTamb;

  @NonNull
  public final TextView tvTh2o;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVacuo;

  private Ut336vItemRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiff,
      @NonNull TextView tvTamb, @NonNull TextView tvTh2o, @NonNull TextView tvTime,
      @NonNull TextView tvVacuo) {
    this.rootView = rootView;
    this.tvDiff = tvDiff;
    this.tvTamb = tvTamb;
    this.tvTh2o = tvTh2o;
    this.tvTime = tvTime;
    this.tvVacuo = tvVacuo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot forced to false so the inflater returns the layout root itself
    // rather than the parent, which is what bind needs. A non-null parent still supplies layout
    // params. When attachToParent is true the root is added by hand below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.ut336v_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vItemRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_diff;
      TextView tvDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvDiff == null) {
        break missingId;
      }

      id = R.id.tv_tamb;
      TextView tvTamb = ViewBindings.findChildViewById(rootView, id);
      if (tvTamb == null) {
        break missingId;
      }

      id = R.id.tv_th2o;
      TextView tvTh2o = ViewBindings.findChildViewById(rootView, id);
      if (tvTh2o == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vacuo;
      TextView tvVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuo == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new Ut336vItemRecordBinding((LinearLayout) rootView, tvDiff, tvTamb, tvTh2o, tvTime,
          tvVacuo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
