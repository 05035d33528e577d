/*
 * Binds the activity_cash_out layout, whose top view is a LinearLayoutCompat, to typed fields.
 * inflate looks up nine ids in order and keeps seven of them plus the root. It throws a
 * NullPointerException naming the first id it cannot find.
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

import com.brivaza.common.ai.R;
import com.lihang.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 提现
 */
public final class ActivityCashOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Both of these are typed as ShadowLayout rather than a button class, so click handling attaches
   * to that container.
   */
  @NonNull
  public final ShadowLayout btnCashOut;

  @NonNull
  public final ShadowLayout containerRule;

  @NonNull
  public final TextView tvBaseX1;

  @NonNull
  public final TextView tvBaseX2;

  @NonNull
  public final TextView tvBonusValue;

  @NonNull
  public final TextView tvCashOutHistory;

  @NonNull
  public final TextView tvCashOutTips;

  /**
   * topBack and tvCashOutValueTips are required by inflate but not stored. Removing either from
   * the layout still breaks inflation even though no field refers to it.
   */
  public ActivityCashOutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShadowLayout btnCashOut, @NonNull ShadowLayout containerRule,
      @NonNull ImageView topBack, @NonNull TextView tvBaseX1, @NonNull TextView tvBaseX2,
      @NonNull TextView tvBonusValue, @NonNull TextView tvCashOutHistory,
      @NonNull TextView tvCashOutTips, @NonNull TextView tvCashOutValueTips) {
    this.rootView = rootView;
    this.btnCashOut = btnCashOut;
    this.containerRule = containerRule;
    this.tvBaseX1 = tvBaseX1;
    this.tvBaseX2 = tvBaseX2;
    this.tvBonusValue = tvBonusValue;
    this.tvCashOutHistory = tvCashOutHistory;
    this.tvCashOutTips = tvCashOutTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params from it. Attaching is left
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCashOut;
      ShadowLayout btnCashOut = (ShadowLayout) ViewBindings.findChildViewById(root, id);
      if (btnCashOut == null) {
        break missingId;
      }

      id = R.id.containerRule;
      ShadowLayout containerRule = (ShadowLayout) ViewBindings.findChildViewById(root, id);
      if (containerRule == null) {
        break missingId;
      }

      // top_back is cast to plain ImageView here. An AppCompatImageView in the layout would pass
      // this cast too, since it extends ImageView.
      id = R.id.top_back;
      ImageView topBack = (ImageView) ViewBindings.findChildViewById(root, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.tvBaseX1;
      TextView tvBaseX1 = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvBaseX1 == null) {
        break missingId;
      }

      id = R.id.tvBaseX2;
      TextView tvBaseX2 = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvBaseX2 == null) {
        break missingId;
      }

      id = R.id.tvBonusValue;
      TextView tvBonusValue = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvBonusValue == null) {
        break missingId;
      }

      id = R.id.tvCashOutHistory;
      TextView tvCashOutHistory = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvCashOutHistory == null) {
        break missingId;
      }

      id = R.id.tvCashOutTips;
      TextView tvCashOutTips = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvCashOutTips == null) {
        break missingId;
      }

      id = R.id.tvCashOutValueTips;
      TextView tvCashOutValueTips = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvCashOutValueTips == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new ActivityCashOutBinding((LinearLayoutCompat) root, btnCashOut, containerRule,
          topBack, tvBaseX1, tvBaseX2, tvBonusValue, tvCashOutHistory, tvCashOutTips,
          tvCashOutValueTips);
    }
    // For example, a layout that has tvBaseX1 but lacks tvBaseX2 leaves id at R.id.tvBaseX2, and
    // the message ends in id/tvBaseX2.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
