/*
 * Inflates the fragment_app_setting layout and keeps typed references to its settings views, so
 * callers reach the switches and model rows without searching the view tree themselves. Callers
 * start at one of the two inflate methods. The three-argument one inflates, optionally attaches to
 * the parent, then looks up 25 child views in a fixed order and throws on the first one that is
 * absent. The constructor runs only after every lookup succeeds, so a binding never holds a null
 * field. getRoot hands back the LinearLayoutCompat root for the caller to display.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and is set once in the constructor, and
 * inflate is the only code here that creates one.
 */
public final class FragmentAppSettingBinding implements ViewBinding {
    /**
     * The inflated layout root; inflate casts it to LinearLayoutCompat, so a layout whose top
     * element is another class fails with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ConstraintLayout containerDev;

    @NonNull
    public final ConstraintLayout containerSetAiModel;

    @NonNull
    public final SwitchMaterial switchAutoCut;

    @NonNull
    public final SwitchMaterial switchDev;

    @NonNull
    public final SwitchMaterial switchHistoryResp;

    @NonNull
    public final SwitchMaterial switchMarkdown;

    @NonNull
    public final SwitchMaterial switchSendFunction;

    @NonNull
    public final TextView tvDescSetModel;

    @NonNull
    public final TextView tvValueSetModel;

    /**
     * Receives the root plus all 25 looked-up views but stores only the root and nine of them. The
     * other parameters must still exist for inflate to succeed, yet cannot be reached through the
     * binding afterwards, so exposing one takes both a new field and an assignment here.
     */
    public FragmentAppSettingBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat constraintLayout10,
            @NonNull ConstraintLayout constraintLayout12, @NonNull ConstraintLayout containerDev,
            @NonNull ConstraintLayout containerSetAiModel, @NonNull ImageView ivTransSettingArrow,
            @NonNull SwitchMaterial switchAutoCut, @NonNull SwitchMaterial switchDev,
            @NonNull SwitchMaterial switchHistoryResp, @NonNull SwitchMaterial switchMarkdown,
            @NonNull SwitchMaterial switchSendFunction, @NonNull ImageView topBack,
            @NonNull TextView tvDescAutoCut, @NonNull TextView tvDescDev,
            @NonNull TextView tvDescHistoryResp, @NonNull TextView tvDescMarkdown,
            @NonNull TextView tvDescSendFunction, @NonNull TextView tvDescSetModel,
            @NonNull TextView tvName, @NonNull TextView tvTitleAutoCut,
            @NonNull TextView tvTitleDev, @NonNull TextView tvTitleHistoryResp,
            @NonNull TextView tvTitleMarkdown, @NonNull TextView tvTitleSendFunction,
            @NonNull TextView tvTitleSetModel, @NonNull TextView tvValueSetModel) {
        this.rootView = rootView;
        this.containerDev = containerDev;
        this.containerSetAiModel = containerSetAiModel;
        this.switchAutoCut = switchAutoCut;
        this.switchDev = switchDev;
        this.switchHistoryResp = switchHistoryResp;
        this.switchMarkdown = switchMarkdown;
        this.switchSendFunction = switchSendFunction;
        this.tvDescSetModel = tvDescSetModel;
        this.tvValueSetModel = tvValueSetModel;
    }

    /**
     * Returns the same instance on every call: the view inflate created, which sits in a parent
     * only if attachToParent was true.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment; with no parent, LayoutInflater has nothing to build
     * the root's LayoutParams from, so its XML layout attributes are not applied until the caller
     * adds the view somewhere.
     */
    @NonNull
    public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false and adds the view by hand, so root is the
     * inflated layout itself and never the parent; a non-null parent still supplies LayoutParams.
     * Passing attachToParent true requires a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_app_setting, parent, false);
        // Attaching happens before any lookup, so when a required view is missing the exception is
        // thrown after root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this labeled block. Falling out of it leads to the throw
        // below, while the success path returns from inside, so the code after the block runs only
        // on failure.
        missingId: {
            id = R.id.constraintLayout10;
            // Each cast assumes the class the layout declares; a view with the right ID but
            // another class raises ClassCastException here rather than the missing-view message.
            LinearLayoutCompat constraintLayout10 = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (constraintLayout10 == null) {
                break missingId;
            }

            id = R.id.constraintLayout12;
            ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (constraintLayout12 == null) {
                break missingId;
            }

            id = R.id.containerDev;
            ConstraintLayout containerDev = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (containerDev == null) {
                break missingId;
            }

            id = R.id.containerSetAiModel;
            ConstraintLayout containerSetAiModel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (containerSetAiModel == null) {
                break missingId;
            }

            // This ID and top_back use snake_case while the others use camelCase; the failure
            // message takes the name from the resource table, so it shows the layout's spelling,
            // e.g. ending in id/iv_trans_setting_arrow.
            id = R.id.iv_trans_setting_arrow;
            ImageView ivTransSettingArrow = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivTransSettingArrow == null) {
                break missingId;
            }

            id = R.id.switchAutoCut;
            SwitchMaterial switchAutoCut = (SwitchMaterial) ViewBindings.findChildViewById(root, id);
            if (switchAutoCut == null) {
                break missingId;
            }

            id = R.id.switchDev;
            SwitchMaterial switchDev = (SwitchMaterial) ViewBindings.findChildViewById(root, id);
            if (switchDev == null) {
                break missingId;
            }

            id = R.id.switchHistoryResp;
            SwitchMaterial switchHistoryResp = (SwitchMaterial) ViewBindings.findChildViewById(root, id);
            if (switchHistoryResp == null) {
                break missingId;
            }

            id = R.id.switchMarkdown;
            SwitchMaterial switchMarkdown = (SwitchMaterial) ViewBindings.findChildViewById(root, id);
            if (switchMarkdown == null) {
                break missingId;
            }

            id = R.id.switchSendFunction;
            SwitchMaterial switchSendFunction = (SwitchMaterial) ViewBindings.findChildViewById(root, id);
            if (switchSendFunction == null) {
                break missingId;
            }

            id = R.id.top_back;
            ImageView topBack = (ImageView) ViewBindings.findChildViewById(root, id);
            if (topBack == null) {
                break missingId;
            }

            id = R.id.tvDescAutoCut;
            TextView tvDescAutoCut = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDescAutoCut == null) {
                break missingId;
            }

            id = R.id.tvDescDev;
            TextView tvDescDev = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDescDev == null) {
                break missingId;
            }

            id = R.id.tvDescHistoryResp;
            TextView tvDescHistoryResp = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDescHistoryResp == null) {
                break missingId;
            }

            id = R.id.tvDescMarkdown;
            TextView tvDescMarkdown = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDescMarkdown == null) {
                break missingId;
            }

            id = R.id.tvDescSendFunction;
            TextView tvDescSendFunction = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDescSendFunction == null) {
                break missingId;
            }

            id = R.id.tvDescSetModel;
            TextView tvDescSetModel = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvDescSetModel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTitleAutoCut;
            TextView tvTitleAutoCut = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitleAutoCut == null) {
                break missingId;
            }

            id = R.id.tvTitleDev;
            TextView tvTitleDev = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitleDev == null) {
                break missingId;
            }

            id = R.id.tvTitleHistoryResp;
            TextView tvTitleHistoryResp = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitleHistoryResp == null) {
                break missingId;
            }

            id = R.id.tvTitleMarkdown;
            TextView tvTitleMarkdown = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitleMarkdown == null) {
                break missingId;
            }

            id = R.id.tvTitleSendFunction;
            TextView tvTitleSendFunction = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitleSendFunction == null) {
                break missingId;
            }

            id = R.id.tvTitleSetModel;
            TextView tvTitleSetModel = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitleSetModel == null) {
                break missingId;
            }

            id = R.id.tvValueSetModel;
            TextView tvValueSetModel = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvValueSetModel == null) {
                break missingId;
            }

            // Reached only when all 25 lookups returned non-null; the order of arguments must
            // match the constructor's parameter list, because many share a type and would be
            // swapped without a compile error.
            return new FragmentAppSettingBinding((LinearLayoutCompat) root, constraintLayout10,
                    constraintLayout12, containerDev, containerSetAiModel, ivTransSettingArrow,
                    switchAutoCut, switchDev, switchHistoryResp, switchMarkdown, switchSendFunction,
                    topBack, tvDescAutoCut, tvDescDev, tvDescHistoryResp, tvDescMarkdown,
                    tvDescSendFunction, tvDescSetModel, tvName, tvTitleAutoCut, tvTitleDev,
                    tvTitleHistoryResp, tvTitleMarkdown, tvTitleSendFunction, tvTitleSetModel,
                    tvValueSetModel);
        }
        // id still holds the last value assigned, which is the ID whose lookup failed;
        // getResourceName gives it in package:type/entry form, so a missing switchDev yields a
        // message ending in id/switchDev.
        String missingId = root.getResources().getResourceName(id);
        // An exception rather than a null return means neither inflate method ever hands back a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
