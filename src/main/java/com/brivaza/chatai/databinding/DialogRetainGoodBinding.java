/*
 * Binds the dialog_retain_good layout, giving typed access to the close button, the payment and
 * user-read images, the price, daily-price and package-name texts, and the ConstraintLayout root.
 * The three-argument inflate inflates the layout, then checks sixteen required children in a fixed
 * order. A layout edit that drops any of them fails at inflate time with that id's name, not later
 * when a field is used. The one-argument inflate delegates with no parent and no attaching.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class DialogRetainGoodBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final ImageView imgPay;

    @NonNull
    public final ImageView imgUserRead;

    @NonNull
    public final TextView tvDailyPriceLeft;

    @NonNull
    public final TextView tvDailyPriceRight;

    @NonNull
    public final TextView tvPackageName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceDown;

    @NonNull
    public final TextView tvUserRead;

    /**
     * The inflated top view; getRoot returns it, and the cast in inflate requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameters follow the lookup order in inflate, the only caller shown, which passes views
     * already checked to be non-null.
     */
    public DialogRetainGoodBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull Guideline glVertical10,
            @NonNull ImageView imgPay, @NonNull ImageView imgSlogan,
            @NonNull ImageView imgUserRead, @NonNull ImageView ivDown,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llUserRead,
            @NonNull TextView tvDailyLeft, @NonNull TextView tvDailyPriceLeft,
            @NonNull TextView tvDailyPriceRight, @NonNull TextView tvDailyRight,
            @NonNull TextView tvPackageName, @NonNull TextView tvPrice,
            @NonNull TextView tvPriceDown, @NonNull TextView tvUserRead) {
        this.rootLayout = rootView;
        this.btnClose = btnClose;
        this.imgPay = imgPay;
        this.imgUserRead = imgUserRead;
        this.tvDailyPriceLeft = tvDailyPriceLeft;
        this.tvDailyPriceRight = tvDailyPriceRight;
        this.tvPackageName = tvPackageName;
        this.tvPrice = tvPrice;
        this.tvPriceDown = tvPriceDown;
        this.tvUserRead = tvUserRead;
    }

    @NonNull
    public static DialogRetainGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the root gets no layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogRetainGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater derive layout params
        // without adding the view. Attaching happens by hand next and needs a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_retain_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id is reassigned before every lookup, so when one returns null it still holds that id.
        // For example, a layout missing tvPrice exits the nested ifs with id equal to
        // R.id.tvPrice, and the exception names it.
        int id = R.id.btnClose;
        AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (btnClose != null) {
            // The Guideline glVertical_10 is a layout helper, not visible content, yet it is
            // required like the rest; removing it from the layout also makes inflate throw.
            id = R.id.glVertical_10;
            Guideline glVertical10 = (Guideline) ViewBindings.findChildViewById(root, id);
            if (glVertical10 != null) {
                id = R.id.imgPay;
                ImageView imgPay = (ImageView) ViewBindings.findChildViewById(root, id);
                if (imgPay != null) {
                    id = R.id.imgSlogan;
                    ImageView imgSlogan = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (imgSlogan != null) {
                        id = R.id.imgUserRead;
                        ImageView imgUserRead = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (imgUserRead != null) {
                            id = R.id.ivDown;
                            ImageView ivDown = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (ivDown != null) {
                                id = R.id.llContainer;
                                // Each cast fixes the widget class the layout must use for that
                                // id. If llContainer's XML type is changed to something that is
                                // not a LinearLayout, this cast throws ClassCastException rather
                                // than yielding null.
                                LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                if (llContainer != null) {
                                    id = R.id.llUserRead;
                                    LinearLayout llUserRead = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (llUserRead != null) {
                                        id = R.id.tvDailyLeft;
                                        TextView tvDailyLeft = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (tvDailyLeft != null) {
                                            id = R.id.tvDailyPriceLeft;
                                            TextView tvDailyPriceLeft = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (tvDailyPriceLeft != null) {
                                                id = R.id.tvDailyPriceRight;
                                                TextView tvDailyPriceRight = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (tvDailyPriceRight != null) {
                                                    id = R.id.tvDailyRight;
                                                    TextView tvDailyRight = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (tvDailyRight != null) {
                                                        id = R.id.tvPackageName;
                                                        TextView tvPackageName = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (tvPackageName != null) {
                                                            id = R.id.tvPrice;
                                                            TextView tvPrice = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (tvPrice != null) {
                                                                id = R.id.tvPriceDown;
                                                                TextView tvPriceDown = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (tvPriceDown != null) {
                                                                    id = R.id.tvUserRead;
                                                                    TextView tvUserRead = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (tvUserRead != null) {
                                                                        // The cast requires a ConstraintLayout root; all
                                                                        // sixteen children have been found by this point, in
                                                                        // the order the constructor expects.
                                                                        return new DialogRetainGoodBinding((ConstraintLayout)root, btnClose, glVertical10, imgPay, imgSlogan, imgUserRead, ivDown, llContainer, llUserRead, tvDailyLeft, tvDailyPriceLeft, tvDailyPriceRight, tvDailyRight, tvPackageName, tvPrice, tvPriceDown, tvUserRead);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the last id tried into its full resource name, which concat
        // appends to the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
