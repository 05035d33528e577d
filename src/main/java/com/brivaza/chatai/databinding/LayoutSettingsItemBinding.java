/*
 * Inflates layout_settings_item, a ConstraintLayout row, and requires three children: an arrow
 * ImageView, an AppCompatImageView icon and a title TextView. The lookup happens inside inflate
 * itself, with no bind method. The resulting binding keeps the root, the icon and the title as
 * fields. The resource ids use snake_case while the fields use camelCase.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutSettingsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView. The cast in inflate throws ClassCastException if the view found
   * under iv_settings_item_icon is not that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivSettingsItemIcon;

  @NonNull
  public final TextView tvSettingsItemTitle;

  public LayoutSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSettingsItemArrow, @NonNull AppCompatImageView ivSettingsItemIcon,
      @NonNull TextView tvSettingsItemTitle) {
    this.rootView = rootView;
    this.ivSettingsItemIcon = ivSettingsItemIcon;
    this.tvSettingsItemTitle = tvSettingsItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The manual addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first required view that is missing.
    int id;
    // The lookup order is arrow, then icon, then title. The first missing view ends the block, and
    // its id, for example iv_settings_item_icon, goes into the message.
    missingId: {
      id = R.id.iv_settings_item_arrow;
      ImageView ivSettingsItemArrow = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivSettingsItemArrow == null) {
        break missingId;
      }

      id = R.id.iv_settings_item_icon;
      AppCompatImageView ivSettingsItemIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivSettingsItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_settings_item_title;
      TextView tvSettingsItemTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvSettingsItemTitle == null) {
        break missingId;
      }

      return new LayoutSettingsItemBinding((ConstraintLayout) root, ivSettingsItemArrow,
          ivSettingsItemIcon, tvSettingsItemTitle);
    }
    // getResourceName yields the package:type/name form of whichever id failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
