/*
 * Gives typed, direct access to the views of the ut320i_fragment_multi_table layout, so callers
 * need no repeated lookups by ID. Both inflate methods end in bind, and bind can also take a view
 * that was inflated elsewhere. bind finds each of the twenty-one required child views and then
 * builds the instance. If any of them is absent it throws instead, so a binding that is returned
 * never holds a null field. The root must be a FrameLayout, because bind casts it to that type.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the same views for its whole life.
 */
public final class Ut320iFragmentMultiTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llFixed;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final RecyclerView rvFixed;

  @NonNull
  public final HorizontalScrollView svDynamic;

  @NonNull
  public final TextView tvDevice1;

  @NonNull
  public final TextView tvDevice2;

  @NonNull
  public final TextView tvDevice21;

  @NonNull
  public final TextView tvDevice22;

  @NonNull
  public final TextView tvDevice23;

  @NonNull
  public final TextView tvDevice24;

  @NonNull
  public final TextView tvDevice25;

  @NonNull
  public final TextView tvDevice26;

  @NonNull
  public final TextView tvDevice3;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDivider11;

  @NonNull
  public final View viewDivider12;

  @NonNull
  public final View viewDivider13;

  @NonNull
  public final View viewDivider24;

  @NonNull
  public final View viewDivider25;

  @NonNull
  public final View viewDivider26;

  /**
   * Only stores the references and does no lookup or null check of its own, so bind's checks are
   * what keep every field non-null.
   */
  private Ut320iFragmentMultiTableBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llFixed, @NonNull RecyclerView rvDynamic,
      @NonNull RecyclerView rvFixed, @NonNull HorizontalScrollView svDynamic,
      @NonNull TextView tvDevice1, @NonNull TextView tvDevice2, @NonNull TextView tvDevice21,
      @NonNull TextView tvDevice22, @NonNull TextView tvDevice23, @NonNull TextView tvDevice24,
      @NonNull TextView tvDevice25, @NonNull TextView tvDevice26, @NonNull TextView tvDevice3,
      @NonNull TextView tvNumber, @NonNull TextView tvTime, @NonNull View viewDivider11,
      @NonNull View viewDivider12, @NonNull View viewDivider13, @NonNull View viewDivider24,
      @NonNull View viewDivider25, @NonNull View viewDivider26) {
    this.rootView = rootView;
    this.llFixed = llFixed;
    this.rvDynamic = rvDynamic;
    this.rvFixed = rvFixed;
    this.svDynamic = svDynamic;
    this.tvDevice1 = tvDevice1;
    this.tvDevice2 = tvDevice2;
    this.tvDevice21 = tvDevice21;
    this.tvDevice22 = tvDevice22;
    this.tvDevice23 = tvDevice23;
    this.tvDevice24 = tvDevice24;
    this.tvDevice25 = tvDevice25;
    this.tvDevice26 = tvDevice26;
    this.tvDevice3 = tvDevice3;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.viewDivider11 = viewDivider11;
    this.viewDivider12 = viewDivider12;
    this.viewDivider13 = viewDivider13;
    this.viewDivider24 = viewDivider24;
    this.viewDivider25 = viewDivider25;
    this.viewDivider26 = viewDivider26;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root on every call. All the public fields were found among this view's
    // children, so they move with it wherever it is placed.
    return rootView;
  }

  @NonNull
  public static Ut320iFragmentMultiTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element have no container to build
    // LayoutParams from, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentMultiTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent is given only so
    // the root gets LayoutParams that suit it, and attaching happens separately below. This keeps
    // the inflated root itself, not the parent, as the view that reaches bind.
    View root = inflater.inflate(R.layout.ut320i_fragment_multi_table, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException,
      // so callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentMultiTableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. Whenever control
    // leaves the block that way, id still holds the ID that was not found.
    missingId: {
      // The fixed order decides which error is reported when several views are absent. For
      // example, if tv_device_2 and view_divider_11 are both missing, the first five lookups
      // succeed, the sixth breaks with id set to tv_device_2, and the divider is never checked.
      id = R.id.ll_fixed;
      // If a view has this ID but is not a LinearLayout, the generic result fails with a
      // ClassCastException at this assignment, before the null check is reached.
      LinearLayout llFixed = ViewBindings.findChildViewById(rootView, id);
      if (llFixed == null) {
        break missingId;
      }

      id = R.id.rv_dynamic;
      RecyclerView rvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamic == null) {
        break missingId;
      }

      id = R.id.rv_fixed;
      RecyclerView rvFixed = ViewBindings.findChildViewById(rootView, id);
      if (rvFixed == null) {
        break missingId;
      }

      id = R.id.sv_dynamic;
      HorizontalScrollView svDynamic = ViewBindings.findChildViewById(rootView, id);
      if (svDynamic == null) {
        break missingId;
      }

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

      id = R.id.tv_device_21;
      TextView tvDevice21 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice21 == null) {
        break missingId;
      }

      id = R.id.tv_device_22;
      TextView tvDevice22 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice22 == null) {
        break missingId;
      }

      id = R.id.tv_device_23;
      TextView tvDevice23 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice23 == null) {
        break missingId;
      }

      id = R.id.tv_device_24;
      TextView tvDevice24 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice24 == null) {
        break missingId;
      }

      id = R.id.tv_device_25;
      TextView tvDevice25 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice25 == null) {
        break missingId;
      }

      id = R.id.tv_device_26;
      TextView tvDevice26 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice26 == null) {
        break missingId;
      }

      id = R.id.tv_device_3;
      TextView tvDevice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice3 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider_11;
      View viewDivider11 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider11 == null) {
        break missingId;
      }

      id = R.id.view_divider_12;
      View viewDivider12 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider12 == null) {
        break missingId;
      }

      id = R.id.view_divider_13;
      View viewDivider13 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider13 == null) {
        break missingId;
      }

      id = R.id.view_divider_24;
      View viewDivider24 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider24 == null) {
        break missingId;
      }

      id = R.id.view_divider_25;
      View viewDivider25 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider25 == null) {
        break missingId;
      }

      id = R.id.view_divider_26;
      View viewDivider26 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider26 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast throws a
      // ClassCastException if the view given to bind is not a FrameLayout.
      return new Ut320iFragmentMultiTableBinding((FrameLayout) rootView, llFixed, rvDynamic,
          rvFixed, svDynamic, tvDevice1, tvDevice2, tvDevice21, tvDevice22, tvDevice23, tvDevice24,
          tvDevice25, tvDevice26, tvDevice3, tvNumber, tvTime, viewDivider11, viewDivider12,
          viewDivider13, viewDivider24, viewDivider25, viewDivider26);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
