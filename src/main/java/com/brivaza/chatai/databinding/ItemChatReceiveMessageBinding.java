/*
 * Gives typed access to an AI reply row: the content TextView, a LinearLayout for the actions, and
 * the speak, favourite and delete TextViews. inflate creates the detached row, attaches it if
 * requested and calls bind. bind resolves the five children in a fixed order and builds the
 * binding only when every one exists. The first absent child stops the lookups and is named in the
 * thrown NullPointerException.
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
 * Binds item_chat_receive_message: An AI reply: text and its actions (read aloud, favourite, delete).
 */
public final class ItemChatReceiveMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final TextView tvSpeak;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvDelete;

  public ItemChatReceiveMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull LinearLayout containerActions, @NonNull TextView tvSpeak, @NonNull TextView tvFavorite, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.containerActions = containerActions;
    this.tvSpeak = tvSpeak;
    this.tvFavorite = tvFavorite;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_receive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveMessageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies exactly the view that was
    // not found. For example, if tvSpeak is absent, id is R.id.tvSpeak, and tvFavorite and
    // tvDelete are never searched.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.containerActions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.tvSpeak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // All five references are non-null here; the root itself is cast, not looked up, so it must
      // be a LinearLayout.
      return new ItemChatReceiveMessageBinding((LinearLayout) rootView, tvContent, containerActions, tvSpeak, tvFavorite, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, which keeps the @NonNull
    // contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
