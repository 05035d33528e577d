/*
 * Inflates the settings layout, finds twenty-one child views by id, and exposes fifteen of them,
 * plus the root ConstraintLayout, as public final fields. Every lookup is required: inflate walks
 * the ids in a fixed order and throws on the first one that matches nothing. Removing or renaming
 * any of these ids in the layout therefore makes inflation fail, including the six views that have
 * no field. Callers get the views only through the returned instance and getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerOption;

  @NonNull
  public final ConstraintLayout containerUserInfo;

  @NonNull
  public final ShadowLayout containerVipGuide;

  @NonNull
  public final ShadowLayout containerVipStatus;

  @NonNull
  public final ImageView ivInvitedGuide;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVipStatus;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMyFavorite;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvTipsOpen;

  @NonNull
  public final TextView tvTipsVipInfo;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvWeb;

  /**
   * Parameter order must match the argument order in inflate exactly. Many neighbours share a
   * type, for example nine TextViews in a row from tvHistory to tvWeb, so a swapped pair would
   * still compile and quietly bind the wrong view to a field. Parameters without a matching field
   * are accepted and not stored.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerAvatar, @NonNull LinearLayoutCompat containerOption,
      @NonNull ConstraintLayout containerSettingHorizontal,
      @NonNull ConstraintLayout containerTitle, @NonNull ConstraintLayout containerUserInfo,
      @NonNull ShadowLayout containerVipGuide, @NonNull ShadowLayout containerVipStatus,
      @NonNull AppCompatImageView arrowRightIcon, @NonNull ImageView ivInvitedGuide,
      @NonNull ImageView ivTipsVipIcon, @NonNull ImageView ivUserAvatar,
      @NonNull ImageView ivVipStatus, @NonNull TextView tvHistory, @NonNull TextView tvMyFavorite,
      @NonNull TextView tvNickName, @NonNull TextView tvOrders, @NonNull TextView tvTipsOpen,
      @NonNull TextView tvTipsVipInfo, @NonNull TextView tipsVipTitle,
      @NonNull TextView tvVipStatus, @NonNull TextView tvWeb) {
    this.rootView = rootView;
    this.containerOption = containerOption;
    this.containerUserInfo = containerUserInfo;
    this.containerVipGuide = containerVipGuide;
    this.containerVipStatus = containerVipStatus;
    this.ivInvitedGuide = ivInvitedGuide;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipStatus = ivVipStatus;
    this.tvHistory = tvHistory;
    this.tvMyFavorite = tvMyFavorite;
    this.tvNickName = tvNickName;
    this.tvOrders = tvOrders;
    this.tvTipsOpen = tvTipsOpen;
    this.tvTipsVipInfo = tvTipsVipInfo;
    this.tvVipStatus = tvVipStatus;
    this.tvWeb = tvWeb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is attached only through addView when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each failed lookup breaks out with id still holding the id it searched for. For example, if
    // the first twenty views are found and tvWeb is not, id equals R.id.tvWeb and the thrown
    // message names tvWeb.
    missingId: {
      id = R.id.containerAvatar;
      // findChildViewById searches the descendants of root. If a view with this id exists but has
      // another type, the cast throws ClassCastException rather than reaching the missing-view
      // message.
      CardView containerAvatar = (CardView) ViewBindings.findChildViewById(root, id);
      if (containerAvatar == null) {
        break missingId;
      }

      id = R.id.containerOption;
      LinearLayoutCompat containerOption = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (containerOption == null) {
        break missingId;
      }

      id = R.id.containerSettingHorizontal;
      ConstraintLayout containerSettingHorizontal = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerSettingHorizontal == null) {
        break missingId;
      }

      id = R.id.containerTitle;
      ConstraintLayout containerTitle = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.containerUserInfo;
      ConstraintLayout containerUserInfo = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerUserInfo == null) {
        break missingId;
      }

      id = R.id.containerVipGuide;
      ShadowLayout containerVipGuide = (ShadowLayout) ViewBindings.findChildViewById(root, id);
      if (containerVipGuide == null) {
        break missingId;
      }

      id = R.id.containerVipStatus;
      ShadowLayout containerVipStatus = (ShadowLayout) ViewBindings.findChildViewById(root, id);
      if (containerVipStatus == null) {
        break missingId;
      }

      // The local arrowRightIcon is found under ivArrowRight and must be an AppCompatImageView, a
      // narrower type than the plain ImageView casts around it.
      id = R.id.ivArrowRight;
      AppCompatImageView arrowRightIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (arrowRightIcon == null) {
        break missingId;
      }

      id = R.id.ivInvitedGuide;
      ImageView ivInvitedGuide = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivInvitedGuide == null) {
        break missingId;
      }

      id = R.id.ivTipsVipIcon;
      ImageView ivTipsVipIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivTipsVipIcon == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipStatus;
      ImageView ivVipStatus = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivVipStatus == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The search uses the id spelled tv_my_favorate, while the field is tvMyFavorite. Renaming
      // the id in the layout requires changing this reference too.
      id = R.id.tv_my_favorate;
      TextView tvMyFavorite = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvMyFavorite == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_orders;
      TextView tvOrders = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvOrders == null) {
        break missingId;
      }

      id = R.id.tvTipsOpen;
      TextView tvTipsOpen = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTipsOpen == null) {
        break missingId;
      }

      id = R.id.tvTipsVipInfo;
      TextView tvTipsVipInfo = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTipsVipInfo == null) {
        break missingId;
      }

      // tipsVipTitle has no field, yet a layout without tvTipsVipTitle still fails here.
      id = R.id.tvTipsVipTitle;
      TextView tipsVipTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tipsVipTitle == null) {
        break missingId;
      }

      id = R.id.tvVipStatus;
      TextView tvVipStatus = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.tvWeb;
      TextView tvWeb = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvWeb == null) {
        break missingId;
      }

      // This line is reached only after all twenty-one lookups succeed, so no field is ever set to
      // null. The root must be a ConstraintLayout for the cast to succeed.
      return new FragmentSettingBinding((ConstraintLayout) root, containerAvatar,
          containerOption, containerSettingHorizontal, containerTitle, containerUserInfo,
          containerVipGuide, containerVipStatus, arrowRightIcon, ivInvitedGuide, ivTipsVipIcon,
          ivUserAvatar, ivVipStatus, tvHistory, tvMyFavorite, tvNickName, tvOrders,
          tvTipsOpen, tvTipsVipInfo, tipsVipTitle, tvVipStatus, tvWeb);
    }
    // The resource name of the last id tried becomes part of the NullPointerException message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
