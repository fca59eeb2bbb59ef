/*
 * Binds the ut320i_item_device_detail layout: a LinearLayout root holding two image views (one
 * used for disconnect, one as a divider) and ten text views for the index, serial, current,
 * average, minimum and maximum readings, and four unit labels. The inflate overloads inflate the
 * layout and always end in bind. bind is the only path to the private constructor, and it resolves
 * all twelve children by ID before any instance exists. A holder therefore never has a null view
 * field, and a layout missing any of these IDs cannot produce one. Each call to bind repeats every
 * lookup, so keeping the returned instance avoids searching the view tree again.
 */
package com.mitezo.ut320i.databinding;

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

import com.mitezo.ut320i.R;

public final class Ut320iItemDeviceDetailBinding implements ViewBinding {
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
   * Only bind calls this, and it has already checked each argument for null, so the constructor
   * stores the views without checking them again.
   */
  private Ut320iItemDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDisconnect, @NonNull ImageView ivDivider, @NonNull TextView tvAvgTemp,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvIndex, @NonNull TextView tvMaxTemp,
      @NonNull TextView tvMinTemp, @NonNull TextView tvSn, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitAvg, @NonNull TextView tvUnitMax, @NonNull TextView tvUnitMin) {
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
  public static Ut320iItemDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. Because no parent is given, the root gets
    // no layout params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is always passed to the inflater, even when attaching is wanted, so the
    // parent is used only for layout params. attachToParent then decides whether addView runs,
    // which makes a non-null parent a precondition for true.
    View root = inflater.inflate(R.layout.ut320i_item_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already inside the parent when bind runs; bind only
    // reads children and does not change that.
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // The twelve lookups run in the fixed order below, which is alphabetical by ID name from
    // btn_disconnect to tv_unit_min. A failure always reports the earliest missing ID in that
    // order, not every missing one.
    missingId: {
      id = R.id.btn_disconnect;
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
      // tv_sn is also used in other item layouts; the search is limited to rootView, so only this
      // layout's view is returned.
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

      // The cast requires the inflated root to be a LinearLayout, matching the getRoot type; any
      // other root throws a ClassCastException.
      return new Ut320iItemDeviceDetailBinding((LinearLayout) rootView, btnDisconnect, ivDivider,
          tvAvgTemp, tvCurrentTemp, tvIndex, tvMaxTemp, tvMinTemp, tvSn, tvUnit, tvUnitAvg,
          tvUnitMax, tvUnitMin);
    }
    // id still holds the ID of the view whose lookup failed, and getResourceName turns it into a
    // readable form such as package:id/tv_index for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
