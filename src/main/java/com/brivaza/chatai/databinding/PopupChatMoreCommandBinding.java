/*
 * Inflates popup_chat_more_command, a CardView holding five TextViews, and exposes each one as a
 * final field next to the root. The lookups run inside inflate in a fixed order, and there is no
 * bind method. Any of the five being absent stops construction with an exception.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopupChatMoreCommandBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvClearRole;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvResetSession;

  @NonNull
  public final TextView tvSetRole;

  @NonNull
  public final TextView tvShowFunction;

  public PopupChatMoreCommandBinding(@NonNull CardView rootView, @NonNull TextView tvClearRole,
      @NonNull TextView tvQuestion, @NonNull TextView tvResetSession, @NonNull TextView tvSetRole,
      @NonNull TextView tvShowFunction) {
    this.rootView = rootView;
    this.tvClearRole = tvClearRole;
    this.tvQuestion = tvQuestion;
    this.tvResetSession = tvResetSession;
    this.tvSetRole = tvSetRole;
    this.tvShowFunction = tvShowFunction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatMoreCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater generates no layout params for the root. Its layout_width
    // and layout_height attributes therefore take effect only once a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatMoreCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The manual addView requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_chat_more_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first required view that is missing.
    int id;
    // The lookup order is tvClearRole, tvQuestion, tvResetSession, tvSetRole, tvShowFunction. If
    // tvResetSession and tvShowFunction are both missing, the break happens at tvResetSession, and
    // only that id is reported.
    missingId: {
      id = R.id.tvClearRole;
      TextView tvClearRole = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvClearRole == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvResetSession;
      TextView tvResetSession = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvResetSession == null) {
        break missingId;
      }

      id = R.id.tvSetRole;
      TextView tvSetRole = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvSetRole == null) {
        break missingId;
      }

      id = R.id.tvShowFunction;
      TextView tvShowFunction = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvShowFunction == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView.
      return new PopupChatMoreCommandBinding((CardView) root, tvClearRole, tvQuestion,
          tvResetSession, tvSetRole, tvShowFunction);
    }
    // The failing id becomes its package:type/name form through getResourceName.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
