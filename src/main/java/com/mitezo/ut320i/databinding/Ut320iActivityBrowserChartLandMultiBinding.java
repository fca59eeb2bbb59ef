/*
 * Binds the views of R.layout.ut320i_activity_browser_chart_land_multi to typed fields. inflate
 * produces the view tree, and bind resolves four views by id into a new instance or throws when
 * one is absent. getRoot returns the root view that bind was given.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.LineChartView;

public final class Ut320iActivityBrowserChartLandMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCut;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances only come from bind after all four lookups returned non-null views.
   */
  private Ut320iActivityBrowserChartLandMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCut, @NonNull ImageButton btnSwitch,
      @NonNull LineChartView lineChart, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnCut = btnCut;
    this.btnSwitch = btnSwitch;
    this.lineChart = lineChart;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityBrowserChartLandMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityBrowserChartLandMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent; attaching, if asked, is done by the addView below.
    View root = inflater.inflate(R.layout.ut320i_activity_browser_chart_land_multi, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityBrowserChartLandMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cut;
      ImageButton btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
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

      // If btn_cut, btn_switch and lineChart exist but rv does not, id is R.id.rv at the break,
      // and the exception text is the prefix plus that id's resource name.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new Ut320iActivityBrowserChartLandMultiBinding((ConstraintLayout) rootView, btnCut,
          btnSwitch, lineChart, rv);
    }
    // Reached only by a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
