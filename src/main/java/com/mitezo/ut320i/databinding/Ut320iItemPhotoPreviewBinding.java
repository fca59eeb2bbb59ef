/*
 * Binds the ut320i_item_photo_preview layout, whose root is a ConstraintLayout that contains a
 * title bar (another ConstraintLayout), back and delete buttons and a photo image view. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds each of the four
 * children by ID and constructs the holder only when all are present. The root and the title bar
 * are separate views: the root is exposed through getRoot, and the nested bar is exposed through
 * clTitleBar.
 */
package com.mitezo.ut320i.databinding;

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

import com.mitezo.ut320i.R;

public final class Ut320iItemPhotoPreviewBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, this root is a ConstraintLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Private and only reached from bind, so every view passed in has already been found.
   */
  private Ut320iItemPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static Ut320iItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because false is always passed. The explicit addView
    // below performs the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ut320i_item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Checks run btn_back, btn_delete, cl_title_bar, iv_photo, and the first one missing is the
    // one reported.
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
      // This lookup searches under rootView, so it returns the nested title bar and not the root
      // ConstraintLayout itself.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new Ut320iItemPhotoPreviewBinding((ConstraintLayout) rootView, btnBack, btnDelete,
          clTitleBar, ivPhoto);
    }
    // id holds the failed view's ID, which getResourceName turns into its readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
