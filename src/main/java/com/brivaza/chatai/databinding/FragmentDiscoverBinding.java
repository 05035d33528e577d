/*
 * Inflates fragment_discover under a ConstraintLayout root and exposes a tab strip, toolbar and
 * ViewPager2 along with two nested layout bindings. The three-argument inflate optionally attaches
 * to the parent, then looks up five child views in order. It wraps the two containers in their
 * binding types as soon as each is found and throws on the first missing ID. The constructor sees
 * only non-null arguments.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDiscoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding built in inflate from the view found under containerBuyVipTips; callers
     * reach that block's inner views through it.
     */
    @NonNull
    public final LayoutVipGuideTipsBinding containerBuyVipTips;

    @NonNull
    public final LayoutHeadTitleBinding layoutHeadTitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutVipGuideTipsBinding containerBuyVipTips,
            @NonNull LayoutHeadTitleBinding layoutHeadTitle, @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.containerBuyVipTips = containerBuyVipTips;
        this.layoutHeadTitle = layoutHeadTitle;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null; the view is added before the lookups,
     * so a later failure leaves it attached.
     */
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.containerBuyVipTips;
            // Fetched as a plain View so the null check and ID reporting work as for every other
            // lookup before the view is wrapped.
            View containerBuyVipTips = ViewBindings.findChildViewById(root, id);
            if (containerBuyVipTips == null) {
                break missingId;
            }
            // The found view is cast to ShadowLayout and wrapped directly, so any other class
            // under this ID raises ClassCastException here.
            LayoutVipGuideTipsBinding binding_containerBuyVipTips = new LayoutVipGuideTipsBinding((ShadowLayout) containerBuyVipTips);

            id = R.id.layoutHeadTitle;
            View layoutHeadTitle = ViewBindings.findChildViewById(root, id);
            if (layoutHeadTitle == null) {
                break missingId;
            }
            // Wrapped through LayoutHeadTitleBinding.bind; an exception thrown there passes
            // straight out of inflate.
            LayoutHeadTitleBinding binding_layoutHeadTitle = LayoutHeadTitleBinding.bind(layoutHeadTitle);

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all five IDs resolved.
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            // root is cast to ConstraintLayout, and the nested bindings go in place of the raw
            // container views.
            return new FragmentDiscoverBinding((ConstraintLayout) root,
                    binding_containerBuyVipTips, binding_layoutHeadTitle, tabLayout, toolbar,
                    viewPager);
        }
        // id is the ID whose lookup failed, turned into its resource name, e.g. a missing pager
        // gives a message ending in id/viewPager.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
