/*
 * Wraps the export dialog's layout, whose only required children are three buttons, named for all,
 * Excel and PDF. inflate builds the layout and hands it to bind. bind finds each button under the
 * given root and returns the binding, or throws naming the first button id it could not find.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

/**
 * Binding for base_dialog_export.
 */
public final class BaseDialogExportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnExcel;

  @NonNull
  public final Button btnPdf;

  private BaseDialogExportBinding(@NonNull FrameLayout rootView, @NonNull Button btnAll, @NonNull Button btnExcel, @NonNull Button btnPdf) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnExcel = btnExcel;
    this.btnPdf = btnPdf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the view is added to it afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_dialog_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogExportBinding bind(@NonNull View rootView) {
    // The last id tried: if btn_excel is missing, the checks stop there and the exception names
    // btn_excel even when btn_pdf is missing too.
    int id;
    missingId: {
      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_excel;
      Button btnExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnExcel == null) {
        break missingId;
      }

      id = R.id.btn_pdf;
      Button btnPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPdf == null) {
        break missingId;
      }

      return new BaseDialogExportBinding((FrameLayout) rootView, btnAll, btnExcel, btnPdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
