/*
 * Binds the action bar layout to typed fields. It looks up the two side buttons and the title by
 * id in that order and builds the binding only when all three are found. The first missing view is
 * named in the thrown exception.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

/**
 * Holds the views of ut320i_view_action_bar, whose root must be a LinearLayout. Every field is
 * non-null once bind returns.
 */
public final class Ut320iViewActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final TextView tvTitle;

  private Ut320iViewActionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull ImageButton btnRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iViewActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iViewActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout params; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.ut320i_view_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iViewActionBarBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds the missing view's id.
      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast is where a root that is not a LinearLayout fails, with ClassCastException.
      return new Ut320iViewActionBarBinding((LinearLayout) rootView, btnLeft, btnRight, tvTitle);
    }
    // Turns the missing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
