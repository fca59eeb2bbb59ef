/*
 * Binds the ut320i_fragment_multi layout, whose root is a ConstraintLayout, to seven typed view
 * fields, among them a TabLayoutView. The inflate overloads inflate the layout and pass the root
 * to bind. bind resolves the child ids in turn and calls the private constructor only when all are
 * present. Otherwise it throws a NullPointerException that names the missing id.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.TabLayoutView;

/**
 * Every view field is final and set once, so the binding stays tied to the root it was built from.
 */
public final class Ut320iFragmentMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnReset;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private; bind calls it only after every lookup has returned non-null.
   */
  private Ut320iFragmentMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnReset, @NonNull ImageButton btnSave, @NonNull Button btnStart,
      @NonNull FrameLayout flRoot, @NonNull LinearLayout llSave, @NonNull TabLayoutView tabLayout,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnStart = btnStart;
    this.flRoot = flRoot;
    this.llSave = llSave;
    this.tabLayout = tabLayout;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iFragmentMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iFragmentMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; parent, if given, only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.ut320i_fragment_multi, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iFragmentMultiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks here with id holding its id. If btn_save and tv_duration are
    // both absent, btn_save is reported, because it is searched first.
    missingId: {
      id = R.id.btn_reset;
      ImageButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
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

      id = R.id.tab_layout;
      // A view with this id that is not a TabLayoutView fails this assignment with
      // ClassCastException.
      TabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new Ut320iFragmentMultiBinding((ConstraintLayout) rootView, btnReset, btnSave, btnStart,
          flRoot, llSave, tabLayout, tvDuration);
    }
    // Resolves id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
