/*
 * Binds the small loading layout, a FrameLayout root holding one ProgressBar with id pg. inflate
 * requires that bar to be present and throws naming its id if it is not. getRoot returns the root.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogLoadingSmallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public BaseDialogLoadingSmallBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pg) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLoadingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.base_dialog_loading_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with id set to the view that is missing.
    int id;
    missingId: {
      // The id is assigned inside the call's argument, so it is already set when the break jumps
      // to the error path.
      ProgressBar pg = (ProgressBar) ViewBindings.findChildViewById(root, id = R.id.pg);
      if (pg == null) {
        break missingId;
      }

      return new BaseDialogLoadingSmallBinding((FrameLayout) root, pg);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
