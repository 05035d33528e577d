/*
 * Inflates main_tab_item, a LinearLayout with an AppCompatImageView icon and a TextView label, and
 * returns a binding that holds all three. Both lookups happen inside inflate, with no bind method.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MainTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconTab;

  @NonNull
  public final TextView tvTab;

  public MainTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconTab, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.iconTab = iconTab;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first required view that is missing.
    int id;
    // icon_tab is resolved before tv_tab. The first null leaves its id in place for the message.
    missingId: {
      id = R.id.icon_tab;
      // Throws ClassCastException if the view under icon_tab is a plain ImageView rather than an
      // AppCompatImageView.
      AppCompatImageView iconTab = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (iconTab == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new MainTabItemBinding((LinearLayout) root, iconTab, tvTab);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
