/*
 * Binds the views of the ut336v_actvity_remark_edit layout to typed final fields. inflate builds
 * the tree and passes it to bind, which looks up six child views by id and either constructs the
 * binding or throws, naming the first missing id.
 */
package com.mitezo.ut336v.databinding;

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

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.ut336v.R;

public final class Ut336vActvityRemarkEditBinding implements ViewBinding {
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
   * Private and reached only from bind, after every argument has been checked for null; its
   * parameter order must match that call.
   */
  private Ut336vActvityRemarkEditBinding(@NonNull ConstraintLayout rootView,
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
  public static Ut336vActvityRemarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActvityRemarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root, so bind casts the right
    // view. The parent only supplies layout params, and the attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ut336v_actvity_remark_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActvityRemarkEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // Lookups run in this order, so when several views are missing the error names the earliest,
    // for example btn_add_photo before et_remark.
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

      // Here scroll_view must be a ScrollView, while the same id holds a HeaderScrollView in the
      // main layout, so the type check depends on the layout.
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

      return new Ut336vActvityRemarkEditBinding((ConstraintLayout) rootView, btnAddPhoto, etRemark,
          layCommentVoicePlay, layPhotoContainer, scrollView, viewActionBar);
    }
    // Turns the id left by the break into its full resource name, so the message ends in, for
    // example, id/et_remark rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
