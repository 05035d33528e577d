/*
 * Inflates the writer-list layout, looks up its views by id in a fixed order, and returns them as
 * one binding with the root FrameLayout. Three of the found views are not exposed directly but
 * wrapped in their own binding types. Two of these are built as soon as their view is found. The
 * empty-layout view is wrapped only in the final constructor call, after every other lookup has
 * passed. The first id that matches nothing ends inflation with a NullPointerException naming it.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_writer_list. vipGuideTips, containerTitle and emptyLayout are nested bindings
 * for included layouts, not plain views.
 */
public final class FragmentWriterListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LayoutVipGuideTipsBinding vipGuideTips;

  @NonNull
  public final LinearLayoutCompat parallaxTitleContainer;

  @NonNull
  public final LayoutHeadTitleBinding containerTitle;

  @NonNull
  public final LayoutListEmptyBinding emptyLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView parallaxInfo;

  @NonNull
  public final TextView parallaxTitle;

  @NonNull
  public final TextView refreshText;

  /**
   * Arguments must arrive in this order. The three nested bindings and the views are stored as
   * given, so every field is non-null after a successful inflate.
   */
  public FragmentWriterListBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutVipGuideTipsBinding vipGuideTips,
      @NonNull LinearLayoutCompat parallaxTitleContainer, @NonNull LayoutHeadTitleBinding containerTitle,
      @NonNull LayoutListEmptyBinding emptyLayout,
      @NonNull ImageView logo, @NonNull RecyclerView list, @NonNull Toolbar toolbar,
      @NonNull TextView parallaxInfo, @NonNull TextView parallaxTitle,
      @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.vipGuideTips = vipGuideTips;
    this.parallaxTitleContainer = parallaxTitleContainer;
    this.containerTitle = containerTitle;
    this.emptyLayout = emptyLayout;
    this.logo = logo;
    this.list = list;
    this.toolbar = toolbar;
    this.parallaxInfo = parallaxInfo;
    this.parallaxTitle = parallaxTitle;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the explicit addView, and only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_writer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A break keeps id at the lookup that failed. For example, if toolbar is absent, id equals
    // R.id.toolbar and later ids such as tvParallaxInfo are never searched.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.containerBuyVipTips;
      // This is found as a plain View because it is the root of an included layout rather than a
      // leaf widget.
      View vipGuideTips = ViewBindings.findChildViewById(root, id);
      if (vipGuideTips == null) {
        break missingId;
      }
      // The wrapper is built by calling its constructor directly rather than bind, so no lookup
      // inside the included layout happens here. The included root must be a ShadowLayout, or this
      // cast throws ClassCastException.
      LayoutVipGuideTipsBinding binding_vipGuideTips =
          new LayoutVipGuideTipsBinding((ShadowLayout) vipGuideTips);

      id = R.id.containerParallaxTitle;
      LinearLayoutCompat parallaxTitleContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (parallaxTitleContainer == null) {
        break missingId;
      }

      id = R.id.containerTitle;
      View headTitle = ViewBindings.findChildViewById(root, id);
      if (headTitle == null) {
        break missingId;
      }
      // bind runs before the remaining lookups, so anything it throws surfaces ahead of the checks
      // on later ids.
      LayoutHeadTitleBinding binding_headTitle = LayoutHeadTitleBinding.bind(headTitle);

      id = R.id.emptyLayout;
      // Only presence is checked here. The view is wrapped with LayoutListEmptyBinding.bind in the
      // final constructor call.
      View emptyLayout = ViewBindings.findChildViewById(root, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.icLogo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvParallaxInfo;
      TextView parallaxInfo = (TextView) ViewBindings.findChildViewById(root, id);
      if (parallaxInfo == null) {
        break missingId;
      }

      id = R.id.tvParallaxTitle;
      TextView parallaxTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (parallaxTitle == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView refreshText = (TextView) ViewBindings.findChildViewById(root, id);
      if (refreshText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The empty-layout bind runs last, after all eleven lookups
      // have succeeded.
      return new FragmentWriterListBinding((FrameLayout) root, appBarLayout,
          binding_vipGuideTips, parallaxTitleContainer, binding_headTitle,
          LayoutListEmptyBinding.bind(emptyLayout), logo, list, toolbar,
          parallaxInfo, parallaxTitle, refreshText);
    }
    // The message carries the resource name of the id stored when the block was left.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
