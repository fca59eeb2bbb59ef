/*
 * Binds the ut320i_item_device layout. inflate creates the tree from the resource, and bind finds
 * six required children under the root (five TextViews and one LinearLayout) before constructing
 * the binding. If any is absent, bind throws a NullPointerException naming it instead of returning
 * a partial binding. The fields are public and final, so callers read the views directly after a
 * successful bind.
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

public final class Ut320iItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnUpdate;

  /**
   * The one child typed as LinearLayout. bind assigns its lookup to a LinearLayout variable, so a
   * view of another type under ll_passage fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout llPassage;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvPassage;

  @NonNull
  public final TextView tvSn;

  private Ut320iItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReset,
      @NonNull TextView btnUpdate, @NonNull LinearLayout llPassage, @NonNull TextView tvFwVersion,
      @NonNull TextView tvPassage, @NonNull TextView tvSn) {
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
  public static Ut320iItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.ut320i_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first miss. If btn_update is missing, id
    // holds btn_update and ll_passage onward is never searched.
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

      return new Ut320iItemDeviceBinding((LinearLayout) rootView, btnReset, btnUpdate, llPassage,
          tvFwVersion, tvPassage, tvSn);
    }
    // Reached only through a break, so id is always the id of a missing view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
