/*
 * Binds an included tip whose root is a LinearLayout holding the tvTip TextView. bind is the only
 * factory: it searches the given view's children for tvTip and throws a NullPointerException with
 * the ID's resource name if it is not found. Otherwise it casts the root and builds the binding.
 */
package com.brivaza.chatai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds layout_paint_tip, the paint screen's VIP tip (included in activity_paint as includeTip).
 */
public final class LayoutPaintTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  public LayoutPaintTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintTipBinding bind(@NonNull View rootView) {
    TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tvTip);
    if (tvTip == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvTip);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is never looked up by ID, so any LinearLayout passed in is accepted as the root.
    return new LayoutPaintTipBinding((LinearLayout) rootView, tvTip);
  }
}
