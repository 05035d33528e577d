/*
 * Inflates the empty layout and wraps its ConstraintLayout root in a binding with no child views,
 * so inflate does no id lookups.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public EmptyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyBinding inflate(LayoutInflater inflater,
                                       ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a true attachToParent adds the root below and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The only failure path: a null root throws NullPointerException with the message
        // rootView. This check runs after the optional addView.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's top element to be a ConstraintLayout.
        return new EmptyBinding((ConstraintLayout) root);
    }
}
