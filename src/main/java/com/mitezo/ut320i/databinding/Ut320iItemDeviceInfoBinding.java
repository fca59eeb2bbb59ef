/*
 * Binds the ut320i_item_device_info layout, whose LinearLayout root holds nine text views for
 * name, serial, type, status, average, minimum and maximum values, and two limits. The static
 * inflate overloads create the layout and delegate to bind, which resolves each child by ID and
 * calls the private constructor only once all nine are found. The result exposes each view as a
 * final public field plus the root through getRoot, so callers set text directly on the fields. If
 * any ID is absent from the inflated layout, bind throws instead of returning a partly filled
 * holder.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iItemDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxLimit;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so every instance comes from bind and holds only views that were found.
   */
  private Ut320iItemDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvg,
      @NonNull TextView tvMax, @NonNull TextView tvMaxLimit, @NonNull TextView tvMin,
      @NonNull TextView tvMinLimit, @NonNull TextView tvName, @NonNull TextView tvSn,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAvg = tvAvg;
    this.tvMax = tvMax;
    this.tvMaxLimit = tvMaxLimit;
    this.tvMin = tvMin;
    this.tvMinLimit = tvMinLimit;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attachment, so the root starts with no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The false flag
    // keeps the view unattached until the explicit addView below, which runs only when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.ut320i_item_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups follow alphabetical order of the ID names, tv_avg first and tv_type last, so when
    // several views are missing the error names the earliest one.
    missingId: {
      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_max_limit;
      TextView tvMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimit == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_min_limit;
      TextView tvMinLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLimit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      // The same tv_sn ID constant appears in other item layouts; the search is confined to
      // rootView, so it returns this row's view only.
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new Ut320iItemDeviceInfoBinding((LinearLayout) rootView, tvAvg, tvMax, tvMaxLimit,
          tvMin, tvMinLimit, tvName, tvSn, tvStatus, tvType);
    }
    // Reached only from a failed lookup, with id naming that view. For example, a layout lacking
    // tv_status but having tv_avg through tv_sn reports tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
