/*
 * Holds final references to the five EditTexts, the scroll view and the action bar of the
 * ut336v_actvity_user_edit layout, under a ConstraintLayout root. inflate builds the layout
 * unattached, adds it to the parent if asked, then calls bind. bind finds all seven children by id
 * in field order and throws a NullPointerException naming the first one absent.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.ut336v.R;

public final class Ut336vActvityUserEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Private; bind calls it only once all seven views are non-null, and the parameter order must
   * match the argument order there.
   */
  private Ut336vActvityUserEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCompany, @NonNull EditText etContact, @NonNull EditText etRemark,
      @NonNull EditText etTitle, @NonNull EditText etUser, @NonNull ScrollView scrollView,
      @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.etCompany = etCompany;
    this.etContact = etContact;
    this.etRemark = etRemark;
    this.etTitle = etTitle;
    this.etUser = etUser;
    this.scrollView = scrollView;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActvityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes unresolved; pass a parent through the
    // other overload when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActvityUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching then goes through
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ut336v_actvity_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActvityUserEditBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path can name it.
    int id;
    missingId: {
      // The order is et_company, et_contact, et_remark, et_title, et_user, scroll_view,
      // view_action_bar. With both et_title and scroll_view absent, the message names et_title.
      id = R.id.et_company;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing id.
      return new Ut336vActvityUserEditBinding((ConstraintLayout) rootView, etCompany, etContact,
          etRemark, etTitle, etUser, scrollView, viewActionBar);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
