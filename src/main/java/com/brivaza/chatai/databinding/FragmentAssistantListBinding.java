/*
 * Inflates fragment_assistant_list under a FrameLayout root and exposes its app bar, toolbar,
 * list, parallax title texts and two nested layout bindings. The three-argument inflate looks up
 * ten child views in order. It wraps two of them in their own binding types as they are found and
 * throws, naming the first ID that is absent. The constructor runs only once every lookup has
 * succeeded, so no field is null.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAssistantListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Holds a nested binding rather than a view; inflate builds it by wrapping the view found
     * under containerBuyVipTips, and its inner views are reached through it.
     */
    @NonNull
    public final LayoutVipGuideTipsBinding containerBuyVipTips;

    @NonNull
    public final LinearLayoutCompat containerParallaxTitle;

    /**
     * Also a nested binding, but created through LayoutHeadTitleBinding.bind instead of a direct
     * constructor call.
     */
    @NonNull
    public final LayoutHeadTitleBinding containerTitle;

    @NonNull
    public final ImageView icLogo;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvParallaxInfo;

    @NonNull
    public final TextView tvParallaxTitle;

    @NonNull
    public final TextView tvRefresh;

    public FragmentAssistantListBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull LayoutVipGuideTipsBinding containerBuyVipTips,
            @NonNull LinearLayoutCompat containerParallaxTitle,
            @NonNull LayoutHeadTitleBinding containerTitle, @NonNull ImageView icLogo,
            @NonNull RecyclerView rvList, @NonNull Toolbar toolbar,
            @NonNull TextView tvParallaxInfo, @NonNull TextView tvParallaxTitle,
            @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.containerBuyVipTips = containerBuyVipTips;
        this.containerParallaxTitle = containerParallaxTitle;
        this.containerTitle = containerTitle;
        this.icLogo = icLogo;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.tvParallaxInfo = tvParallaxInfo;
        this.tvParallaxTitle = tvParallaxTitle;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssistantListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent because addView is called on it, and it
     * happens before the lookups, so a failed lookup leaves root already attached.
     */
    @NonNull
    public static FragmentAssistantListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assistant_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // The field is appBarLayout but the resource ID is appbar_layout, so a failure for
            // this view is reported under the snake_case name.
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.containerBuyVipTips;
            // Fetched as a plain View and null-checked before wrapping, so a missing container
            // reports its ID like any other view.
            View containerBuyVipTips = ViewBindings.findChildViewById(root, id);
            if (containerBuyVipTips == null) {
                break missingId;
            }
            // Cast to ShadowLayout and passed straight to the constructor, so the view under this
            // ID must be a ShadowLayout or a ClassCastException escapes here; containerTitle
            // instead goes through bind.
            LayoutVipGuideTipsBinding binding_containerBuyVipTips = new LayoutVipGuideTipsBinding((ShadowLayout) containerBuyVipTips);

            id = R.id.containerParallaxTitle;
            LinearLayoutCompat containerParallaxTitle = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (containerParallaxTitle == null) {
                break missingId;
            }

            id = R.id.containerTitle;
            View containerTitle = ViewBindings.findChildViewById(root, id);
            if (containerTitle == null) {
                break missingId;
            }
            // Any exception thrown inside bind propagates out of this inflate unchanged, after
            // root has been created and possibly attached.
            LayoutHeadTitleBinding binding_containerTitle = LayoutHeadTitleBinding.bind(containerTitle);

            id = R.id.icLogo;
            ImageView icLogo = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icLogo == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvParallaxInfo;
            TextView tvParallaxInfo = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvParallaxInfo == null) {
                break missingId;
            }

            id = R.id.tvParallaxTitle;
            TextView tvParallaxTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvParallaxTitle == null) {
                break missingId;
            }

            id = R.id.tvRefresh;
            TextView tvRefresh = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // Passes the nested bindings, not the raw container views, in the positions the
            // constructor expects for containerBuyVipTips and containerTitle; root is cast to
            // FrameLayout.
            return new FragmentAssistantListBinding((FrameLayout) root, appBarLayout,
                    binding_containerBuyVipTips, containerParallaxTitle, binding_containerTitle,
                    icLogo, rvList, toolbar, tvParallaxInfo, tvParallaxTitle, tvRefresh);
        }
        // id holds the ID of the failed lookup, e.g. a missing list gives a message ending in
        // id/rvList; getResourceName turns the integer into that readable name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
