/*
 * Inflates an item layout rooted in a LinearLayoutCompat and binds seven child views: a title
 * input, a title text, an icon, a delete icon, a clear-icon text, an add-message button and a
 * message container. inflate looks up the seven ids in a fixed order and throws on the first one
 * that matches nothing. Each found view is kept in a public final field that callers read after
 * inflate returns.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAssistantFunctionalEditOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button addMessageButton;

  @NonNull
  public final LinearLayoutCompat messageContainer;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView clearIconText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each parameter has a matching field, so every view that inflate requires is also reachable
   * from the binding. Argument order in inflate must follow this parameter order.
   */
  public ItemAssistantFunctionalEditOptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button addMessageButton, @NonNull LinearLayoutCompat messageContainer,
      @NonNull EditText titleInput, @NonNull ImageView deleteIcon, @NonNull ImageView icon,
      @NonNull TextView clearIconText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addMessageButton = addMessageButton;
    this.messageContainer = messageContainer;
    this.titleInput = titleInput;
    this.deleteIcon = deleteIcon;
    this.icon = icon;
    this.clearIconText = clearIconText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantFunctionalEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantFunctionalEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the explicit addView when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_assistant_functional_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A break keeps id at the failed lookup. For example, if btnAddMessage and containerMessage
    // are found but etTitle is not, the message names etTitle.
    missingId: {
      id = R.id.btnAddMessage;
      Button addMessageButton = (Button) ViewBindings.findChildViewById(root, id);
      if (addMessageButton == null) {
        break missingId;
      }

      id = R.id.containerMessage;
      LinearLayoutCompat messageContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (messageContainer == null) {
        break missingId;
      }

      // etTitle, ivDelete and tvTitle are also looked up by the other edit-option binding. Each
      // search is scoped to its own root's descendants, so the shared ids do not clash.
      id = R.id.etTitle;
      EditText titleInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvClearIcon;
      TextView clearIconText = (TextView) ViewBindings.findChildViewById(root, id);
      if (clearIconText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException.
      return new ItemAssistantFunctionalEditOptionBinding((LinearLayoutCompat) root,
          addMessageButton, messageContainer, titleInput, deleteIcon, icon, clearIconText, tvTitle);
    }
    // The thrown message names the id stored when the block was left.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
