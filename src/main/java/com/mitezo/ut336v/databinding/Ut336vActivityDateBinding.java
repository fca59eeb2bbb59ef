/*
 * Wraps the ut336v_activity_date layout in an object with one final field per looked-up view: a
 * TextView, an ActionBarView and three MenuItemViews. inflate builds the tree and defers to bind,
 * which checks the five IDs in turn. An instance is returned only when all are present; otherwise
 * bind throws a NullPointerException with the missing resource name.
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
import com.mitezo.lib.base.widget.MenuItemView;
import com.mitezo.ut336v.R;

public final class Ut336vActivityDateBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is exposed only with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAutoDate;

  @NonNull
  public final ActionBarView viewActionBar;

  @NonNull
  public final MenuItemView viewAuto;

  @NonNull
  public final MenuItemView viewDate;

  @NonNull
  public final MenuItemView viewTime;

  /**
   * Only bind constructs this, so each field is set once to a view found under the root.
   */
  private Ut336vActivityDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAutoDate, @NonNull ActionBarView viewActionBar,
      @NonNull MenuItemView viewAuto, @NonNull MenuItemView viewDate,
      @NonNull MenuItemView viewTime) {
    this.rootView = rootView;
    this.tvAutoDate = tvAutoDate;
    this.viewActionBar = viewActionBar;
    this.viewAuto = viewAuto;
    this.viewDate = viewDate;
    this.viewTime = viewTime;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the layout root even when a parent is
    // given. The parent is used for LayoutParams, and the attach happens separately.
    View root = inflater.inflate(R.layout.ut336v_activity_date, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id set to that view.
    // For instance, a missing view_date leaves id as R.id.view_date.
    missingId: {
      id = R.id.tv_auto_date;
      TextView tvAutoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDate == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_auto;
      MenuItemView viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      id = R.id.view_date;
      MenuItemView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_time;
      MenuItemView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      return new Ut336vActivityDateBinding((ConstraintLayout) rootView, tvAutoDate, viewActionBar,
          viewAuto, viewDate, viewTime);
    }
    // Only reached via break; the message names the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
