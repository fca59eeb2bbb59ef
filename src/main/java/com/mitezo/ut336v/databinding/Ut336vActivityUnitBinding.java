/*
 * Binds the ut336v_activity_unit layout to an object holding its action bar and two MenuItemView
 * rows, viewTemp and viewVacuo. inflate creates the tree and always ends in bind, which looks the
 * three views up below the root in a fixed order. The object is built only if all three are found;
 * otherwise the first missing id is turned into its resource name and thrown as a
 * NullPointerException.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.lib.base.widget.MenuItemView;
import com.mitezo.ut336v.R;

public final class Ut336vActivityUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView viewActionBar;

  @NonNull
  public final MenuItemView viewTemp;

  @NonNull
  public final MenuItemView viewVacuo;

  private Ut336vActivityUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView viewActionBar, @NonNull MenuItemView viewTemp,
      @NonNull MenuItemView viewVacuo) {
    this.rootView = rootView;
    this.viewActionBar = viewActionBar;
    this.viewTemp = viewTemp;
    this.viewVacuo = viewVacuo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root here is the layout's own top view, and it is
    // that view that bind needs.
    View root = inflater.inflate(R.layout.ut336v_activity_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityUnitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Order matters for the error: with view_temp and view_vacuo both absent but the action bar
    // present, the break happens at view_temp, and only that name appears in the message.
    missingId: {
      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_temp;
      MenuItemView viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      id = R.id.view_vacuo;
      MenuItemView viewVacuo = ViewBindings.findChildViewById(rootView, id);
      if (viewVacuo == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all three views are confirmed
      // non-null.
      return new Ut336vActivityUnitBinding((ConstraintLayout) rootView, viewActionBar, viewTemp,
          viewVacuo);
    }
    // The resource name is looked up only on failure, so a successful bind never touches the
    // Resources object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
