/*
 * Holds typed references to the views of the base_item_device_detail layout: a LinearLayout root,
 * two ImageViews and ten TextViews. Callers get an instance in one of two ways: one of the two
 * inflate overloads, which create a new view tree, or bind, when the tree already exists. Both
 * inflate overloads end in bind. bind looks up each child by ID and only then calls the private
 * constructor. Every reference is final and set once, so a binding stays tied to the single view
 * tree it was built from.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

public final class BaseItemDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDisconnect;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final TextView tvAvgTemp;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitAvg;

  @NonNull
  public final TextView tvUnitMax;

  @NonNull
  public final TextView tvUnitMin;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private BaseItemDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDisconnect, @NonNull ImageView ivDivider,
      @NonNull TextView tvAvgTemp, @NonNull TextView tvCurrentTemp, @NonNull TextView tvIndex,
      @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp, @NonNull TextView tvSn,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitAvg, @NonNull TextView tvUnitMax,
      @NonNull TextView tvUnitMin) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.ivDivider = ivDivider;
    this.tvAvgTemp = tvAvgTemp;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvIndex = tvIndex;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvSn = tvSn;
    this.tvUnit = tvUnit;
    this.tvUnitAvg = tvUnitAvg;
    this.tvUnitMax = tvUnitMax;
    this.tvUnitMin = tvUnitMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is left detached and gets no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, but attaching
    // is always left to the addView below.
    View root = inflater.inflate(R.layout.base_item_device_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call dereferences it. Because
      // addView runs before bind, a layout missing a required ID is already attached when bind
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemDeviceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found. The lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.btn_disconnect;
      // The view's type is inferred from the variable, so a view with this ID but of another class
      // fails with ClassCastException on this assignment rather than taking the null path.
      ImageView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.tv_avg_temp;
      TextView tvAvgTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTemp == null) {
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

      id = R.id.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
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

      id = R.id.tv_unit_avg;
      TextView tvUnitAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitAvg == null) {
        break missingId;
      }

      id = R.id.tv_unit_max;
      TextView tvUnitMax = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMax == null) {
        break missingId;
      }

      id = R.id.tv_unit_min;
      TextView tvUnitMin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitMin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new BaseItemDeviceDetailBinding((LinearLayout) rootView, btnDisconnect, ivDivider,
          tvAvgTemp, tvCurrentTemp, tvIndex, tvMaxTemp, tvMinTemp, tvSn, tvUnit, tvUnitAvg,
          tvUnitMax, tvUnitMin);
    }
    // Reached only through a break. For example, if the seven views before tv_sn are found but
    // tv_sn is absent, id still holds R.id.tv_sn, and the message ends with its full resource name
    // in package:id/tv_sn form.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the ID's resource name, not
    // as a null field on the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
