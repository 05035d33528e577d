/*
 * Binds a chat-list tip row whose single required child is the tip TextView. inflate produces a
 * detached root, adds it to the parent on request and passes it to bind. bind returns a binding
 * only if that TextView is found under the root; otherwise it throws with the missing ID's
 * resource name.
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
 * Binds item_chat_message_history_tips: A tip row of the chat list.
 */
public final class ItemChatMessageHistoryTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  public ItemChatMessageHistoryTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageHistoryTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_history_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageHistoryTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTips;
      // findChildViewById searches the views under the root, not the root itself; null means no
      // such view exists, which leads to the exception below.
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemChatMessageHistoryTipsBinding((LinearLayout) rootView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
