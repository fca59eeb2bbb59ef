/*
 * Binds the base_item_menu layout for a menu row: a LinearLayout root with two ImageViews, a
 * Switch and two TextViews. Both inflate overloads go through bind. bind resolves the five
 * children in a fixed order and throws at the first missing one. This means a layout variant
 * without the Switch cannot be bound, even if the row does not display it.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

public final class BaseItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as android.widget.Switch, so the view with ID sw must be that class or a subclass; a
   * different switch widget fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Switch sw;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private BaseItemMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivIcon, @NonNull Switch sw, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivIcon = ivIcon;
    this.sw = sw;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; the root is attached by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseItemMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID currently being looked up, so a break out of this block leaves the name of
    // the first missing view in it.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Third lookup: reaching it means iv_go and iv_icon were both found.
      id = R.id.sw;
      Switch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException for any other class.
      return new BaseItemMenuBinding((LinearLayout) rootView, ivGo, ivIcon, sw, tvDesc, tvTitle);
    }
    // Example: if only tv_title is missing, the first four lookups pass, id equals R.id.tv_title,
    // and the exception message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
