/*
 * Gives typed access to the fake progress dialog's SeekBar and title text. Both inflate forms end
 * in bind, which looks up the two views under the root. bind throws naming the first missing one,
 * and otherwise wraps them with the FrameLayout root that getRoot returns.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

/**
 * Binding for base_dialog_fake_progress.
 */
public final class BaseDialogFakeProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvTitle;

  private BaseDialogFakeProgressBinding(@NonNull FrameLayout rootView, @NonNull SeekBar seekbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogFakeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogFakeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching; addView follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.base_dialog_fake_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogFakeProgressBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception below names the view whose lookup failed:
    // seekbar is checked first, then tv_title.
    int id;
    missingId: {
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new BaseDialogFakeProgressBinding((FrameLayout) rootView, seekbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
