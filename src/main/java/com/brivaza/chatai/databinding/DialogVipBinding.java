/*
 * Inflates the VIP dialog with a ConstraintLayout root and exposes its buy button, close image,
 * privilege RecyclerView and title. Six ids are checked in order. The content ShadowLayout and the
 * ivVip image must be present but are not kept as fields. The first missing id ends inflation with
 * a NullPointerException carrying its resource name.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVipBinding implements ViewBinding {
    /**
     * Cast from the inflated root; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final TextView btnBuyVip;
    public final ImageView ivClose;
    public final RecyclerView rvVipPrivilege;
    public final TextView tvTitle;

    public DialogVipBinding(ConstraintLayout rootView, TextView btnBuyVip, ShadowLayout content, ImageView ivClose,
            ImageView ivVip, RecyclerView rvVipPrivilege, TextView tvTitle) {
        this.rootView = rootView;
        this.btnBuyVip = btnBuyVip;
        this.ivClose = ivClose;
        this.rvVipPrivilege = rvVipPrivilege;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogVipBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static DialogVipBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated view itself is returned. The optional addView
        // below requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Assigned before every search so the failure path reports the right view.
        int id;
        missingId: {
            id = R.id.btnBuyVip;
            TextView btnBuyVip = (TextView) ViewBindings.findChildViewById(root, id);
            if (btnBuyVip == null) {
                break missingId;
            }

            id = R.id.content;
            ShadowLayout content = (ShadowLayout) ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rvVipPrivilege;
            // The local names vipPrivilegeList and title differ from the fields rvVipPrivilege and
            // tvTitle that they fill. The constructor matches them by position.
            RecyclerView vipPrivilegeList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (vipPrivilegeList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout, else
            // ClassCastException.
            return new DialogVipBinding((ConstraintLayout) root, btnBuyVip, content, ivClose, ivVip,
                vipPrivilegeList, title);
        }
        // Example: if content is found but ivClose is not, id is R.id.ivClose and ivVip,
        // rvVipPrivilege and tvTitle are not searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
