/*
 * Binds the ut320i_item_device_scan layout: a LinearLayout root with a connect image button and
 * two text labels for device type and serial. The inflate overloads build the view and pass it to
 * bind, which must find all three children by ID before it calls the private constructor. If a
 * view is missing, bind throws an exception naming the first one it failed to find.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iItemDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnConnect;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvSn;

  /**
   * Reached only from bind after all three views were found, so no field is ever null.
   */
  private Ut320iItemDeviceScanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnConnect, @NonNull TextView tvDeviceType, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.tvDeviceType = tvDeviceType;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root has no layout params until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, so
    // attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.ut320i_item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemDeviceScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Checks run btn_connect, tv_device_type, tv_sn, and the first failure stops the remaining
    // lookups.
    missingId: {
      id = R.id.btn_connect;
      ImageButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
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

      // The cast requires a LinearLayout root; any other root throws a ClassCastException.
      return new Ut320iItemDeviceScanBinding((LinearLayout) rootView, btnConnect, tvDeviceType,
          tvSn);
    }
    // id still holds the ID whose lookup failed, which the exception message reports by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
