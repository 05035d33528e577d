/*
 * Inflates item_role_setting and binds its ConstraintLayout root to an edit icon, a role-flag text
 * and a title text. Callers use inflate(inflater) for a detached view or the three-argument form
 * to supply a parent. The three-argument form resolves iv_edit, tvRoleFlag and tv_title in that
 * order and throws on the first one absent.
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

public final class ItemRoleSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView roleFlag;

  @NonNull
  public final TextView titleText;

  public ItemRoleSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull TextView roleFlag, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.roleFlag = roleFlag;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the inflater size the root for that parent. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_role_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Field names differ from some ids: roleFlag is read from tvRoleFlag and titleText from
    // tv_title. If iv_edit exists but tvRoleFlag does not, id stops at R.id.tvRoleFlag and the
    // message names it.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(root, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvRoleFlag;
      TextView roleFlag = ViewBindings.findChildViewById(root, id);
      if (roleFlag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRoleSettingBinding((ConstraintLayout) root, ivEdit, roleFlag, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
