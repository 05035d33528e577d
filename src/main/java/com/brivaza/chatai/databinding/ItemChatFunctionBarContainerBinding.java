/*
 * Wraps the function-bar container row: a LinearLayout holding a RecyclerView of groups and a
 * TextView used as the refresh control. inflate inflates the layout with the parent only supplying
 * layout parameters, attaches it when asked, then delegates to bind. bind checks the two child IDs
 * in order and fails with the resource name of the first missing one.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds item_chat_function_bar_container: The function-bar row: its groups and "换一批".
 */
public final class ItemChatFunctionBarContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final TextView containerRefresh;

  public ItemChatFunctionBarContainerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGroups, @NonNull TextView containerRefresh) {
    this.rootView = rootView;
    this.rvGroups = rvGroups;
    this.containerRefresh = containerRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFunctionBarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater does not attach and returns the layout's own root rather than
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_chat_function_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFunctionBarContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvGroups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.containerRefresh;
      TextView containerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (containerRefresh == null) {
        break missingId;
      }

      return new ItemChatFunctionBarContainerBinding((LinearLayout) rootView, rvGroups, containerRefresh);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
