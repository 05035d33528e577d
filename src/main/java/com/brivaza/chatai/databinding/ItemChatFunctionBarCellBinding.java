/*
 * Holds typed references to the views of one function-bar cell: a LinearLayout root, a title
 * TextView and a LinearLayout container for the group's question views. inflate creates the layout
 * detached, adds it to the parent only on request, then hands the root to bind. bind looks up each
 * required child by ID and builds the binding only when all are found.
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
 * Binds item_chat_function_bar_cell: One function group: title and its questions.
 */
public final class ItemChatFunctionBarCellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout containerMessages;

  public ItemChatFunctionBarCellBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout containerMessages) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.containerMessages = containerMessages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFunctionBarCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false means parent only supplies layout params; adding happens explicitly below, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_chat_function_bar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFunctionBarCellBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the ID that was missing, so
    // the code after the block can name it. Returning from inside skips the throw.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.containerMessages;
      LinearLayout containerMessages = ViewBindings.findChildViewById(rootView, id);
      if (containerMessages == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemChatFunctionBarCellBinding((LinearLayout) rootView, tvTitle, containerMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
