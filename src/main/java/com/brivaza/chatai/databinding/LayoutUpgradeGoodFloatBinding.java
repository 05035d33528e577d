/*
 * Inflates layout_upgrade_good_float and wraps its ConstraintLayout root with a counter text view
 * and a name text view. inflate also requires a Guideline with id gl_horizontal_50 to exist before
 * it builds the binding. That view reaches the constructor through the parameter named guideline,
 * not a name derived from its id.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutUpgradeGoodFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvGoodName;

  public LayoutUpgradeGoodFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvCounter, @NonNull TextView tvGoodName) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
    this.tvGoodName = tvGoodName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeGoodFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeGoodFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_upgrade_good_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first required view that is missing.
    int id;
    missingId: {
      // The guideline is searched first, so a layout lacking it fails on gl_horizontal_50 even if
      // both text views exist.
      id = R.id.gl_horizontal_50;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvGoodName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout. All three
      // children were already found by this point.
      return new LayoutUpgradeGoodFloatBinding((ConstraintLayout) root, guideline, tvCounter,
          tvGoodName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
