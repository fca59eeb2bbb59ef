/*
 * Binds the ut320i_item_device_chart_land layout to a CheckBox, an ImageView and four TextViews
 * under a LinearLayout root. Its ids and types match those bound by Ut320iItemDeviceChartBinding,
 * so either layout supplies the same set of views, but the two binding classes are distinct types.
 * inflate builds and optionally attaches the tree. bind then resolves each id or throws a
 * NullPointerException naming the first missing one.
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

public final class Ut320iItemDeviceChartLandBinding implements ViewBinding {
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
   * Private; only bind creates instances, after every lookup has returned a view.
   */
  private Ut320iItemDeviceChartLandBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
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
  public static Ut320iItemDeviceChartLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceChartLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ut320i_item_device_chart_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceChartLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, and id then holds that view's id. A missing tv_index leaves
    // tv_sn and tv_unit unchecked, and the error names tv_index.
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

      return new Ut320iItemDeviceChartLandBinding((LinearLayout) rootView, cb, ivDivider,
          tvCurrentTemp, tvIndex, tvSn, tvUnit);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
