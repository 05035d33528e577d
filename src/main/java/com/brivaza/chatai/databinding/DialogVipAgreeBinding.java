/*
 * Inflates the dialog_vip_agree layout and returns typed references to its ConstraintLayout root
 * and three child views, so callers do not have to look them up again. The one-argument inflate
 * passes a null parent to the three-argument form. That form inflates the layout, attaches it if
 * asked, then finds each required child in a fixed order and fails on the first one that is
 * absent.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class DialogVipAgreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  public DialogVipAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull ImageView ivClose, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater build layout params from parent without
    // adding the view to it. Attaching happens on the next line, and a true attachToParent there
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id still naming that view. For example, if buttonConfirm is
    // found but ivClose is not, id holds R.id.ivClose and tvMessage is never searched for.
    missingId: {
      id = R.id.buttonConfirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(root, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(root, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogVipAgreeBinding((ConstraintLayout) root, buttonConfirm, ivClose,
          tvMessage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
