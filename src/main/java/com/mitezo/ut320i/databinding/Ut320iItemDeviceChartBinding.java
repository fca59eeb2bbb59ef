/*
 * Binds the ut320i_item_device_chart layout, holding a CheckBox, an ImageView and four TextViews
 * found under a LinearLayout root. inflate creates the tree, adds it to the parent only on
 * request, and delegates to bind. bind looks up the six ids in order and returns a binding holding
 * them, or throws a NullPointerException naming the first id it cannot find. Nothing is read from
 * or written to the views here.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iItemDeviceChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private Ut320iItemDeviceChartBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ivDivider, @NonNull TextView tvCurrentTemp, @NonNull TextView tvIndex,
      @NonNull TextView tvSn, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivDivider = ivDivider;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvIndex = tvIndex;
    this.tvSn = tvSn;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemDeviceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added by hand below, and a true flag with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.ut320i_item_device_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits here with id naming that view. Since cb is checked first, a layout
    // lacking both cb and tv_unit reports cb.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new Ut320iItemDeviceChartBinding((LinearLayout) rootView, cb, ivDivider, tvCurrentTemp,
          tvIndex, tvSn, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
