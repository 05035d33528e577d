/*
 * Inflates fragment_main under a ConstraintLayout root and exposes two lists, their edit texts, a
 * toolbar, an assistant container and two nested layout bindings. The three-argument inflate
 * optionally attaches to the parent, then looks up eight child views in order. It wraps the two
 * containers in their binding types as it finds them and throws on the first missing ID. The
 * constructor receives only non-null values.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat containerAssistant;

    @NonNull
    public final LayoutVipGuideTipsBinding containerBuyVipTips;

    /**
     * The nested header binding; inflate builds it from the view under layoutHeadTitle even though
     * its local variables there are named headTitle.
     */
    @NonNull
    public final LayoutHeadTitleBinding layoutHeadTitle;

    /**
     * rvAssistant and rvWriter share a type and differ only by ID, so swapping their lookup IDs or
     * constructor arguments would compile and silently exchange the two lists.
     */
    @NonNull
    public final RecyclerView rvAssistant;

    @NonNull
    public final RecyclerView rvWriter;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvEditAssistant;

    @NonNull
    public final TextView tvEditWriter;

    public FragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat containerAssistant,
            @NonNull LayoutVipGuideTipsBinding containerBuyVipTips,
            @NonNull LayoutHeadTitleBinding layoutHeadTitle, @NonNull RecyclerView rvAssistant,
            @NonNull RecyclerView rvWriter, @NonNull Toolbar toolbar,
            @NonNull TextView tvEditAssistant, @NonNull TextView tvEditWriter) {
        this.rootView = rootView;
        this.containerAssistant = containerAssistant;
        this.containerBuyVipTips = containerBuyVipTips;
        this.layoutHeadTitle = layoutHeadTitle;
        this.rvAssistant = rvAssistant;
        this.rvWriter = rvWriter;
        this.toolbar = toolbar;
        this.tvEditAssistant = tvEditAssistant;
        this.tvEditWriter = tvEditWriter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent; root is added before the lookups, so a failed
     * lookup leaves it attached.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.containerAssistant;
            LinearLayoutCompat containerAssistant = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (containerAssistant == null) {
                break missingId;
            }

            id = R.id.containerBuyVipTips;
            // Fetched as a plain View and null-checked first so a missing container is reported by
            // ID before any cast.
            View containerBuyVipTips = ViewBindings.findChildViewById(root, id);
            if (containerBuyVipTips == null) {
                break missingId;
            }
            // Cast to ShadowLayout and wrapped directly; a view of another class under this ID
            // throws ClassCastException rather than the missing-view error.
            LayoutVipGuideTipsBinding binding_containerBuyVipTips = new LayoutVipGuideTipsBinding((ShadowLayout) containerBuyVipTips);

            id = R.id.layoutHeadTitle;
            // Local names differ from the field and ID here; the ID assigned just above is what
            // gets reported on failure.
            View headTitle = ViewBindings.findChildViewById(root, id);
            if (headTitle == null) {
                break missingId;
            }
            // An exception from bind leaves inflate immediately and skips the remaining five
            // lookups.
            LayoutHeadTitleBinding binding_headTitle = LayoutHeadTitleBinding.bind(headTitle);

            id = R.id.rvAssistant;
            RecyclerView rvAssistant = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvAssistant == null) {
                break missingId;
            }

            id = R.id.rvWriter;
            RecyclerView rvWriter = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvWriter == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvEditAssistant;
            TextView tvEditAssistant = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvEditAssistant == null) {
                break missingId;
            }

            id = R.id.tvEditWriter;
            TextView tvEditWriter = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvEditWriter == null) {
                break missingId;
            }

            // binding_headTitle fills the layoutHeadTitle parameter; root is cast to
            // ConstraintLayout.
            return new FragmentMainBinding((ConstraintLayout) root, containerAssistant,
                    binding_containerBuyVipTips, binding_headTitle, rvAssistant, rvWriter, toolbar,
                    tvEditAssistant, tvEditWriter);
        }
        // id names the failed view, e.g. a missing writer list gives a message ending in
        // id/rvWriter.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
