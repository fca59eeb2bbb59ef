/*
 * Binds the ut320i_activity_language layout to two TextView fields, btnCn and btnEn, and an
 * ActionBarView, with the ConstraintLayout root reached through getRoot. inflate creates the
 * layout and passes its root to bind. bind finds the three children by ID and throws, naming the
 * first missing ID, if any lookup returns null.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;

public final class Ut320iActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCn and btnEn are typed as TextView, so any TextView subclass found under btn_cn or btn_en
   * is accepted.
   */
  @NonNull
  public final TextView btnCn;

  @NonNull
  public final TextView btnEn;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Only bind constructs this, so all three fields are non-null.
   */
  private Ut320iActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCn, @NonNull TextView btnEn, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.btnCn = btnCn;
    this.btnEn = btnEn;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back from inflate.
    View root = inflater.inflate(R.layout.ut320i_activity_language, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If btn_cn and btn_en are both missing, the search stops at btn_cn and reports it.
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

      // All three views were found; the root is cast to ConstraintLayout here.
      return new Ut320iActivityLanguageBinding((ConstraintLayout) rootView, btnCn, btnEn,
          viewActionBar);
    }
    // Builds the exception text from the name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
