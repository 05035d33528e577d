/*
 * Inflates the payment-channel dialog, whose top element is a ShadowLayout, and returns a binding
 * exposing the close icon and the RecyclerView of channels. Four child views are looked up in a
 * fixed order and all must exist. The container and the title are checked but not kept as fields.
 * A missing view aborts inflation with a NullPointerException carrying that view's resource name.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaychannelBinding implements ViewBinding {
    /**
     * Typed as ShadowLayout because inflate casts the layout root to it; getRoot returns this
     * view.
     */
    public final ShadowLayout rootView;
    public final AppCompatImageView buttonCancel;
    public final RecyclerView rvChannels;

    public DialogPaychannelBinding(ShadowLayout rootView, AppCompatImageView buttonCancel,
            LinearLayout containerPayChannel, RecyclerView rvChannels,
            TextView tvDialogTitle) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.rvChannels = rvChannels;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogPaychannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPaychannelBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation. If attachToParent is true, the root is added to parent
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_paychannel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            // The layout ids button_cancel and container_pay_channel differ from the camel-case
            // field names. Lookups go by these ids, not by the field names.
            id = R.id.button_cancel;
            AppCompatImageView buttonCancel = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.container_pay_channel;
            LinearLayout containerPayChannel = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (containerPayChannel == null) {
                break missingId;
            }

            id = R.id.rvChannels;
            RecyclerView rvChannels = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvChannels == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ShadowLayout; any other type
            // throws ClassCastException.
            return new DialogPaychannelBinding((ShadowLayout) root, buttonCancel,
                containerPayChannel, rvChannels, tvDialogTitle);
        }
        // id still holds the failed lookup. For example, a missing rvChannels means button_cancel
        // and container_pay_channel were found and tvDialogTitle was never searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
