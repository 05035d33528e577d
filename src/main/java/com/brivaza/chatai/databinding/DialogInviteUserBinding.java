/*
 * Inflates the invite-user dialog layout and checks that seven child views are present, returning
 * a binding that holds only the root ConstraintLayout. The one-argument inflate delegates to the
 * three-argument form. That form inflates without attaching, adds the root to the parent if asked,
 * then looks up each id in a fixed order inside a labeled block. The first lookup that returns
 * null breaks out, and the id it left behind becomes the resource name in the thrown
 * NullPointerException.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInviteUserBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the only view this binding holds. The child views passed to
     * the constructor are not stored, so callers reach them through this view.
     */
    public final ConstraintLayout rootView;

    public DialogInviteUserBinding(ConstraintLayout rootView, ConstraintLayout bgRedEnvelope, ShadowLayout btnInvite,
            Guideline glVerticalHalf, AppCompatImageView ivClose, TextView tvSubTitle, TextView tvTaskReward,
            TextView tvTaskTips) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogInviteUserBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created detached and no parent layout
        // params are generated for it.
        return inflate(inflater, null, false);
    }

    public static DialogInviteUserBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the inflated root rather than the
        // parent. Attaching is done by hand below, and a true attachToParent needs a non-null
        // parent or addView throws.
        View root = inflater.inflate(R.layout.dialog_invite_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each step assigns the id before searching, so after a break this variable names exactly
        // the view that was missing.
        int id;
        missingId: {
            id = R.id.bgRedEnvelope;
            ConstraintLayout bgRedEnvelope = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (bgRedEnvelope == null) {
                break missingId;
            }

            id = R.id.btnInvite;
            ShadowLayout btnInvite = (ShadowLayout) ViewBindings.findChildViewById(root, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.glVerticalHalf;
            Guideline glVerticalHalf = (Guideline) ViewBindings.findChildViewById(root, id);
            if (glVerticalHalf == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTaskReward;
            TextView tvTaskReward = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTaskReward == null) {
                break missingId;
            }

            id = R.id.tvTaskTips;
            TextView tvTaskTips = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTaskTips == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast requires the layout's top
            // element to be a ConstraintLayout, otherwise ClassCastException is thrown here.
            return new DialogInviteUserBinding((ConstraintLayout) root, bgRedEnvelope, btnInvite,
                glVerticalHalf, ivClose, tvSubTitle, tvTaskReward, tvTaskTips);
        }
        // Example: if bgRedEnvelope, btnInvite and glVerticalHalf are found but ivClose is not, id
        // still equals R.id.ivClose. getResourceName then gives a package:type/entry name ending
        // in id/ivClose, and the three later ids are never searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
