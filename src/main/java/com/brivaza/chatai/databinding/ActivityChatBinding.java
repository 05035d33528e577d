/*
 * Binds the activity_chat layout, whose root is a FrameLayout, to typed fields for text and speech
 * input, a refreshable RecyclerView and two included sub-layouts. inflate checks thirty-four ids
 * in a fixed order and stops at the first absent one with a NullPointerException naming it. The
 * views under containerBuyVipTips and layoutTip are wrapped into LayoutVipGuideTipsBinding and
 * LayoutChatTipBinding, so their fields hold nested bindings instead of views. Every other id is
 * cast to a concrete widget type, so its declared type in the layout must match that cast.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.chatai.ui.widget.RecordView;
import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final ImageView btnSend;

  /**
   * Holds a nested binding, not a view. The ShadowLayout it wraps is the view found under the id
   * containerBuyVipTips.
   */
  @NonNull
  public final LayoutVipGuideTipsBinding containerBuyVipTips;

  @NonNull
  public final ConstraintLayout containerRecordView;

  /**
   * Nested binding produced by LayoutChatTipBinding.bind from the view found under the id
   * layoutTip.
   */
  @NonNull
  public final LayoutChatTipBinding layoutTip;

  @NonNull
  public final EditText etSpeechInput;

  @NonNull
  public final EditText etText;

  /**
   * Both Group fields are ConstraintLayout helpers. Setting visibility on a Group applies it to
   * every view the Group references, so one call can show or hide a whole set of controls.
   */
  @NonNull
  public final Group groupKeyboardInput;

  @NonNull
  public final Group groupSpeechEnd;

  @NonNull
  public final AppCompatImageView ivClearHistory;

  @NonNull
  public final ImageView ivInputFlag;

  @NonNull
  public final ImageView ivInviteOther;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSettingRole;

  @NonNull
  public final AppCompatImageView ivSpeechClose;

  @NonNull
  public final AppCompatImageView ivSpeechRight;

  @NonNull
  public final AVLoadingIndicatorView pbSpeechLoading;

  @NonNull
  public final RecordView recordView;

  /**
   * The MaterialHeader looked up under header_refresh is not stored, so any header change has to
   * go through refreshLayout or a fresh lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvInputLen;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeech;

  @NonNull
  public final TextView tvSpeechUpCancel;

  @NonNull
  public final TextView tvUpRelease;

  @NonNull
  public final LinearLayoutCompat viewContainer;

  /**
   * Of 35 views, barrierRightBtn, containerInput, headerRefresh, ivSpeechBottom, ivSpeechIcon,
   * topBack, tvSpeechClose and tvSpeechRight are only checked for presence and not kept. Adding a
   * field for one of them also needs an assignment here.
   */
  public ActivityChatBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierRightBtn,
      @NonNull AppCompatImageView btnMore, @NonNull ImageView btnSend,
      @NonNull LayoutVipGuideTipsBinding containerBuyVipTips,
      @NonNull ConstraintLayout containerInput,
      @NonNull ConstraintLayout containerRecordView, @NonNull EditText etSpeechInput,
      @NonNull EditText etText, @NonNull Group groupKeyboardInput, @NonNull Group groupSpeechEnd,
      @NonNull MaterialHeader headerRefresh, @NonNull AppCompatImageView ivClearHistory,
      @NonNull ImageView ivInputFlag, @NonNull ImageView ivInviteOther,
      @NonNull LayoutChatTipBinding layoutTip, @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivSettingRole,
      @NonNull ImageView ivSpeechBottom, @NonNull AppCompatImageView ivSpeechClose,
      @NonNull AppCompatImageView ivSpeechIcon, @NonNull AppCompatImageView ivSpeechRight,
      @NonNull AVLoadingIndicatorView pbSpeechLoading, @NonNull RecordView recordView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGroup,
      @NonNull AppCompatImageView topBack, @NonNull TextView tvInputLen, @NonNull TextView tvName,
      @NonNull TextView tvSpeech, @NonNull TextView tvSpeechClose,
      @NonNull TextView tvSpeechRight, @NonNull TextView tvSpeechUpCancel,
      @NonNull TextView tvUpRelease, @NonNull LinearLayoutCompat viewContainer) {
    // The nested bindings arrive already built, and this constructor only stores references; it
    // performs no view lookups.
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.containerBuyVipTips = containerBuyVipTips;
    this.containerRecordView = containerRecordView;
    this.etSpeechInput = etSpeechInput;
    this.etText = etText;
    this.groupKeyboardInput = groupKeyboardInput;
    this.groupSpeechEnd = groupSpeechEnd;
    this.ivClearHistory = ivClearHistory;
    this.ivInputFlag = ivInputFlag;
    this.ivInviteOther = ivInviteOther;
    this.layoutTip = layoutTip;
    this.ivSetting = ivSetting;
    this.ivSettingRole = ivSettingRole;
    this.ivSpeechClose = ivSpeechClose;
    this.ivSpeechRight = ivSpeechRight;
    this.pbSpeechLoading = pbSpeechLoading;
    this.recordView = recordView;
    this.refreshLayout = refreshLayout;
    this.rvGroup = rvGroup;
    this.tvInputLen = tvInputLen;
    this.tvName = tvName;
    this.tvSpeech = tvSpeech;
    this.tvSpeechUpCancel = tvSpeechUpCancel;
    this.tvUpRelease = tvUpRelease;
    this.viewContainer = viewContainer;
  }

  /**
   * Returns the FrameLayout root. The included sub-layouts were found among its descendants, so
   * they are not separate roots.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout itself rather than parent. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // The root is attached before any id is checked, so a failing check below leaves it already
      // added to parent.
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A Barrier is a virtual ConstraintLayout helper that positions other views and draws
      // nothing. It must still exist in the layout for inflate to succeed, although no field keeps
      // it.
      id = R.id.barrierRightBtn;
      Barrier barrierRightBtn = (Barrier) ViewBindings.findChildViewById(root, id);
      if (barrierRightBtn == null) {
        break missingId;
      }

      id = R.id.btnMore;
      AppCompatImageView btnMore = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = (ImageView) ViewBindings.findChildViewById(root, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.containerBuyVipTips;
      // Looked up as a plain View because the next step wraps it rather than using it directly.
      View containerBuyVipTips = ViewBindings.findChildViewById(root, id);
      if (containerBuyVipTips == null) {
        break missingId;
      }
      // The cast requires the included layout's top element to be a ShadowLayout. The wrapper is
      // built as soon as the view is found, so a later missing id discards it along with
      // everything else.
      LayoutVipGuideTipsBinding binding_containerBuyVipTips =
          new LayoutVipGuideTipsBinding((ShadowLayout) containerBuyVipTips);

      id = R.id.containerInput;
      ConstraintLayout containerInput = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerInput == null) {
        break missingId;
      }

      // This id is in snake case while the field is camel case, and both styles appear in this
      // layout, so R.id names must be copied exactly.
      id = R.id.container_record_view;
      ConstraintLayout containerRecordView = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerRecordView == null) {
        break missingId;
      }

      id = R.id.etSpeechInput;
      EditText etSpeechInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (etSpeechInput == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = (EditText) ViewBindings.findChildViewById(root, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.groupKeyboardInput;
      Group groupKeyboardInput = (Group) ViewBindings.findChildViewById(root, id);
      if (groupKeyboardInput == null) {
        break missingId;
      }

      id = R.id.groupSpeechEnd;
      Group groupSpeechEnd = (Group) ViewBindings.findChildViewById(root, id);
      if (groupSpeechEnd == null) {
        break missingId;
      }

      // Found only to confirm it exists. The stored value skips this view, which is why the
      // constructor takes it as a MaterialHeader without keeping it.
      id = R.id.header_refresh;
      MaterialHeader headerRefresh = (MaterialHeader) ViewBindings.findChildViewById(root, id);
      if (headerRefresh == null) {
        break missingId;
      }

      id = R.id.ivClearHistory;
      AppCompatImageView ivClearHistory = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.ivInputFlag;
      ImageView ivInputFlag = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivInputFlag == null) {
        break missingId;
      }

      id = R.id.ivInviteOther;
      ImageView ivInviteOther = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivInviteOther == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      // Found as a plain View and handed to LayoutChatTipBinding.bind. Any exception thrown by
      // bind leaves inflate unchanged rather than becoming the missing-id message.
      View layoutTip = ViewBindings.findChildViewById(root, id);
      if (layoutTip == null) {
        break missingId;
      }
      LayoutChatTipBinding binding_layoutTip = LayoutChatTipBinding.bind(layoutTip);

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSettingRole;
      AppCompatImageView ivSettingRole = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivSettingRole == null) {
        break missingId;
      }

      id = R.id.ivSpeechBottom;
      ImageView ivSpeechBottom = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivSpeechBottom == null) {
        break missingId;
      }

      id = R.id.ivSpeechClose;
      AppCompatImageView ivSpeechClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivSpeechClose == null) {
        break missingId;
      }

      id = R.id.ivSpeechIcon;
      AppCompatImageView ivSpeechIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivSpeechIcon == null) {
        break missingId;
      }

      id = R.id.ivSpeechRight;
      AppCompatImageView ivSpeechRight = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivSpeechRight == null) {
        break missingId;
      }

      id = R.id.pbSpeechLoading;
      AVLoadingIndicatorView pbSpeechLoading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(root, id);
      if (pbSpeechLoading == null) {
        break missingId;
      }

      id = R.id.recordView;
      // RecordView is a class of this app's own widget package, and the layout must declare that
      // exact class under recordView for the cast to pass.
      RecordView recordView = (RecordView) ViewBindings.findChildViewById(root, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvGroup == null) {
        break missingId;
      }

      // The resource id is top_back, while the local name is topBack.
      id = R.id.top_back;
      AppCompatImageView topBack = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.tvInputLen;
      TextView tvInputLen = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvInputLen == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSpeech;
      TextView tvSpeech = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvSpeech == null) {
        break missingId;
      }

      id = R.id.tvSpeechClose;
      TextView tvSpeechClose = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvSpeechClose == null) {
        break missingId;
      }

      id = R.id.tvSpeechRight;
      TextView tvSpeechRight = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvSpeechRight == null) {
        break missingId;
      }

      id = R.id.tvSpeechUpCancel;
      TextView tvSpeechUpCancel = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvSpeechUpCancel == null) {
        break missingId;
      }

      id = R.id.tvUpRelease;
      TextView tvUpRelease = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvUpRelease == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      LinearLayoutCompat viewContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many neighbours share
      // a type, such as the AppCompatImageView and TextView runs, so a swap would still compile
      // and silently bind the wrong views.
      return new ActivityChatBinding((FrameLayout) root, barrierRightBtn, btnMore, btnSend,
          binding_containerBuyVipTips, containerInput, containerRecordView, etSpeechInput, etText,
          groupKeyboardInput, groupSpeechEnd, headerRefresh, ivClearHistory, ivInputFlag,
          ivInviteOther, binding_layoutTip, ivSetting, ivSettingRole, ivSpeechBottom, ivSpeechClose, ivSpeechIcon,
          ivSpeechRight, pbSpeechLoading, recordView, refreshLayout, rvGroup, topBack, tvInputLen,
          tvName, tvSpeech, tvSpeechClose, tvSpeechRight, tvSpeechUpCancel, tvUpRelease,
          viewContainer);
    }
    // For example, if every id up to tvSpeech is found but tvSpeechClose is missing, id is
    // R.id.tvSpeechClose and the message ends in id/tvSpeechClose.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
