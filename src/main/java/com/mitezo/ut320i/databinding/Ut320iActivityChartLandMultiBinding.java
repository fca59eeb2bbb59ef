/*
 * Binds the views of R.layout.ut320i_activity_chart_land_multi to typed fields: three image
 * buttons, a Button, a LineChartView, a LinearLayout, a RecyclerView and a TextView. bind resolves
 * those eight ids in order and returns a fully populated instance, or throws for the first absent
 * one. Both inflate overloads end in bind.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.LineChartView;

public final class Ut320iActivityChartLandMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnReset;

  @NonNull
  public final ImageButton btnSave;

  /**
   * Typed as Button, unlike the ImageButton fields around it, so bind's lookup of btn_start must
   * find a Button or a subclass of it.
   */
  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private; reached only from bind once all eight views are known to be non-null.
   */
  private Ut320iActivityChartLandMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnReset, @NonNull ImageButton btnSave, @NonNull Button btnStart,
      @NonNull ImageButton btnSwitch, @NonNull LineChartView lineChart, @NonNull LinearLayout llSave,
      @NonNull RecyclerView rv, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnStart = btnStart;
    this.btnSwitch = btnSwitch;
    this.lineChart = lineChart;
    this.llSave = llSave;
    this.rv = rv;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityChartLandMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityChartLandMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; when attachToParent is set,
    // the root is added to parent just below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ut320i_activity_chart_land_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityChartLandMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_reset;
      ImageButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Example: with btn_reset and btn_save present but btn_start absent, the break leaves id at
      // R.id.btn_start and the five lookups after it are skipped.
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of any other class throws
      // ClassCastException despite every lookup succeeding.
      return new Ut320iActivityChartLandMultiBinding((ConstraintLayout) rootView, btnReset, btnSave,
          btnStart, btnSwitch, lineChart, llSave, rv, tvDuration);
    }
    // id holds the id whose lookup came back null; getResourceName maps it to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
