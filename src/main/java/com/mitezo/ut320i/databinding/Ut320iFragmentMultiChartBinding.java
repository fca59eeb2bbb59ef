/*
 * Binds the ut320i_fragment_multi_chart layout, whose root is a LinearLayout, to three typed
 * views: a button, a LineChartView and a RecyclerView. The inflate overloads feed the inflated
 * root to bind, which builds the binding only when all three ids are found below the root.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.LineChartView;

public final class Ut320iFragmentMultiChartBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final RecyclerView rv;

  private Ut320iFragmentMultiChartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSwitch, @NonNull LineChartView lineChart, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.lineChart = lineChart;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iFragmentMultiChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentMultiChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching is done below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.ut320i_fragment_multi_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentMultiChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_switch, lineChart, then rv. If lineChart and rv are both absent, the break
    // at lineChart fires first, so lineChart is reported.
    missingId: {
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new Ut320iFragmentMultiChartBinding((LinearLayout) rootView, btnSwitch, lineChart, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
