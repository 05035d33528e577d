/*
 * Inflates the upgrade-goods dialog with a LinearLayoutCompat root. It exposes the buy button, the
 * close image, the hour, minute and second counter text views, the goods name, the price and the
 * agreement text. inflate checks seven child ids in order and throws a NullPointerException naming
 * the first absent one. The root is cast once and passed both as the root and as the rootAgain
 * argument, which the constructor does not store.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpgradeGoodsBinding implements ViewBinding {
    /**
     * Same object as the rootAgain argument the constructor receives; getRoot returns it.
     */
    public final LinearLayoutCompat rootView;
    public final TextView btnBuyVip;
    public final ImageView ivClose;
    public final TextView tvCounterHour;
    public final TextView tvCounterMinute;
    public final TextView tvCounterSecond;
    public final TextView tvGoodName;
    public final TextView tvPrice;
    public final TextView tvVipAgreement;

    public DialogUpgradeGoodsBinding(LinearLayoutCompat rootView, TextView btnBuyVip, LinearLayoutCompat rootAgain,
            ImageView ivClose, TextView tvCounterHour, TextView tvCounterMinute, TextView tvCounterSecond,
            TextView tvGoodName, TextView tvPrice, TextView tvVipAgreement) {
        this.rootView = rootView;
        this.btnBuyVip = btnBuyVip;
        this.ivClose = ivClose;
        this.tvCounterHour = tvCounterHour;
        this.tvCounterMinute = tvCounterMinute;
        this.tvCounterSecond = tvCounterSecond;
        this.tvGoodName = tvGoodName;
        this.tvPrice = tvPrice;
        this.tvVipAgreement = tvVipAgreement;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogUpgradeGoodsBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static DialogUpgradeGoodsBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater; a true attachToParent adds the root below and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_upgrade_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the id of the current lookup so a break leaves it pointing at the missing view.
        int id;
        missingId: {
            id = R.id.btnBuyVip;
            TextView btnBuyVip = (TextView) ViewBindings.findChildViewById(root, id);
            if (btnBuyVip == null) {
                break missingId;
            }

            // No lookup here: rootAgain is the inflated root itself, so id still holds
            // R.id.btnBuyVip. The cast runs after the btnBuyVip check. A root of another type
            // therefore throws ClassCastException here only when btnBuyVip exists; otherwise the
            // NullPointerException comes first.
            LinearLayoutCompat rootAgain = (LinearLayoutCompat) root;

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvCounterHour;
            TextView tvCounterHour = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCounterHour == null) {
                break missingId;
            }

            id = R.id.tvCounterMinute;
            TextView tvCounterMinute = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCounterMinute == null) {
                break missingId;
            }

            id = R.id.tvCounterSecond;
            TextView tvCounterSecond = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCounterSecond == null) {
                break missingId;
            }

            id = R.id.tvGoodName;
            TextView tvGoodName = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvGoodName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvVipAgreement;
            TextView tvVipAgreement = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvVipAgreement == null) {
                break missingId;
            }

            // rootAgain fills both the rootView and rootAgain parameters, so the stored root and
            // that argument are one view.
            return new DialogUpgradeGoodsBinding(rootAgain, btnBuyVip, rootAgain,
                ivClose, tvCounterHour, tvCounterMinute, tvCounterSecond, tvGoodName, tvPrice,
                tvVipAgreement);
        }
        // Example: with btnBuyVip, ivClose and tvCounterHour present but tvCounterMinute absent,
        // id equals R.id.tvCounterMinute. tvCounterSecond and the later ids are never searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
