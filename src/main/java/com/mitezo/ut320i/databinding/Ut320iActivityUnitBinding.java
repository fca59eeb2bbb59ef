/*
 * Binds the unit screen's layout to typed fields: inflate builds R.layout.ut320i_activity_unit,
 * and bind fetches the btn_c and btn_f TextViews plus the action bar by id before constructing the
 * immutable binding. Both inflate paths end in bind, so a layout lacking any of the three ids
 * fails when the binding is created, not when a field is first used.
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

public final class Ut320iActivityUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnC;

  @NonNull
  public final TextView btnF;

  @NonNull
  public final ActionBarView viewActionBar;

  private Ut320iActivityUnitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnC,
      @NonNull TextView btnF, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.btnC = btnC;
    this.btnF = btnF;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root; parent only supplies layout
    // params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ut320i_activity_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_c, btn_f, view_action_bar in that order. For example, a missing btn_f breaks
    // here after btn_c succeeded, leaving id equal to R.id.btn_f.
    missingId: {
      id = R.id.btn_c;
      TextView btnC = ViewBindings.findChildViewById(rootView, id);
      if (btnC == null) {
        break missingId;
      }

      id = R.id.btn_f;
      TextView btnF = ViewBindings.findChildViewById(rootView, id);
      if (btnF == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      return new Ut320iActivityUnitBinding((ConstraintLayout) rootView, btnC, btnF, viewActionBar);
    }
    // getResourceName itself throws Resources.NotFoundException if id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
