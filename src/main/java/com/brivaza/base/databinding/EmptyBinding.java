/*
 * Binding for the empty layout, whose only exposed view is its ConstraintLayout root; inflate
 * builds it and getRoot returns that root.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivaza.common.ai.R;

import java.util.Objects;

public final class EmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public EmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by hand below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // The layout has no required children, so the only check is that inflation produced a
        // root; the cast then needs that root to be a ConstraintLayout.
        Objects.requireNonNull(root, "rootView");
        return new EmptyBinding((ConstraintLayout)root);
    }
}
