/*
 * Holds direct references to the views of the ut320i_item_device_data layout: two text views for
 * delete and export, a seek bar, and three text labels. Either inflate overload inflates the
 * layout and passes its root to bind, and bind can also be called on a view that is already
 * inflated. bind looks up all six children by ID and builds the holder only when every one is
 * present; otherwise it throws. The fields never change after construction, so each instance stays
 * tied to a single inflated row.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iItemDeviceDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnExport;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvSn;

  private Ut320iItemDeviceDataBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnExport, @NonNull SeekBar seekbar, @NonNull TextView tvCount,
      @NonNull TextView tvDeviceType, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnExport = btnExport;
    this.seekbar = seekbar;
    this.tvCount = tvCount;
    this.tvDeviceType = tvDeviceType;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_width and layout_height attributes are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params that fit the parent
    // without attaching the view. Attaching happens separately below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ut320i_item_device_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // R.id.tv_sn and R.id.tv_device_type are the same ID constants used by other item layouts,
      // but each lookup searches only under rootView, so it finds this row's view.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_export;
      TextView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new Ut320iItemDeviceDataBinding((LinearLayout) rootView, btnDelete, btnExport, seekbar,
          tvCount, tvDeviceType, tvSn);
    }
    // Reached only after a lookup returned null, and id still holds that view's ID. For example,
    // if both tv_count and tv_sn are missing, the message names tv_count because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
