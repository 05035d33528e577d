/*
 * Binds a user message row with its content, error and resend TextViews under a LinearLayout root.
 * inflate makes the row without attaching it, adds it when attachToParent is true, and passes the
 * root to bind. bind checks tvContent, tvError and tvResend in that order. A missing one aborts
 * with a NullPointerException naming its resource, so a returned binding always has all three
 * views.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds item_chat_send_message: A user's message: text, error and resend.
 */
public final class ItemChatSendMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvResend;

  /**
   * Public and unchecked: a caller using it directly bypasses bind's lookups and must supply the
   * right views itself.
   */
  public ItemChatSendMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvError, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the break path reports the view that failed.
    // For example, a layout lacking tvError reports R.id.tvError and never looks up tvResend.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      return new ItemChatSendMessageBinding((LinearLayout) rootView, tvContent, tvError, tvResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
