/*
 * Binds the four children of the ut336v_dialog_target_input layout, two buttons, an input field
 * and a title, under a FrameLayout root. inflate creates the tree unattached and hands it to bind,
 * which looks up each id in turn and stops at the first missing one with a NullPointerException
 * naming it.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut336v.R;

public final class Ut336vDialogTargetInputBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, and bind casts to it, so the layout's root element must stay a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Only the reference is stored; no click handling is attached here.
   */
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTitle;

  private Ut336vDialogTargetInputBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOpen, @NonNull EditText etInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.etInput = etInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vDialogTargetInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vDialogTargetInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root, which bind needs. Attaching goes
    // through addView, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ut336v_dialog_target_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vDialogTargetInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order btn_cancel, btn_open, et_input, tv_title decides which id is reported when
      // several are missing.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all four lookups, so a wrong root type throws
      // ClassCastException instead of the missing-id error.
      return new Ut336vDialogTargetInputBinding((FrameLayout) rootView, btnCancel, btnOpen, etInput,
          tvTitle);
    }
    // id still holds the id that failed, so getResourceName yields its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
