/*
 * Binds a selected VIP package row: a LinearLayout root with name and price TextViews. The
 * constructor is private, so inflate is the only way to get a binding. inflate creates the row
 * detached, attaches it when asked, looks up both children and throws if either is absent.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/** Binding for R.layout.item_vip_package_selected: a VIP package row. */
public final class ItemVipPackageSelectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPrice;

  private ItemVipPackageSelectedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPackageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_package_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TextView tvName = ViewBindings.findChildViewById(root, R.id.tvName);
    TextView tvPrice = ViewBindings.findChildViewById(root, R.id.tvPrice);
    // Both lookups run before the check, so the message names only the layout, not which of tvName
    // or tvPrice was missing.
    if (tvName == null || tvPrice == null) {
      throw new NullPointerException("Missing required view in item_vip_package_selected");
    }
    // The root is cast, not looked up; it must be a LinearLayout or this throws
    // ClassCastException.
    return new ItemVipPackageSelectedBinding((LinearLayout) root, tvName, tvPrice);
  }
}
