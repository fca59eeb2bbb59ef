/*
 * Binds the device scan dialog's layout to typed fields. It inflates the layout or takes an
 * already inflated root, then looks up the four child views by id in a fixed order. A missing view
 * ends the lookup with an exception naming it, so a layout change shows up when the dialog is
 * created rather than on a later click.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

/**
 * Holds the views of ut320i_dialog_device_scan, the scan dialog that adds a clamp. Every field is
 * non-null once bind returns.
 */
public final class Ut320iDialogDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEmpty;

  private Ut320iDialogDeviceScanBinding(@NonNull LinearLayout rootView, @NonNull ImageButton
      btnClose, @NonNull ImageView btnScan, @NonNull RecyclerView rv, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnScan = btnScan;
    this.rv = rv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iDialogDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iDialogDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached here, so it only supplies layout params; attaching
    // happens once below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ut320i_dialog_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iDialogDeviceScanBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a LinearLayout throws
      // ClassCastException instead of returning a binding.
      return new Ut320iDialogDeviceScanBinding((LinearLayout) rootView, btnClose, btnScan, rv,
          tvEmpty);
    }
    // getResourceName gives the package:type/entry form, which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
