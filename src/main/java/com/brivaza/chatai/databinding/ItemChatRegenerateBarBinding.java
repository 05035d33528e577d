/*
 * Inflates item_chat_regenerate_bar, whose root is a LinearLayoutCompat, and exposes three text
 * views under field names that differ from their layout ids. changeAiText comes from tvChangeAi,
 * randomAiRegenerateText from tvRegByRandomAi and regenerateText from tvRegenerate.
 * inflate(inflater) forwards with no parent. The full inflate resolves the three views in that
 * order and builds the binding only when every one is found.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class ItemChatRegenerateBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView changeAiText;

  @NonNull
  public final TextView randomAiRegenerateText;

  @NonNull
  public final TextView regenerateText;

  public ItemChatRegenerateBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView changeAiText, @NonNull TextView randomAiRegenerateText,
      @NonNull TextView regenerateText) {
    this.rootView = rootView;
    this.changeAiText = changeAiText;
    this.randomAiRegenerateText = randomAiRegenerateText;
    this.regenerateText = regenerateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRegenerateBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRegenerateBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. Adding the view waits for
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_regenerate_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookups stop at the first miss. If tvRegByRandomAi is absent, id holds that value when
    // the break fires, tvRegenerate is never searched, and the exception names tvRegByRandomAi.
    missingId: {
      id = R.id.tvChangeAi;
      TextView changeAiText = ViewBindings.findChildViewById(root, id);
      if (changeAiText == null) {
        break missingId;
      }

      id = R.id.tvRegByRandomAi;
      TextView randomAiRegenerateText = ViewBindings.findChildViewById(root, id);
      if (randomAiRegenerateText == null) {
        break missingId;
      }

      id = R.id.tvRegenerate;
      TextView regenerateText = ViewBindings.findChildViewById(root, id);
      if (regenerateText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new ItemChatRegenerateBarBinding((LinearLayoutCompat) root, changeAiText,
          randomAiRegenerateText, regenerateText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
