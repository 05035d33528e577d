/*
 * Inflates the web dialog: a LinearLayoutCompat root with two ConstraintLayout sections named
 * containerCopy and containerOpen, a close image and seven text views. inflate requires all ten
 * child ids, searching them in order and throwing a NullPointerException for the first missing
 * one. Only the two containers and the close image are kept as fields. The text views are checked
 * but reachable only through the root.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWebBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    /**
     * Only these three views and the root are stored; the seven TextView constructor arguments are
     * not.
     */
    public final ConstraintLayout containerCopy;
    public final ConstraintLayout containerOpen;
    public final AppCompatImageView ivClose;

    public DialogWebBinding(LinearLayoutCompat rootView, ConstraintLayout containerCopy,
            ConstraintLayout containerOpen, AppCompatImageView ivClose, TextView tvBrowserDesc,
            TextView tvBrowserTitle, TextView tvCopy, TextView tvCopyDesc, TextView tvCopyTitle,
            TextView tvOpenBrowser, TextView tvTitle) {
        this.rootView = rootView;
        this.containerCopy = containerCopy;
        this.containerOpen = containerOpen;
        this.ivClose = ivClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogWebBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static DialogWebBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the return value is this layout's root. Attaching happens by hand
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each step writes its id here first, so after a break it names the view that was absent.
        int id;
        missingId: {
            id = R.id.containerCopy;
            ConstraintLayout containerCopy = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (containerCopy == null) {
                break missingId;
            }

            id = R.id.containerOpen;
            ConstraintLayout containerOpen = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (containerOpen == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            // Seven TextView lookups follow, and all must succeed even though none becomes a
            // field. Removing any of them from the layout still makes inflate throw.
            id = R.id.tvBrowserDesc;
            TextView tvBrowserDesc = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvBrowserDesc == null) {
                break missingId;
            }

            id = R.id.tvBrowserTitle;
            TextView tvBrowserTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvBrowserTitle == null) {
                break missingId;
            }

            id = R.id.tvCopy;
            TextView tvCopy = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvCopyDesc;
            TextView tvCopyDesc = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCopyDesc == null) {
                break missingId;
            }

            id = R.id.tvCopyTitle;
            TextView tvCopyTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCopyTitle == null) {
                break missingId;
            }

            id = R.id.tvOpenBrowser;
            TextView tvOpenBrowser = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvOpenBrowser == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayoutCompat, else
            // ClassCastException.
            return new DialogWebBinding((LinearLayoutCompat) root, containerCopy, containerOpen,
                ivClose, tvBrowserDesc, tvBrowserTitle, tvCopy, tvCopyDesc, tvCopyTitle, tvOpenBrowser,
                tvTitle);
        }
        // Example: if only tvTitle, the last id, is absent, all nine earlier lookups succeed and
        // the message names tvTitle.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
