/*
 * Binds the ut320i_item_device_dashboard layout to five TextViews and one LinearLayout found under
 * a LinearLayout root. The ids and field types are the same as those in Ut320iItemDeviceBinding,
 * while the layout resource differs. inflate creates the tree and hands it to bind. bind returns a
 * binding only when all six views are present and otherwise throws a NullPointerException naming
 * the first absent id.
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

public final class Ut320iItemDeviceDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout llPassage;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvPassage;

  @NonNull
  public final TextView tvSn;

  /**
   * Private, and bind is its only caller, so all fields are non-null for any instance.
   */
  private Ut320iItemDeviceDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReset, @NonNull TextView btnUpdate, @NonNull LinearLayout llPassage,
      @NonNull TextView tvFwVersion, @NonNull TextView tvPassage, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnUpdate = btnUpdate;
    this.llPassage = llPassage;
    this.tvFwVersion = tvFwVersion;
    this.tvPassage = tvPassage;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemDeviceDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps parent-derived layout params. With
    // attachToParent true, a null parent throws at addView below.
    View root = inflater.inflate(R.layout.ut320i_item_device_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks here with id on the failing view. btn_reset is tried first, so when
    // btn_reset and tv_sn are both absent the error names btn_reset.
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ll_passage;
      LinearLayout llPassage = ViewBindings.findChildViewById(rootView, id);
      if (llPassage == null) {
        break missingId;
      }

      id = R.id.tv_fw_version;
      TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersion == null) {
        break missingId;
      }

      id = R.id.tv_passage;
      TextView tvPassage = ViewBindings.findChildViewById(rootView, id);
      if (tvPassage == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new Ut320iItemDeviceDashboardBinding((LinearLayout) rootView, btnReset, btnUpdate,
          llPassage, tvFwVersion, tvPassage, tvSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
