/*
 * Gives typed access to the views of the activity_buy_vip layout. Callers get an instance only
 * through inflate, which inflates the layout and looks up twenty-two child ids in a fixed order,
 * then passes every found view to the constructor. The first id that is not found stops
 * construction with a NullPointerException that names that resource. Sixteen of those views plus
 * the root are kept as public final fields, and getRoot hands back the inflated ConstraintLayout.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * The inflated layout's top view, set from the cast in inflate. The layout file must keep a
   * ConstraintLayout as its top element or inflate fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuyVip;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView containerRefresh;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final ConstraintLayout containerUserInfo;

  @NonNull
  public final LinearLayout containerVipGuide;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVipStatus;

  @NonNull
  public final ProgressBar pbRefresh;

  /**
   * Neither RecyclerView gets an adapter here, so whoever holds the binding must supply one before
   * any rows appear.
   */
  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final RecyclerView rvVipPrivilege;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipExpire;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextSwitcher twBuyBillboard;

  /**
   * Takes all twenty-three views found by inflate but stores only seventeen. containerAvatar,
   * containerBuyBtn, containerOption, containerVipStatus, topBack and tvRvTitle are required to
   * exist and then dropped, so exposing one of them needs a new field and an assignment below.
   */
  public ActivityBuyVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBuyVip,
      @NonNull TextView btnClose, @NonNull CardView containerAvatar,
      @NonNull LinearLayoutCompat containerBuyBtn, @NonNull LinearLayoutCompat containerOption,
      @NonNull TextView containerRefresh, @NonNull ConstraintLayout containerTop,
      @NonNull ConstraintLayout containerUserInfo, @NonNull LinearLayout containerVipGuide,
      @NonNull ShadowLayout containerVipStatus, @NonNull ImageView ivUserAvatar,
      @NonNull ImageView ivVipStatus, @NonNull ProgressBar pbRefresh, @NonNull RecyclerView rvVip,
      @NonNull RecyclerView rvVipPrivilege, @NonNull AppCompatImageView topBack,
      @NonNull TextView tvNickName, @NonNull TextView tvRvTitle, @NonNull TextView tvVipAgreement,
      @NonNull TextView tvVipExpire, @NonNull TextView tvVipStatus,
      @NonNull TextSwitcher twBuyBillboard) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.btnClose = btnClose;
    this.containerRefresh = containerRefresh;
    this.containerTop = containerTop;
    this.containerUserInfo = containerUserInfo;
    this.containerVipGuide = containerVipGuide;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipStatus = ivVipStatus;
    this.pbRefresh = pbRefresh;
    this.rvVip = rvVip;
    this.rvVipPrivilege = rvVipPrivilege;
    this.tvNickName = tvNickName;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipExpire = tvVipExpire;
    this.tvVipStatus = tvVipStatus;
    this.twBuyBillboard = twBuyBillboard;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls yield the same instance.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent, and
    // that root is what the lookups and the final cast need.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    // Attaching happens before the id checks, so if a check fails below, the root is already added
    // to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if btnBuyVip and btnClose exist but containerAvatar does not, the third break
    // leaves id equal to R.id.containerAvatar when control reaches the throw.
    missingId: {
      id = R.id.btnBuyVip;
      // findChildViewById returns null when no descendant of root has the id. If the layout
      // declares the id on a view of a different type, the cast throws ClassCastException instead
      // of reaching the missing-view message.
      TextView btnBuyVip = (TextView) ViewBindings.findChildViewById(root, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = (TextView) ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.containerAvatar;
      CardView containerAvatar = (CardView) ViewBindings.findChildViewById(root, id);
      if (containerAvatar == null) {
        break missingId;
      }

      id = R.id.containerBuyBtn;
      LinearLayoutCompat containerBuyBtn = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (containerBuyBtn == null) {
        break missingId;
      }

      id = R.id.containerOption;
      LinearLayoutCompat containerOption = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (containerOption == null) {
        break missingId;
      }

      id = R.id.containerRefresh;
      TextView containerRefresh = (TextView) ViewBindings.findChildViewById(root, id);
      if (containerRefresh == null) {
        break missingId;
      }

      id = R.id.containerTop;
      ConstraintLayout containerTop = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.containerUserInfo;
      ConstraintLayout containerUserInfo = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerUserInfo == null) {
        break missingId;
      }

      id = R.id.containerVipGuide;
      LinearLayout containerVipGuide = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (containerVipGuide == null) {
        break missingId;
      }

      id = R.id.containerVipStatus;
      ShadowLayout containerVipStatus = (ShadowLayout) ViewBindings.findChildViewById(root, id);
      if (containerVipStatus == null) {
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

      id = R.id.pbRefresh;
      ProgressBar pbRefresh = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (pbRefresh == null) {
        break missingId;
      }

      id = R.id.rvVip;
      RecyclerView rvVip = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.rvVipPrivilege;
      RecyclerView rvVipPrivilege = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvVipPrivilege == null) {
        break missingId;
      }

      // The resource id is top_back in snake case, while the local name is topBack. Renaming it in
      // the layout requires changing R.id.top_back here.
      id = R.id.top_back;
      AppCompatImageView topBack = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRvTitle;
      TextView tvRvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvRvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipAgreement;
      TextView tvVipAgreement = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tvVipExpire;
      TextView tvVipExpire = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvVipExpire == null) {
        break missingId;
      }

      id = R.id.tvVipStatus;
      TextView tvVipStatus = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.twBuyBillboard;
      TextSwitcher twBuyBillboard = (TextSwitcher) ViewBindings.findChildViewById(root, id);
      if (twBuyBillboard == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed.
      return new ActivityBuyVipBinding((ConstraintLayout) root, btnBuyVip, btnClose,
          containerAvatar, containerBuyBtn, containerOption, containerRefresh, containerTop,
          containerUserInfo, containerVipGuide, containerVipStatus, ivUserAvatar, ivVipStatus,
          pbRefresh, rvVip, rvVipPrivilege, topBack, tvNickName, tvRvTitle, tvVipAgreement,
          tvVipExpire, tvVipStatus, twBuyBillboard);
    }
    // getResourceName turns the int id into its package:type/name form for the message. For
    // example, a missing tvVipStatus gives text ending in id/tvVipStatus. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
