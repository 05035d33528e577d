/*
 * Wraps layout_vip_guide_tips, whose root is a ShadowLayout with no required children. inflate
 * hands the root to bind, which only checks for null and casts.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutVipGuideTipsBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  public LayoutVipGuideTipsBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_guide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipGuideTipsBinding bind(@NonNull View rootView) {
    // No child lookups exist here to surface a bad root, so null is rejected explicitly. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a ShadowLayout.
    return new LayoutVipGuideTipsBinding((ShadowLayout) rootView);
  }
}
