/*
 * Binds the login-agreement dialog layout, exposing its cancel and confirm text views and its
 * message text as fields alongside the root ConstraintLayout. inflate looks up the three child ids
 * in order and throws a NullPointerException naming the first one not found, so a binding is
 * returned only when all three exist.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoginAgreeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView buttonCancel;
    public final TextView buttonConfirm;
    public final TextView tvMessage;

    public DialogLoginAgreeBinding(ConstraintLayout rootView, TextView buttonCancel, TextView buttonConfirm,
            TextView tvMessage) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogLoginAgreeBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static DialogLoginAgreeBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the manual addView below keeps the return value
        // as the inflated root. A true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.dialog_login_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup writes its id here first, so the failure path below can report which view
        // was missing.
        int id;
        missingId: {
            id = R.id.buttonCancel;
            TextView buttonCancel = (TextView) ViewBindings.findChildViewById(root, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonConfirm;
            TextView buttonConfirm = (TextView) ViewBindings.findChildViewById(root, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new DialogLoginAgreeBinding((ConstraintLayout) root, buttonCancel, buttonConfirm,
                tvMessage);
        }
        // Reached only through a break. For example, if buttonCancel exists but buttonConfirm does
        // not, id is R.id.buttonConfirm and tvMessage is never searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
