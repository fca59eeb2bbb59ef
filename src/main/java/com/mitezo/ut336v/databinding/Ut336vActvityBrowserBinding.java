/*
 * Binds the ut336v_actvity_browser layout to an object holding three image buttons, a FrameLayout,
 * a LinearLayout, a TabLayoutView and an action bar. The two inflate overloads both end in bind,
 * so each path checks the same seven views. bind tries them in a fixed order, from btn_edit to
 * view_action_bar, and stops at the first one that is missing. The root itself is held privately
 * and returned by getRoot as a ConstraintLayout.
 */
package com.mitezo.ut336v.databinding;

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

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.lib.base.widget.TabLayoutView;
import com.mitezo.ut336v.R;

public final class Ut336vActvityBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnExport;

  @NonNull
  public final ImageButton btnTop;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final ActionBarView viewActionBar;

  private Ut336vActvityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnEdit, @NonNull ImageButton btnExport, @NonNull ImageButton btnTop,
      @NonNull FrameLayout flRoot, @NonNull LinearLayout llSave, @NonNull TabLayoutView tabLayout,
      @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnExport = btnExport;
    this.btnTop = btnTop;
    this.flRoot = flRoot;
    this.llSave = llSave;
    this.tabLayout = tabLayout;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActvityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so nothing is attached and the root takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActvityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ut336v_actvity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActvityBrowserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // If, for example, btn_top and tab_layout are both missing, the break happens at btn_top,
    // because btn_edit and btn_export come first and succeed, so only btn_top is named.
    missingId: {
      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_export;
      ImageButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.fl_root;
      // flRoot is a view found below rootView, since findChildViewById does not match rootView
      // itself; it is a separate view from the ConstraintLayout returned by getRoot.
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null; the cast then requires the top view
      // of the layout to be a ConstraintLayout, or it throws a ClassCastException.
      return new Ut336vActvityBrowserBinding((ConstraintLayout) rootView, btnEdit, btnExport, btnTop,
          flRoot, llSave, tabLayout, viewActionBar);
    }
    // id holds whichever lookup failed last before the break, and getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
