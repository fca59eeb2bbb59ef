/*
 * Binds the ut336v_activity_chart_land layout to typed fields: a LineChartView, three
 * LinearLayouts and three TextViews. inflate creates the tree and bind resolves the seven children
 * by ID, one after another. The binding is built only if all are found; otherwise bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut336v.R;
import com.mitezo.ut336v.widget.LineChartView;

public final class Ut336vActivityChartLandBinding implements ViewBinding {
  /**
   * The layout root; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llTamb;

  @NonNull
  public final LinearLayout llTh2o;

  @NonNull
  public final LinearLayout llVacuo;

  @NonNull
  public final TextView tvTamb;

  @NonNull
  public final TextView tvTh2o;

  @NonNull
  public final TextView tvVacuo;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private Ut336vActivityChartLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChartView lineChart, @NonNull LinearLayout llTamb, @NonNull LinearLayout llTh2o,
      @NonNull LinearLayout llVacuo, @NonNull TextView tvTamb, @NonNull TextView tvTh2o,
      @NonNull TextView tvVacuo) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.llTamb = llTamb;
    this.llTh2o = llTh2o;
    this.llVacuo = llVacuo;
    this.tvTamb = tvTamb;
    this.tvTh2o = tvTh2o;
    this.tvVacuo = tvVacuo;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityChartLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root's layout
    // parameters unset by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityChartLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false here so the result is always the inflated root, which bind needs;
    // attaching, if asked for, follows below.
    View root = inflater.inflate(R.layout.ut336v_activity_chart_land, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityChartLandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it still names the view that failed.
    // With tv_tamb missing, the four earlier lookups succeed and the message names tv_tamb.
    missingId: {
      id = R.id.lineChart;
      LineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_tamb;
      LinearLayout llTamb = ViewBindings.findChildViewById(rootView, id);
      if (llTamb == null) {
        break missingId;
      }

      id = R.id.ll_th2o;
      LinearLayout llTh2o = ViewBindings.findChildViewById(rootView, id);
      if (llTh2o == null) {
        break missingId;
      }

      id = R.id.ll_vacuo;
      LinearLayout llVacuo = ViewBindings.findChildViewById(rootView, id);
      if (llVacuo == null) {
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

      id = R.id.tv_vacuo;
      TextView tvVacuo = ViewBindings.findChildViewById(rootView, id);
      if (tvVacuo == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new Ut336vActivityChartLandBinding((ConstraintLayout) rootView, lineChart, llTamb,
          llTh2o, llVacuo, tvTamb, tvTh2o, tvVacuo);
    }
    // Runs only after a break, turning the failing ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
