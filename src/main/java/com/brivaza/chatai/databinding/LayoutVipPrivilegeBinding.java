/*
 * Inflates layout_vip_privilege and requires four ImageViews under its ConstraintLayout root:
 * ivCustomer, ivDelay, ivExclusive and ivTimes. The lookup runs inside inflate, with no bind
 * method. Only the root is exposed as a field.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutVipPrivilegeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutVipPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCustomer, @NonNull ImageView ivDelay, @NonNull ImageView ivExclusive,
      @NonNull ImageView ivTimes) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first required view that is missing.
    int id;
    // The four ids are checked in order, and the first absent one stops the search. For example,
    // if both ivDelay and ivTimes are missing, only ivDelay is reported.
    missingId: {
      id = R.id.ivCustomer;
      ImageView ivCustomer = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      ImageView ivDelay = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.ivExclusive;
      ImageView ivExclusive = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivExclusive == null) {
        break missingId;
      }

      id = R.id.ivTimes;
      ImageView ivTimes = (ImageView) ViewBindings.findChildViewById(root, id);
      if (ivTimes == null) {
        break missingId;
      }

      return new LayoutVipPrivilegeBinding((ConstraintLayout) root, ivCustomer, ivDelay,
          ivExclusive, ivTimes);
    }
    // getResourceName gives the package:type/name form of the id that failed, for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
