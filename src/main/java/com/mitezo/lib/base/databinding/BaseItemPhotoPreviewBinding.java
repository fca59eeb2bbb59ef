/*
 * Binds the base_item_photo_preview layout, whose root is a ConstraintLayout. The root holds a
 * nested ConstraintLayout for the title bar, an ImageButton, a Button and an ImageView. The
 * inflate overloads create the tree. bind searches it for the four children, in order, and fails
 * with the first ID it cannot find.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

public final class BaseItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDelete;

  /**
   * A ConstraintLayout found by ID under the root, separate from rootView itself, so the layout
   * must keep two ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivPhoto;

  private BaseItemPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnDelete,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.clTitleBar = clTitleBar;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static BaseItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.base_item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Looks up btn_back, btn_delete, cl_title_bar and iv_photo in that order. Each lookup records
    // its ID first, so the message below reports the first one that fails.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      // This lookup searches beneath the root, so cl_title_bar is never matched against the root
      // view itself.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root class fails this cast with
      // ClassCastException.
      return new BaseItemPhotoPreviewBinding((ConstraintLayout) rootView, btnBack, btnDelete,
          clTitleBar, ivPhoto);
    }
    // Example: if btn_back is found but btn_delete is absent, id is R.id.btn_delete and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
