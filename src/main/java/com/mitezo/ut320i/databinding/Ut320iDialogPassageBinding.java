/*
 * Binds the channel dialog's layout to typed fields, either by inflating it or from a root that
 * has already been inflated. Its bind method looks up the close button and then the three row
 * layouts by id, in that order. It returns a binding only when every lookup succeeds; otherwise
 * the exception names the first id it could not find.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

/**
 * Holds the views of ut320i_dialog_passage: the three channel rows (default, T1, T2) and the close
 * button.
 */
public final class Ut320iDialogPassageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llT1;

  @NonNull
  public final LinearLayout llT2;

  private Ut320iDialogPassageBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull LinearLayout llDefault, @NonNull LinearLayout llT1, @NonNull LinearLayout llT2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llDefault = llDefault;
    this.llT1 = llT1;
    this.llT2 = llT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iDialogPassageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iDialogPassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ut320i_dialog_passage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iDialogPassageBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_t1;
      LinearLayout llT1 = ViewBindings.findChildViewById(rootView, id);
      if (llT1 == null) {
        break missingId;
      }

      id = R.id.ll_t2;
      LinearLayout llT2 = ViewBindings.findChildViewById(rootView, id);
      if (llT2 == null) {
        break missingId;
      }

      // Casting here means the layout's root must be a LinearLayout, or ClassCastException is
      // thrown.
      return new Ut320iDialogPassageBinding((LinearLayout) rootView, btnClose, llDefault, llT1,
          llT2);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
