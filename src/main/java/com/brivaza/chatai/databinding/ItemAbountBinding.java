/*
 * Inflates item_abount and exposes its ConstraintLayout root and its title text view. The
 * three-argument inflate requires both the arrow image and the title to be present before it
 * builds the binding. The constructor stores only the root and the title, so the arrow has no
 * field.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class ItemAbountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSettingsItemTitle;

  public ItemAbountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSettingsItemArrow,
      @NonNull TextView tvSettingsItemTitle) {
    this.rootView = rootView;
    this.tvSettingsItemTitle = tvSettingsItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit parent.
    // Only a true attachToParent adds the view, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_abount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The arrow is looked up before the title, so when both are missing the exception names
    // iv_settings_item_arrow, the first one checked.
    missingId: {
      id = R.id.iv_settings_item_arrow;
      ImageView ivSettingsItemArrow = ViewBindings.findChildViewById(root, id);
      if (ivSettingsItemArrow == null) {
        break missingId;
      }

      id = R.id.tv_settings_item_title;
      TextView tvSettingsItemTitle = ViewBindings.findChildViewById(root, id);
      if (tvSettingsItemTitle == null) {
        break missingId;
      }

      return new ItemAbountBinding((ConstraintLayout) root, ivSettingsItemArrow,
          tvSettingsItemTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    // getResourceName gives the id's full package:type/entry name, so the message shows a readable
    // id instead of the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
