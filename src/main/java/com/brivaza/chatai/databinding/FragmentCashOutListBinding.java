/*
 * Inflates fragment_cash_out_list and keeps its LinearLayoutCompat root, one RecyclerView and one
 * tips TextView. The three-argument inflate optionally attaches to the parent, then looks up the
 * two children in order. It throws naming the first missing ID, so a returned binding always has
 * both fields set.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCashOutListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTips;

    public FragmentCashOutListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCashOutListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand; a true attachToParent
     * with a null parent fails at addView, before any lookup runs.
     */
    @NonNull
    public static FragmentCashOutListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cash_out_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // recyclerView is checked before tvTips, so if both are absent only recyclerView is
            // named in the exception.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTips == null) {
                break missingId;
            }

            // root is cast to LinearLayoutCompat here, so a layout with a different top element
            // fails with ClassCastException even when both children exist.
            return new FragmentCashOutListBinding((LinearLayoutCompat) root, recyclerView,
                    tvTips);
        }
        // Converts the failed integer ID into its package:type/entry resource name so the message
        // reads, for example, ending in id/tvTips.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
