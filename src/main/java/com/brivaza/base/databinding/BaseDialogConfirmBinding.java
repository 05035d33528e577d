/*
 * Binds the base_dialog_confirm layout: a title, a message and three text buttons placed left,
 * middle and right. inflate inflates the layout, attaches it to the given parent only when asked,
 * and resolves the five children in the order left, middle, right, title, message. The first
 * absent child stops the search and is named in a NullPointerException. If all five exist, they go
 * to the constructor and are kept in final fields.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView middleButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView message;

  /**
   * inflate passes the views by position, so buttonLeft, buttonMiddle and buttonRight must line up
   * with leftButton, middleButton and rightButton. Swapping two arguments would swap the buttons
   * without any error.
   */
  public BaseDialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonLeft, @NonNull TextView buttonMiddle, @NonNull TextView buttonRight,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.leftButton = buttonLeft;
    this.middleButton = buttonMiddle;
    this.rightButton = buttonRight;
    this.dialogTitle = tvDialogTitle;
    this.message = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonLeft;
      TextView buttonLeft = (TextView) ViewBindings.findChildViewById(root, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonMiddle;
      TextView buttonMiddle = (TextView) ViewBindings.findChildViewById(root, id);
      if (buttonMiddle == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      TextView buttonRight = (TextView) ViewBindings.findChildViewById(root, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new BaseDialogConfirmBinding((ConstraintLayout) root, buttonLeft, buttonMiddle,
          buttonRight, tvDialogTitle, tvMessage);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
