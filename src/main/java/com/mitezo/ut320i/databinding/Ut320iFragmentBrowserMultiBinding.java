/*
 * Binds the multi-page browser fragment's layout to typed fields. It inflates the layout or takes
 * an existing root, then looks up three buttons, the frame that holds the pages and the custom tab
 * bar by id. Lookups run in a fixed order and stop at the first missing view, whose name goes into
 * the thrown exception. The fragment can therefore reach every bound view without null checks.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.TabLayoutView;

/**
 * Holds the views of ut320i_fragment_browser_multi: the page container, the tab bar and the cut,
 * top and switch buttons.
 */
public final class Ut320iFragmentBrowserMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCut;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ImageButton btnTop;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * Typed as the module's own TabLayoutView, so the view with this id in the layout must be that
   * class.
   */
  @NonNull
  public final TabLayoutView tabLayout;

  private Ut320iFragmentBrowserMultiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton
      btnCut, @NonNull ImageButton btnSwitch, @NonNull ImageButton btnTop, @NonNull FrameLayout
      flRoot, @NonNull TabLayoutView tabLayout) {
    this.rootView = rootView;
    this.btnCut = btnCut;
    this.btnSwitch = btnSwitch;
    this.btnTop = btnTop;
    this.flRoot = flRoot;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iFragmentBrowserMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentBrowserMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached explicitly below, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.ut320i_fragment_browser_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentBrowserMultiBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // id is updated before each lookup, so when a lookup comes back null the break leaves that
    // view's id for the message.
    missingId: {
      id = R.id.btn_cut;
      ImageButton btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ImageButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is cast to TabLayoutView on assignment, so a different view class under this id
      // throws ClassCastException.
      TabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root class throws here.
      return new Ut320iFragmentBrowserMultiBinding((ConstraintLayout) rootView, btnCut, btnSwitch,
          btnTop, flRoot, tabLayout);
    }
    // Looks up the resource's package:type/entry name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
