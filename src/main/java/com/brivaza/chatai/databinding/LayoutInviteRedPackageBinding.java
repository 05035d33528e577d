/*
 * Builds a typed view holder for layout_invite_red_package from its ConstraintLayout root. inflate
 * creates the root and hands it to bind. bind must find six children by id before the constructor
 * runs: a nested ConstraintLayout, a ShadowLayout, a Guideline and three text views. The binding
 * exposes the root, the tips container and the two invite-code text views as final fields.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutInviteRedPackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout containerInviteTips;

  @NonNull
  public final TextView tvCopyInviteCode;

  @NonNull
  public final TextView tvInviteCode;

  public LayoutInviteRedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgRedEnvelope, @NonNull ShadowLayout containerInviteTips,
      @NonNull Guideline glVerticalHalf, @NonNull TextView tvCopyInviteCode,
      @NonNull TextView tvInviteCode, @NonNull TextView tvTaskReward) {
    this.rootView = rootView;
    this.containerInviteTips = containerInviteTips;
    this.tvCopyInviteCode = tvCopyInviteCode;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. Attachment follows only when requested, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteRedPackageBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // Six lookups run in a fixed order. The first one that returns null leaves id at that view's
    // id and jumps past the return. A root that has bgRedEnvelope but lacks containerInviteTips
    // fails naming containerInviteTips, and the later four are never searched.
    missingId: {
      id = R.id.bgRedEnvelope;
      ConstraintLayout bgRedEnvelope =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgRedEnvelope == null) {
        break missingId;
      }

      id = R.id.containerInviteTips;
      // The cast to ShadowLayout throws ClassCastException if a view of another class carries this
      // id. A null result passes the cast and is caught by the check below.
      ShadowLayout containerInviteTips =
          (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerInviteTips == null) {
        break missingId;
      }

      id = R.id.glVerticalHalf;
      Guideline glVerticalHalf = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glVerticalHalf == null) {
        break missingId;
      }

      id = R.id.tvCopyInviteCode;
      TextView tvCopyInviteCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyInviteCode == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvTaskReward;
      TextView tvTaskReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a ConstraintLayout. Every child was already
      // resolved by this point.
      return new LayoutInviteRedPackageBinding((ConstraintLayout) rootView, bgRedEnvelope,
          containerInviteTips, glVerticalHalf, tvCopyInviteCode, tvInviteCode, tvTaskReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
