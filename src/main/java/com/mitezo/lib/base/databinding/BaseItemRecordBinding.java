/*
 * Holds the five TextViews of one base_item_record row inside a LinearLayout root. The five views
 * show time, tamb, th2o, vacuo and diff. Rows are created through inflate or attached to an
 * existing tree through bind. Both paths resolve all five views before any instance exists, so a
 * built binding never has a null field.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

public final class BaseItemRecordBinding implements ViewBinding {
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

  /**
   * Private; bind supplies all five TextViews after checking each for null.
   */
  private BaseItemRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiff,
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
  public static BaseItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only affects layout parameters. With true, the addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.base_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups set id in turn to tv_diff, tv_tamb, tv_th2o, tv_time and tv_vacuo, and the first
    // miss breaks out with id still pointing at it.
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

      // Last lookup. If this is the only missing view, the four before it succeeded and the
      // exception names tv_vacuo.
      id = R.id.tv_vacuo;
      TextView tvVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuo == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new BaseItemRecordBinding((LinearLayout) rootView, tvDiff, tvTamb, tvTh2o, tvTime,
          tvVacuo);
    }
    // Turns the numeric ID into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
