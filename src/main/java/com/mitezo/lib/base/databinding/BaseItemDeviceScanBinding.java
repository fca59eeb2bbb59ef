/*
 * Binds the base_item_device_scan layout: a LinearLayout root with an ImageButton and two
 * TextViews. inflate creates the tree. bind checks the three children in order, stopping at the
 * first one missing, and wraps them in a new instance.
 */
package com.mitezo.lib.base.databinding;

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

import com.mitezo.lib.base.R;

public final class BaseItemDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind accepts the btn_connect view only if it is an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton btnConnect;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvSn;

  private BaseItemDeviceScanBinding(@NonNull LinearLayout rootView,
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
  public static BaseItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false attach flag gives the root parent-appropriate layout parameters
    // without adding it. The addView below then attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.base_item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemDeviceScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three lookups, in the order btn_connect, tv_device_type, tv_sn. id always holds the one
    // being tried, so a break reports exactly that view.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new BaseItemDeviceScanBinding((LinearLayout) rootView, btnConnect, tvDeviceType, tvSn);
    }
    // Example: with btn_connect present but tv_device_type absent, the second lookup breaks and
    // the message names tv_device_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
