/*
 * Binds the views of R.layout.ut320i_activity_browser_table_land_multi to typed fields: two image
 * buttons, a RecyclerView, six numbered text views and five numbered dividers. inflate creates the
 * tree and passes the root to bind, which resolves the fourteen ids one after another. bind builds
 * the instance only if none is absent; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iActivityBrowserTableLandMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSwitch;

  @NonNull
  public final ImageButton btnTop;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final TextView tvDevice1;

  @NonNull
  public final TextView tvDevice2;

  @NonNull
  public final TextView tvDevice3;

  @NonNull
  public final TextView tvDevice4;

  @NonNull
  public final TextView tvDevice5;

  @NonNull
  public final TextView tvDevice6;

  /**
   * Kept as plain View, so any view class carrying view_divider_2 satisfies bind; the same holds
   * for the other four dividers.
   */
  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final View viewDivider5;

  @NonNull
  public final View viewDivider6;

  /**
   * Every parameter maps one to one onto the field of the same name, and the order matches the
   * lookups in bind.
   */
  private Ut320iActivityBrowserTableLandMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSwitch, @NonNull ImageButton btnTop,
      @NonNull RecyclerView rvDynamic, @NonNull TextView tvDevice1, @NonNull TextView tvDevice2,
      @NonNull TextView tvDevice3, @NonNull TextView tvDevice4, @NonNull TextView tvDevice5,
      @NonNull TextView tvDevice6, @NonNull View viewDivider2, @NonNull View viewDivider3,
      @NonNull View viewDivider4, @NonNull View viewDivider5, @NonNull View viewDivider6) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.btnTop = btnTop;
    this.rvDynamic = rvDynamic;
    this.tvDevice1 = tvDevice1;
    this.tvDevice2 = tvDevice2;
    this.tvDevice3 = tvDevice3;
    this.tvDevice4 = tvDevice4;
    this.tvDevice5 = tvDevice5;
    this.tvDevice6 = tvDevice6;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
    this.viewDivider6 = viewDivider6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityBrowserTableLandMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no attach, left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityBrowserTableLandMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false so this returns the inflated root even when parent is
    // given; with true the inflater would return parent, and bind needs the root.
    View root = inflater.inflate(R.layout.ut320i_activity_browser_table_land_multi, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityBrowserTableLandMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.rv_dynamic;
      RecyclerView rvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamic == null) {
        break missingId;
      }

      // If all three ids above are found and tv_device_1 is not, id is R.id.tv_device_1 when the
      // break runs, and the ten later lookups never happen.
      id = R.id.tv_device_1;
      TextView tvDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice1 == null) {
        break missingId;
      }

      id = R.id.tv_device_2;
      TextView tvDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice2 == null) {
        break missingId;
      }

      id = R.id.tv_device_3;
      TextView tvDevice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice3 == null) {
        break missingId;
      }

      id = R.id.tv_device_4;
      TextView tvDevice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice4 == null) {
        break missingId;
      }

      id = R.id.tv_device_5;
      TextView tvDevice5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice5 == null) {
        break missingId;
      }

      id = R.id.tv_device_6;
      TextView tvDevice6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice6 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      // findChildViewById returns its type parameter, here inferred as View, so no narrowing cast
      // is applied; for the TextView lookups above, a view of another class under that id would
      // instead throw ClassCastException at assignment.
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_divider_4;
      View viewDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4 == null) {
        break missingId;
      }

      id = R.id.view_divider_5;
      View viewDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider5 == null) {
        break missingId;
      }

      id = R.id.view_divider_6;
      View viewDivider6 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider6 == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; reaching this line means all fourteen
      // ids resolved.
      return new Ut320iActivityBrowserTableLandMultiBinding((ConstraintLayout) rootView, btnSwitch,
          btnTop, rvDynamic, tvDevice1, tvDevice2, tvDevice3, tvDevice4, tvDevice5, tvDevice6,
          viewDivider2, viewDivider3, viewDivider4, viewDivider5, viewDivider6);
    }
    // Only reached via break; getResourceName converts the saved int id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
