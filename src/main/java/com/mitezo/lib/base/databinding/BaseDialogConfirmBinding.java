/*
 * Wraps the views of the confirm dialog layout so callers reach its title, content text, two
 * buttons, container and two dividers as typed fields instead of looking them up by id. Use
 * inflate to build a fresh layout, or pass an already inflated root to bind; inflate ends in bind
 * too. bind checks that every required view exists and builds the instance. A root that lacks any
 * of the seven views ends in an exception, never in a binding with a null field.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

/**
 * Binding for base_dialog_confirm.
 */
public final class BaseDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider2;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found
   * non-null.
   */
  private BaseDialogConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnNo, @NonNull Button btnYes, @NonNull LinearLayout ll, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View viewDivider, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ll = ll;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and gets no layout params
    // from a parent; the caller places it, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below instead, so parent
    // here only supplies layout params for the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.base_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogConfirmBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a failed lookup the break leaves it naming exactly
    // the missing view: with btn_no found but btn_yes absent, the message carries the resource
    // name of btn_yes.
    int id;
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new BaseDialogConfirmBinding((FrameLayout) rootView, btnNo, btnYes, ll, tvContent, tvTitle, viewDivider, viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
