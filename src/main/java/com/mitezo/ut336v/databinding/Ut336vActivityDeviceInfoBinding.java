/*
 * Binds the ut336v_activity_device_info layout: four TextViews, a LinearLayout and an
 * ActionBarView, held beside the ConstraintLayout root. inflate creates the tree and bind finds
 * the six children by ID in order. The instance is built only if all exist, and the first missing
 * one causes a NullPointerException naming it.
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

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.ut336v.R;

public final class Ut336vActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Private so every instance comes from bind with all six views already confirmed non-null.
   */
  private Ut336vActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReset, @NonNull TextView btnUpdate, @NonNull LinearLayout ll,
      @NonNull TextView tvFwVersion, @NonNull TextView tvSn, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnUpdate = btnUpdate;
    this.ll = ll;
    this.tvFwVersion = tvFwVersion;
    this.tvSn = tvSn;
    this.viewActionBar = viewActionBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps its return value the inflated root for bind;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.ut336v_activity_device_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so a break carries the failing ID out of the block. With
    // tv_fw_version absent, btn_reset, btn_update and ll are found and id stays
    // R.id.tv_fw_version.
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

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_fw_version;
      TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersion == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new Ut336vActivityDeviceInfoBinding((ConstraintLayout) rootView, btnReset, btnUpdate,
          ll, tvFwVersion, tvSn, viewActionBar);
    }
    // Reached only after a break; getResourceName gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
