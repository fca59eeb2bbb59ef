/*
 * Binds the browser screen's layout to typed fields: inflate builds
 * R.layout.ut320i_actvity_browser, and bind resolves the edit and export image buttons, the
 * fl_root frame, the ll_save row and the action bar before the private constructor stores them.
 * Callers that already hold the inflated tree can skip inflate and call bind on it. The fields are
 * final, so the binding keeps referring to the views that were present when bind ran.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;

public final class Ut320iActvityBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnExport;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final ActionBarView viewActionBar;

  private Ut320iActvityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnEdit, @NonNull ImageButton btnExport, @NonNull FrameLayout flRoot,
      @NonNull LinearLayout llSave, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnExport = btnExport;
    this.flRoot = flRoot;
    this.llSave = llSave;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActvityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActvityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's root and not parent; attachment, if
    // asked for, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ut320i_actvity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActvityBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in field order; a null at any of them breaks past the return, and the
    // thrown message names only that first missing id.
    missingId: {
      id = R.id.btn_edit;
      // The result is cast to ImageButton, so an id mapped to another widget type throws
      // ClassCastException here instead of breaking.
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_export;
      ImageButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; bind on any other root throws
      // ClassCastException even when all five ids are present.
      return new Ut320iActvityBrowserBinding((ConstraintLayout) rootView, btnEdit, btnExport, flRoot,
          llSave, viewActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
