/*
 * Binds the base_dialog_progress layout. It holds a container, a standard ProgressBar, a
 * LatticeProgress widget and four text views for title, lattice progress, message and progress.
 * inflate inflates the layout, attaches it if asked, and checks all seven children in a fixed
 * order. Any absent child aborts with a NullPointerException naming it. Once all are found, the
 * binding is built around the ConstraintLayout root, which getRoot returns.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.base.ui.widgets.LatticeProgress;
import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BaseDialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pbContainer, @NonNull ProgressBar progress1,
      @NonNull LatticeProgress progress2, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvLatticeProgress, @NonNull TextView tvMsg, @NonNull TextView tvProgress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned inside the argument list, so the assignment happens before the search.
      // A break therefore still leaves id naming the view just searched.
      FrameLayout pbContainer = (FrameLayout) ViewBindings.findChildViewById(root, id = R.id.pb_container);
      if (pbContainer == null) {
        break missingId;
      }

      ProgressBar progress1 = (ProgressBar) ViewBindings.findChildViewById(root, id = R.id.progress_1);
      if (progress1 == null) {
        break missingId;
      }

      // The cast needs the layout to declare a LatticeProgress at progress_2. Any other view type
      // there makes this cast throw ClassCastException.
      LatticeProgress progress2 = (LatticeProgress) ViewBindings.findChildViewById(root, id = R.id.progress_2);
      if (progress2 == null) {
        break missingId;
      }

      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvDialogTitle);
      if (tvDialogTitle == null) {
        break missingId;
      }

      TextView tvLatticeProgress = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvLatticeProgress);
      if (tvLatticeProgress == null) {
        break missingId;
      }

      TextView tvMsg = (TextView) ViewBindings.findChildViewById(root, id = R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      TextView tvProgress = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvProgress);
      if (tvProgress == null) {
        break missingId;
      }

      // All seven children must be present to get here. For example, a layout lacking only
      // tvProgress would pass six checks and still fail on the last.
      return new BaseDialogProgressBinding((ConstraintLayout) root, pbContainer, progress1,
          progress2, tvDialogTitle, tvLatticeProgress, tvMsg, tvProgress);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
