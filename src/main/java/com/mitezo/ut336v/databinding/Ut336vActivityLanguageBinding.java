/*
 * Binds the ut336v_activity_language layout, holding two TextViews and an ActionBarView with the
 * ConstraintLayout root. inflate builds the tree and bind resolves the three children by ID. An
 * instance is built only when all are found; otherwise bind throws a NullPointerException naming
 * the first absent one.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.ut336v.R;

public final class Ut336vActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCn;

  @NonNull
  public final TextView btnEn;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Private; bind is the sole caller and supplies only non-null views.
   */
  private Ut336vActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCn, @NonNull TextView btnEn, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.btnCn = btnCn;
    this.btnEn = btnEn;
    this.viewActionBar = viewActionBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout root. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.ut336v_activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. With btn_en missing, btn_cn is found, the break leaves id as
    // R.id.btn_en, and view_action_bar is never searched.
    missingId: {
      id = R.id.btn_cn;
      TextView btnCn = ViewBindings.findChildViewById(rootView, id);
      if (btnCn == null) {
        break missingId;
      }

      id = R.id.btn_en;
      TextView btnEn = ViewBindings.findChildViewById(rootView, id);
      if (btnEn == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      return new Ut336vActivityLanguageBinding((ConstraintLayout) rootView, btnCn, btnEn,
          viewActionBar);
    }
    // Reached only via break; the thrown message carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
