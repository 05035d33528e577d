/*
 * Builds the binding for the login-choice dialog: a ShadowLayout root holding app name text, two
 * login controls, a close image and an agreement container. inflate looks up seven ids in order.
 * The agreement container is fetched as a plain View and wrapped with
 * LayoutLoginAgreeBinding.bind, so callers use a nested binding for it. containerIcon and
 * tvLoginByOther must exist but are not stored. The first id not found is reported in a
 * NullPointerException.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectLoginBinding implements ViewBinding {
    public final ShadowLayout rootView;
    public final TextView appName;
    public final Button btnLoginByWx;
    public final AppCompatImageView btnLoginPhone;
    /**
     * Nested binding made from the view with id containerLoginAgree, not a direct view reference.
     */
    public final LayoutLoginAgreeBinding containerLoginAgree;
    public final ImageView ivClose;

    public DialogSelectLoginBinding(ShadowLayout rootView, TextView appName, Button btnLoginByWx,
            AppCompatImageView btnLoginPhone, LinearLayoutCompat containerIcon,
            LayoutLoginAgreeBinding containerLoginAgree, ImageView ivClose, TextView tvLoginByOther) {
        this.rootView = rootView;
        this.appName = appName;
        this.btnLoginByWx = btnLoginByWx;
        this.btnLoginPhone = btnLoginPhone;
        this.containerLoginAgree = containerLoginAgree;
        this.ivClose = ivClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogSelectLoginBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static DialogSelectLoginBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching happens below only when requested and then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Set before every lookup so the failure path can name the view that was absent.
        int id;
        missingId: {
            id = R.id.appName;
            TextView appName = (TextView) ViewBindings.findChildViewById(root, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.btn_login_by_wx;
            Button btnLoginByWx = (Button) ViewBindings.findChildViewById(root, id);
            if (btnLoginByWx == null) {
                break missingId;
            }

            id = R.id.btn_login_phone;
            AppCompatImageView btnLoginPhone = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (btnLoginPhone == null) {
                break missingId;
            }

            id = R.id.containerIcon;
            LinearLayoutCompat containerIcon = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (containerIcon == null) {
                break missingId;
            }

            id = R.id.containerLoginAgree;
            // Fetched as a plain View and only null-checked here; typed access comes from passing
            // it to LayoutLoginAgreeBinding.bind on the next line.
            View containerLoginAgree = ViewBindings.findChildViewById(root, id);
            if (containerLoginAgree == null) {
                break missingId;
            }
            // bind runs only after the null check above, so this path never passes it null.
            LayoutLoginAgreeBinding binding_containerLoginAgree = LayoutLoginAgreeBinding.bind(containerLoginAgree);

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvLoginByOther;
            TextView tvLoginByOther = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvLoginByOther == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ShadowLayout, else
            // ClassCastException.
            return new DialogSelectLoginBinding((ShadowLayout) root, appName, btnLoginByWx,
                btnLoginPhone, containerIcon, binding_containerLoginAgree, ivClose, tvLoginByOther);
        }
        // Example: if containerLoginAgree is absent, bind is never called and the message names
        // containerLoginAgree. The later ids iv_close and tvLoginByOther are not searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
