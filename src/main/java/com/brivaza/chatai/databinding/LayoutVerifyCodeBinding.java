/*
 * Binds layout_verify_code, a FrameLayout holding a verify-code TextView and a ProgressBar.
 * inflate delegates to bind, which looks up the two children by id. bind reuses the root itself as
 * the container field, so rootView and container refer to the same FrameLayout.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnGetVerifyCode;

  /**
   * The same object as rootView. bind takes it from the root instead of finding it by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar pbVerifyCode;

  public LayoutVerifyCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGetVerifyCode, @NonNull FrameLayout container,
      @NonNull ProgressBar pbVerifyCode) {
    this.rootView = rootView;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.container = container;
    this.pbVerifyCode = pbVerifyCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerifyCodeBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_get_verify_code;
      TextView btnGetVerifyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or null check applies. A root that is not a
      // FrameLayout throws ClassCastException here, before the progress bar is searched.
      FrameLayout container = (FrameLayout) rootView;

      // If the button was found but the progress bar is missing, id now names pb_verify_code for
      // the message.
      id = R.id.pb_verify_code;
      ProgressBar pbVerifyCode = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbVerifyCode == null) {
        break missingId;
      }

      return new LayoutVerifyCodeBinding((FrameLayout) rootView, btnGetVerifyCode, container,
          pbVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
