/*
 * Binds the remark editing screen's layout to typed fields: the add-photo button, the remark
 * EditText, two LinearLayout containers, a scroll view and the action bar. inflate builds
 * R.layout.ut320i_actvity_remark_edit and feeds the root to bind, which resolves all six ids in
 * order and either returns the immutable binding or throws with the first id it could not find.
 * getRoot hands back the ConstraintLayout that wraps them.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;

public final class Ut320iActvityRemarkEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; there is no public field for it, unlike the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout layCommentVoicePlay;

  @NonNull
  public final LinearLayout layPhotoContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ActionBarView viewActionBar;

  /**
   * Private, so every instance passes through bind, and each argument is known to be non-null.
   */
  private Ut320iActvityRemarkEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddPhoto, @NonNull EditText etRemark,
      @NonNull LinearLayout layCommentVoicePlay, @NonNull LinearLayout layPhotoContainer,
      @NonNull ScrollView scrollView, @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.etRemark = etRemark;
    this.layCommentVoicePlay = layCommentVoicePlay;
    this.layPhotoContainer = layPhotoContainer;
    this.scrollView = scrollView;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActvityRemarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActvityRemarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root, not parent, comes back for bind; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ut320i_actvity_remark_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActvityRemarkEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in the order below, and a null at any one jumps past the return. For
    // example, with et_remark absent, btn_add_photo is found, id becomes R.id.et_remark, and the
    // remaining four are never checked.
    missingId: {
      id = R.id.btn_add_photo;
      Button btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // This id mixes underscores and camel case, and the lookup succeeds only if it matches the
      // layout's declaration exactly.
      id = R.id.lay_commentVoicePlay;
      LinearLayout layCommentVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (layCommentVoicePlay == null) {
        break missingId;
      }

      id = R.id.lay_photo_container;
      LinearLayout layPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layPhotoContainer == null) {
        break missingId;
      }

      // scroll_view is also looked up by the menu binding; lookups are confined to the tree under
      // rootView, so the same id in another layout does not interfere.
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

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws even
      // after all six lookups succeed.
      return new Ut320iActvityRemarkEditBinding((ConstraintLayout) rootView, btnAddPhoto, etRemark,
          layCommentVoicePlay, layPhotoContainer, scrollView, viewActionBar);
    }
    // id still holds the failed lookup's id, and its full resource name is resolved here for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
