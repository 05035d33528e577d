/*
 * Binds one row of the selection list, item_dialog_select_list, exposing a check image and a title
 * text over a ConstraintLayout root. Each call to inflate builds a separate row tree and its own
 * binding. It looks up cb_select_item, then tv_select_item_title, and throws naming the first one
 * absent.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemDialogSelectListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is an AppCompatImageView rather than a CheckBox, so the view has no checked state of its
   * own.
   */
  @NonNull
  public final AppCompatImageView checkBox;

  @NonNull
  public final TextView title;

  public ItemDialogSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cbSelectItem, @NonNull TextView tvSelectItemTitle) {
    this.rootView = rootView;
    this.checkBox = cbSelectItem;
    this.title = tvSelectItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false sizes the row's layout params against that
    // parent without adding it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cb_select_item;
      AppCompatImageView cbSelectItem = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (cbSelectItem == null) {
        break missingId;
      }

      id = R.id.tv_select_item_title;
      TextView tvSelectItemTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvSelectItemTitle == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a ConstraintLayout, or the cast
      // throws.
      return new ItemDialogSelectListBinding((ConstraintLayout) root, cbSelectItem,
          tvSelectItemTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
